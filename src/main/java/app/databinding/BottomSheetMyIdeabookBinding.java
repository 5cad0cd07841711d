/*
 * Holds direct references to the views of the bottom_sheet_my_ideabook layout so callers can reach
 * them without repeated lookups. inflate builds the view tree and passes its root to bind. bind
 * looks up nine child views by ID and hands them, with the root, to the private constructor. Every
 * field is set once there and never changes, so a binding belongs to exactly one inflated tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.online.homify.R;
import com.online.homify.views.other.RichTextButtons;

import jp.wasabeef.richeditor.RichEditor;

public final class BottomSheetMyIdeabookBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView collapseIcon;

  @NonNull
  public final ViewSwitcher cornerIconSwitcher;

  @NonNull
  public final RichEditor descriptionEditor;

  @NonNull
  public final ViewSwitcher photoDescriptionSwitcher;

  @NonNull
  public final RichTextButtons richTextButtons;

  @NonNull
  public final ImageView tickmarkIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView photoDescription;

  @NonNull
  public final View richEditorUnderline;

  private BottomSheetMyIdeabookBinding(@NonNull final NestedScrollView rootView,
      @NonNull final ImageView collapseIcon, @NonNull final ViewSwitcher cornerIconSwitcher,
      @NonNull final RichEditor descriptionEditor,
      @NonNull final ViewSwitcher photoDescriptionSwitcher,
      @NonNull final RichTextButtons richTextButtons, @NonNull final ImageView tickmarkIcon,
      @NonNull final TextView title, @NonNull final TextView photoDescription,
      @NonNull final View richEditorUnderline) {
    this.rootView = rootView;
    this.collapseIcon = collapseIcon;
    this.cornerIconSwitcher = cornerIconSwitcher;
    this.descriptionEditor = descriptionEditor;
    this.photoDescriptionSwitcher = photoDescriptionSwitcher;
    this.richTextButtons = richTextButtons;
    this.tickmarkIcon = tickmarkIcon;
    this.title = title;
    this.photoDescription = photoDescription;
    this.richEditorUnderline = richEditorUnderline;
  }

  /**
   * Returns the NestedScrollView at the top of the layout; bind requires the view passed to it to
   * be this type.
   */
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMyIdeabookBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The layout is inflated with attachToParent false and the root is added by hand afterwards,
    // so the returned view is the layout root either way. When attachToParent is true, parent must
    // be non-null or the addView call throws NullPointerException.
    final View root = inflater.inflate(R.layout.bottom_sheet_my_ideabook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMyIdeabookBinding bind(@NonNull final View rootView) {
    // id is assigned before each lookup so that, after a break out of the labelled block, it still
    // holds the ID of the first view that was not found.
    int id;
    // The lookups run in a fixed order and stop at the first miss. Control reaches the constructor
    // call only if all nine views exist.
    missingId: {
      id = R.id.collapse_iv;
      final ImageView collapseIcon = ViewBindings.findChildViewById(rootView, id);
      if (collapseIcon == null) {
        break missingId;
      }

      id = R.id.corner_icon_viewswitcher;
      final ViewSwitcher cornerIconSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (cornerIconSwitcher == null) {
        break missingId;
      }

      id = R.id.et_description;
      final RichEditor descriptionEditor = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEditor == null) {
        break missingId;
      }

      id = R.id.photo_description_viewswitcher;
      final ViewSwitcher photoDescriptionSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (photoDescriptionSwitcher == null) {
        break missingId;
      }

      id = R.id.rt_btns;
      final RichTextButtons richTextButtons = ViewBindings.findChildViewById(rootView, id);
      if (richTextButtons == null) {
        break missingId;
      }

      id = R.id.tickmark_iv;
      final ImageView tickmarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (tickmarkIcon == null) {
        break missingId;
      }

      id = R.id.title;
      final TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_photo_description;
      final TextView photoDescription = ViewBindings.findChildViewById(rootView, id);
      if (photoDescription == null) {
        break missingId;
      }

      id = R.id.v_rich_editor_underline;
      final View richEditorUnderline = ViewBindings.findChildViewById(rootView, id);
      if (richEditorUnderline == null) {
        break missingId;
      }

      // The cast assumes the root itself is a NestedScrollView; any other root type throws
      // ClassCastException here even when every child was found.
      return new BottomSheetMyIdeabookBinding((NestedScrollView) rootView, collapseIcon, cornerIconSwitcher, descriptionEditor, photoDescriptionSwitcher, richTextButtons, tickmarkIcon, title, photoDescription, richEditorUnderline);
    }
    // Reached only through a break. The numeric ID is turned into its resource name so the
    // exception message names the missing view; for example, if only the title view is absent, the
    // message names the title ID.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
