/*
 * Lists uploaded files and splits them into documents and photos by their file type string.
 * Documents (type "UploadedFile") show a document thumbnail; a tap opens the URL in a custom tab,
 * and the file name becomes the title when the image can't load. Every other entry is shown as a
 * square room thumbnail. A tap on one publishes all such entries as the app-wide history and opens
 * RoomGalleryActivity at the tapped one. The layout comes from getItemViewType, so a "Photo" entry
 * gets the room thumbnail layout and every other entry gets the document layout.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.HelperFunctions;
import app.util.ImageConfig;
import app.util.ImageUrlTransformer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.online.homify.R;
import com.online.homify.app.HomifyApp;
import com.online.homify.model.Image;
import com.online.homify.model.UploadedFile;
import com.online.homify.model.Room;
import com.online.homify.views.activities.RoomGalleryActivity;

import java.util.ArrayList;
import java.util.List;

public class DocsAdapter extends RecyclerView.Adapter<DocsAdapter.DocViewHolder> {

    private List<UploadedFile> docs;


    private Context context;

    public class DocViewHolder extends RecyclerView.ViewHolder{

        TextView titleText;

        ImageView thumbnail;

        DocViewHolder(View view){
            super(view);
            titleText = view.findViewById(R.id.tv_title_doc);
            thumbnail = view.findViewById(R.id.image_view);
        }
    }

    public DocsAdapter(Context context, List<UploadedFile> docs){
        this.context = context;
        this.docs = docs;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 ("Photo") selects view_holder_rooms_3 in onCreateViewHolder and type 2 selects
        // view_holder_docs. An entry whose type is neither "Photo" nor "UploadedFile" still binds
        // as a gallery photo, but in the document layout.
        if (docs.get(position).getFileType().equals("Photo")) {
            return 1;
        } else {
            return 2;
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(final DocViewHolder holder, int position) {
        final UploadedFile doc = docs.get(holder.getAdapterPosition());
        if (doc.getFileType().equals("UploadedFile")) {
            // show image with document title
            holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openDocument(doc, view);
                }
            });

            Glide.with(context).load(doc.getUrl()).apply(ImageConfig.DOCUMENT_OPTIONS).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // With no image, the title becomes the last path segment of the URL, so
                    // "files/2/plan.pdf" gives "plan.pdf"; a URL without "/" is shown whole.
                    // Returning true tells Glide the failure is handled, so the target's own
                    // failure handling, such as an error drawable, is skipped.
                    if (doc.getUrl().contains("/")) {
                        holder.titleText.setText(doc.getUrl().substring(doc.getUrl().lastIndexOf("/") + 1));
                    } else {
                        holder.titleText.setText(doc.getUrl());
                    }
                    return true;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                    // Returning false lets Glide place the loaded image into the thumbnail as
                    // usual, and the title is not changed on this path.
                    return false;
                }
            }).into(holder.thumbnail);

        } else {
            Room galleryItem = toRoom(doc);
            String url = new ImageUrlTransformer.ImageUrlBuilder(galleryItem.getImage(), ImageConfig.ImageType.THUMBNAIL).setSquare().build();
            Glide.with(context).load(url).apply(ImageConfig.THUMBNAIL_OPTIONS).into(holder.thumbnail);

            holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGallery(holder, v);
                }
            });
        }
    }

    private void openGallery(DocViewHolder holder, View view) {
        // Replaces the shared app history that `RoomsAdapter` mode 3 reads. The rooms are rebuilt
        // in adapter order and the position opened is this holder's index among them.
        int position = holder.getAdapterPosition();
        // As an example, docs [Photo, UploadedFile, Photo] with the third one tapped give two
        // gallery rooms and index 1, because the document is skipped and not counted.
        int index = 0;
        List<Room> galleryItems = new ArrayList<>();
        for (int p = 0; p < docs.size(); p++) {
            UploadedFile d = docs.get(p);
            if (d.getFileType().equals("UploadedFile")) {
                continue;
            }
            if (p == position) {
                index = galleryItems.size();
            }
            galleryItems.add(toRoom(d));
        }
        HomifyApp.setHistory(galleryItems);
        Intent i = RoomGalleryActivity.createViewIntent(HomifyApp.appContext(), 2, index);
        context.startActivity(i);
    }

    /** The gallery room that shows this uploaded photo. */
    private static Room toRoom(UploadedFile doc) {
        return new Room(doc.getUploadId(), new Image(doc.getUrl(), doc.getWidth(), doc.getHeight()), doc.getAuthor(), doc.getFileTypeLabel());
    }

    @Override
    public DocViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(viewType == 1 ? R.layout.view_holder_rooms_3 : R.layout.view_holder_docs, parent, false);
        return new DocViewHolder(itemView);
    }

    private void openDocument(UploadedFile doc, View view) {
        // The tab is opened with the adapter's own context, not the tapped view's.
        HelperFunctions.openCustomTab(context, doc.getUrl());
    }

    @Override
    public int getItemCount() {
        return docs.size();
    }
}
