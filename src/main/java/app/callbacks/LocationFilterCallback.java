package app.callbacks;

/**
 * Host of the location part of a filter: told the chosen place and search radius.
 */
public interface LocationFilterCallback {
    /**
     * The boxed coordinates and radius may be null, unlike hasSelection.
     */
    void onLocationSelected(String countryCode, String location, Double latitude, Double longitude,
                            Integer radius, boolean hasSelection);
}
