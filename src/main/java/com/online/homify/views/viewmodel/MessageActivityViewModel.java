package com.online.homify.views.viewmodel;

import com.online.homify.base.BaseViewModel;

/**
 * Carries only BaseViewModel behaviour.
 */
public class MessageActivityViewModel extends BaseViewModel {

}
