/*
 * Shows room thumbnails, loading each one with Glide. The URL is built by ImageUrlBuilder when the
 * room has a usable image, and is a generic thumbnail URL otherwise. In display mode 13 the list
 * shows at least three cells, crops its images and ignores taps. In every other mode, a tap stores
 * the room list through HomifyApp.setHistory and opens RoomGalleryActivity at the tapped position.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.online.homify.R;
import com.online.homify.app.HomifyApp;
import com.online.homify.model.Room;
import com.online.homify.views.activities.RoomGalleryActivity;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageConfig;
import app.util.ImageUrlTransformer;

public class CarouselAdapter extends RecyclerView.Adapter<CarouselAdapter.CarouselViewHolder> {

    private Context context;
    private List<Room> rooms=new ArrayList<>();
    /**
     * The lowest cell count. It is set to 3 only in display mode 13, so a shorter room list still
     * produces three cells.
     */
    private int minCount = 0;
    private int displayMode = 13;

    public CarouselAdapter(Context context, int displayMode, List<Room> rooms) {
        this.context=context;
        this.displayMode=displayMode;
        this.rooms = rooms;
        if (displayMode == 13) {
            minCount=3;
        }
    }

    @Override
    public void onBindViewHolder(CarouselViewHolder holder, int i) {
        if (displayMode == 13) {
            holder.photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        try {
                    String transFormerURL;
                    // A built URL is used only for a room whose id is not -1 and whose image has a
                    // non-empty URL and a nonzero width and height; anything else gets the generic
                    // thumbnail.
                    if (rooms.get(i).getId() != -1 && rooms.get(i).getImage() != null &&
                            !TextUtils.isEmpty(rooms.get(i).getImage().getUrl()) &&
                            rooms.get(i).getImage().getWidth() != 0 && rooms.get(i).getImage().getHeight() != 0) {

                        transFormerURL = new ImageUrlTransformer
                                .ImageUrlBuilder(rooms.get(i).getImage(),
                                        ImageConfig.ImageType.THUMBNAIL).withTwoColumns(context).build();

                    } else {
                        transFormerURL = ImageConfig.ImageType.THUMBNAIL.getUrl();
                    }
                    Glide.with(context)
                            .load(transFormerURL)
                            .apply(ImageConfig.THUMBNAIL_OPTIONS)
                            .into(holder.photoView);


                } catch (NullPointerException | IndexOutOfBoundsException e) {
                    // Padding cells past rooms.size(), and a null rooms list, land here, and they
                    // get the generic thumbnail.
                    if (holder.photoView!=null && context!=null) {
                        Glide.with(context).load(ImageConfig.ImageType.THUMBNAIL.getUrl()).apply(ImageConfig.THUMBNAIL_OPTIONS).into(holder.photoView);
                    }
                }


    }

    @Override
    public int getItemCount() {
        // Example: with minCount 3, one room gives three cells and five rooms give five.
        return rooms == null ? minCount : Math.max(minCount, rooms.size());
    }

        @Override
        public CarouselViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CarouselViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.carousel_image, viewGroup, false));
    }

    public class CarouselViewHolder extends RecyclerView.ViewHolder   {

        public ImageView photoView;

        CarouselViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.mosaic_photo);
            photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            bindClickAction(displayMode);
        }

        void bindClickAction(int displayMode) {
            // The position is read when the tap happens, so it reflects where the cell is at that
            // time rather than where it was first bound.
            if (displayMode != 13) {
                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HomifyApp.setHistory(rooms);
                        Intent intent = RoomGalleryActivity.createViewIntent(context, 2, getAdapterPosition());
                        context.startActivity(intent);
                    }
                });
            } else {
                photoView.setClickable(false);
            }
        }
    }
}
