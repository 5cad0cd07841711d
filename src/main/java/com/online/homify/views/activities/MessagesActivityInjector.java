package com.online.homify.views.activities;

import app.viewmodel2.ConversationsViewModel;

/**
 * Sets the injected members of {@link MessagesActivity}.
 */
public final class MessagesActivityInjector {

  /**
   * Assigns viewModel5 directly on the instance, with no null check.
   */
  public static void inject(MessagesActivity instance, ConversationsViewModel viewModel5) {
    instance.viewModel5 = viewModel5;
  }
}
