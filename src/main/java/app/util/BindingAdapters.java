/*
 * Static view-binding helpers that push model values onto Android views: they refill a list
 * adapter, load images through Glide with URLs built by ImageUrlTransformer, and set error states,
 * colours, rich-editor content, formatted text and clickable links. Each method acts on its own
 * view with no state of its own, though the image loaders start from the option sets held in
 * ImageConfig. The Glide loaders catch IllegalArgumentException and log it, and most of them show
 * the placeholder when there is nothing to load.
 */
package app.util;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ProfessionalAdapter;
import logging.AppLogger;
import media.DiyMedia;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.material.textfield.TextInputLayout;
import com.online.homify.R;
import com.online.homify.model.Image;
import com.online.homify.model.Professional;

import jp.wasabeef.richeditor.RichEditor;

import java.util.List;

public class BindingAdapters {

    /**
     * Replaces the adapter's whole contents with the given list. Nothing happens when no adapter
     * is attached, and the cast expects the attached adapter to be a ProfessionalAdapter.
     */
    public static void setAdapterItems(RecyclerView recyclerView, List<Professional> professionals) {
        ProfessionalAdapter adapter = (ProfessionalAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            adapter.clearItems();
            adapter.addItems(professionals);
        }
    }

    /**
     * A null image leaves the view as it is, not showing the placeholder. The URL is built as a
     * screen-fitting thumbnail, not a square one.
     */
    public static void loadThumbnail(ImageView imageView, Image image, int placeholderImage) {
        if (image != null) {
            try {
                Glide.with(imageView.getContext())
                        .load(new ImageUrlTransformer.ImageUrlBuilder( image, ImageConfig.ImageType.THUMBNAIL).fitToScreen().build())
                        .apply(ImageConfig.THUMBNAIL_OPTIONS
                                .placeholder(placeholderImage))
                        .into(imageView);
            } catch (IllegalArgumentException e) {
                Logger.log("activity is dead, glide cannot load anymore" + e);
            }
        }
    }

    /**
     * The view's background must be a GradientDrawable. Its stroke is set to 3 pixels in the given
     * colour resource, or in colorStatusBar when the colour is null.
     */
    public static void setStrokeColor(View view, Integer color) {
        GradientDrawable drawable = (GradientDrawable) view.getBackground();
        if (color != null) {
            drawable.setStroke(3, ContextCompat.getColor(view.getContext(), color));
        } else {
            drawable.setStroke(3, ContextCompat.getColor(view.getContext(), R.color.colorStatusBar));
        }
    }

    /**
     * Null leaves the current error unchanged, 0 clears it, and any other value is read as a
     * string resource id for the error text.
     */
    public static void setErrorText(TextInputLayout textInputLayout, Integer showError) {
        if (textInputLayout != null && showError != null) {
            if (showError != 0) {
                String errorText = textInputLayout.getContext().getResources().getString(showError);
                textInputLayout.setError(errorText);
            } else {
                textInputLayout.setError(null);
            }
        }
    }

    /**
     * The icon goes in the right-hand compound drawable slot. An icon of 0 means no icon was
     * given, so ic_error_hint is used instead; false clears all four slots.
     */
    public static void setErrorIcon(EditText editText, Boolean showError, int icon) {
        if (editText != null && showError != null) {
            if (showError) {

                if (icon == 0)
                    icon = R.drawable.ic_error_hint;


                editText.setCompoundDrawablesWithIntrinsicBounds(null, null, editText.getResources().getDrawable(icon), null);
            } else {
                editText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }

    /**
     * sets a spannableText to a text view, add style (underline, custom  color) and functionality (onclick)
     *
     * @param textView      view to style the span string
     * @param text          string to be stylize and clicked
     * @param linkClickListener interface to handle click, receives the string resource id of the clicked link
     * @param colorResource color resource to style the span
     * @param links         string resource ids of the links included
     */
    public static void setLinkText(final TextView textView, String text, final LinkClickListener linkClickListener, final int colorResource, final int... links) {

        // The builder always holds an exact prefix of text, so ssb.length() is also the offset in
        // text where copying resumes.
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        // Each link must occur in text after the previous link ends, because pos is used as the
        // end of a substring that starts at ssb.length().
        for (final int idStr : links) {

            String convertString = textView.getResources().getString(idStr);

            // When a link string is absent, the rest of text is copied and no later links are
            // processed, so the final append at the end adds nothing more.
            if (!text.contains(convertString)) {
                ssb.append(text.substring(ssb.length()));
                break;
            }

            int pos = text.indexOf(convertString);

            // Example: for text "Read Terms and Privacy" with links "Terms" and "Privacy", the
            // first pass appends "Read " and "Terms" and spans 5 to 10. The second pass appends "
            // and " and "Privacy" and spans 15 to 22.
            ssb.append(text.substring(ssb.length(), pos));

            ssb.append(convertString);

            // The span is a URLSpan only so it can be clicked. onClick reports the string resource
            // id of the link rather than opening the URL.
            ssb.setSpan(new URLSpan(convertString) {

                @Override
                public void onClick(View widget) {
                    linkClickListener.onLinkClick(idStr);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Each link is drawn bold and underlined in the given colour resource.
                    ds.setColor(ContextCompat.getColor(textView.getContext(), colorResource));
                    ds.setUnderlineText(true);
                    ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                }
            }, pos, pos + convertString.length(), 0);

        }

        // Copies any text after the last matched link.
        ssb.append(text.substring(ssb.length()));
        // Without LinkMovementMethod the TextView would not send touches to the spans, and onClick
        // would never fire.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(ssb, TextView.BufferType.SPANNABLE);
    }

    /**
     * Callback for setLinkText; it receives the string resource id of the link that was tapped.
     */
    public interface LinkClickListener {
        void onLinkClick(int id);
    }

    /**
     * A null video shows the placeholder. For a video, a thumbnail URL is derived from the media
     * URL, and when none can be derived only a log line is written, leaving the view unchanged.
     * Any other media URL is loaded as an image.
     */
    public static void loadVideoThumbnail(ImageView imageView, DiyMedia video, int placeholder) {
        if (video != null) {

            try {
                if (video.isVideo()) {

                    String url = VideoUtils.getThumbnailUrl(video.getMediaUrl());

                    if (url != null) {
                        Glide.with(imageView.getContext())
                                .load(new ImageUrlTransformer.ImageUrlBuilder(new Image(url),
                                        ImageConfig.ImageType.THUMBNAIL)
                                        .setSquare()
                                        .build())
                                .apply(ImageConfig.THUMBNAIL_OPTIONS
                                        .placeholder(placeholder))
                                .into(imageView);
                    } else {
                        Logger.log("video url is probably a vimeo video $url");
                    }

                } else {
                    Glide.with(imageView.getContext())
                            .load(new ImageUrlTransformer.ImageUrlBuilder(new Image(video.getMediaUrl()), ImageConfig.ImageType.THUMBNAIL)
                                    .setSquare()
                                    .build())
                            .apply(ImageConfig.THUMBNAIL_OPTIONS
                                    .placeholder(placeholder))
                            .into(imageView);
                }
            } catch (IllegalArgumentException e) {
                // On this failure the placeholder is shown so the view is not left blank.
                AppLogger.logException(new Throwable("Activity is dead, can't load image to view anymore", e));
                imageView.setImageResource(placeholder);
            }
        } else {
            imageView.setImageResource(placeholder);
        }
    }

    /**
     * Loads a square thumbnail. The placeholder is shown both for a null image and when the load
     * throws.
     */
    public static void loadImage(ImageView imageView, final Image media, int placeholderImage) {
        if (media != null) {
            try {
                Glide.with(imageView.getContext())
                        .load(new ImageUrlTransformer.ImageUrlBuilder(media, ImageConfig.ImageType.THUMBNAIL)
                                .setSquare()
                                .build())
                        .apply(ImageConfig.THUMBNAIL_OPTIONS
                                .placeholder(placeholderImage))
                        .into(imageView);
            } catch (IllegalArgumentException e) {
                AppLogger.logException(new Throwable("Activity is dead, can't load image to view anymore", e));
                imageView.setImageResource(placeholderImage);
            }
        } else {
            imageView.setImageResource(placeholderImage);
        }
    }


    /**
     * Same flow as loadImage but with the PROFESSIONAL image type.
     */
    public static void loadProfessionalImage(ImageView imageView, final Image media, int placeholderImage) {
        if (media != null) {
            try {
                Glide.with(imageView.getContext())
                        .load(new ImageUrlTransformer.ImageUrlBuilder(media, ImageConfig.ImageType.PROFESSIONAL)
                                .setSquare()
                                .build())
                        .apply(ImageConfig.THUMBNAIL_OPTIONS
                                .placeholder(placeholderImage))
                        .into(imageView);
            } catch (IllegalArgumentException e) {
                AppLogger.logException(new Throwable("Activity is dead, can't load image to view anymore", e));
                imageView.setImageResource(placeholderImage);
            }
        } else {
            imageView.setImageResource(placeholderImage);
        }
    }

    /**
     * The URL is sized for an avatar using the view's context, and AVATAR_OPTIONS is used instead
     * of the thumbnail options. When the load throws, the failure is only logged and the
     * placeholder is not set.
     */
    public static void loadAvatar(ImageView imageView, Image media, int placeholderImage) {
        if (media != null) {
            try {
                Glide.with(imageView.getContext())
                        .load(new ImageUrlTransformer.ImageUrlBuilder(media, ImageConfig.ImageType.AVATAR)
                                .withAvatarSize(imageView.getContext())
                                .build())
                        .apply(ImageConfig.AVATAR_OPTIONS
                                .placeholder(placeholderImage))
                        .into(imageView);
            } catch (IllegalArgumentException e) {
                AppLogger.logException(new Throwable("activity is dead, glide cannot load anymore", e));
            }
        } else {
            imageView.setImageResource(placeholderImage);
        }
    }

    public static void setEditorHtml(RichEditor richEditor, String text) {
        // Calls setHtml only when the new text differs from the editor's current HTML, using a
        // null-aware compare. When both are null, nothing is called.
        if (richEditor.getHtml() != null ? !richEditor.getHtml().equals(text) : text != null) {
            richEditor.setHtml(text);
        }
    }

    public static void setImageDrawable(ImageView imageView, Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    public static void setEditorPlaceholder(RichEditor richEditor, Integer text) {
        // text is a string resource id and is unboxed here, so it must not be null.
        richEditor.setPlaceholder(richEditor.getContext().getString(text));

    }

    public static void setFormattedText(TextView textView, Integer textInt, String arg1, String arg2) {
        String str = textView.getContext().getString(textInt);
        // The resource string is used as the format pattern. Each of the two arguments is wrapped
        // in bold tags with a trailing space, and Html.fromHtml then turns the tags into styling.
        String formattedString = String.format(str, "<b>" + arg1 + "</b> ", "<b>" + arg2 + "</b> ");
        textView.setText(Html.fromHtml(formattedString));
    }

    /**
     * Nothing is set when either the view or the resource id is null.
     */
    public static void setTextResource(TextView textView, Integer resId) {
        if (textView != null && resId != null) {
            textView.setText(textView.getResources().getString(resId));
        }
    }

    /**
     * A null colour id leaves the current text colour in place.
     */
    public static void setTextColorResource(TextView textView, Integer colorId) {
        if (colorId != null) {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorId));
        }
    }

    public static void setCommentCount(TextView textView, Integer count) {
        // A null count (no value yet) leaves the current text unchanged.
        if (count != null) {
            // count both chooses the plural form and fills the format argument; for example, 1
            // selects the singular quantity string with 1 inserted.
            textView.setText(textView.getResources().getQuantityString(R.plurals.comment_count, count, count));
        }
    }

}
