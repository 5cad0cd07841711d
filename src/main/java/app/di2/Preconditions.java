package app.di2;

import java.util.Objects;

/**
 * Static null and state checks to be called at the start of methods.
 */
public final class Preconditions {

    /**
     * Ensures that an object reference passed as a parameter to the calling method is not null.
     *
     * @param reference an object reference
     * @param errorMessageTemplate a template for the exception message should the check fail. The
     *     message is formed by replacing {@code %s} placeholders in the template with the given
     *     errorMessageArg.
     * @param errorMessageArg the argument to be substituted into the message template. Classes
     *     are converted to their canonical name, anything else using {@link String#valueOf(Object)}.
     * @return the non-null reference that was validated
     * @throws NullPointerException         if {@code reference} is null
     * @throws IllegalArgumentException     if {@code errorMessageTemplate} doesn't contain a single
     *                                      {@code %s}
     */
    public static <T> T checkNotNullTemplate(T reference, String errorMessageTemplate, Object errorMessageArg) {
        // The template is checked only when reference is null. A malformed template therefore goes
        // unnoticed until a check fails.
        if (reference == null) {
            if (!errorMessageTemplate.contains("%s"))
                throw new IllegalArgumentException("errorMessageTemplate has no format specifiers");
            // When the first and last positions differ, "%s" occurs two or more times.
            if (errorMessageTemplate.indexOf("%s") != errorMessageTemplate.lastIndexOf("%s"))
                throw new IllegalArgumentException("errorMessageTemplate has more than one format "
                        + "specifier");
            String argString = errorMessageArg instanceof Class<?>
                    ? ((Class) errorMessageArg).getCanonicalName()
                    : String.valueOf(errorMessageArg);
            throw new NullPointerException(
                    errorMessageTemplate.replace("%s", argString));
        }
        return reference;
    }

    /**
     * Unlike the other checks, this throws IllegalStateException and returns nothing.
     */
    public static <T> void checkSet(T reference, Class<T> cls) {
        if (reference == null) {
            throw new IllegalStateException(cls.getCanonicalName() + " must be set");
        }
    }
        /**
         * Throws NullPointerException with no message.
         */
        public static <T> T requireNonNullValue(T instance) {
            Objects.requireNonNull(instance);
            return instance;
        }
    /**
     * The message is used as given, without any formatting.
     */
    public static <T> T checkNotNull(T obj, String msg){
        Objects.requireNonNull(obj, msg);
        return obj;
    }
}
