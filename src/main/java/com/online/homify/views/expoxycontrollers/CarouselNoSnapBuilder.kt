/*
 * Collects child models for one carousel: each add appends to a private list and passes the whole
 * list to the model again, while interface calls are delegated to that same model.
 */
package com.online.homify.views.expoxycontrollers

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector
import com.online.homify.views.epoxymodels.CarouselNoSnapBuilderInterface
import com.online.homify.views.epoxymodels.CarouselNoSnapModel

class CarouselNoSnapBuilder(val carouselNoSnapModel: CarouselNoSnapModel = CarouselNoSnapModel()) : ModelCollector,
    CarouselNoSnapBuilderInterface by carouselNoSnapModel {

    private val models: ArrayList<EpoxyModel<*>> = arrayListOf()

    override fun add(model: EpoxyModel<*>) {
        models.add(model)
        carouselNoSnapModel.setModels(models)
    }
}
