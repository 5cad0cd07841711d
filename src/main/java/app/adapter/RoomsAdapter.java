/*
 * Shows rooms as thumbnails in modes chosen by itemLimit: the constructors set 0, 3 or 1, and 2 is
 * also handled. Mode 0 stores its rooms in the app-wide recent-inquiries list and mode 3 in the
 * app-wide history, so any code that changes those lists changes this adapter's data; the other
 * modes use the base adapter's list. In modes 0 and 1 a free-consultation row can take position 0,
 * and room lookups, image clicks and footer rows shift by one around it. View types also pick
 * upload-photo and find-inspiration buttons, a title, a loading row and an end row.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.browse.ActionType;
import app.listener.ConversationListener;
import app.listener.InquiryListView;
import app.listener.MoreListener;
import logging.AppLogger;
import app.util.HelperFunctions;
import app.util.ImageConfig;
import app.util.ImageUrlTransformer;

import com.bumptech.glide.Glide;
import com.online.homify.R;
import com.online.homify.app.HomifyApp;
import com.online.homify.model.Room;

import java.util.List;

public class RoomsAdapter extends BaseRecyclerAdapter<Room> {

    /**
     * View type for the free-consultation row, kept apart from the title (136), loading (134) and
     * end (135) types used below.
     */
    private static final int ITEM_CONSULTATION = 139;
    /**
     * Receives taps on the upload-photo button. It is package-visible and may stay null.
     */
    MoreListener moreListener;
    /**
     * Read from ImageConfig only at construction and in clearAllItems, so a changed setting takes
     * effect after the next full clear.
     */
    private boolean showHeader = false;
    private InquiryListView consultationListener = null;
    /**
     * When false, taps on room images are ignored, while the button and consultation rows still
     * respond.
     */
    public boolean clickEnabled = true;

    public RoomsAdapter(List<Room> items,
                        ConversationListener<Room> listener,
                        int noMoreRes){
        super(items, listener, noMoreRes);
        itemLimit = 0;
        updateHeader();
    }

    /**
     * This constructor and the next take the same arguments in a different order. Title first
     * gives mode 3 (history), and list first gives mode 1.
     */
    public RoomsAdapter(int titleRes, List<Room> items,
                        ConversationListener<Room> listener){
        super(items, titleRes, listener);
        itemLimit = 3;
        updateHeader();
    }

    public RoomsAdapter(List<Room> items, int titleRes,
                        ConversationListener<Room> listener){
        super(items, titleRes, listener);
        itemLimit = 1;
        updateHeader();
    }

    private void updateHeader() {
        showHeader = ImageConfig.isFreeConsultationEnabled();
    }

    @Override
    public void addAllItems(List<Room> items) {
        // Modes 0 and 3 append to the shared app lists and send no notification here; appendItems
        // sends it.
        if (itemLimit == 0) {
            HomifyApp.getRecentInquiries().addAll(items);
        } else if (itemLimit == 3) {
            HomifyApp.getHistory().addAll(items);
        } else {
            super.addAllItems(items);
        }
    }

    @Override
    public void appendItems(List<Room> items) {
        setLoadingMore(false);
        // Must be read after the loading row is removed and before the items are added, because
        // it marks where the inserted range starts.
        final int initialSize = getItemCount();
        addAllItems(items);
        // The count passed is the number of items added.
        notifyItemRangeInserted(initialSize, items.size());
    }

    @Override
    protected int getItemType(int position) {
        if (itemLimit == 2) {
            return HelperFunctions.getDayIndex(position, getItemCountData());
        /* on tablets the header does not shift the positions */
        } else if ((itemLimit == 0 || itemLimit == 1) && isHeaderShown() && !HomifyApp.appContext().getResources().getBoolean(R.bool.isTablet)) {
            // On phones the header takes position 0, so item positions move back one and position
            // 3 gets the code for 2. Position 0 is kept as is rather than passed as -1.
            return HelperFunctions.getWeekdayCode(position == 0 ? position : position - 1);
        }
        return HelperFunctions.getWeekdayCode(position);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Types 3 and 4 keep their type so onBindViewHolder can give each button its click. Types
        // 0, 5 and 6 pick their room layouts, and any other type that reaches here gets
        // view_holder_rooms_1.
        switch (viewType) {
            case ITEM_CONSULTATION:
                return new ConsultationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_free_consultation, parent, false));
            case 3:
                return new ButtonViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.button_upload_photo, parent, false), viewType);
            case 4:
                return new ButtonViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.button_find_inspiration, parent, false), viewType);
            case 5:
                return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_rooms_4, parent, false));
            case 6:
                return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_rooms_3, parent, false));
            case 0:
                return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_rooms_2, parent, false));
            default:
                return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_rooms_1, parent, false));
        }
    }

    @Override
    public int getItemCount() {

        if (itemLimit == 2) {
            // Mode 2 takes its count from HelperFunctions.getOffset on the data count rather than
            // from the list, and adds no header row.
            return HelperFunctions.getOffset(getItemCountData());
        } else if (getItems() != null) {
            if ( (itemLimit == 0 || itemLimit == 1) && showHeader ) {
                // +1 because of the free consultation header
                return super.getItemCount() + 1;
            }
            return super.getItemCount();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The header check comes first, so in modes 0 and 1 the header takes position 0 even when
        // a title is set.
        if ( (itemLimit == 0 || itemLimit == 1) && showHeader && position == 0) {
            // show the free consultation item first when the header is shown
            return ITEM_CONSULTATION;
        } else if (itemLimit == 2) {
            // Mode 2 returns here, so this method never gives it the title, loading or end types.
            return getItemType(position);
        }

        // 136: title, 134: loading indicator, 135: no more items
        if (titleRes != null && position == 0) {
            return 136;
        } else if (position == getItems().size() && loadingMore && !((itemLimit == 0 || itemLimit == 1) && showHeader) ) {
            return 134;
        } else if (position == getItems().size() + 1 && loadingMore && ((itemLimit == 0 || itemLimit == 1) && showHeader)) {
            return 134;
        } else if (position == getItems().size() && !hasMore && !( (itemLimit == 0 || itemLimit == 1) && showHeader)) {
            return 135;
        } else if (position == getItems().size() + 1 && !hasMore && ((itemLimit == 0 || itemLimit == 1) && showHeader) ) {
            return 135;
        }

        return getItemType(position);
    }

    @Override
    public void clearAllItems() {
        // The header setting is reread before the base clear, so the next count and view types see
        // its current value.
        updateHeader();
        super.clearAllItems();
    }

    @Override
    public void clearItems() {
        if (itemLimit == 0) {
            HomifyApp.getRecentInquiries().clear();
        } else if (itemLimit == 3) {
            HomifyApp.getHistory().clear();
        } else {
            super.clearItems();
        }
    }

    @Override
    public List<Room> getItems() {
        // For modes 0 and 3 the lists live in HomifyApp. DocsAdapter, for one, replaces the
        // history that a mode-3 adapter reads here.
        if(itemLimit == 0){
            return HomifyApp.getRecentInquiries();
        } else if(itemLimit == 3){
            return HomifyApp.getHistory();
        }
        return super.getItems();
    }

    @Override
    public void setItems(List<Room> items) {
        if(itemLimit == 0){
            HomifyApp.setRecentInquiries(items);
        } else if(itemLimit == 3){
            HomifyApp.setHistory(items);
        } else {
            super.setItems(items);
        }
    }

    class ImageViewHolder extends RecyclerView.ViewHolder{
        ImageView image;
        CardView card;
        ImageViewHolder(View view){
            super(view);
            image = view.findViewById(R.id.image_view);
            card = view.findViewById(R.id.card_view);
        }


    }

    class ButtonViewHolder extends RecyclerView.ViewHolder{
        int type;
        View frame;
        ButtonViewHolder(View view, int type){
            super(view);
            this.type = type;
            frame = view.findViewById(R.id.frame);
        }
    }

    class ConsultationViewHolder extends RecyclerView.ViewHolder{
        ConsultationViewHolder(View view){
            super(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        if (holder instanceof ImageViewHolder) {
            final ImageViewHolder imageHolder = (ImageViewHolder) holder;
            try {
                // getRoom undoes the header shift and returns null for an out-of-range position,
                // which hides the card below.
                final Room room = getRoom(imageHolder.getAdapterPosition());

                if (imageHolder.image != null) {
                    if (room != null && room.getImage() != null) {
                        imageHolder.card.setVisibility(View.VISIBLE);
                        if(imageHolder.image.getContext().getResources().getBoolean(R.bool.isTablet) ) {
                            // Ratios are ConstraintLayout dimension strings, width to height, and
                            // types not listed keep 2:1.
                            String ratio = "2:1";
                            //correct image aspect ratio for tablets
                            switch (holder.getItemViewType()) {
                                case 0:
                                    ratio = "7:3.7";
                                    break;
                                case 1:
                                case 2:
                                    ratio = "7:6.5";
                                    break;
                                case 5:
                                    ratio = "6:6.6";
                                    break;
                                case 6:
                                    ratio = "8:6.5";
                                    break;
                            }
                            ((ConstraintLayout.LayoutParams) imageHolder.image.getLayoutParams()).dimensionRatio = ratio;
                        }
                        String url = new ImageUrlTransformer.ImageUrlBuilder(room.getImage(), ImageConfig.ImageType.THUMBNAIL).setSquare().build();
                        Glide.with(imageHolder.image.getContext()).load(url).apply(ImageConfig.THUMBNAIL_OPTIONS).into(imageHolder.image);
                        imageHolder.image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppLogger.log("view is " + itemLimit);
                                if(clickEnabled){
                                    int pos = imageHolder.getAdapterPosition();
                                    // Listener positions index the data list, so the header row is
                                    // subtracted: with the header shown, tapping position 1
                                    // reports 0.
                                    if ( (itemLimit == 0 || itemLimit == 1) && showHeader)
                                        pos = pos - 1;
                                    // room is the one captured at bind time, while pos is read at
                                    // the moment of the tap.
                                    listener.onItemClicked(pos, room);
                                }
                            }
                        });
                    } else {
                        // Clearing cancels any pending load, so a recycled holder can't later show
                        // the previous room's image.
                        Glide.with(imageHolder.image.getContext()).clear(imageHolder.image);
                        // The card is hidden here and made visible again when the holder is bound
                        // to a room with an image.
                        imageHolder.card.setVisibility(View.GONE);
                    }

                }

            } catch (IndexOutOfBoundsException ex) {

            }

        } else if (holder instanceof ButtonViewHolder) {
            ButtonViewHolder buttonHolder = (ButtonViewHolder) holder;
            if (buttonHolder.type == 3) {
                buttonHolder.frame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (moreListener != null) {
                            // The upload button only acts when a moreListener has been set.
                            moreListener.openCamera(null);
                        }
                    }
                });
            } else if (buttonHolder.type == 4) {
                buttonHolder.frame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Find-inspiration sends its raw adapter position and a null room, without
                        // the header shift.
                        listener.onItemClicked(buttonHolder.getAdapterPosition(), null);
                    }
                });
            }
        } else if (holder instanceof ConsultationViewHolder) {
            holder.itemView.setOnClickListener(v -> onConsultationClick(holder, v));
        }

    }

    private void onConsultationClick(RecyclerView.ViewHolder holder, View v) {
        // consultationListener starts null, so setConsultationListener must be called before the
        // header row is tapped.
        consultationListener.onItemAction(holder.getAdapterPosition(), ActionType.FREE_CONSULTATION);
    }

    public boolean isHeaderShown() {
        return showHeader;
    }

    public Room getRoom(int pos) {
        try {
            if (itemLimit == 0) {
                // Mode 0 shifts whenever the header flag is on, and mode 1 does the same below.
                // Mode 3 never has a header row, so it reads the list directly.
                if(showHeader) {
                    return HomifyApp.getRecentInquiries().get(pos - 1);
                }

                return HomifyApp.getRecentInquiries().get(pos);
            } else if (itemLimit == 3) {
                return HomifyApp.getHistory().get(pos);
            } else {
                // the header takes the first position
                if (itemLimit == 1 && showHeader) {
                    return super.getItemAt(pos - 1);
                } else {
                    return super.getItemAt(pos);
                }
            }
        } catch (IndexOutOfBoundsException ex) {
            // Out-of-range positions, such as the footer row past the list, give null rather than
            // throwing.
            return null;
        }
    }

    public void setConsultationListener(InquiryListView consultationListener) {
        this.consultationListener = consultationListener;
    }

    /**
     * Unlike isHeaderShown, this is true only in modes 0 and 1, where the header row is actually
     * added to the count.
     */
    public boolean isHeaderVisible() {
        return showHeader && (itemLimit == 0 || itemLimit == 1);
    }
}
