/*
 * Declares the chained setters for a title result model, which ResultTitleViewModel implements.
 */
package com.online.homify.views.epoxymodels;

public interface ResultTitleModelBuilder {
    ResultTitleModelBuilder id(CharSequence id);

    ResultTitleModelBuilder setTitle(int title);
}
