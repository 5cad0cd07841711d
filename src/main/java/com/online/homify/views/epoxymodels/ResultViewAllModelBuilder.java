package com.online.homify.views.epoxymodels;

import app.browse.ActionType;
import callbacks.ClickHandler;
import common.Unit;

/**
 * Fluent builder for the "View All" row; only a click handler is set.
 */
public interface ResultViewAllModelBuilder {
    ResultViewAllModelBuilder id(CharSequence id);

    ResultViewAllModelBuilder setOnClick(ClickHandler<? super ActionType, Unit> onClick);
}
