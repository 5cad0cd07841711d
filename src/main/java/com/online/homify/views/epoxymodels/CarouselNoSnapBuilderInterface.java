package com.online.homify.views.epoxymodels;

/**
 * Marker interface with no members, implemented by CarouselNoSnapModel.
 */
public interface CarouselNoSnapBuilderInterface {
}
