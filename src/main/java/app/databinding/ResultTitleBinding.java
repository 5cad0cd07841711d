/*
 * Binds a layout holding a single title text view without data binding. bind() looks the view up
 * by id under the given root and throws if it is absent. inflate() adds the layout to a parent and
 * then binds that parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.online.homify.R;

import java.util.Objects;

public final class ResultTitleBinding {
  private final View rootView;

  public final TextView title;

  private ResultTitleBinding(View rootView, TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  public static ResultTitleBinding bind(View rootView) {
    int id;
    // The labelled block lets a failed lookup break out to the one path that throws with the
    // resource name of the id.
    missingId: {
      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ResultTitleBinding(rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ResultTitleBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Passing the parent attaches the inflated views to it, which is why the lookup then runs on
    // the parent.
    inflater.inflate(R.layout.view_result_title, parent);
    return bind(parent);
  }
}
