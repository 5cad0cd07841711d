package app.breadcrumbs;

/**
 * Source of breadcrumb events, told when a {@link BreadcrumbEvent} handler cannot be registered.
 */
public interface BreadcrumbListener {
    /**
     * Called with the handler whose registration could not be made.
     */
    void onRegistrationFailed(BreadcrumbEvent event);
}
