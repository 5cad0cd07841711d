/*
 * Pages through the photos of one ideabook that is read by index from the list
 * HomifyApp.getItems() returns. The intent carries only an ideabook position and a start photo
 * position. refreshState keeps the header and the menu in step with the current page, and it runs
 * on create, on menu creation and on every scroll callback. The left button hands a new
 * Conversation to MessagesActivity through HomifyApp.getCategories(). The right button opens a
 * bottom sheet whose edited text goes to the API through sendDescription and then back into the
 * shared list. Deletion removes the photo from that shared list only after the API call succeeds.
 */
package com.online.homify.views.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.HitBuilders;
import com.online.homify.R;
import com.online.homify.api.ApiCallback;
import app.network.ApiResponse;
import com.online.homify.api.HomifyException;
import com.online.homify.app.HomifyApp;
import com.online.homify.base.BaseActivity;
import com.online.homify.helper.DeviceUtils;
import com.online.homify.helper.EventTracker;
import com.online.homify.helper.ImageOptions;
import com.online.homify.helper.ImageRequest;
import app.util.SharedPreferenceHelper;
import com.online.homify.model.Conversation;
import com.online.homify.model.IdeaBook;
import com.online.homify.model.IdeaBookPhoto;
import com.online.homify.model.Professional;
import com.online.homify.model.User;
import com.online.homify.views.adapters.PhotoPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import timber.log.Timber;

/**
 * Shows the photos of an ideabook in a pager and lets the user contact the professional,
 * edit a photo's description, share or delete a photo.
 */
public class IdeaBookPictureZoomActivity extends BaseActivity {

    /**
     * Tag passed to every Timber call in this activity.
     */
    public final static String TAG = "IdeaBookPictureZoomActivity";
    /**
     * Index into HomifyApp.getItems(). getIdeaBook re-reads the list at this index on every call,
     * so the ideabook object is never kept in a field.
     */
    private int ideaBookPosition;
    private FrameLayout leftContainer;
    private FrameLayout rightContainer;
    /**
     * Built anew each time the edit button is tapped. The success handler in sendDescription
     * updates the sheet only while this field and bottomSheetView are non-null.
     */
    private BottomSheetDialog descriptionDialog;
    private Toolbar toolbar;
    private ViewPager pager;
    private PhotoPagerAdapter photoAdapter;
    private View bottomSheetView;
    /**
     * Photo on the current page, reassigned by refreshState. The contact click, the info menu item
     * and sendDescription (for the photo type) all read it.
     */
    private IdeaBookPhoto currentPhoto;
    /**
     * Set true by the description text watcher and reset to false after a successful save. The
     * dismiss listener checks it to decide whether to drop the edited text.
     */
    private boolean descriptionChanged;
    /**
     * Text that sendDescription sends to the API. setupBottomSheet seeds it from the edit field,
     * and the text watcher keeps it current.
     */
    private String editedDescription;
    /**
     * Filled with photoId when the edit button is tapped, so the save targets the photo that was
     * current at that moment.
     */
    private int ideaBookId;
    private int photoId;
    /**
     * A single builder is shared by all analytics events. Each handler sets its own category and
     * action before calling build.
     */
    private HitBuilders.EventBuilder analyticsBuilder;
    /**
     * Page the pager opens on, read from the intent.
     */
    private int photoPosition;
    TextView titleView;
    ImageView avatarView;

    /**
     * Creates an intent to start this activity.
     *
     * @param context A context to use when creating the intent
     * @return the intent
     */
    public static Intent createIntent(Context context, int ideaBookPosition, int photoPosition) {
        // These extra keys must match the ones onCreate reads. When an extra is missing, onCreate
        // falls back to 0.
        Intent intent = new Intent(context, IdeaBookPictureZoomActivity.class);
        intent.putExtra("ideabook_position", ideaBookPosition);
        intent.putExtra("ideabook_photo_position", photoPosition);
        return intent;
    }

    /**
     * Creates an intent to start this activity based directly on the ideabook and photo IDs.
     *
     * @param ideaBookId The identifier of the ideabook
     * @param photoId The identifier of the photo
     * @param context A context to use when creating the intent.
     * @return the intent, or null if the ideabook or the photo is not found
     */
    public static Intent createIntentForPhoto(int ideaBookId, int photoId, Context context) {
        // Both lookups are linear scans by id. For example, an ideabook with id 42 at index 3 that
        // holds photo id 7 at index 1 yields createIntent(context, 3, 1). If either id is not
        // found, the method returns null.
        IdeaBook ideaBook = null;
        List<IdeaBook> homifyApp = HomifyApp.getItems();
        // Find the correct ideabook by its id
        int ideaBookPosition = 0;
        for (int i = 0; i < homifyApp.size(); i++) {
            //noinspection ConstantConditions
            if (homifyApp.get(i).getId() == ideaBookId) {
                ideaBook = HomifyApp.getItems().get(i);
                ideaBookPosition = i;
                break;
            }
        }
        // Find the photo in the ideabook by its id
        if (ideaBook != null) {
            List<IdeaBookPhoto> photos = ideaBook.getPhotos();
            // -1 marks "photo not found". The check below relies on every real index being 0 or
            // greater.
            int photoPosition = -1;
            for (int i = 0; i<photos.size(); i++) {
                if (photos.get(i).getId() == photoId) {
                    photoPosition = i;
                    break;
                }
            }
            if (photoPosition >= 0) {
                return createIntent(context, ideaBookPosition, photoPosition);
            }
        }
        return null;
    }

    @Override
    protected int getLayoutResId() {
        // This layout has to provide toolbar, pager, avatar, title, no_result_placeholder, fl_left
        // and fl_right, because onCreate looks up each of those ids.
        return R.layout.activities_picture_zoom;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getMenuResId() {
        // The items of this menu are handled by id in onOptionsItemSelected.
        return R.menu.menu_ideabook_picture_zoom;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        pager = (ViewPager) findViewById(R.id.pager);
        avatarView = (ImageView) findViewById(R.id.avatar);
        titleView = (TextView) findViewById(R.id.title);
        // When the extras are missing, both positions default to 0, which means the first ideabook
        // and its first photo.
        ideaBookPosition = getIntent().getIntExtra("ideabook_position", 0);
        photoPosition = getIntent().getIntExtra("ideabook_photo_position", 0);
        if (toolbar != null) {
            setupToolbar(toolbar);
        }
        analyticsBuilder = new HitBuilders.EventBuilder();
        // If the position is out of range, getIdeaBook returns null and calls finish. An empty
        // list is used in that case, so the placeholder branch below still runs without a null
        // list.
        List<IdeaBookPhoto> photos;
        if (getIdeaBook() != null) {
            photos = getIdeaBook().getPhotos();
        } else {
            photos = new ArrayList<>();
        }
        // With photos, the pager gets the adapter and jumps to photoPosition. Without photos, the
        // pager is hidden, the placeholder is shown and the orientation is locked with NOSENSOR.
        if (photos != null && photos.size() > 0) {
            photoAdapter = new PhotoPagerAdapter(this, photos);
            if (pager != null) {
                pager.setAdapter(photoAdapter);
                pager.setCurrentItem(photoPosition);
            }
        } else {
            if (pager != null) {
                pager.setVisibility(View.GONE);
            }
            ImageView placeHolder = (ImageView) findViewById(R.id.no_result_placeholder);
            placeHolder.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        }
        // The contact button is built only when there are photos. That also makes leftContainer
        // non-null only in this case, which bindPhoto depends on.
        if (photos!=null && !photos.isEmpty()) {
            leftContainer = (FrameLayout) findViewById(R.id.fl_left);
            if (leftContainer != null) {
                View button = getLayoutInflater().inflate(R.layout.button_message, null);
                ImageView icon = (ImageView) button.findViewById(R.id.icon);
                TextView label = (TextView) button.findViewById(R.id.txt_label);
                // The current item already reflects setCurrentItem(photoPosition) above, so the
                // contact target starts as the photo the user opened.
                currentPhoto = photos.get(pager.getCurrentItem());
                icon.setImageResource(R.drawable.ic_message_green_24dp);
                label.setText(R.string.contact_tab);
                leftContainer.addView(button);
                // The listener is attached to the container rather than to the inflated button, so
                // a tap anywhere in the container counts.
                leftContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracker eventTracker = new EventTracker();
                        // The id is tracked, and a conversation started, only when a professional
                        // exists.
                        if (currentPhoto.getProfessional() != null) {
                            eventTracker.trackEvent("clicked message", currentPhoto.getProfessional().getId());
                        }
                        if (currentPhoto.getProfessional() == null) {
                            return;
                        }

                        // The intent carries no extras. The conversation reaches MessagesActivity
                        // only by being added to the list that HomifyApp.getCategories() returns,
                        // and it is built from the professional id, the photo and the signed-in
                        // user's name.
                        Intent intent = new Intent(IdeaBookPictureZoomActivity.this, MessagesActivity.class);
                        Conversation conversation = new Conversation(null, currentPhoto.getProfessional().getId(), currentPhoto, null, SharedPreferenceHelper.getInstance().getUser(getContext()).getUserName());
                        HomifyApp.getCategories().add(conversation);
                        startActivity(intent);
                    }
                });
            }
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        }
        // The edit button is inflated and added even when there are no photos. In that case the
        // guard in the click handler makes it do nothing.
        rightContainer = (FrameLayout) findViewById(R.id.fl_right);
        View button = getLayoutInflater().inflate(R.layout.button_edit, null);
        if (rightContainer != null) {
            rightContainer.addView(button);
            // A final alias lets the anonymous listener capture the photo list.
            final List<IdeaBookPhoto> photoList = photos;
            rightContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (photoList == null || photoList.isEmpty()) {
                        return;
                    }
                    Timber.tag(TAG).d("onCheckAllFields: the ideabook %s", photoList.get(pager.getCurrentItem()).getIdeaBookId());
                    analyticsBuilder.setCategory("Photo ideabook description");
                    analyticsBuilder.setAction("clicked edit icon").build();
                    analyticsBuilder.setLabel(SharedPreferenceHelper.getInstance().getUser(IdeaBookPictureZoomActivity.this).getId());
                    HomifyApp.primaryTracker.send(analyticsBuilder.build());
                    HomifyApp.secondaryTracker.send(analyticsBuilder.build());
                    // These two ids are captured at tap time and are read later by sendDescription
                    // when the user saves.
                    ideaBookId = photoList.get(pager.getCurrentItem()).getIdeaBookId();
                    photoId = photoList.get(pager.getCurrentItem()).getId();

                    descriptionDialog = new BottomSheetDialog(IdeaBookPictureZoomActivity.this);
                    bottomSheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_my_ideabook, null);
                    // setupBottomSheet wires the sheet's listeners, fills in the current page's
                    // text and resets editedDescription to the field's content.
                    bottomSheetView = setupBottomSheet(bottomSheetView, getIdeaBook(), pager.getCurrentItem());
                    descriptionDialog.setContentView(bottomSheetView);
                    descriptionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            Timber.tag(TAG).d("onDismiss: %s", editedDescription);
                            // An edit that was never saved leaves descriptionChanged true, so the
                            // typed text is dropped when the sheet closes. After a successful save
                            // the flag is false and the value is kept.
                            if (descriptionChanged) {
                                editedDescription = null;
                            }
                        }
                    });
                    descriptionDialog.show();
                }
            });
        }
        // Runs once here, before any page change, so the header matches the start page.
        refreshState();
        pager.a(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                refreshState();
            }
        });
    }

    /**
     * Updates the header and the menu for the photo currently shown in the pager.
     */
    private void refreshState() {
        // Nothing changes unless the ideabook, a non-empty photo list and the pager all exist.
        // This also keeps bindPhoto away from the case where leftContainer was never assigned.
        if (getIdeaBook() != null && getIdeaBook().getPhotos() != null && pager != null && getIdeaBook().getPhotos().size() != 0) {
            currentPhoto = getIdeaBook().getPhotos().get(pager.getCurrentItem());

            // Only photos of type "space" show the info menu item. Both branches bind the header,
            // and getType is assumed non-null because equals is called on it.
            if (currentPhoto.getType().equals("space")) {
                bindPhoto(currentPhoto);
                setInfoMenuVisible(true);
            } else {
                bindPhoto(currentPhoto);
                setInfoMenuVisible(false);
            }

            // The menu items appear only when the ideabook is editable and the photo has a share
            // URL. For example, an editable book whose photo has an empty share URL gets them
            // hidden.
            boolean isEditable = getIdeaBook().isEditable();
            boolean hasShareUrl = !TextUtils.isEmpty(currentPhoto.getShareUrl());
            if (isEditable && hasShareUrl) {
                setMenuItemsVisible(true);
            } else {
                setMenuItemsVisible(false);
            }
        }
    }

    /**
     * The header and the contact button are shown only for "space" photos that have a
     * professional. Otherwise they are set INVISIBLE, which keeps their layout space so the
     * toolbar does not shift.
     */
    public void bindPhoto(final IdeaBookPhoto photo){
        if(photo.getProfessional() != null && photo.getType().equals("space")){
            HomifyApp.setUserProfile(photo.getProfessional());
            titleView.setVisibility(View.VISIBLE);
            avatarView.setVisibility(View.VISIBLE);
            User signedInUser = SharedPreferenceHelper.getInstance().getUser(this);
            // Users are not offered to message themselves. The contact button is hidden when the
            // signed-in user's id equals the professional's id, and the professional id is
            // null-checked before equals is called.
            if (DeviceUtils.isUserLoggedIn(this) && signedInUser != null && photo.getProfessional().getId() != null && photo.getProfessional().getId().equals(signedInUser.getId())) {
                leftContainer.setVisibility(View.INVISIBLE);
            } else {
                leftContainer.setVisibility(View.VISIBLE);
            }
            titleView.setText(photo.getProfessional().getName());
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openProfessional(photo.getProfessional());

                }
            });
            if(avatarView != null){
                if (photo.getProfessional().getAvatarUrl() != null) {
                    Glide.with(this)
                            .load(new ImageRequest.Builder(photo.getProfessional().getAvatarUrl())
                                    .withContext(this)
                                    .build())
                            .apply(ImageOptions.AVATAR)
                            .into(avatarView);
                } else {
                    // Clearing cancels any earlier Glide load into this view, so a late result
                    // cannot overwrite the placeholder set next.
                    Glide.with(avatarView.getContext()).clear(avatarView);
                    avatarView.setImageResource(R.drawable.avatar_placeholder);
                }
            }
        }else{
            titleView.setVisibility(View.INVISIBLE);
            avatarView.setVisibility(View.INVISIBLE);
            leftContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Records the professional visit first. On Lollipop and later it starts the profile with a
     * shared-element transition that pairs the avatar and title views with the transition names
     * from string resources; older versions start it plainly.
     */
    public void openProfessional(Professional pro){
        new EventTracker(this).trackProfessional(pro);

        Intent intent = ProfessionalInfoActivity.createIntent(this, pro);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.startActivity(intent,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                            Pair.create((View) avatarView, this.getString(R.string.avatar_transition)),
                            Pair.create((View) titleView, this.getString(R.string.professional_transition)))
                            .toBundle());
        } else {
            this.startActivity(intent);
        }
    }

    /**
     * Reads the shared list at ideaBookPosition on every call. When the index is out of range, it
     * logs the list, tags Crashlytics with the user id if one is signed in, calls finish and
     * returns null. finish does not end the calling method, so each caller still has to handle
     * null.
     */
    private IdeaBook getIdeaBook() {
        IdeaBook ideaBook = null;
        try {
            ideaBook = HomifyApp.getItems().get(ideaBookPosition);
        } catch (IndexOutOfBoundsException exception) {
            Timber.tag(TAG).d("What is being store in HomifyApp: '%s'", HomifyApp.getItems().toString());
            Timber.tag(TAG).e(new Throwable("Somehow user open IPZA with no photos...", exception));
            User user = SharedPreferenceHelper.getInstance().getUser(this);
            if (user != null) {
                Crashlytics.setUserIdentifier(user.getId());
            }
            finish();
        }
        return ideaBook;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // When there is nothing to show, the menu items are hidden. refreshState then reapplies
        // the per-photo rule, but its own guard leaves the hidden state in place when the list is
        // empty.
        boolean created = super.onCreateOptionsMenu(menu);
        if (getIdeaBook() == null || getIdeaBook().getPhotos() == null || getIdeaBook().getPhotos().isEmpty()) {
            setMenuItemsVisible(false);
        }
        refreshState();
        return created;
    }

    /**
     * Collapse dismisses the dialog. Tapping the text swaps in the editor, focuses it, shows the
     * keyboard and flips the corner icon. The tick flips the corner icon back, logs the event and
     * saves. If the position has no photo, the error is logged and the sheet is returned without
     * any text filled in or a watcher attached.
     */
    private View setupBottomSheet(View bottomSheetView, final IdeaBook ideaBook, int position) {
        final ViewSwitcher cornerIconViewSwitcher = (ViewSwitcher) bottomSheetView.findViewById(R.id.corner_icon_viewswitcher);
        bottomSheetView.findViewById(R.id.collapse_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (descriptionDialog != null) {
                    descriptionDialog.dismiss();
                }
            }
        });
        bottomSheetView.findViewById(R.id.tickmark_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering edit and saving both call showNext on the same switcher, so its two
                // states alternate.
                cornerIconViewSwitcher.showNext();
                analyticsBuilder.setCategory("Photo ideabook description");
                analyticsBuilder.setAction("saved description").build();
                analyticsBuilder.setLabel(SharedPreferenceHelper.getInstance().getUser(IdeaBookPictureZoomActivity.this).getId());
                HomifyApp.primaryTracker.send(analyticsBuilder.build());
                HomifyApp.secondaryTracker.send(analyticsBuilder.build());
                sendDescription();
            }
        });


        TextView title = (TextView) bottomSheetView.findViewById(R.id.title);
        final TextView description = (TextView) bottomSheetView.findViewById(R.id.tv_photo_description);
        final EditText descriptionEdit = (EditText) bottomSheetView.findViewById(R.id.et_photo_description);
        final ViewSwitcher viewSwitcher = (ViewSwitcher) bottomSheetView.findViewById(R.id.photo_description_viewswitcher);
        description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewSwitcher.showNext();
                descriptionEdit.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm!=null) {
                    imm.showSoftInput(descriptionEdit, InputMethodManager.SHOW_IMPLICIT);
                }
                cornerIconViewSwitcher.showNext();

            }
        });

        title.setText(ideaBook.getTitle());
        try {
            // Descriptions are stored as HTML and shown parsed. An empty description shows a
            // placeholder string and leaves the edit field blank.
            if (!TextUtils.isEmpty(ideaBook.getPhotos().get(position).getDescription())) {
                description.setText(Html.fromHtml(ideaBook.getPhotos().get(position).getDescription()));
                descriptionEdit.setText(Html.fromHtml(ideaBook.getPhotos().get(position).getDescription()));
            } else {
                description.setText(R.string.my_new_ideabook_description);
            }
            // Seeding from the field means that saving without typing sends the text the field
            // currently holds.
            editedDescription = descriptionEdit.getText().toString();
            descriptionEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Any change at all marks the description as changed, even typing that ends
                    // back at the original text.
                    descriptionChanged = true;
                    if (s != null) {
                        editedDescription = s.toString();
                    } else {
                        editedDescription = null;
                    }

                }
            });
        } catch (IndexOutOfBoundsException exception) {
            Timber.tag(TAG).d(new Throwable("Ideabook has no photos (probably)", exception));
        }

        return bottomSheetView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The requestCode is not checked. A result of 1 from any activity started from here closes
        // this one and reports 3 to its caller.
        if (resultCode == 1) {
            setResult(3);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.action_delete_photo:
                // The confirmation names the ideabook title. Confirming shows an indeterminate
                // progress dialog that cannot be cancelled, then deletes the current photo by
                // ideabook id and photo id.
                new AlertDialog.Builder(this)
                        .setMessage(getString(R.string.label_delete_photo_message,
                                getIdeaBook().getTitle()))
                        .setPositiveButton(R.string.button_delete,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                    final ProgressDialog ringProgressDialog = ProgressDialog.show(
                                            IdeaBookPictureZoomActivity.this, null,
                                            null,
                                            true, false);

                                    getApiService().deletePhoto(getIdeaBook().getId(),
                                            getIdeaBook().getPhotos().get(pager.getCurrentItem()).getId(),
                                            new ApiCallback<Void>(
                                                    IdeaBookPictureZoomActivity.this) {
                                                @Override
                                                public void onSuccess(
                                                        Call<Void> call,
                                                        ApiResponse<Void> response) {
                                                    ringProgressDialog.dismiss();
                                                    // The removal uses the pager index at the time the
                                                    // response arrives, not an index captured when the
                                                    // request was sent. If no photos remain afterwards,
                                                    // the activity closes.
                                                    getIdeaBook().getPhotos().remove(pager.getCurrentItem());
                                                    if (!getIdeaBook().getPhotos().isEmpty()) {
                                                        photoAdapter.notifyDataSetChanged();
                                                    } else {
                                                        photoAdapter.notifyDataSetChanged();
                                                        finish();
                                                    }
                                                }

                                                @Override
                                                public void onFailure(
                                                        Call<Void> call,
                                                        Throwable t) {
                                                    ringProgressDialog.dismiss();
                                                    // A 404 HomifyException means the photo is already
                                                    // gone, so it is only logged as a warning and the
                                                    // local list is left untouched. Any other failure
                                                    // falls through to ApiCallback's default handling.
                                                    if (t instanceof HomifyException) {
                                                        HomifyException exception = (HomifyException) t;
                                                        if (exception.getStatusCode() == 404) {
                                                            Timber.tag(TAG).w(new Throwable("The photo you are trying to delete from that ideabook is already deleted.", t));
                                                        } else {
                                                            super.onFailure(call, t);
                                                        }
                                                    } else {
                                                        super.onFailure(call, t);
                                                    }
                                                }
                                            });
                                    }
                                })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                return true;
            case R.id.action_info:
                analyticsBuilder.setCategory("Photo information");
                analyticsBuilder.setAction("clicked info").build();
                // The label is the channel followed by the professional id. For example, a premium
                // professional with id "123" gives "premium123".
                if (currentPhoto.getProfessional() != null) {
                    String channel = "pro";
                    if (currentPhoto.getProfessional().isPremium()) {
                        channel = "premium";
                    }
                    analyticsBuilder.setLabel(channel + currentPhoto.getProfessional().getId());
                }
                HomifyApp.primaryTracker.send(analyticsBuilder.build());
                HomifyApp.secondaryTracker.send(analyticsBuilder.build());
                // RoomInfoActivity gets the photo through HomifyApp.setCurrentPhoto; nothing about
                // the photo is added to the intent here.
                HomifyApp.setCurrentPhoto(this.currentPhoto);

                startActivity(RoomInfoActivity.createIntent(this));
                // The break leads to the shared return true below.
                break;
            case R.id.action_share:
                if (getIdeaBook() != null){
                    share(getShareText());
                } else {
                    Timber.tag(TAG).e("there is no current ideabook (it returns null)");
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected String getShareText() {
        String shareText;
        String screenName = getResources().getString(R.string.track_ideabook_photo);
        try {
            shareText = getIdeaBook().getPhotos().get(pager.getCurrentItem()).getShareUrl();
            int id = getIdeaBook().getPhotos().get(pager.getCurrentItem()).getIdeaBookId();
            new EventTracker(this)
                    .trackScreen(screenName, String.valueOf(id));
        } catch (IndexOutOfBoundsException exception) {
            shareText = "";
            new EventTracker(this)
                    .trackScreen(screenName, "");
            Timber.tag(TAG).e(new Throwable("somehow you are in a page but when you are trying to share the" +
                    " photo does not exist", exception));
        }
        return shareText;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Android calls this only when the activity handles orientation changes itself instead of
        // being recreated. Landscape hides both buttons and the menu items; portrait brings them
        // back.
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (leftContainer != null) {
                leftContainer.setVisibility(View.GONE);
            }
            if (rightContainer != null) {
                rightContainer.setVisibility(View.GONE);
            }
            if (getSupportActionBar() != null) {
                getSupportActionBar().a(false);
            }
            setMenuItemsVisible(false);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            if (leftContainer != null) {
                leftContainer.setVisibility(View.VISIBLE);
            }
            if (rightContainer != null) {
                rightContainer.setVisibility(View.VISIBLE);
            }
            // Portrait turns the menu items on without checking whether the ideabook is editable
            // or the photo has a share URL. The next refreshState, for example on a scroll,
            // reapplies that rule.
            setMenuItemsVisible(true);
            if (getSupportActionBar() != null) {
                getSupportActionBar().a(true);
            }
        }
    }

    /**
     * Sends editedDescription for the ideaBookId and photoId captured at edit time, together with
     * currentPhoto's type. On success, while the sheet still exists, it clears descriptionChanged,
     * reads the saved description from the response by photoId, stores it in the shared list
     * through updateItemText and switches the sheet back to text view. A ClassCastException is
     * logged and the activity is closed.
     */
    private void sendDescription(){
        IdeaBook ideaBook = getIdeaBook();
        getApiService().updatePhotoDescription(ideaBook, ideaBookId, currentPhoto.getType(), photoId,editedDescription, new ApiCallback<IdeaBook>(this) {
            @Override
            public void onSuccess(Call<IdeaBook> call, ApiResponse<IdeaBook> response) {
                Timber.tag(TAG).d("onResponse: " + response.toString());
                if (descriptionDialog != null && bottomSheetView != null) {
                    descriptionChanged = false;
                    try {
                        IdeaBook ideaBook = response.getBody();
                        IdeaBookPhoto photo = ideaBook.getPhotoById(photoId);
                        String editedDescription = photo.getDescription();
                        HomifyApp.updateItemText(ideaBookPosition, photoId, editedDescription);
                        TextView description = (TextView) bottomSheetView.findViewById(R.id.tv_photo_description);
                        ViewSwitcher photoDescriptionViewSwitcher = (ViewSwitcher) bottomSheetView.findViewById(R.id.photo_description_viewswitcher);
                        photoDescriptionViewSwitcher.showNext();
                        description.setText(ideaBook.getPhotoById(photoId).getDescription());
                    } catch (ClassCastException exception) {
                        Timber.tag(TAG).e(new Throwable("if this happens a lot we should solve this race condition once and for all", exception));
                        finish();
                    }
                }
            }
        });
    }
}
