package crypto;

import org.mindrot.jbcrypt.BCrypt;

import java.security.SecureRandom;

/**
 * BCrypt hashing of the credentials that sign a request (the authenticity token).
 */
public final class PasswordHasher {

    /**
     * Cost factor 10 means 2^10 key-expansion rounds; each added step doubles the hashing time.
     */
    private static final int LOG_ROUNDS = 10;

    private PasswordHasher() {
    }

    public static String hash(String text, String salt) {
        // The salt must be a BCrypt salt string such as salt() returns. The result embeds it.
        return BCrypt.hashpw(text, salt);
    }

    /** A BCrypt salt drawn from a self-seeded random source; {@code source} does not affect it. */
    public static String salt(String source) {
        return BCrypt.gensalt(LOG_ROUNDS, new SecureRandom());
    }
}
