/*
 * Holds two integer resource identifiers as compile-time constants.
 */
package app.resources;

public final class ResourceIds2 {
    public static final int primaryId = 2131492871;
    public static final int secondaryId = 2131492917;
}
