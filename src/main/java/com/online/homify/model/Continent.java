/*
 * Lists the continents as an enum, each holding a map from country code to Country built from the
 * countries passed to its constructor. Only EUROPE is given countries, 27 of them, so the map of
 * every other continent is empty.
 */
package com.online.homify.model;

import java.util.HashMap;
import java.util.Map;

public enum Continent {
    AFRICA,
    ANTARCTICA,
    ASIA,
    AUSTRALIA,
    EUROPE(
            new Country("AT"), /* Austria */
            new Country("BE"), /* Belgium */
            new Country("BG"), /* Bulgaria */
            new Country("CY"), /* Cyprus */
            new Country("DK"), /* Denmark */
            new Country("EE"), /* Estonia */
            new Country("FI"), /* Finland */
            new Country("FR"), /* France */
            new Country("DE"), /* Germany */
            new Country("GR"), /* Greece */
            new Country("HU"), /* Hungary */
            new Country("IS"), /* Iceland */
            new Country("IT"), /* Italy */
            new Country("LT"), /* Lithuania */
            new Country("LU"), /* Luxembourg */
            new Country("MT"), /* Malta */
            new Country("NL"), /* Netherlands */
            new Country("PL"), /* Poland */
            new Country("PT"), /* Portugal */
            new Country("RO"), /* Romania */
            new Country("SK"), /* Slovakia */
            new Country("SI"), /* Slovenia */
            new Country("ES"), /* Spain */
            new Country("SE"), /* Sweden */
            new Country("GB"), /* United Kingdom */
            new Country("HR"), /* Croatia */
            new Country("LV") /* Latvia */),
    NORTH_AMERICA,
    SOUTH_AMERICA;

    /**
     * Filled once per constant in the constructor. A repeated code would keep only the last
     * Country given for it.
     */
    private Map<String, Country> countriesByCode = new HashMap<>();

    /**
     * The varargs let constants with no arguments, such as AFRICA, pass an empty array, which
     * leaves their map empty. Each Country is keyed by its getCode value.
     */
    Continent(Country... countries) {
        for (Country country : countries) {
            this.countriesByCode.put(country.getCode(), country);
        }
    }

    /**
     * Returns the constant's own map, not a copy, so changes made through it are seen by every
     * user of that constant.
     */
    public Map<String, Country> getCountriesByCode() {
        return this.countriesByCode;
    }

}
