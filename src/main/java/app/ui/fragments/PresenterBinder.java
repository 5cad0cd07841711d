/*
 * Assigns the given ErrorHandler to a RoomListFragment's public presenter field.
 */
package app.ui.fragments;

import app.error.ErrorHandler;

public final class PresenterBinder {

  public static void setPresenter(RoomListFragment target, ErrorHandler src) {
    target.presenter = src;
  }
}
