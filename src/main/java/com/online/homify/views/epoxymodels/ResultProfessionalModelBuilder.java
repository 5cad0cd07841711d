/*
 * Declares the chained setters for a professional result model; ResultProfessionalViewModel
 * implements each one and returns itself, so calls can be strung together.
 */
package com.online.homify.views.epoxymodels;

import com.online.homify.model.Professional;

import app.browse.ActionType;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public interface ResultProfessionalModelBuilder {
    ResultProfessionalModelBuilder id(CharSequence id);

    ResultProfessionalModelBuilder setBookmark(boolean bookmark);

    ResultProfessionalModelBuilder setProfessional(Professional professional);

    ResultProfessionalModelBuilder setOnClick(Function1<? super ActionType, Unit> onClick);
}
