/*
 * Declares the chained setters for a room result model, which ResultRoomViewModel implements.
 */
package com.online.homify.views.epoxymodels;

import com.online.homify.model.Image;

import app.browse.ActionType;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public interface ResultRoomModelBuilder {
    ResultRoomModelBuilder id(CharSequence id);

    ResultRoomModelBuilder setImage(Image image);

    ResultRoomModelBuilder setOnClick(Function1<? super ActionType, Unit> onClick);
}
