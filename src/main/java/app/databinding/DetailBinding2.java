/*
 * Holds a detail layout's views as public final fields, along with two bound variables, a
 * Professional and a CardListener, for a concrete binding to fill in. Its constructor passes the
 * binding component, root and local field count to ViewDataBinding, then stores each view exactly
 * as given. The variable setters are abstract, so a subclass decides how a new value is stored and
 * how a rebind is scheduled. The getters simply return the protected fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.interfaces.CardListener;

import com.online.homify.model.Professional;

public abstract class DetailBinding2 extends ViewDataBinding {
  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView priceText;

  public final TextView dateText;

  public final TextView locationText;

  public final ImageView photoImage;

  public final NestedScrollView contentScrollView;

  public final RecyclerView itemsList;

  public final View divider1;

  public final View divider2;

  public final View divider3;

  public final View divider4;

  public final TextView label1;

  public final TextView label2;

  public final TextView label3;

  public final ImageView thumbImage;

  protected Professional professional;

  /**
   * This is a CardListener, not the ProfileListener that ProfessionalCardBinding uses for its
   * card.
   */
  protected CardListener card;

  /**
   * Five TextViews come in a row, then later four divider Views, so swapping arguments within
   * either run still compiles; the order follows the field declarations.
   */
  protected DetailBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, TextView priceText, TextView dateText,
      TextView locationText, ImageView photoImage, NestedScrollView contentScrollView,
      RecyclerView itemsList, View divider1, View divider2, View divider3, View divider4,
      TextView label1, TextView label2, TextView label3, ImageView thumbImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.dateText = dateText;
    this.locationText = locationText;
    this.photoImage = photoImage;
    this.contentScrollView = contentScrollView;
    this.itemsList = itemsList;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.thumbImage = thumbImage;
  }

  public abstract void setProfessional(Professional professional);

  public abstract void setCard(CardListener card);

  /**
   * Returns whatever a subclass last stored, or null before any value is set.
   */
  public Professional getProfessional() {
    return professional;
  }

  public CardListener getCard() {
    return card;
  }
}
