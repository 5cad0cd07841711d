package com.online.homify.views.epoxymodels;

/**
 * The CarouselNoSnapModel setters that CarouselNoSnapBuilder passes on to the model it wraps.
 */
public interface CarouselNoSnapBuilderInterface {
    CarouselNoSnapBuilderInterface setIdString(CharSequence key);

    CarouselNoSnapBuilderInterface setHasFixedSize(boolean hasFixedSize);

    CarouselNoSnapBuilderInterface setInitialPrefetchItemCount(int initialPrefetchItemCount);
}
