/*
 * Epoxy carousel that returns no snap helper factory, so items scroll freely without snapping.
 */
package com.online.homify.views.epoxymodels

import android.content.Context
import com.airbnb.epoxy.Carousel

class NoSnapCarouselModel(context: Context) : Carousel(context) {

    override fun getSnapHelperFactory(): Carousel.SnapHelperFactory? {
        return null
    }
}
