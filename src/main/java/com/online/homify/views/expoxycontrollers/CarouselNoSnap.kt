/*
 * Lets Epoxy build code declare a no-snap carousel inline: the block configures a fresh builder,
 * whose model is then added to the receiving collector and returned.
 */
package com.online.homify.views.expoxycontrollers

import com.airbnb.epoxy.ModelCollector
import com.online.homify.views.epoxymodels.CarouselNoSnapModel

fun ModelCollector.carouselNoSnap(builder: CarouselNoSnapBuilder.() -> Unit): CarouselNoSnapModel {
    val carouselNoSnapBuilder = CarouselNoSnapBuilder()
    builder.invoke(carouselNoSnapBuilder)
    add(carouselNoSnapBuilder.carouselNoSnapModel)
    return carouselNoSnapBuilder.carouselNoSnapModel
}
