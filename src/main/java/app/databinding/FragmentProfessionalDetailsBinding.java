/*
 * Fills a professional details screen from a Professional model and routes two row clicks to a
 * card listener. The constructor maps the layout's views into 16 slots, creates two click
 * callbacks and schedules a full first bind. Each setter stores its value, sets a dirty bit under
 * the object's lock and asks for a rebind. executeBindings later copies the professional's fields
 * into the texts and images, and onClick sends clicks from the location and website rows to the
 * current card.
 */
package app.databinding;

import android.view.View;

import com.online.homify.R;

/**
 * Binding for the professional details tab: the professional's name, category, pictures,
 * location, services and website, with the location and website rows handed to the card
 * listener.
 */
public class FragmentProfessionalDetailsBinding extends DetailBinding2 implements callback.ClickListener.Listener {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 7 are the bound views, found by their binding tags; these are id-only views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.divider1, 8);
        sViewsWithIds.put(R.id.label1, 9);
        sViewsWithIds.put(R.id.divider2, 10);
        sViewsWithIds.put(R.id.label2, 11);
        sViewsWithIds.put(R.id.divider3, 12);
        sViewsWithIds.put(R.id.label3, 13);
        sViewsWithIds.put(R.id.divider4, 14);
        sViewsWithIds.put(R.id.items_list, 15);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    /**
     * Bit 0x1 is the professional, 0x2 the card and 0x4 the full rebind.
     */
    private long mDirtyFlags = -1L;

    public FragmentProfessionalDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and fills a 16-slot array. The private constructor
        // then casts each slot to its view type, so a view of another type in a slot throws
        // ClassCastException there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentProfessionalDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the tags that mapBindings matched on, once the views are held in fields.
        this.contentScrollView.setTag(null);
        this.dateText.setTag(null);
        this.locationText.setTag(null);
        this.photoImage.setTag(null);
        this.priceText.setTag(null);
        this.subtitleText.setTag(null);
        this.thumbImage.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new callback.ClickListener(this, 1);
        mCallback2 = new callback.ClickListener(this, 2);
        // The first bind runs with flag 0x4, which also attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x4 alone passes both checks in executeBindings
                // (0x5 and 0x4), so a full rebind redoes the texts, the images and the listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts at -1, so a new binding counts as pending until its first
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 9 and 8 are the property ids this binding also passes to notifyPropertyChanged. A
        // value of the wrong type throws ClassCastException from the cast, and any other id
        // returns false.
        if (9 == variableId) {
            setProfessional((com.online.homify.model.Professional) variable);
        }
        else if (8 == variableId) {
            setCard((app.interfaces.CardListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfessional(com.online.homify.model.Professional Professional) {
        this.professional = Professional;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings reread every field of the professional;
            // requestRebind schedules that pass rather than running it here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setCard(app.interfaces.CardListener Card) {
        // The card is read when a row is clicked, so a new card needs no rebind of the views.
        this.card = Card;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0 is passed to super), so changes arrive only
        // through the setters.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a setter called during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.online.homify.model.Professional professional = this.professional;
        java.lang.String professionalCompanyName = null;
        java.lang.String professionalCompanyCategoryName = null;
        java.lang.String professionalCity = null;
        java.lang.String professionalServices = null;
        java.lang.String professionalWebsite = null;
        com.online.homify.model.Image professionalAvatar = null;
        com.online.homify.model.Image professionalCoverPhotoImage = null;

        // 0x5 is the professional bit plus the full-rebind bit. After setProfessional, dirtyFlags
        // is 0x1 and 0x1 & 0x5 is 1, so this block runs; a card change alone (0x2) skips it.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null professional every value stays null, so the texts are set to null
                // and both image adapters get null along with their placeholders.
                if (professional != null) {
                    // read professional.companyName
                    professionalCompanyName = professional.getCompanyName();
                    // read professional.companyCategoryName
                    professionalCompanyCategoryName = professional.getCompanyCategoryName();
                    // read professional.city
                    professionalCity = professional.getCity();
                    // read professional.services
                    professionalServices = professional.getServices();
                    // read professional.website
                    professionalWebsite = professional.getWebsite();
                    // read professional.avatar
                    professionalAvatar = professional.getAvatar();
                    // read professional.coverPhoto.image
                    if (professional.getCoverPhoto() != null) {
                        // A missing cover photo leaves the image null instead of throwing.
                        professionalCoverPhotoImage = professional.getCoverPhoto().getImage();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, professionalWebsite);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locationText, professionalCity);
            app.util.BindingAdapters.loadImage(this.photoImage, professionalCoverPhotoImage, R.drawable.professional_thumbnail_placeholder);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, professionalServices);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, professionalCompanyCategoryName);
            app.util.BindingAdapters.loadAvatar(this.thumbImage, professionalAvatar, R.drawable.avatar_placeholder);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, professionalCompanyName);
        }
        // The listeners are fixed objects from the constructor, so they are attached only on a
        // full rebind, not on each professional change.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.dateText.setOnClickListener(mCallback2);
            this.locationText.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // A null card makes the click do nothing.
        app.interfaces.CardListener card = this.card;
        if (card == null) {
            return;
        }
        // Source ids other than 1 and 2 match no case and do nothing.
        switch(sourceId) {
            case 1: {
                // card.openMap()
                card.openMap();
                break;
            }
            case 2: {
                // card.openWebsite()
                card.openWebsite();
                break;
            }
        }
    }
}
