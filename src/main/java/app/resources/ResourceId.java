/*
 * Holds a single integer resource identifier as a compile-time constant.
 */
package app.resources;

public final class ResourceId {
    public static final int singleId = 2131820566;
}
