/*
 * Finds the seven views of a magazine result card inside a root view and holds them in final
 * fields. bind does the lookups and fails fast if any view is absent, while inflate first adds the
 * card layout to a parent and then binds against that parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.online.homify.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

public final class ViewResultMagazineBinding {
  private final View rootView;

  public final CircleImageView avatar;

  public final CardView cardView;

  public final ImageView coverPhoto;

  public final TextView date;

  public final TextView editorName;

  public final ImageButton favorite;

  public final TextView title;

  private ViewResultMagazineBinding(View rootView, CircleImageView avatar,
      CardView cardView, ImageView coverPhoto, TextView date,
      TextView editorName, ImageButton favorite, TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.cardView = cardView;
    this.coverPhoto = coverPhoto;
    this.date = date;
    this.editorName = editorName;
    this.favorite = favorite;
    this.title = title;
  }

  /**
   * The labeled block lets each failed lookup break out while id still holds the id being
   * searched, so the exception names the first missing view in lookup order. The code after the
   * block runs only on a failure, because success returns from inside it. A view with the right id
   * but the wrong type fails at its cast with ClassCastException instead.
   */
  public static ViewResultMagazineBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cover_photo;
      ImageView coverPhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverPhoto == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.editor_name;
      TextView editorName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editorName == null) {
        break missingId;
      }

      id = R.id.favorite;
      ImageButton favorite = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewResultMagazineBinding(rootView, avatar, cardView, coverPhoto, date,
          editorName, favorite, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The parent is required because the layout is attached to it. The returned binding uses the
   * parent as its root, so lookups search the parent's children and not only the new card.
   */
  public static ViewResultMagazineBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_result_magazine, parent);
    return bind(parent);
  }
}
