/*
 * Declares the chained setters for a view-all result model; ResultViewAllViewModel implements
 * them.
 */
package com.online.homify.views.epoxymodels;

import app.browse.ActionType;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public interface ResultViewAllModelBuilder {
    ResultViewAllModelBuilder id(CharSequence id);

    ResultViewAllModelBuilder setOnClick(Function1<? super ActionType, Unit> onClick);
}
