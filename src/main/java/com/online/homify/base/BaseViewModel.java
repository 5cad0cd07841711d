package com.online.homify.base;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import java.lang.ref.WeakReference;

/**
 * base class for all view models, also sets navigator and holds navigator (weakly).
 */

public abstract class BaseViewModel<Navigator> extends ViewModel {

    protected MutableLiveData<Integer> mutableIntData = new MutableLiveData<>();

    /**
     * Held weakly so the view model, which outlives its activity, does not keep the navigator
     * alive; callers must expect null.
     */
    private WeakReference<Navigator> navigatorRef;

    public Navigator getNavigator() {
        // Null both before setNavigator is called and after the navigator has been collected.
        return navigatorRef != null ? navigatorRef.get() : null;
    }

    public void setNavigator(Navigator navigator) {
        navigatorRef = new WeakReference<>(navigator);
    }

    public LiveData<Integer> getIntData() {
        return mutableIntData;
    }
}
