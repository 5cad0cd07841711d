/*
 * Binds the views of a professional result card by id, without data binding. bind looks up five
 * required children in a fixed order and wraps the two included layouts in their own binding
 * classes. It throws a NullPointerException naming the first id it cannot find. inflate attaches
 * the layout directly to a non-null parent and then binds that parent as the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.online.homify.R;

import java.util.Objects;

public final class ViewResultProfessionalBinding {

    private final View rootView;

    public final CardView cardView;

    public final ImageView imageView;

    public final ContactButtonsBinding professionalButton;

    public final ProfessionalItemBinding professionalInfo;

    public final ConstraintLayout thumbnail;

    private ViewResultProfessionalBinding(View rootView, CardView cardView,
        ImageView imageView, ContactButtonsBinding professionalButton,
                                      ProfessionalItemBinding professionalInfo, ConstraintLayout thumbnail) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.imageView = imageView;
        this.professionalButton = professionalButton;
        this.professionalInfo = professionalInfo;
        this.thumbnail = thumbnail;
    }

    public static ViewResultProfessionalBinding inflate(LayoutInflater inflater, ViewGroup parent
                                                     ) {
        // A null parent throws here, before any inflation.
        Objects.requireNonNull(parent, "parent");
        // With a non-null root, inflate attaches the new views to parent, which is why parent
        // itself is searched next.
        inflater.inflate(R.layout.view_result_professional, parent);
        
        return bind(parent);
    }

    public static ViewResultProfessionalBinding bind(View rootView) {
        // Holds the id of the lookup in progress, so the error after the block names the view that
        // failed.
        int id;
        // Each break skips the return and falls through to the throw below; later lookups are not
        // tried.
        missingId: {
            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.img_cover;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.professional_button;
            View professionalButton = ViewBindings.findChildViewById(rootView, id);
            if (professionalButton == null) {
                break missingId;
            }
            // The found view is wrapped by the included layout's binding class before the next
            // lookup.
            ContactButtonsBinding binding_professionalButton = ContactButtonsBinding.bind(professionalButton);

            id = R.id.professional_info;
            View professionalInfo = ViewBindings.findChildViewById(rootView, id);
            if (professionalInfo == null) {
                break missingId;
            }
            ProfessionalItemBinding binding_professionalInfo = ProfessionalItemBinding.bind(professionalInfo);

            id = R.id.thumbnail;
            ConstraintLayout thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            return new ViewResultProfessionalBinding(rootView, cardView, imageView, binding_professionalButton,
                    binding_professionalInfo, thumbnail);
        }
        // Example: if only the thumbnail is absent, id is R.id.thumbnail here and its resource
        // name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
