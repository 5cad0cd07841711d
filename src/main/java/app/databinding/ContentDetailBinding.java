/*
 * Abstract data-binding holder for a content detail screen: it exposes the layout's views as
 * public final fields and keeps an AnswerViewModel for subclasses. The protected constructor
 * receives every view already resolved, hands the binding component, root and field count to
 * ViewDataBinding, and then stores the views. Nothing here reads the view model or writes to a
 * view, so any binding logic must come from a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.online.homify.views.other.RichTextButtons;

import de.hdodenhof.circleimageview.CircleImageView;

import jp.wasabeef.richeditor.RichEditor;

import app.viewmodel2.AnswerViewModel;

public abstract class ContentDetailBinding extends ViewDataBinding {

  public final ImageButton backButton;

  public final ConstraintLayout commentLayout;

  public final ConstraintLayout contentLayout;

  public final RichEditor editor;

  public final FrameLayout appBar;

  public final CircleImageView avatarImage;

  /**
   * Holds the nested binding of an included toolbar layout rather than a plain view, so its own
   * views are reached through that binding.
   */
  public final AppBarToolbarBinding costBinding;

  public final ProgressBar progressBar;

  public final RichTextButtons textButtons;

  public final RecyclerView recyclerView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView nameText;

  public final TextView priceText;

  public final TextView ratingText;

  public final TextView counterText;

  public final TextView dateText;

  public final View separator;

  /**
   * No setter or getter is declared here, so only a subclass can assign or read this view model.
   */
  protected AnswerViewModel viewModel;

  protected ContentDetailBinding(
      Object bindingComponent,
      View root,
      int fieldId,
      ImageButton backButton,
      ConstraintLayout commentLayout,
      ConstraintLayout contentLayout,
      RichEditor editor,
      FrameLayout appBar,
      CircleImageView avatarImage,
      AppBarToolbarBinding costBinding,
      ProgressBar progressBar,
      RichTextButtons textButtons,
      RecyclerView recyclerView,
      TextView titleText,
      TextView subtitleText,
      TextView nameText,
      TextView priceText,
      TextView ratingText,
      TextView counterText,
      TextView dateText,
      View separator) {
    // Java requires this call to come first. It registers the root view and sizes the table of
    // observed fields before any view reference is stored.
    super(bindingComponent, root, fieldId);
    this.backButton = backButton;
    this.commentLayout = commentLayout;
    this.contentLayout = contentLayout;
    this.editor = editor;
    this.appBar = appBar;
    this.avatarImage = avatarImage;
    this.costBinding = costBinding;
    this.progressBar = progressBar;
    this.textButtons = textButtons;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.nameText = nameText;
    this.priceText = priceText;
    this.ratingText = ratingText;
    this.counterText = counterText;
    this.dateText = dateText;
    this.separator = separator;
  }
}
