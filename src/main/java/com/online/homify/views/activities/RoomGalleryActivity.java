/*
 * Shows a full-screen gallery that pages sideways through rooms or photos, loads the details of
 * the page the user settles on, and shows that page's author with action buttons. The static
 * intent factories put extras that onCreate copies into the view model: list type, search keyword,
 * cached results, page number, start position and whether project photos are shown. When the list
 * comes to rest, onRoomSelected locks paging and asks the view model for the detail. The
 * selected-item observer then runs updateRoomData, refreshRoomView and bindRoomHeader, and paging
 * is unlocked again through setScrollEnabled(true). Collapsing the app bar switches the left
 * button from save to call. Saving to an ideabook, through the sheet or the sign-in launcher, ends
 * in showSavedToIdeabook.
 */
package com.online.homify.views.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.util.HelperFunctions;
import app.util.ImageConfig;
import app.util.ImageUrlTransformer;
import app.util.SharedPreferenceHelper;

import app.callback.CategoryFilter;
import app.callback.IdeabookErrorListener;
import app.listeners.RoomGalleryListener;
import listeners.ProjectRoomsListener;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.online.homify.R;
import com.online.homify.app.HomifyApp;
import com.online.homify.app.HomifyAppExtensionsKt;
import com.online.homify.model.IdeaBook;
import com.online.homify.model.IdeaBookBody;
import com.online.homify.model.Image;
import com.online.homify.model.MessageRequest;
import com.online.homify.model.Professional;
import com.online.homify.model.Room;
import com.online.homify.views.other.AppBarLayoutBehaviorHorizontalAware;
import com.online.homify.views.other.HorizontalLinearLayoutManager;
import com.online.homify.views.other.LockableNestedScrollView;

import app.error.ErrorHandler;

import app.adapter.RoomGalleryAdapter;

import java.util.ArrayList;
import java.util.List;

import app.contracts.IdeaBookDetailsContract;

import app.ui.fragments.NotificationsFragment;
import app.ui.fragments.ProjectRoomsFragment;

import app.widget.SuggestionsSentEvent;

import kotlin.Triple;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.viewmodel2.ItemDetailViewModel;

import app.analytics.AnalyticsFacade;
import app.analytics.Screen;

import app.base.BaseActivity;

import logging.AppLogger;

import app.rating.RatingPromptHelper;

public class RoomGalleryActivity extends BaseActivity implements RoomGalleryListener, CategoryFilter, IdeabookErrorListener, ProjectRoomsListener, app.callback.IdeabookRepository {

    private static final String TAG = "RoomGalleryActivity";
    /**
     * Created in onCreate if it is still null and passed to observeError; requestLogin sends it
     * error code 999.
     */
    public ErrorHandler presenter;
    /**
     * Holds the list type, paging flags, selected position and selected item. Many methods here
     * read it without a null check, so they rely on it being set.
     */
    ItemDetailViewModel roomViewModel;
    RecyclerView roomsRecyclerView;
    ImageView avatarView;
    TextView titleView;
    LinearLayout professionalButton;
    FrameLayout leftFrame;
    FrameLayout rightFrame;
    TextView labelView;
    /**
     * Inflated in onCreate and added to rightFrame; updateActionButtons finds the icon and label
     * inside it.
     */
    View requestButton;
    /**
     * Inflated in onCreate and added to leftFrame; its icon switches between save hearts and the
     * call icon.
     */
    View saveButton;
    RecyclerView photosRecyclerView;
    /**
     * Created on the first refreshRoomView that shows project photos; later selections only
     * retarget it through setRoomFilter.
     */
    ProjectRoomsFragment galleryFragment;
    ProgressBar progressBar2;
    LockableNestedScrollView scrollView;
    AppBarLayout appBarLayout;
    CollapsingToolbarLayout collapsingToolbarLayout;
    private RoomGalleryAdapter adapter;
    /**
     * True while the app bar is expanded, so the left button saves; false when it is collapsed, so
     * the left button calls. updateRoomData reads it to decide whether to refresh the heart.
     */
    private boolean saveMode = true;
    /**
     * The save sheet. It is looked up again by its class-name tag in onIdeabookResult when this
     * field is null.
     */
    private NotificationsFragment spaceFragment;
    /**
     * Makes trackPhotoSelect fire at most once per selected room; onRoomSelected resets it.
     */
    private boolean scrollLogged = false;
    /**
     * Registered in onCreate and launched by onSignInRequired. It is null before registration, and
     * a launch request is dropped then.
     */
    private ActivityResultLauncher<IdeaBookBody> activityResultLauncher = null;
    /** Whether the app bar was last seen collapsed; null before its first offset. */
    private Boolean barCollapsed;

    /**
     * Shows/hides share action in the header
     */
    private void updateHeaderVisibility(@NonNull Room room) {
        // Share shows only when the room has a non-empty href and the screen is in portrait;
        // landscape always hides it.
        setShareVisible(!TextUtils.isEmpty(room.getHref()) && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    /**
     * Replaces the shared history with a single Room built from the id and makes it the selected
     * inquiry. It then opens the gallery with view_type 2 at position 0.
     */
    public static Intent createRoomIntent(@NonNull Context context, int id) {
        List<Room> history = new ArrayList<>();
        Room room = new Room(id);
        history.add(room);
        HomifyApp.setHistory(history);
        HomifyApp.setSelectedInquiry(room);

        Intent intent = new Intent(context, RoomGalleryActivity.class);
        intent.putExtra("view_type", 2);
        intent.putExtra("roomPosition", 0);

        return intent;
    }

    /**
     * Carries only the list type and start position; onCreate's defaults fill in everything else.
     */
    public static Intent createViewIntent(@NonNull Context context, int view_type, int selected) {
        Intent intent = new Intent(context, RoomGalleryActivity.class);
        intent.putExtra("view_type", view_type);
        intent.putExtra("roomPosition", selected);
        return intent;
    }

    /**
     * Also carries the current page, the keyword and the rooms already loaded. onCreate copies
     * these into pageNumber, searchQuery and cachedResults so the view model can continue from
     * them.
     */
    public static Intent createSearchIntent(@NonNull Context context, int view_type, int selected, int currentPageRooms, String keyword, ArrayList<Room> rooms) {
        Intent intent = new Intent(context, RoomGalleryActivity.class);
        intent.putExtra("view_type", view_type);
        intent.putExtra("roomPosition", selected);
        intent.putExtra("roomsCurrentPage", currentPageRooms);
        intent.putExtra("Keyword of search", keyword);
        intent.putParcelableArrayListExtra("Keyword of search Rooms", rooms);
        return intent;
    }

    /**
     * projectPhotos becomes roomViewModel.hasMore. When it is false, new pages are not appended
     * and the project-photos section stays hidden.
     */
    public static Intent createProjectPhotosIntent(@NonNull Context context, int view_type, int selected, Boolean projectPhotos) {
        Intent intent = new Intent(context, RoomGalleryActivity.class);
        intent.putExtra("view_type", view_type);
        intent.putExtra("roomPosition", selected);
        intent.putExtra("show project photos", projectPhotos);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_gallery_new;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_project_info;
    }

    /**
     * Runs on the main thread and only between onStart and onStop, while the activity is
     * registered. It confirms the sent suggestions with a long snackbar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SuggestionsSentEvent event) {
        com.google.android.material.snackbar.Snackbar.make(findViewById(R.id.relativeLayout), R.string.snackbar_contact_done,
                com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
    }

    /**
     * Used by the left button in call mode. It tracks a save for the author's id, then dials the
     * author's phone and hands requestLogin to dialPhone as a callback. Nothing happens when there
     * is no selected item or author.
     */
    private void runAfterLogin() {
        if (roomViewModel.getSelectedItem() != null) {

            Professional professional = roomViewModel.getSelectedItem().getAuthor();
            if (professional != null && professional.getId() != null)
                AnalyticsFacade.INSTANCE.trackProfessionalSave(professional.getId());

            if (professional != null) {
                HelperFunctions.dialPhone(this, professional.getPhone(), this::requestLogin);
            }
        }
    }

    // region Listeners

    private void openMessages() {
        // Uses the adapter item at getCurrentPosition, which falls back to 0, rather than the view
        // model's selected item.
        Room room = adapter.getRoomsArray().get(getCurrentPosition());

        if (room != null && room.getAuthor() != null) {
            if (room.getAuthor().getId() != null) {
                AnalyticsFacade.INSTANCE.trackProfessionalView(room.getAuthor().getId());
            }

            Intent intent = new Intent(RoomGalleryActivity.this, MessagesActivity.class);
            // The request is queued on the shared reference list, not put into the intent.
            MessageRequest message = new MessageRequest(null, room.getAuthor().getId(), room, null, SharedPreferenceHelper.getInstance().getCountry(getHostActivity()));
            HomifyApp.getReferenceList().add(message);

            startActivity(intent);
        }
    }

    /**
     * Stores the mode and redraws both buttons. The right button is always message. In save mode
     * the left button shows a filled heart when the selected item is saved in at least one
     * ideabook, otherwise an outline; outside save mode it shows call.
     */
    private void updateActionButtons(boolean saveMode) {
        this.saveMode = saveMode;
        ImageView imageView1 = requestButton.findViewById(R.id.icon);
        TextView textView1 = requestButton.findViewById(R.id.txt_label);
        ImageView imageView2 = saveButton.findViewById(R.id.icon);
        TextView textView2 = saveButton.findViewById(R.id.txt_label);

        // Uniform autosizing shrinks long labels so they fit inside the fixed button frames.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(textView1, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(textView2, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);

        imageView1.setImageResource(R.drawable.ic_message_white_24dp);
        textView1.setText(R.string.message);

        if (saveMode) {
            if (roomViewModel.getSelectedItem() != null && roomViewModel.getSelectedItem().getSavedToIdeaBookIds() != null && !roomViewModel.getSelectedItem().getSavedToIdeaBookIds().isEmpty()) {
                imageView2.setImageResource(R.drawable.ic_favorite_black_24dp);
            } else {
                imageView2.setImageResource(R.drawable.baseline_favorite_border_black_24);
            }
            textView2.setText(R.string.save);
        } else {
            imageView2.setImageResource(R.drawable.ic_call_grey);
            textView2.setText(R.string.call);
        }

        if (leftFrame != null)
            leftFrame.setOnClickListener(view -> onLeftButtonClick(saveMode, view));
        if (rightFrame != null) rightFrame.setOnClickListener(this::onMessageButtonClick);
    }

    /**
     * Looks up the views. The progress bar stays visible until refreshRoomView hides it once a
     * selected item arrives.
     */
    private void initViews() {
        Toolbar mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setToolbar(mToolbar);
            setSupportActionBar(mToolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_custom);
            }
        }
        appBarLayout = findViewById(R.id.appBarLayout);
        collapsingToolbarLayout = findViewById(R.id.collapsingToolbar);
        roomsRecyclerView = findViewById(R.id.rv_rooms);
        avatarView = findViewById(R.id.avatar);
        titleView = findViewById(R.id.title);
        professionalButton = findViewById(R.id.professional_button);
        leftFrame = findViewById(R.id.fl_left);
        rightFrame = findViewById(R.id.fl_right);
        labelView = findViewById(R.id.label);
        photosRecyclerView = findViewById(R.id.recycler_view);
        progressBar2 = findViewById(R.id.progress_bar);
        progressBar2.setVisibility(View.VISIBLE);
        scrollView = findViewById(R.id.scroll_view);
    }

    /**
     * Save mode opens the save sheet; call mode runs runAfterLogin.
     */
    private void onLeftButtonClick(boolean saveMode, View v) {
        if (saveMode) {
            showSpaceFragment();
        } else {
            runAfterLogin();
        }
    }

    /**
     * Reacts only while horizontal paging is enabled, so offset changes are ignored while a detail
     * load holds paging locked.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (roomsRecyclerView != null
                && roomsRecyclerView.getLayoutManager() instanceof HorizontalLinearLayoutManager
                && ((HorizontalLinearLayoutManager) roomsRecyclerView.getLayoutManager()).getScrollEnabled()) {
            // The app bar reports its offset on every layout, and redrawing the buttons lays
            // them out again: they change only when the bar turns collapsed or expanded.
            boolean collapsed = Math.abs(offset) - appBarLayout.getTotalScrollRange() == 0;
            if (barCollapsed != null && barCollapsed == collapsed) return;
            barCollapsed = collapsed;
            if (collapsed) {
                updateActionButtons(false);
                // Only for list type 1, and only once per selected room; scrollLogged is reset
                // when the page changes.
                if (!scrollLogged && roomViewModel != null && roomViewModel.listType == 1) {
                    int position = roomViewModel.getSelectedPosition();
                    // Guards against a selected position that is -1 or past the adapter's end.
                    if (position > -1 && position < adapter.getItemCount()) {
                        Room room = adapter.getRoomsArray().get(position);
                        AnalyticsFacade.INSTANCE.trackPhotoSelect(String.valueOf(room.getId()));
                        scrollLogged = true;
                    }
                }
            } else updateActionButtons(true);
        }
    }


    // endregion Listeners

    private void updateRoomData(Room room) {
        if (room != null) {
            refreshRoomView();
            if (saveMode) {
                ImageView imageView2 = saveButton.findViewById(R.id.icon);
                TextView textView2 = saveButton.findViewById(R.id.txt_label);

                if (roomViewModel.getSelectedItem().getSavedToIdeaBookIds() != null && !roomViewModel.getSelectedItem().getSavedToIdeaBookIds().isEmpty()) {
                    imageView2.setImageResource(R.drawable.ic_favorite_black_24dp);
                } else {
                    imageView2.setImageResource(R.drawable.baseline_favorite_border_black_24);
                }
                textView2.setText(R.string.save);
            }
        }
    }

    /**
     * Appends a page only when it is non-empty and hasMore is true, then redraws the whole list.
     * Items are not checked for duplicates.
     */
    private void appendRooms(List rooms) {
        if (!rooms.isEmpty() && roomViewModel.hasMore) {
            adapter.getRoomsArray().addAll(rooms);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Project photos go into the same adapter list as similar rooms, under the same non-empty and
     * hasMore rules.
     */
    private void appendPhotos(List photos) {
        if (!photos.isEmpty() && roomViewModel.hasMore) {
            adapter.getRoomsArray().addAll(photos);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Receives the sign-in contract's result; a null result does nothing. The sheet is found by
     * tag if needed and dismissed allowing state loss, because the result can arrive while state
     * is saved. The triple is then passed as ideabook id, photo id and name.
     */
    private void onIdeabookResult(Triple<Integer, Integer, String> data) {
        if (data != null) {
            if (spaceFragment == null) {
                spaceFragment = (NotificationsFragment) getSupportFragmentManager().findFragmentByTag(NotificationsFragment.class.getSimpleName());
            }
            if (spaceFragment != null) {
                spaceFragment.dismissAllowingStateLoss();
            }
            showSavedToIdeabook(data.getFirst(), data.getSecond(), data.getThird());
        }
    }

    /**
     * Logs and stops if there is no view model, selected item or author. Otherwise it opens the
     * profile with avatar and title as shared-element transitions named by string resources.
     */
    private void openProfessionalProfile(View v) {
        if (roomViewModel == null || roomViewModel.getSelectedItem() == null || roomViewModel.getSelectedItem().getAuthor() == null) {
            AppLogger.tag(TAG).debug("current Room is Null");
            return;
        }
        Intent intent = ProfessionalInfoActivity.createIntent(RoomGalleryActivity.this, roomViewModel.getSelectedItem().getAuthor());
        Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(this, Pair.create(avatarView, getString(R.string.avatar_transition)),
                Pair.create(titleView, getString(R.string.professional_transition))).toBundle();
        startActivity(intent, bundle);
    }

    /**
     * Stores the selected room as the selected inquiry before starting RoomInfoActivity. An
     * IndexOutOfBoundsException on the way is logged instead of thrown.
     */
    private void openRoomInfo(View v) {
        if (roomViewModel != null) {
            Room room = roomViewModel.getSelectedItem();
            if (room != null && room.getAuthor() != null) {
                AnalyticsFacade.INSTANCE.trackProfessionalSelect(room.getAuthor());
                try {
                    HomifyApp.setSelectedInquiry(room);
                    startActivity(RoomInfoActivity.createIntent(RoomGalleryActivity.this));
                } catch (IndexOutOfBoundsException e) {
                    AppLogger.tag(TAG).error(new Throwable("Somehow user open PZA with no photos...", e));
                }
            }
        }
    }

    /**
     * Reads the selected item's id without a null check before starting the prebuilt ideabook
     * intent.
     */
    private void openIdeabook(Intent intent, View v) {
        AnalyticsFacade.INSTANCE.trackPhotoSave(String.valueOf(roomViewModel.getSelectedItem().getId()));
        startActivity(intent);
    }

    // region Callbacks

    private void onRoomSelected(int position) {

        if (position > -1 && position != roomViewModel.getSelectedPosition()) {
            roomViewModel.setSelectedPosition(position);
            boolean scrolled = false;
            scrollLogged = false;
            if (appBarLayout != null) {
                // Each new page starts with the app bar expanded.
                appBarLayout.setExpanded(true, true);
            }
            // load the next page when close to the end of searched rooms
            if ((roomViewModel.listType == 1) && (position >= adapter.getItemCount() - 4)) {
                roomViewModel.loadItems(adapter.getItemCount());
            }
            // A position past the loaded list skips the load, so the check below unlocks paging at
            // once.
            if (position < adapter.getRoomsArray().size()) {

                Room current = adapter.getRoomsArray().get(position);
                updateHeaderVisibility(current);

                // Ideabook uploads are taken as the selected item directly, without a detail
                // request.
                if(!current.getStereotype().equals("IdeaBookUpload")) {

                    if (roomsRecyclerView != null
                            && roomsRecyclerView.getLayoutManager() instanceof HorizontalLinearLayoutManager) {
                        ((HorizontalLinearLayoutManager) roomsRecyclerView.getLayoutManager()).setScrollEnabled(false);
                    }

                    roomViewModel.loadDetail(current.getId());
                    scrolled = true;
                }else{
                    roomViewModel.setSelectedItem(current);
                }
            }
            // Paging is unlocked right away only when no load was started. Otherwise it stays
            // locked until a callback such as onLoadFinished re-enables it.
            if (!scrolled) {
                setScrollEnabled(true);

            }
        }
    }

    @Override
    public void onSignInRequired(IdeaBookBody body) {
        if(activityResultLauncher!=null) {
            activityResultLauncher.launch(body);
        }
    }

    /**
     * Returns RESULT_OK with last_room_position so the caller can learn which room was last
     * viewed. Both back and the up arrow call it before finishing.
     */
    public void setLastRoomResult() {
        // put the position of the last viewed room
        Intent returnIntent = new Intent();
        Bundle extras = new Bundle();
        extras.putInt("last_room_position", getCurrentPosition());
        returnIntent.putExtras(extras);
        setResult(Activity.RESULT_OK, returnIntent);
    }

    /**
     * Returns the selected position only when it is within the adapter. Otherwise it returns 0:
     * with 3 items, a selected position of 5 gives 0. Any exception is logged and also gives 0.
     */
    public int getCurrentPosition() {
        try {
            if (roomViewModel != null) {
                int position = roomViewModel.getSelectedPosition();
                if (position > -1 && position < adapter.getItemCount()) {
                    return position;
                }
            }
        } catch (Exception e) {
            AppLogger.tag(TAG).error(new Throwable("getGallery item, Somehow user open PZA with no photos...", e));
        }
        return 0;
    }

    /**
     * Does not move the list. It locks paging and reloads the detail of the selected position, so
     * the selected-item observer redraws it.
     */
    public void scrollToCurrentPhoto() {
        if (roomViewModel != null) {
            int position = roomViewModel.getSelectedPosition();
            if (position > -1 && position < adapter.getItemCount()) {
                if (roomsRecyclerView != null
                        && roomsRecyclerView.getLayoutManager() instanceof HorizontalLinearLayoutManager) {
                    ((HorizontalLinearLayoutManager) roomsRecyclerView.getLayoutManager()).setScrollEnabled(false);
                }
                roomViewModel.loadDetail(adapter.getRoomsArray().get(position).getId());
            }
        }
    }

    /** The save sheet closed: the photo is loaded again, with the ideabooks it is saved in now. */
    @Override
    public void onDismissed() {
        scrollToCurrentPhoto();
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed, which finishes the activity.
        setLastRoomResult();
        super.onBackPressed();
        AppLogger.tag(TAG).debug("back from RoomGalleryActivity ");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (leftFrame != null)
                leftFrame.setVisibility(View.GONE);
            if (rightFrame != null)
                rightFrame.setVisibility(View.GONE);
            if (getSupportActionBar() != null)
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);

            setShareVisible(false);
            setInfoVisible(false);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (leftFrame != null)
                leftFrame.setVisibility(View.VISIBLE);

            if (rightFrame != null)
                rightFrame.setVisibility(View.VISIBLE);

            if (getSupportActionBar() != null)
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            setShareVisible(true);
            setInfoVisible(true);
        }
    }

    @Override
    public void setScrollEnabled(boolean enabled) {
        if (roomsRecyclerView != null
                && roomsRecyclerView.getLayoutManager() instanceof HorizontalLinearLayoutManager) {
            if (collapsingToolbarLayout != null && collapsingToolbarLayout.getLayoutParams() instanceof AppBarLayout.LayoutParams) {
                AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
                // SCROLL with EXIT_UNTIL_COLLAPSED lets the toolbar collapse; 0 pins it, so the
                // bar cannot move while locked.
                int mask = enabled ? AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED : 0;
                params.setScrollFlags(mask);
                // The params are set back on the layout so the changed flags take effect.
                collapsingToolbarLayout.setLayoutParams(params);
            }

            if (appBarLayout != null && appBarLayout.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                if (params.getBehavior() instanceof AppBarLayoutBehaviorHorizontalAware) {
                    ((AppBarLayoutBehaviorHorizontalAware) params.getBehavior()).setDragLocked(!enabled);
                }
            }
            ((HorizontalLinearLayoutManager) roomsRecyclerView.getLayoutManager()).setScrollEnabled(enabled);
            scrollView.setScrollable(enabled);
        }
    }

    // endregion Callbacks

    // region Lifecycle
    @Override
    protected void onCreate(Bundle savedInstance) {

        // Registered before super.onCreate, since result launchers must be registered before the
        // activity is started.
        activityResultLauncher = registerForActivityResult(new IdeaBookDetailsContract(),this::onIdeabookResult);

        super.onCreate(savedInstance);
        AppLogger.tag(TAG).debug("RoomGalleryActivity: savedInstance not null");

        if (presenter == null) {
            presenter = new ErrorHandler(this);
        }

        viewModel=roomViewModel;

        this.observeError(this.presenter);

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        initViews();

        // Missing extras give list type 0, page 0, position 0 and hasMore true; a missing keyword
        // or result list gives null.
        roomViewModel.listType = getIntent().getIntExtra("view_type", 0);
        roomViewModel.searchQuery = getIntent().getStringExtra("Keyword of search");
        roomViewModel.cachedResults = getIntent().getParcelableArrayListExtra("Keyword of search Rooms");
        roomViewModel.pageNumber = getIntent().getIntExtra("roomsCurrentPage", 0);
        int position = getIntent().getIntExtra("roomPosition", 0);
        roomViewModel.hasMore = getIntent().getBooleanExtra("show project photos", true);

        // The adapter gets its own copy of the display items, and appendRooms and appendPhotos add
        // to that copy.
        adapter = new RoomGalleryAdapter(new ArrayList<>(roomViewModel.getDisplayItems()), this);
        if (roomsRecyclerView != null) {
            roomsRecyclerView.setLayoutManager(new HorizontalLinearLayoutManager(this));

            // The snap helper settles on one page per fling, so the first visible position at rest
            // is the page the user chose.
            new PagerSnapHelper().attachToRecyclerView(roomsRecyclerView);
            roomsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (recyclerView.getLayoutManager() instanceof HorizontalLinearLayoutManager) {
                            int position =
                                    ((HorizontalLinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                            onRoomSelected(position);
                        }
                    }
                }
            });
            roomsRecyclerView.setAdapter(adapter);
            // onRoomSelected is called directly for the start position because this jump does not
            // go through the idle-state listener.
            roomsRecyclerView.scrollToPosition(position);
            onRoomSelected(position);
        }

        if (professionalButton != null) {
            professionalButton.setOnClickListener(this::openProfessionalProfile);
        }

        // Inflated without a parent and attached to the frames below. updateActionButtons must run
        // after this, since it looks inside both views.
        requestButton = getLayoutInflater().inflate(R.layout.button_request, null);
        saveButton = getLayoutInflater().inflate(R.layout.button_save, null);
        updateActionButtons(true);
        if (leftFrame != null)
            leftFrame.addView(saveButton);
        if (rightFrame != null)
            rightFrame.addView(requestButton);

        // Sets share visibility from the first room in the list.
        if (adapter!=null && adapter.getRoomsArray().size() != 0) {
            updateHeaderVisibility(adapter.getRoomsArray().get(0));
        }

        // Added last, because offset callbacks call updateActionButtons, which needs both buttons
        // already inflated.
        setupAppBarListener();
    }

    /**
     * Shows the info action only in portrait and for rooms that are not ideabook uploads.
     *
     * @param menu Passed along super, but otherwise ignored.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean original = super.onCreateOptionsMenu(menu);
        if (roomViewModel.getSelectedItem() != null && !roomViewModel.getSelectedItem().getStereotype().equals("IdeaBookUpload") && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setInfoVisible(true);
        } else {
            setInfoVisible(false);
        }
        return original;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        setLastRoomResult();
        finish();
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem shareItem = null;
        MenuItem infoItem = null;

        if (menu != null) {
            shareItem = menu.findItem(R.id.action_share);
            infoItem = menu.findItem(R.id.action_info);
        }

        if (infoItem != null) {
            infoItem.getActionView().setOnClickListener(this::openRoomInfo);
        }

        if (shareItem != null) {
            shareItem.getActionView().setOnClickListener(this::onShareClick);
        }

        if (shareItem != null && infoItem != null && getSupportActionBar() != null) {
            shareItem.setVisible(shareVisible);
            infoItem.setVisible(true);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsFacade.INSTANCE.trackScreen(Screen.FULL_VIEW_PHOTO);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    // endregion Lifecycle

    @Override
    protected String getShareUrl() {
        String url = "";
        try {
            if (roomViewModel != null) {
                Room room = roomViewModel.getSelectedItem();
                if (room == null) {
                    int position = roomViewModel.getSelectedPosition();
                    if (position > -1 && position < adapter.getItemCount()) {
                        room = adapter.getRoomsArray().get(position);
                    }
                }
                // Sharing is tracked as a photo-open event for the room's id.
                AnalyticsFacade.INSTANCE.trackPhotoOpen(String.valueOf(room.getId()));
                url = room.getHref();
            }
        } catch (IndexOutOfBoundsException e) {
            AppLogger.tag(TAG).error(new Throwable("somehow you are in a page but when you are trying to share the photo does not exist", e));
            return "";
        }

        return url;
    }

    @Override
    public void onIdeaBookAdded(Integer ideaBookId, Integer photoId, String ideaBookName, IdeaBook ideaBook) {
        if (ideaBook != null)
            HomifyApp.addOrReplaceItem(ideaBook);

        showSavedToIdeabook(ideaBookId, photoId, ideaBookName);
    }

    @Override
    public void onLoadFinished() {
        setScrollEnabled(true);
    }

    @Override
    protected void observeViewModel() {
        observeRooms();
        observePhotos();
        observeCurrentRoom();
    }

    protected void observeCurrentRoom() {
        roomViewModel.getSelectedItemLiveData().observe(this, this::updateRoomData);
    }

    protected void observeRooms() {
        roomViewModel.getSimilarRooms().observe(this, this::appendRooms);
    }

    protected void observePhotos() {
        roomViewModel.getProjectPhotos().observe(this, this::appendPhotos);
    }

    public void setupAppBarListener() {
        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(this::onAppBarOffsetChanged);
        }
    }

    public void bindRoomHeader(@NonNull Room room) {
        // The author block shows only when the room has an author and the selected item is not an
        // ideabook upload. Otherwise the professional button and both action frames become
        // invisible but keep their space.
        if (room.getAuthor() != null && !roomViewModel.getSelectedItem().getStereotype().equals("IdeaBookUpload")) {
            if (professionalButton != null)
                professionalButton.setVisibility(View.VISIBLE);
            if (leftFrame != null)
                leftFrame.setVisibility(View.VISIBLE);
            if (rightFrame != null)
                rightFrame.setVisibility(View.VISIBLE);

            // Stores the author as the shared user profile.
            HomifyApp.setUserProfile(room.getAuthor());

            if (titleView != null)
                titleView.setText(room.getAuthor().getDisplayName());

            if (avatarView != null) {
                if (room.getAuthor().getAvatar() != null) {
                    Glide.with(this)
                            .load(new ImageUrlTransformer
                                    .ImageUrlBuilder(room.getAuthor().getAvatar(), ImageConfig.ImageType.AVATAR)
                                    .withAvatarSize(this)
                                    .build())
                            .apply(ImageConfig.AVATAR_OPTIONS)
                            .into(avatarView);
                } else {
                    // Clearing first cancels any pending load, so a previous author's avatar
                    // cannot arrive after the placeholder.
                    Glide.with(avatarView.getContext()).clear(avatarView);
                    avatarView.setImageResource(R.drawable.avatar_placeholder);
                }
            }
        } else {
            if (professionalButton != null)
                professionalButton.setVisibility(View.INVISIBLE);
            if (leftFrame != null)
                leftFrame.setVisibility(View.INVISIBLE);
            if (rightFrame != null)
                rightFrame.setVisibility(View.INVISIBLE);
        }

        // the signed-in user's own room: show only the professional button
        if (room.getAuthor() != null && room.getAuthor().getId() != null && HelperFunctions.isUserSignedIn(this) && SharedPreferenceHelper.getInstance().getUser(this) != null && room.getAuthor().getId().equals(SharedPreferenceHelper.getInstance().getUser(this).getId())) {
            professionalButton.setVisibility(View.VISIBLE);
            leftFrame.setVisibility(View.INVISIBLE);
            rightFrame.setVisibility(View.INVISIBLE);
        }

        // Logs authors that have no id.
        if (room.getAuthor() != null && room.getAuthor().getId() == null)
            AppLogger.tag(TAG).debug("id or Professional is null: " + room.getAuthor().toString());
    }

    /**
     * Builds the overview intent from the ideabook's index in the shared cache. Tablets show a
     * centred toast whose ideabook name opens it; phones show a snackbar with a show action. The
     * rating prompt is checked even when the intent is null.
     */
    public void showSavedToIdeabook(int ideaBookId, int photoId, String ideaBookName) {
        Intent intent = IdeabookOverviewActivity.createIntent(RoomGalleryActivity.this, HomifyApp.indexOfItemById(ideaBookId));

        com.google.android.material.snackbar.Snackbar snack = com.google.android.material.snackbar.Snackbar.make(findViewById(R.id.coordinatorLayout), R.string.saved_photo_to_ideabook, com.google.android.material.snackbar.Snackbar.LENGTH_LONG);
        if (intent != null) {
            View.OnClickListener listener = view -> openIdeabook(intent, view);


            if (getHostActivity().getResources().getBoolean(R.bool.isTablet)) {
                View layout = getLayoutInflater().inflate(R.layout.toast_ideabook_save, findViewById(R.id.container));
                TextView txt_ideabookname = layout.findViewById(R.id.txt_ideabook_name);
                txt_ideabookname.setText(ideaBookName);
                txt_ideabookname.setOnClickListener(listener);
                Toast toast = new Toast(RoomGalleryActivity.this);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(layout);
                toast.show();
            } else {
                AppLogger.debug("onSaveToIdeabookSuccess requestCode called intent not null");
                snack.setAction(R.string.action_show, listener).show();
            }

        }
        if (getApplication() instanceof HomifyApp && HomifyAppExtensionsKt.isEligibleForPrompt((HomifyApp) getApplication())) {
            RatingPromptHelper.show(this);
        }
    }

    // region Button Actions

    private void requestLogin() {
        // Error code 999 is handed to the presenter, which decides how to ask for sign-in.
        presenter.handleErrorCode(999);
    }

    private void onMessageButtonClick(View v) {
        openMessages();
    }

    private void onShareClick(View v) {
        shareText(getShareUrl());
    }

    // endregion Button Actions

    // region NotificationsFragment Actions

    private void showSpaceFragment() {
        // Does nothing when there is no selected item. A sheet that is already visible is
        // dismissed first, so only one is shown. The new sheet gets the saved ideabook ids, the
        // image and the id, and uses the class-name tag that onIdeabookResult looks up.
        Room room;
        try {
            if (roomViewModel.getSelectedItem() != null) {
                room = roomViewModel.getSelectedItem();
                ArrayList<Integer> savedToIdeaBooks = room.getSavedToIdeaBookIds();
                final Image linkImages = room.getImage();
                final int imageId = room.getId();

                AnalyticsFacade.INSTANCE.trackPhotoShare(String.valueOf(imageId));

                if (spaceFragment != null && spaceFragment.isVisible()) {
                    spaceFragment.dismiss();
                }
                spaceFragment = NotificationsFragment.create(savedToIdeaBooks, linkImages, imageId, "space", false);
                spaceFragment.show(getSupportFragmentManager(), NotificationsFragment.class.getSimpleName());
            }
        } catch (IndexOutOfBoundsException e) {
            AppLogger.tag(TAG).error(new Throwable("Somehow user open PZA with no photos...", e));
        }
    }

    // endregion NotificationsFragment Actions

    private void refreshRoomView() {
        // Hides the spinner on the first selected item, binds the header and shows info only in
        // portrait.
        if (progressBar2 != null)
            progressBar2.setVisibility(View.GONE);

        if (roomViewModel.getSelectedItem() != null) {
            bindRoomHeader(roomViewModel.getSelectedItem());
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setInfoVisible(true);
            } else {
                setInfoVisible(false);
            }

            // The project-photos section shows only when hasMore is true and the item is not an
            // ideabook upload. In that case paging stays locked here until a callback such as
            // onLoadFinished unlocks it. In the other case paging is unlocked and the section is
            // hidden.
            if (roomViewModel.hasMore && !roomViewModel.getSelectedItem().getStereotype().equals("IdeaBookUpload")) {
                if (galleryFragment == null) {
                    galleryFragment = ProjectRoomsFragment.newInstance(String.valueOf(roomViewModel.getSelectedItem().getId()), roomViewModel.getSelectedItem().getProjectTitle());
                    replaceFragment(galleryFragment);
                } else {
                    galleryFragment.setRoomFilter(String.valueOf(roomViewModel.getSelectedItem().getId()), roomViewModel.getSelectedItem().getProjectTitle());
                }
                scrollView.setVisibility(View.VISIBLE);
            } else {
                setScrollEnabled(true);
                scrollView.setVisibility(View.GONE);
            }
        }
    }

}
