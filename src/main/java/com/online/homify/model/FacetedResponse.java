package com.online.homify.model;

/**
 * The filter facets of a listing (faceted/{type}): categories with their sub-categories.
 */
public class FacetedResponse extends PagedResult<Category> {
}
