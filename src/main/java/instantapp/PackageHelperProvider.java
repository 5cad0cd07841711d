package instantapp;

import android.content.Context;

/**
 * A holder class for the default {@link PackageHelper}.
 */
public class PackageHelperProvider {

    private PackageHelper helper;

    public PackageHelperProvider() {
        helper = null;
    }

    /**
     * Retrieves the default {@link PackageHelper}. The helper is created from the
     * context of the first call and reused for all later calls.
     *
     * @param context context to use for initialization
     * @return package helper, never {@code null}.
     */
    public static PackageHelper getHelper(Context context) {
        // All callers go through one static instance, so they all share the same helper.
        return instance.getOrCreateHelper(context);
    }

    public final synchronized PackageHelper getOrCreateHelper(Context context) {

        if (helper == null) {
            // Prefers the application context and falls back to the given one when it is null;
            // only the first caller's context is ever used.
            Context inputContext = context.getApplicationContext() != null
                    ? context.getApplicationContext()
                    : context;
            helper = new PackageHelper(inputContext);
        }

        return helper;
    }

    /**
     * Created eagerly when the class loads, so getHelper never sees a null instance.
     */
    private final static PackageHelperProvider instance = new PackageHelperProvider();
}
