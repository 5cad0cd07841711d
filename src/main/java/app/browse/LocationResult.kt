/*
 * Value holder for a place: coordinates are required, while the location name and country code may
 * be null.
 */
package app.browse

data class LocationResult(val location: String?, val latitude: Double, val longitude: Double, val countryCode: String?)
