package app.breadcrumbs;

import crashlytics.AppLogs;

/**
 * {@link BreadcrumbListener} that registers nothing and only logs
 * that no handler for {@link BreadcrumbEvent} could be registered.
 */
public class BreadcrumbsHandler implements BreadcrumbListener {

    /**
     * Only logs a fixed message; the event argument is never read.
     */
    @Override
    public void onRegistrationFailed(BreadcrumbEvent event) {
        AppLogs.getInstance().debug("Could not register handler for breadcrumbs events.");
    }

}
