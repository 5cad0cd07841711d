package app.ui.fragments;

import app.viewmodel2.TextLimitViewModel;

/**
 * Assigns the {@code presenter} field of an {@link EditMessageFragment}.
 */
public final class FragmentFieldSetter {

    /**
     * Writes the package-private field directly, so this class must stay in the same package as
     * EditMessageFragment.
     */
    public static void setMember(EditMessageFragment instance, TextLimitViewModel member) {
        instance.presenter = member;
    }
}
