/*
 * Shows the photos of one idea book, picked by index from HomifyApp's shared item list, in a
 * swipeable ViewPager2 under a collapsing app bar, with an author header and bottom buttons for
 * messaging, editing a note or calling. When a page settles, a photo that is not an
 * "IdeaBookUpload" is looked up through ProjectsViewModel, and the room emitted by getProjects
 * drives updateCurrentPhoto; an uploaded photo updates the header and buttons directly. Deleting
 * runs through an AlertDialog whose ConfirmDeleteListener sets a range on the view model and
 * observes getProfile to drop the photo locally. Saving a note submits an IdeaBookBody and
 * observes the same getProfile to write the new description back into the shared list. The
 * callbacks share state through currentPhoto, photoId, photoPosition and progressDialog.
 */
package com.online.homify.views.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter.RoomGalleryAdapter;
import app.analytics.AnalyticsFacade;
import app.analytics.Screen;
import app.error.ErrorHandler;
import app.ui.fragments.ProjectRoomsFragment;
import app.util.HelperFunctions;
import app.util.ImageConfig;
import app.util.ImageUrlTransformer;
import app.util.SharedPreferenceHelper;
import app.viewmodel2.ProjectsViewModel;

import app.listeners.RoomGalleryListener;
import app.ui.fragments.EditNoteFragment;
import app.util.ActivityFailureListener;
import cb.EditNoteCallback;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.online.homify.R;
import com.online.homify.app.HomifyApp;
import com.online.homify.model.IdeaBook;
import com.online.homify.model.IdeaBookBody;
import com.online.homify.model.MessageRequest;
import com.online.homify.model.Professional;
import com.online.homify.model.Room;
import com.online.homify.model.User;

import app.base.BaseActivity;

import logging.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class IdeaBookGalleryActivity extends BaseActivity implements EditNoteCallback, RoomGalleryListener {

    private static final String TAG = "IdeaBookGalleryActivity";
    private RoomGalleryAdapter pagerAdapter;
    /**
     * The room the header and buttons act on; it is set from the pager's list in onCreate,
     * updateButtonsForPhoto and the page callback, and from the view model in updateCurrentPhoto.
     */
    private Room currentPhoto;
    /**
     * Index into HomifyApp.getItems(), read from the intent and defaulting to 0;
     * getCurrentIdeabook looks it up on every call.
     */
    private int ideabookPosition;
    /**
     * Holds the settled page's getIdeaBookPhotoId value, not a pager index; it goes into
     * IdeaBookBody and is the argument to findPhoto and updateItemText in removePhotoFromIdeabook.
     */
    private int photoPosition;
    private int initialPhotoPosition;
    /**
     * Kept so that a note dialog still on screen is dismissed before a new one is shown.
     */
    private EditNoteFragment photoNotesFragment;
    /** The bottom button's mode last set from the app bar's offset; null before the first. */
    private Boolean lastCallMode;
    private FrameLayout fragmentContainer;
    AppBarLayout appBarLayout;
    CollapsingToolbarLayout collapsingToolbar;
    /**
     * Package-private because ConfirmDeleteListener reads its current item to pick the photo to
     * delete.
     */
    ViewPager2 photoPager;
    ImageView avatarView;
    TextView titleView;
    /**
     * A single inflated view that setBottomActionMode moves into leftContainer, swapping its icon
     * between edit and call.
     */
    private View editButtonView;
    private FrameLayout leftContainer;
    private FrameLayout rightContainer;
    private Toolbar toolbar4;
    /**
     * Id of the room on the settled page, sent as the photo id in IdeaBookBody.
     */
    private int photoId;
    /**
     * Created by ConfirmDeleteListener and dismissed in removeDeletedPhoto.
     */
    ProgressDialog progressDialog;
    public ProjectsViewModel ideabookViewModel;
    public ErrorHandler errorHandler;

    /**
     * onCreate reads these two extras back, and either one falls back to 0 when it is missing.
     */
    public static Intent createIntent(Context context, int position, int photoPosition) {
        Intent detailsIntent = new Intent(context, IdeaBookGalleryActivity.class);
        detailsIntent.putExtra("ideabook_position", position);
        detailsIntent.putExtra("ideabook_photo_position", photoPosition);
        return detailsIntent;
    }
    /**
     * Reads the shared list on every call, so it follows later changes to HomifyApp's items. An
     * out-of-range position logs the list's contents, tags crash reports with the stored user's
     * id, calls finish() and returns null, which callers such as sharePhoto, updateCurrentPhoto
     * and updateButtonsForPhoto check for.
     */
    final IdeaBook getCurrentIdeabook() {
        final IdeaBook ideaBook;
        try {
            ideaBook = HomifyApp.getItems().get(ideabookPosition);
        } catch (IndexOutOfBoundsException e) {
            AppLogger.tag(TAG).info("What is being store in HomifyApp: '%s'", HomifyApp.getItems().toString());
            AppLogger.tag(TAG).error(new Throwable("Somehow user open IPZA with no photos...", e));
            User user = SharedPreferenceHelper.getInstance().getUser(this);
            if (user != null && user.getId() != null) {
                FirebaseCrashlytics.getInstance().setUserId(user.getId());
            }
            finish();
            return null;
        }

        return ideaBook;
    }

    /**
     * The dialog is prefilled with the description of the pager's current photo and uses one
     * string as both title and hint; the activity implements EditNoteCallback, whose onNoteSaved
     * handles the saved text.
     */
    private void showPhotoNotes(View v) {
        AppLogger.tag(TAG).info("onCheckAllFields: the ideabook %s", currentPhoto.getId());

        User user = SharedPreferenceHelper.getInstance().getUser(this);
        if (user != null && user.getId() != null) {
            AnalyticsFacade.INSTANCE.trackAuthorProfile(user.getId());
        }

        if (photoNotesFragment != null && photoNotesFragment.isVisible()) {
            photoNotesFragment.dismiss();
        }

        photoNotesFragment = EditNoteFragment.Factory.newInstance(getString(R.string.write_personal_note),
                getString(R.string.write_personal_note),
                getCurrentIdeabook().getPhotos().get(photoPager.getCurrentItem()).getDescription());
        AnalyticsFacade.INSTANCE.trackScreen(Screen.IDEABOOK_PHOTO_NOTES);
        photoNotesFragment.show(getSupportFragmentManager(), EditNoteFragment.class.getSimpleName());
    }

    /**
     * Observer for the delete result. The progress dialog is dismissed for every result, but
     * photos are removed only when the returned idea book is the one being shown.
     */
    private void removeDeletedPhoto(IdeaBook ideaBook) {
        progressDialog.dismiss();
        if (ideaBook.getIdeaBookId().equals(getCurrentIdeabook().getIdeaBookId())) {
            // Removes by pager index, so this relies on the pager still showing the deleted photo
            // when the result arrives. The adapter holds its own copy, so the photo is removed
            // from both lists.
            getCurrentIdeabook().getPhotos().remove(photoPager.getCurrentItem());
            pagerAdapter.getRoomsArray().remove(photoPager.getCurrentItem());
            pagerAdapter.notifyDataSetChanged();
            // Once the last photo is gone, the gallery closes itself.
            if (getCurrentIdeabook().getPhotos().isEmpty()) {
                finish();
            }
        }
    }

    /**
     * Copies the description of the photo that photoPosition finds in the returned idea book into
     * HomifyApp's stored item at ideabookPosition, so the shared list shows the saved note.
     */
    private void removePhotoFromIdeabook(IdeaBook ideaBook) {
        User user = SharedPreferenceHelper.getInstance().getUser(this);
        if (user != null && user.getId() != null) {
            AnalyticsFacade.INSTANCE.trackAuthorContact(user.getId());
        }
        int indexToUpdate = photoPosition;
        String description = ideaBook.findPhoto(indexToUpdate).getDescription();
        HomifyApp.updateItemText(ideabookPosition, indexToUpdate, description);
    }

    /**
     * Hands currentPhoto to RoomInfoActivity through HomifyApp.setSelectedInquiry before starting
     * it.
     */
    private void openRoomInfo(View v) {
        if (currentPhoto != null && currentPhoto.getAuthor() != null) {
            AnalyticsFacade.INSTANCE.trackProfessionalSelect(currentPhoto.getAuthor());
        }
        HomifyApp.setSelectedInquiry(currentPhoto);
        startActivity(RoomInfoActivity.createIntent(this));
    }

    /**
     * getShareUrl returns an empty string when there is no photo to share, and that string is
     * passed on to shareText as is.
     */
    private void sharePhoto(View v) {
        if (getCurrentIdeabook() != null) {
            shareText(getShareUrl());
        } else {
            AppLogger.tag(TAG).warn("there is no current ideabook (it returns null)");
        }
    }

    /**
     * The message is formatted with the idea book's title; the positive button starts the delete
     * and the negative button only dismisses.
     */
    private void confirmDeletePhoto(View v) {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.label_delete_photo_message, getCurrentIdeabook().getTitle()))
                .setPositiveButton(R.string.button_delete, new ConfirmDeleteListener(this))
                .setNegativeButton(R.string.cancel, new CancelDeleteListener(this))
                .show();
    }

    /**
     * The offset is 0 when the bar is fully expanded and grows negative as it collapses. For
     * example, with a toolbar height of 600 and a minimum height of 150 the limit is 300: an
     * offset of -350 gives 250, which is below it, so call mode applies; an offset of -200 gives
     * 400, so edit mode applies. While lastCallMode is null, the first result is always applied.
     */
    private void onAppBarOffsetChanged(AppBarLayout layout, int offset) {
        // The app bar reports its offset on every layout: the buttons change only when the
        // toolbar turns collapsed or expanded, else each change would lay it out again.
        boolean callMode = collapsingToolbar.getHeight() + offset < ViewCompat.getMinimumHeight(collapsingToolbar) * 2;
        if (lastCallMode != null && lastCallMode == callMode) {
            return;
        }
        lastCallMode = callMode;
        if (callMode) {
            setBottomActionMode(true);
        } else {
            setBottomActionMode(false);
        }
    }

    /**
     * Runs when getProjects emits a room. The header and project fragment use the view model's
     * room, then updateButtonsForPhoto resets currentPhoto to the pager's room, so the order of
     * these calls decides which room each part sees.
     */
    private void updateCurrentPhoto() {
        if (getCurrentIdeabook() == null || getCurrentIdeabook().getPhotos() == null || photoPager == null || getCurrentIdeabook().getPhotos().size() == 0) return;

        currentPhoto = ideabookViewModel.getProjects().getValue();
        showUploaderInfo(currentPhoto);
        if (!currentPhoto.getStereotype().equals("IdeaBookUpload")) {
            fragmentContainer.setVisibility(View.VISIBLE);
            // The project fragment is shown only for photos that are not uploads and replaces any
            // fragment shown for the previous page.
            ProjectRoomsFragment detailsFragment = ProjectRoomsFragment.newInstance(String.valueOf(currentPhoto.getId()), currentPhoto.getProjectTitle());
            replaceFragment(detailsFragment);
        }

        updateButtonsForPhoto();

        // This overrides the share state set by updateButtonsForPhoto: sharing needs both a public
        // idea book and a non-empty href.
        boolean ideaBookIsPublic = getCurrentIdeabook().isPublic();
        boolean ableToShare = !TextUtils.isEmpty(currentPhoto.getHref());
        if (ideaBookIsPublic && ableToShare) {
            setShareVisible(true);
        } else {
            setShareVisible(false);
        }
    }

    /**
     * Both modes reuse editButtonView, and removeAllViews runs before addView so the view gains
     * its parent again. Call mode dials the author's phone, with an empty failure callback so a
     * missing dialer does nothing visible; edit mode opens the note dialog.
     */
    public void setBottomActionMode(boolean toCallMode) {
        if (toCallMode) {
            ImageView editIcon = editButtonView.findViewById(R.id.icon);
            editIcon.setImageResource(R.drawable.ic_call_grey);

            leftContainer.removeAllViews();
            leftContainer.addView(editButtonView);

            leftContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (currentPhoto != null && currentPhoto.getAuthor() != null) {
                        Professional professional = currentPhoto.getAuthor();
                        if (professional != null && professional.getId() != null) {
                            AnalyticsFacade.INSTANCE.trackProfessionalSave(professional.getId());
                        }
                        // The phone number is read only when the photo has an author.
                        HelperFunctions.dialPhone(
                            IdeaBookGalleryActivity.this, professional.getPhone(),
                                new ActivityFailureListener() {
                                    @Override
                                    public void onActivityNotFound() {
                                    }
                                }
                        );
                    }
                }
            });
        } else if (leftContainer != null) {
            ImageView editIcon = editButtonView.findViewById(R.id.icon);
            editIcon.setImageResource(R.drawable.ic_edit_gray_24dp);

            leftContainer.removeAllViews();
            leftContainer.addView(editButtonView);

            // Edit mode runs only when leftContainer exists; onCreate looks it up just before the
            // first call.
            leftContainer.setOnClickListener(v -> {
                showPhotoNotes(v);
            });
        }
    }

    /**
     * The title and hint arguments are ignored. The body carries the current idea book, photoId,
     * the stereotype, photoPosition and the new text; observing getProfile afterwards lets
     * removePhotoFromIdeabook write the description into the shared list.
     */
    @Override
    public void onNoteSaved(String title, String hint, String message) {
        IdeaBookBody body = new IdeaBookBody(getCurrentIdeabook(), photoId, currentPhoto.getStereotype(), photoPosition, message);
        ideabookViewModel.submitRequest(body);
        observeIdeabookUpdates();
    }

    @Override
    public void setScrollEnabled(boolean enabled) {}

    /**
     * The avatar and title views are paired with the transition names held in the two string
     * resources for the shared element animation.
     */
    public void openProfessionalInfo(Professional professional) {
        Intent intent = ProfessionalInfoActivity.createIntent(this, professional);

        ActivityOptionsCompat options = ActivityOptionsCompat
                .makeSceneTransitionAnimation(this,
                        Pair.create(avatarView, getString(R.string.avatar_transition)),
                        Pair.create(titleView, getString(R.string.professional_transition)));
        startActivity(intent, options.toBundle());
    }

    /**
     * The header is shown only for rooms that have an author and are not uploads, and the author
     * is stored in HomifyApp through setUserProfile. The message button is hidden when the
     * signed-in user's stored id equals the author's id.
     */
    public void showUploaderInfo(Room room) {
        if (room.getAuthor() != null && !room.getStereotype().equals("IdeaBookUpload")) {
            HomifyApp.setUserProfile(room.getAuthor());

            titleView.setVisibility(View.VISIBLE);
            avatarView.setVisibility(View.VISIBLE);

            // The button is hidden only when a stored user matches the author's id.
            User signedInUser = SharedPreferenceHelper.getInstance().getUser(this);
            if (HelperFunctions.isUserSignedIn(this) && signedInUser != null && room.getAuthor().getId() != null && room.getAuthor().getId().equals(signedInUser.getId())) {
                rightContainer.setVisibility(View.INVISIBLE);
            } else {
                rightContainer.setVisibility(View.VISIBLE);
            }

            titleView.setText(room.getAuthor().getDisplayName());
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openProfessionalInfo(room.getAuthor());
                }
            });

            if (avatarView != null) {
                if (room.getAuthor().getAvatar() != null) {
                    ImageUrlTransformer.ImageUrlBuilder
                            ib = new ImageUrlTransformer.ImageUrlBuilder(room.getAuthor().getAvatar(), ImageConfig.ImageType.AVATAR)
                            .withAvatarSize(this);
                    Glide.with(this)
                            .load(ib.build())
                            .apply(ImageConfig.AVATAR_OPTIONS)
                            .into(avatarView);
                } else {
                    // Clearing first cancels any Glide load still running for the previous author,
                    // so it cannot replace the placeholder later.
                    Glide.with(avatarView.getContext()).clear(avatarView);
                    avatarView.setImageResource(R.drawable.avatar_placeholder);
                }
            }
        } else {
            titleView.setVisibility(View.INVISIBLE);
            avatarView.setVisibility(View.INVISIBLE);
            rightContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Does nothing when getCurrentIdeabook returns null, and closes the screen when the idea book
     * has no photos. Otherwise currentPhoto follows the pager's current item, and uploads hide the
     * info, send and share actions.
     */
    public void updateButtonsForPhoto() {
        if (getCurrentIdeabook() != null) {

            if (getCurrentIdeabook().getPhotos() == null || getCurrentIdeabook().getPhotos().isEmpty()) {
                finish();
                return;
            }

            currentPhoto = getCurrentIdeabook().getPhotos().get(photoPager.getCurrentItem());
            if (currentPhoto.getStereotype().equals("IdeaBookUpload")) {
                setInfoVisible(false);
                setSendVisible(false);
                setShareVisible(false);
            } else {
                setInfoVisible(true);
                setSendVisible(true);
                setShareVisible(true);
            }
        }
    }

    /**
     * Landscape hides the bottom buttons, the up arrow and share; portrait shows them again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (leftContainer != null) {
                leftContainer.setVisibility(View.GONE);
            }
            if (rightContainer != null) {
                rightContainer.setVisibility(View.GONE);
            }
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }
            setShareVisible(false);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (leftContainer != null) {
                leftContainer.setVisibility(View.VISIBLE);
            }
            if (rightContainer != null) {
                rightContainer.setVisibility(View.VISIBLE);
            }
            setShareVisible(true);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (errorHandler == null) {
            errorHandler = new ErrorHandler(this);
        }
        // The base class receives the idea book view model as its viewModel before observeError
        // connects the error handler.
        viewModel = ideabookViewModel;
        observeError(errorHandler);

        toolbar4 = findViewById(R.id.toolbar);
        appBarLayout = findViewById(R.id.appBarLayout);
        collapsingToolbar = findViewById(R.id.collapsingToolbar);
        photoPager = findViewById(R.id.pager);
        avatarView = findViewById(R.id.avatar);
        titleView = findViewById(R.id.title);
        editButtonView = getLayoutInflater().inflate(R.layout.button_edit, null);
        fragmentContainer = findViewById(R.id.fragmentContainer);
        List<Room> photoList;
        Intent intent = getIntent();
        ideabookPosition = intent.getIntExtra("ideabook_position", 0);
        initialPhotoPosition = intent.getIntExtra("ideabook_photo_position", 0);

        if (toolbar4 != null) {
            setToolbar(toolbar4);
            setSupportActionBar(toolbar4);

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_custom);
            }
        }

        // A null idea book gives an empty list, so the placeholder branch below handles both a bad
        // position and an idea book with no photos.
        if (getCurrentIdeabook() != null) {
            photoList = getCurrentIdeabook().getPhotos();
        } else {
            photoList = new ArrayList<>();
        }
        if (photoList != null && photoList.size() > 0) {
            // The adapter gets its own copy of the list (it takes an ArrayList), so
            // removeDeletedPhoto removes a deleted photo from both lists.
            pagerAdapter = new RoomGalleryAdapter(new ArrayList<>(photoList), this);
            if (photoPager != null) {
                photoPager.setAdapter(pagerAdapter);
                photoPager.setCurrentItem(initialPhotoPosition);
            }
        } else {
            if (photoPager != null) {
                photoPager.setVisibility(View.GONE);
            }
            ImageView noResultHolder = findViewById(R.id.no_result_placeholder);
            noResultHolder.setVisibility(View.VISIBLE);
            // The no-photo screen is locked with NOSENSOR, so no rotation happens.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        }

        // This repeats the empty check so that the message button is built only when there are
        // photos.
        if (photoList == null || photoList.isEmpty()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        } else {
            rightContainer = findViewById(R.id.fl_right);
            if (rightContainer != null) {
                View button = getLayoutInflater().inflate(R.layout.button_request, null);
                ImageView icon = button.findViewById(R.id.icon);
                TextView label = button.findViewById(R.id.txt_label);
                // Reads the pager's item after setCurrentItem(initialPhotoPosition), so the first
                // currentPhoto is the photo opened from the intent.
                currentPhoto = photoList.get(photoPager.getCurrentItem());

                icon.setImageResource(R.drawable.ic_message_white_24dp);
                label.setText(R.string.message);
                rightContainer.addView(button);
                rightContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (currentPhoto != null && currentPhoto.getAuthor() != null) {

                            if (currentPhoto.getAuthor().getId() != null) {
                                AnalyticsFacade.INSTANCE.trackProfessionalView(currentPhoto.getAuthor().getId());
                            }

                            Intent messageIntent = new Intent(IdeaBookGalleryActivity.this, MessagesActivity.class);
                            // The request is handed to MessagesActivity through HomifyApp's
                            // reference list, not through the intent.
                            MessageRequest messageRequest = new MessageRequest(null, currentPhoto.getAuthor().getId(), currentPhoto, null, SharedPreferenceHelper.getInstance().getCountry((getHostActivity())));
                            HomifyApp.getReferenceList().add(messageRequest);
                            startActivity(messageIntent);
                        }
                    }
                });
            }
        }

        // leftContainer has to be looked up before setBottomActionMode(false), because edit mode
        // skips a null container.
        leftContainer = findViewById(R.id.fl_left);
        setBottomActionMode(false);
        List<Room> finalPhotoList = photoList;
        photoPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // only once the page has fully settled
                if (positionOffset == 0 && positionOffsetPixels == 0) {
                    photoId = finalPhotoList.get(photoPager.getCurrentItem()).getId();
                    photoPosition = finalPhotoList.get(photoPager.getCurrentItem()).getIdeaBookPhotoId();
                    if (!finalPhotoList.get(photoPager.getCurrentItem()).getStereotype().equals("IdeaBookUpload")) {
                        // The room's project details come back through getProjects, then
                        // onPhotoChanged and updateCurrentPhoto.
                        ideabookViewModel.getProjectById(getCurrentIdeabook().getPhotos().get(photoPager.getCurrentItem()).getId());
                    } else {
                        // Uploads have no project to load, so the header and buttons are updated
                        // here and the project fragment is hidden.
                        currentPhoto = finalPhotoList.get(photoPager.getCurrentItem());
                        updateButtonsForPhoto();
                        showUploaderInfo(currentPhoto);
                        fragmentContainer.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (appBarLayout != null) {
                    // Expanding the bar on each new page makes the offset listener switch the
                    // bottom button back to edit mode.
                    appBarLayout.setExpanded(true, true);
                }
            }
        });
    }

    /**
     * The three actions use action views, so their clicks are wired to the views here. Share is
     * hidden when there is no photo, then the buttons are fitted to the current photo.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean status = super.onCreateOptionsMenu(menu);
        menu.findItem(R.id.action_info).getActionView().setOnClickListener(this::openRoomInfo);
        menu.findItem(R.id.action_share).getActionView().setOnClickListener(this::sharePhoto);
        menu.findItem(R.id.action_delete_photo).getActionView().setOnClickListener(this::confirmDeletePhoto);
        if (getCurrentIdeabook() == null || getCurrentIdeabook().getPhotos() == null || getCurrentIdeabook().getPhotos().isEmpty()) {
            setShareVisible(false);
        }
        updateButtonsForPhoto();
        return status;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The share item follows shareVisible, while the action_info item is always visible; the
        // offset listener is added here, once both items exist.
        MenuItem menuItem = menu != null ? menu.findItem(R.id.action_share) : null;
        MenuItem deleteMenuItem = menu != null ? menu.findItem(R.id.action_info) : null;
        if (menuItem != null && deleteMenuItem != null && getSupportActionBar() != null) {
            menuItem.setVisible(shareVisible);
            deleteMenuItem.setVisible(true);
            appBarLayout.addOnOffsetChangedListener(this::onAppBarOffsetChanged);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsFacade.INSTANCE.trackScreen(Screen.IDEABOOK_PHOTO);
    }

    /**
     * Returns an empty string when there is no idea book, no photo list, an empty list or no
     * pager. Reading the URL also tracks a photo-open event for the current room.
     */
    @Override
    protected String getShareUrl() {
        if (getCurrentIdeabook() == null || getCurrentIdeabook().getPhotos() == null || getCurrentIdeabook().getPhotos().size() <= 0 || photoPager == null) {
            return "";
        }

        try {
            int roomId = getCurrentIdeabook().getPhotos().get(photoPager.getCurrentItem()).getId();
            AnalyticsFacade.INSTANCE.trackIdeabookPhotoOpen(String.valueOf(roomId));
            return getCurrentIdeabook().getPhotos().get(photoPager.getCurrentItem()).getHref();
        } catch (IndexOutOfBoundsException e) {
            AppLogger.tag(TAG).error(new Throwable("somehow you are in a page but when you are trying to share the photo does not exist", e));
            return "";
        }
    }

    /**
     * Null emissions from getProjects are ignored.
     */
    private void onPhotoChanged(Room room) {
        if (room != null) {
            updateCurrentPhoto();
        }
    }

    @Override
    protected void initBinding() {
        observeCurrentPhoto();
    }

    /**
     * Called by ConfirmDeleteListener after setRange. It observes the same getProfile LiveData as
     * observeIdeabookUpdates, with this activity as lifecycle owner, so the observer is removed
     * when the activity is destroyed.
     */
    protected void observeDeleteResult() {
        ideabookViewModel.getProfile().observe(this, this::removeDeletedPhoto);
    }

    /**
     * Called from onNoteSaved once the note request has been submitted.
     */
    protected void observeIdeabookUpdates() {
        ideabookViewModel.getProfile().observe(this, this::removePhotoFromIdeabook);
    }

    protected void observeCurrentPhoto() {
        ideabookViewModel.getProjects().observe(this, this::onPhotoChanged);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_gallery;
    }

    /**
     * The menu holding the action_info, action_share and action_delete_photo items that
     * onCreateOptionsMenu wires up.
     */
    @Override
    protected int getMenuId() {
        return R.menu.menu_ideabook_picture_zoom;
    }
}
