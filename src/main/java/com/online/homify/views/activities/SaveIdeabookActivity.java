/*
 * Lets the user pick an ideabook for the photo shown at the top, then reports the outcome to the
 * caller as an activity result. Three static builders create the launch intent. One is for an
 * existing image with an id and a stereotype. The other two are for a gallery URI or a camera file
 * path, and they set NEEDS_UPLOAD. onCreate reads these extras and loads the preview, while
 * initViews adds observers for the count value and for the ideabook page that fills the horizontal
 * list behind a leading "create new" entry. When an upload is needed, a selection returns an
 * IdeabookRequest at once. Otherwise it goes through the view model and returns the ideabook id,
 * room id and title once the view model reports the ideabook.
 */
package com.online.homify.views.activities;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.online.homify.R;
import com.online.homify.app.HomifyApp;
import com.online.homify.base.BaseActivity;
import com.online.homify.d.BodyGeneratedListener;
import com.online.homify.d.DialogCancelListener;
import com.online.homify.d.ErrorListener;
import com.online.homify.d.IdeabookSelectedListener;
import com.online.homify.f.Ideabook;
import com.online.homify.f.IdeabookRequest;
import com.online.homify.f.LocationInfo;
import com.online.homify.helper.AnalyticsTracker;
import com.online.homify.helper.AppUtils;
import com.online.homify.helper.BitmapLoader;
import com.online.homify.helper.EventTracker;
import com.online.homify.helper.ImageUrlBuilder;
import com.online.homify.helper.PlaceholderImages;
import app.util.SharedPreferenceHelper;
import com.online.homify.views.a.IdeabookAdapter;
import com.online.homify.views.b.IdeabookDialogFragment;
import com.online.homify.views.other.MarginDecoration;
import com.online.homify.views.viewmodel.SavedIdeabookViewModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import logging.AppLogger;

public class SaveIdeabookActivity extends BaseActivity implements IdeabookSelectedListener,
        BodyGeneratedListener, DialogCancelListener, ErrorListener {

    /**
     * Records a saved event for imageId once the view model reports the ideabook.
     */
    public EventTracker ideaBookHelper;
    public SavedIdeabookViewModel viewModel;

    private Toolbar toolbar;

    private RecyclerView recyclerView;
    private IdeabookAdapter ideabookAdapter;

    /**
     * Carries a content URI, a camera file path, or neither, and that choice decides how the
     * preview is loaded.
     */
    private LocationInfo photoData;
    private ImageView roomImage;

    private int imageId;
    private String stereotype;
    /**
     * True only when the activity is launched through one of the upload builders. It decides
     * between returning a request body and going through the view model.
     */
    private boolean needsUpload = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_save_ideabook;
    }

    /**
     * No NEEDS_UPLOAD extra is set here, so onCreate reads it as false.
     */
    public static Intent createIntent(Context context, @NonNull LocationInfo image,
                                      int imageId, String stereotype) {
        Intent intent = new Intent(context, SaveIdeabookActivity.class);
        intent.putExtra("image", image);
        intent.putExtra("image_id", imageId);
        intent.putExtra("image_stereotype", stereotype);
        return intent;
    }

    /**
     * No image_id extra is set here, so getInt in onCreate yields 0.
     */
    public static Intent createGalleryUploadIntent(Context context, Uri uri, String stereotype) {
        AppLogger.tag("SaveIdeabookActivity").debug("uploadFromGalleryIntentBuilder() called");
        Intent intent = new Intent(context, SaveIdeabookActivity.class);
        intent.putExtra("NEEDS_UPLOAD", true);
        intent.putExtra("image_stereotype", stereotype);
        intent.putExtra("image", new LocationInfo(uri));
        return intent;
    }

    public static Intent createCameraUploadIntent(Context context, String filePath, String stereotype) {
        AppLogger.tag("SaveIdeabookActivity").debug("uploadFromCameraIntentBuilder() called " +
                "with: context = [" + context + "], filePath = [" + filePath + "]");
        Intent intent = new Intent(context, SaveIdeabookActivity.class);
        intent.putExtra("NEEDS_UPLOAD", true);
        intent.putExtra("image_stereotype", stereotype);
        intent.putExtra("image", new LocationInfo().setFilePath(filePath));
        return intent;
    }

    @Override
    protected void initViews() {
        observeErrors();

        // loadIdeabooks requests the same page as onCreate, with size 30 and offset 0.
        loadIdeabooks();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsTracker tracker = new AnalyticsTracker(this);
        tracker.trackScreen("activity Save Room photo");

        bindViews();

        ideabookAdapter = new IdeabookAdapter(this, new ArrayList<Ideabook>());

        // The LiveData returned here is not kept. loadIdeabooks observes its own call with the
        // same arguments.
        viewModel.getIdeabookPage(30, 0);

        setupToolbar(toolbar);

        // Every later branch dereferences photoData, so the launch intent must carry an image
        // extra, as each builder does.
        photoData = getIntent().getParcelableExtra("image");
        imageId = getIntent().getExtras().getInt("image_id");
        stereotype = getIntent().getExtras().getString("image_stereotype");
        needsUpload = getIntent().getExtras().getBoolean("NEEDS_UPLOAD");
        AppLogger.tag("SaveIdeabookActivity").debug("image = '%s'", photoData.toString());

        // A URI is tried first, then a file path. With neither, the image URL comes from
        // ImageUrlBuilder.
        if (photoData.getUri() != null) {
            AppLogger.tag("SaveIdeabookActivity").debug("loading local photo from '%s' to image view", photoData.getUri().toString());
            try {
                // The bitmap is decoded to the screen width. If the load fails,
                // cover_loading_image is shown instead.
                int imageWidth = AppUtils.getScreenWidth(this);
                roomImage.setImageBitmap(BitmapLoader.load(photoData.getUri(), this, imageWidth));
            } catch (IOException e) {
                AppLogger.tag("SaveIdeabookActivity").warn(e);
                roomImage.setImageResource(R.drawable.cover_loading_image);
            }
        } else if (!TextUtils.isEmpty(photoData.getFilePath())) {
            AppLogger.tag("SaveIdeabookActivity").debug("loading camera photo from '%s' to image view", photoData.getCameraFilePath());
            // inJustDecodeBounds fills only outWidth and outHeight without allocating pixels.
            // These sizes are only logged.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(photoData.getCameraFilePath(), options);
            int imageHeight = options.outHeight;
            int imageWidth = options.outWidth;
            AppLogger.tag("SaveIdeabookActivity").debug("Image size = %d x %d", imageWidth, imageHeight);
            try {
                int width = AppUtils.getScreenWidth(this);
                roomImage.setImageBitmap(BitmapLoader.load(photoData.getCameraFilePath(), width));
            } catch (IOException e) {
                AppLogger.tag("SaveIdeabookActivity").warn(e);
                roomImage.setImageResource(R.drawable.cover_loading_image);
            }
        } else if (photoData.getUri() == null && TextUtils.isEmpty(photoData.getFilePath())) {
            // A remote image is loaded through Glide, with the shared placeholder shown until it
            // arrives.
            Glide.with(this).load(
                    new ImageUrlBuilder.Builder(photoData).build().getUrl()
            ).apply(PlaceholderImages.PLACEHOLDER).into(roomImage);
        } else {
            AppLogger.tag("SaveIdeabookActivity").debug("No photo I can load to imageview");
        }

        // setHasFixedSize tells RecyclerView that adapter changes never resize the list itself, so
        // it can skip a full relayout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(ideabookAdapter);
        recyclerView.addItemDecoration(new MarginDecoration(
                this,
                R.dimen.standard_left_right_margin
        ));
    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        roomImage = (ImageView) findViewById(R.id.room);
    }

    /**
     * Despite the method name, this observes the ideabook count value. A value of 497 shows a
     * toast, logs the user out, cancels and finishes. Any other value, including null, shows the
     * no-internet layout.
     */
    private void observeErrors() {
        viewModel.getIdeabookCount().observe(this,
                new Observer<Integer>() {
                    @Override
                    public void onChanged(@Nullable Integer integer) {
                        showError(integer);
                    }

                    public void showError(Integer integer) {
                        if (integer != null && integer == 497) {
                            Toast.makeText(SaveIdeabookActivity.this, R.string.default_error, Toast.LENGTH_SHORT).show();
                            SharedPreferenceHelper.getInstance().logout(SaveIdeabookActivity.this);
                            setResult(Activity.RESULT_CANCELED);
                            finish();
                        } else {
                            showLayout(R.layout.layout_no_internet);
                        }
                    }
                });
    }

    protected void loadIdeabooks() {
        viewModel.getIdeabookPage(30, 0)
                .observe(this, new Observer<List<Ideabook>>() {
                    @Override
                    public void onChanged(@Nullable List<Ideabook> ideabooks) {
                        showIdeabooks(ideabooks);
                    }

                    public void showIdeabooks(List<Ideabook> ideaBooks) {
                        // A non-empty page clears the adapter, puts the create-new entry with id
                        // -1 first, then adds the page in order and caches it app-wide. For
                        // example, a page of 3 leaves 4 items, with the real ideabooks at
                        // positions 1 to 3.
                        if (!ideaBooks.isEmpty()) {
                            ideabookAdapter.clear();
                            ideabookAdapter.add(new Ideabook(-1, getResources()
                                    .getString(R.string.create_new_ideabook)));
                            int size = ideaBooks.size();
                            for (int i = 0; i < size; i++) {
                                ideabookAdapter.add(ideaBooks.get(i));
                            }
                            ideabookAdapter.notifyDataSetChanged();
                            HomifyApp.setIdeabooks(ideaBooks);
                        } else if (ideabookAdapter.getItems().isEmpty()) {
                            ideabookAdapter.add(new Ideabook(-1, getResources()
                                    .getString(R.string.create_new_ideabook)));
                            ideabookAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_CANCELED to the caller.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onIdeabookSelected(Ideabook ideabook, int position) {
        // On the upload path the request is built from the ideabook alone and returned at once,
        // without the view model.
        if (needsUpload) {
            onBodyGenerated(new IdeabookRequest(ideabook));
        } else {
            // The request carries imageId and stereotype, with null as its last argument. The
            // result arrives later through the observer added by observeSavedIdeabook.
            IdeabookRequest request = new IdeabookRequest(ideabook, imageId, stereotype, null);
            viewModel.deleteIdeabook(request);
            observeSavedIdeabook();
        }
    }

    public void observeSavedIdeabook() {
        viewModel.getIdeabook().observe(this, new Observer<Ideabook>() {
            @Override
            public void onChanged(@Nullable Ideabook ideabook) {
                onIdeabookSaved(ideabook);
            }

            public void onIdeabookSaved(Ideabook ideabook) {
                viewModel.saveIdeabook(ideabook);
                // The insert uses the view model's index plus one, because position 0 holds the
                // create-new entry. For example, index 2 goes to adapter position 3.
                ideabookAdapter.insert(viewModel.indexOfIdeabook(ideabook) + 1, ideabook);
                ideabookAdapter.notifyDataSetChanged();
                ideaBookHelper.trackIdeabookSaved(imageId, true);
                // findRoomInIdeabook must return a room for this imageId, or getRoomId throws.
                // After that, the activity returns its result and finishes.
                returnSaveResult(ideabook.getTitle(), ideabook.getId(),
                        viewModel.findRoomInIdeabook(ideabook, imageId)
                                .getRoomId());
            }
        });
    }

    @Override
    public void onDialogCancel() {
    }

    /**
     * On the upload path the dialog is asked only for an ideabook body. Otherwise it receives
     * imageId and stereotype.
     */
    public void showIdeabookDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        IdeabookDialogFragment dialog;

        if (needsUpload) {
            AppLogger.tag("SaveIdeabookActivity").debug("specify all i need is ideabook body");
            dialog = IdeabookDialogFragment.newBodyInstance(true);
        } else {
            dialog = IdeabookDialogFragment.newInstance(imageId, stereotype);
        }

        dialog.show(fragmentManager, IdeabookDialogFragment.class.getSimpleName());
    }

    /**
     * Puts the ideabook id and the room id under their fixed keys and the title under
     * idea_book_title, then returns OK and finishes.
     */
    private void returnSaveResult(@NonNull String ideabookTitle, @NonNull Integer ideabookId,
                                  @NonNull Integer roomId) {
        Intent intent = new Intent();
        AppLogger.log("onSaveToIdeabookSuccess intent called");
        intent.putExtra("sdaweecawc", ideabookId);
        intent.putExtra("wcexcwefgwvwr", roomId);
        intent.putExtra("idea_book_title", ideabookTitle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBodyGenerated(IdeabookRequest body) {
        AppLogger.tag("SaveIdeabookActivity").debug("onBodyGenerated() called with: body = [" + body + "]");
        Intent intent = new Intent();
        intent.putExtra("IDEABOOK_BODY", body);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
