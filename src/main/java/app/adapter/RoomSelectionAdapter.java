/*
 * Shows rooms as selectable thumbnails on top of BaseRecyclerAdapter, keeping its own rooms list,
 * which getItems returns. A room counts as selected when HomifyApp.getFavorites contains it, and a
 * selected room shows a check icon and a dark overlay. Tapping an image calls
 * InquiryListView.onItemAction with the row's position and a null payload.
 */
package app.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.online.homify.R;
import com.online.homify.app.HomifyApp;
import com.online.homify.model.Room;

import java.util.List;

import app.listener.InquiryListView;
import app.util.HelperFunctions;
import app.util.ImageConfig;
import app.util.ImageUrlTransformer;

public class RoomSelectionAdapter extends BaseRecyclerAdapter<Room> {

    /**
     * Because getItems is overridden, the base class's size-based logic reads this list instead of
     * its own.
     */
    private List<Room> rooms;
    private InquiryListView listener2;
    public RoomSelectionAdapter(List<Room> rooms, InquiryListView listener) {
        this.rooms = rooms;
        listener2 = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The base class binds only title rows. titleRes is never set here, so no title row
        // occurs.
        super.onBindViewHolder(holder, position);
        // Only room holders are bound, and the position indexes rooms directly because there is no
        // title row to offset.
        if (holder instanceof RoomViewHolder) {

            ((RoomViewHolder) holder).bind(this.rooms.get(position));

        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void clearItems() {
        super.clearItems();
    }

    @Override
    public List<Room> getItems() {
        return this.rooms;
    }

    @Override
    protected int getItemType(int position) {
        // Whatever this returns must not be 134, 135 or 136, or onCreateViewHolder would build a
        // RefreshViewHolder for a room row.
        return HelperFunctions.sumMod3(position, 0);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new RoomViewHolder(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_project_room_selection, parent, false), listener2);
    }

    @Override
    public int getItemCount() {
        // The count is rooms.size() alone, so the base class's trailing loading and no-internet
        // rows are never counted.
        return this.rooms.size();
    }

    static class RoomViewHolder extends RecyclerView.ViewHolder {

        private ImageView checkMarkView, imageView;
        private InquiryListView listener;

        public RoomViewHolder(View view, InquiryListView listener) {
            super(view);
            this.listener=listener;
            checkMarkView = view.findViewById(R.id.check_mark);
            imageView = view.findViewById(R.id.image_view);

            imageView.setOnClickListener(this::onImageClick);
        }

        public  void bind(Room room) {
            if(room.getImage()!=null){
                Glide.with(itemView.getContext())
                        .load(new ImageUrlTransformer
                                .ImageUrlBuilder(room.getImage(), ImageConfig.ImageType.THUMBNAIL)
                                .withTwoColumns(itemView.getContext())
                                .build())
                        .apply(ImageConfig.THUMBNAIL_OPTIONS).into(imageView);
            }else{
                // Clearing the request keeps a recycled view from showing the previous room's
                // image.
                Glide.with(itemView.getContext()).clear(imageView);
            }

            // The selected look depends on Room's equals, which contains uses to find the room in
            // the favorites.
            if (HomifyApp.getFavorites().contains(room)) {
                checkMarkView.setImageResource(R.drawable.ic_check_circle_24);
                imageView.setColorFilter(androidx.core.content.ContextCompat.getColor(itemView.getContext(), R.color.colorBlackOverlay));
            } else {
                checkMarkView.setImageResource(R.drawable.ic_radio_button_unchecked_24);
                imageView.setColorFilter(Color.TRANSPARENT);
            }
        }

        private void onImageClick(View view) {
            // The position is read when the tap happens.
            listener.onItemAction(this.getAdapterPosition(), null);
        }
    }
}
