/*
 * Binds a layout holding a single view-all button without data binding. bind() finds the button by
 * id under the given root and throws a NullPointerException naming the resource if it is absent.
 * inflate() attaches the layout to a required parent and then binds that parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewbinding.ViewBindings;

import com.online.homify.R;

import java.util.Objects;

public final class ViewAllBinding {
  private final View rootView;

  public final Button viewAll;

  private ViewAllBinding(View rootView, Button viewAll) {
    this.rootView = rootView;
    this.viewAll = viewAll;
  }

  public static ViewAllBinding bind(View rootView) {
    int id;
    // Breaking out of the labelled block reaches the one path that throws.
    missingId: {
      id = R.id.view_all;
      Button viewAll = (Button) ViewBindings.findChildViewById(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      return new ViewAllBinding(rootView, viewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewAllBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Passing the parent attaches the inflated views to it, so the lookup runs on the parent.
    inflater.inflate(R.layout.view_result_view_all, parent);
    return bind(parent);
  }
}
