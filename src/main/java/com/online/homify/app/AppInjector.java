/*
 * Lets code in the same package set the activity injector that HomifyApp.androidInjector()
 * returns.
 */
package com.online.homify.app;

import android.app.Activity;

import dagger.android.DispatchingAndroidInjector;

public final class AppInjector {

  public static void injectActivityInjector(HomifyApp application, DispatchingAndroidInjector<Activity> activityInjector) {
    application.activityInjector = activityInjector;
  }

}
