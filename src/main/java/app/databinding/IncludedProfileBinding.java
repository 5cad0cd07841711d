package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * View binding for the professional section of the room info screen: the container that holds
 * the professional's row and the contact buttons, whose views the enclosing binding fills itself.
 */
public final class IncludedProfileBinding {
  private final LinearLayout rootView;

  /**
   * Only bind creates this binding.
   */
  private IncludedProfileBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  /**
   * The view must be a LinearLayout, or the cast throws ClassCastException.
   */
  public static IncludedProfileBinding bind(View rootView) {
    // A null view passes the cast and gives a binding with a null root.
    return new IncludedProfileBinding((LinearLayout) rootView);
  }
}
