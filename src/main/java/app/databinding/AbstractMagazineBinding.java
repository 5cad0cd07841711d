/*
 * Abstract binding base for a magazine item layout, holding its views, an included app-bar binding
 * and a BannerViewModel slot; the constructor passes setup to ViewDataBinding and stores each
 * reference for subclasses to update.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel2.BannerViewModel;

public abstract class AbstractMagazineBinding extends ViewDataBinding {
  protected BannerViewModel mViewModel;

  /**
   * A nested binding rather than a view; MagazineItemBinding passes null here when the layout has
   * no app bar view, so callers must check before use.
   */
  public final AppBarToolbarBinding toolbarInclude;

  public final CheckBox checkBoxFirst;

  public final CheckBox checkBoxSecond;

  public final TextView titleText;

  public final TextView subtitleText;

  public final View dividerOne;

  public final View dividerTwo;

  public final TextView descriptionText;

  public final TextView notificationText;

  protected AbstractMagazineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarToolbarBinding toolbarInclude, CheckBox checkBoxFirst, CheckBox checkBoxSecond,
      TextView titleText, TextView subtitleText, View dividerOne, View dividerTwo,
      TextView descriptionText, TextView notificationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarInclude = toolbarInclude;
    this.checkBoxFirst = checkBoxFirst;
    this.checkBoxSecond = checkBoxSecond;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.descriptionText = descriptionText;
    this.notificationText = notificationText;
  }
}
