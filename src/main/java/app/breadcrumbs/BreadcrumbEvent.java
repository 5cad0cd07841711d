package app.breadcrumbs;

/**
 * Handler of breadcrumb events that a {@link BreadcrumbListener} would register.
 */
public interface BreadcrumbEvent {}
