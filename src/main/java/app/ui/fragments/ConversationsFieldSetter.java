/*
 * Assigns a ConversationsViewModel to a ConversationsFragment's package-private field; this has to
 * happen before the fragment's onSetup reads that field.
 */
package app.ui.fragments;

import app.viewmodel2.ConversationsViewModel;

public final class ConversationsFieldSetter {
    public static void setViewModel(ConversationsFragment conversationsFragment, ConversationsViewModel conversationsViewModel) {
        conversationsFragment.conversationsViewModel = conversationsViewModel;
    }

}
