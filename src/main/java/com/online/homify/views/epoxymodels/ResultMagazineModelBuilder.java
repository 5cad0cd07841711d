package com.online.homify.views.epoxymodels;

import app.browse.ActionType;

import com.online.homify.model.Article;

import handlers.ClickHandler;

import types.Unit;

/**
 * Fluent builder: each setter returns the builder so that calls can be chained.
 */
public interface
ResultMagazineModelBuilder {
    ResultMagazineModelBuilder setSelected(boolean selected);

    ResultMagazineModelBuilder setFilterOption(Article article);

    ResultMagazineModelBuilder setClickAction(ClickHandler<? super ActionType, Unit> clickAction);

    ResultMagazineModelBuilder setIdText(CharSequence text);


}
