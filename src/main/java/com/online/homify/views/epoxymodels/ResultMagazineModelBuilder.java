/*
 * Fluent builder contract for a magazine result model: each setter returns the builder, so
 * bookmark state, article, click handler and id chain together.
 */
package com.online.homify.views.epoxymodels;

import app.browse.ActionType;

import com.online.homify.model.Article;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public interface
ResultMagazineModelBuilder {
    ResultMagazineModelBuilder setBookmark(boolean bookmark);

    ResultMagazineModelBuilder setMagazine(Article magazine);

    ResultMagazineModelBuilder setOnClick(Function1<? super ActionType, Unit> onClick);

    ResultMagazineModelBuilder id(CharSequence id);


}
