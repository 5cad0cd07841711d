/*
 * Binds a room result card by id. bind requires a CardView and a mosaic ImageView under the root
 * and throws a NullPointerException naming the first missing id. inflate attaches the layout to a
 * non-null parent and binds the parent as the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.online.homify.R;

import java.util.Objects;

public final class ViewResultRoomBinding {

    private final View rootView;

    public final CardView cardView;

    public final ImageView mosaicPhoto;

    private ViewResultRoomBinding(View rootView, CardView cardView,
        ImageView mosaicPhoto) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.mosaicPhoto = mosaicPhoto;
    }

    public static ViewResultRoomBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.view_result_room, parent);
        // The layout is attached under parent, so parent is the root that bind searches.
        return bind(parent);
    }

    public static ViewResultRoomBinding bind(View rootView) {
        int id;
        // A break leaves the block with id still set to the failed lookup, so the message names
        // that view; the photo is not looked up if the card is missing.
        missingId: {
            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.mosaic_photo;
            ImageView mosaicPhoto = ViewBindings.findChildViewById(rootView, id);
            if (mosaicPhoto == null) {
                break missingId;
            }

            return new ViewResultRoomBinding(rootView, cardView, mosaicPhoto);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
