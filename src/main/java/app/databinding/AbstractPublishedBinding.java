/*
 * Abstract binding base for a published-project layout with one checkbox, a BannerViewModel and a
 * project name.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

import app.viewmodel2.BannerViewModel;

public abstract class AbstractPublishedBinding extends ViewDataBinding {
  protected BannerViewModel mViewModel;

  protected String mProjectName;

  public final CheckBox checkBox;

  protected AbstractPublishedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
  }

  /**
   * PublishedProjectBinding stores the name here and marks it dirty for a rebind.
   */
  public abstract void setProjectName(String projectName);
}
