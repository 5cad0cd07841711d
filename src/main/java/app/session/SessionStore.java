package app.session;

import java.util.Locale;

/**
 * Where the user's chosen locale is kept.
 */
public interface SessionStore {

    Locale getLocale();

    /**
     * Stores the user's chosen locale for getLocale to return later.
     */
    void setLocale(Locale locale);
}
