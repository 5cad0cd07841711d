/*
 * Declares no members of its own, so all its behavior comes from BaseViewModel.
 */
package com.online.homify.views.viewmodel;

import app.base.BaseViewModel;

public class MessageActivityViewModel extends BaseViewModel {

}
