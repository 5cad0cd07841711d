/*
 * Shows the details of one room and lets the user reach its author. onCreate reads the room held
 * in the ProjectViewModel's project LiveData, passes it back through bindProject and asks for
 * details. Only when that room is non-null does it wire the profile, message and call actions, add
 * the photo carousels, fill the comment list and show the share action. The roomInfo field
 * captured there is the state that every click handler and getShareUrl read later, so those
 * handlers check it again when they run. Sharing goes from onPrepareOptionsMenu through
 * onShareClicked to getShareUrl, which also logs an analytics event.
 */
package com.online.homify.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.online.homify.R;
import com.online.homify.app.HomifyApp;
import com.online.homify.model.MessageRequest;
import com.online.homify.model.Room;

import app.adapter.CommentsAdapter;
import app.analytics.AnalyticsFacade;
import app.analytics.Screen;
import app.base.BaseActivity;
import app.base.BaseViewModel;
import app.util.ActivityFailureListener;
import app.databinding.SearchResultsBinding2;
import app.decoration.SpacingItemDecoration;
import app.error.ErrorHandler;
import app.ui.fragments.CarouselFragment;
import logging.AppLogger;
import app.util.HelperFunctions;
import app.util.SharedPreferenceHelper;
import app.viewmodel2.ProjectViewModel;

/**
 * Activity gets the room info from an observable LiveData through a ProjectViewModel.
 */
public class RoomInfoActivity extends BaseActivity<SearchResultsBinding2> {

    /**
     * Handed to the base class and to the layout binding in onCreate, and the source of the room
     * this screen shows.
     */
    ProjectViewModel viewModel;
    Toolbar roomToolbar;
    /**
     * A snapshot of the project LiveData value, read once in onCreate; later LiveData changes do
     * not update it. While it is null, no listeners, carousels or comments are set up.
     */
    private Room roomInfo;
    private ErrorHandler errorHandler;

    /**
     * Carries no extras, because the room comes from the view model and not from the intent.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, RoomInfoActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_info;
    }

    @Override
    protected BaseViewModel createViewModel() {
        return viewModel;
    }

    /**
     * Called only from onCreate after roomInfo was found non-null, which is why the description
     * call further down needs no null check. The click handlers still recheck the room and author
     * because they run later.
     */
    private void bindListeners() {
        View.OnClickListener profileClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomInfo != null && roomInfo.getAuthor() != null) {
                    Intent intent = ProfessionalInfoActivity.createIntent(RoomInfoActivity.this, roomInfo.getAuthor());
                    // The avatar and subtitle views are paired with transition-name strings so the
                    // scene transition can animate them into the profile screen.
                    Pair<View, String> pairAvatar =
                            Pair.create(
                                    binding.avatarImage,
                                    getString(R.string.avatar_transition)
                            );
                    Pair<View, String> pairProfessional =
                            Pair.create(
                                    binding.subtitleText,
                                    getString(R.string.professional_transition)
                            );

                    ActivityOptionsCompat options = ActivityOptionsCompat
                            .makeSceneTransitionAnimation(RoomInfoActivity.this, pairAvatar, pairProfessional);
                    // The options bundle carries the shared-element transition. Without it the
                    // profile screen opens with the default animation.
                    startActivity(intent, options.toBundle());
                }
            }
        };

        if (binding.filterContainer != null) {
            binding.filterContainer.setOnClickListener(profileClick);
        }

        if (binding.filterBar.messageContainer != null) {
            binding.filterBar.messageContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The analytics call is skipped when the author id is null, but the message
                    // request is still built with that null id.
                    if (roomInfo != null && roomInfo.getAuthor() != null) {
                        if (roomInfo.getAuthor().getId() != null) {
                            AnalyticsFacade.INSTANCE.trackProfessionalView(roomInfo.getAuthor().getId());
                        }
                        MessageRequest request = new MessageRequest(null, roomInfo.getAuthor().getId(), roomInfo, null,
                                SharedPreferenceHelper.getInstance().getCountry(getHostActivity()));
                        // MessagesActivity is started with no extras. The request added to the
                        // app-wide reference list and the author stored as the app's user profile
                        // are the only data handed over here.
                        HomifyApp.getReferenceList().add(request);
                        HomifyApp.setUserProfile(roomInfo.getAuthor());
                        Intent intent = new Intent(RoomInfoActivity.this, MessagesActivity.class);
                        startActivity(intent);
                    }
                }
            });
        }

        if (binding.filterBar.messageContainer != null) {
            binding.filterBar.messageContainer.setVisibility(View.VISIBLE);
        }

        if (binding.expandButton != null) {
            binding.expandButton.bind(binding.titleText, roomInfo.getDescription());
        }

        // TextUtils.isEmpty treats a null phone and a zero-length phone alike, so either one hides
        // the call button. Only a non-empty phone gets a dial listener and a visible button.
        if (binding.filterBar.callContainer != null) {
            if (roomInfo == null || roomInfo.getAuthor() == null
                    || TextUtils.isEmpty(roomInfo.getAuthor().getPhone())) {
                binding.filterBar.callContainer.setVisibility(View.GONE);
            } else {
                binding.filterBar.callContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (roomInfo != null  && roomInfo.getAuthor() != null
                                && roomInfo.getAuthor().getId() != null) {
                            AnalyticsFacade.INSTANCE.trackProfessionalSave(roomInfo.getAuthor().getId());
                        }

                        // The not-found callback is empty, so nothing is shown to the user when no
                        // app can dial.
                        HelperFunctions.dialPhone(RoomInfoActivity.this, roomInfo.getAuthor().getPhone(), new ActivityFailureListener() {
                            @Override
                            public void onActivityNotFound() {

                            }
                        });
                    }
                });
                binding.filterBar.callContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each FrameLayout is made visible before its fragment is added. Both carousels go into a
     * single transaction that is committed once at the end. The argument 1 or 2 is the only thing
     * that tells the two CarouselFragment instances apart.
     */
    private void showFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (roomInfo.getMoreProjectPhotos() == null || !roomInfo.getMoreProjectPhotos().isEmpty()) {
            FrameLayout layout = findViewById(R.id.more);
            layout.setVisibility(View.VISIBLE);
            transaction.add(R.id.more, CarouselFragment.newInstance(1));
        }

        if (roomInfo.getSimilarPhotos() == null || !roomInfo.getSimilarPhotos().isEmpty()) {
            FrameLayout layout = findViewById(R.id.similar);
            layout.setVisibility(View.VISIBLE);
            transaction.add(R.id.similar, CarouselFragment.newInstance(2));
        }

        transaction.commit();

    }

    /**
     * Returns early when there are no comments, which leaves the list with its layout's default
     * visibility.
     */
    private void setupRecyclerView() {
        if (roomInfo == null || roomInfo.getComments() == null) {
            return;
        }

        if (binding != null && binding.resultsList != null) {
            CommentsAdapter adapter = new CommentsAdapter();
            adapter.submitComments(roomInfo.getComments());
            binding.resultsList.setAdapter(adapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            binding.resultsList.setLayoutManager(layoutManager);
            // Nested scrolling is turned off so the list moves with its scrolling parent instead
            // of scrolling on its own.
            binding.resultsList.setNestedScrollingEnabled(false);
            binding.resultsList.setVisibility(View.VISIBLE);
            // addItemDecoration stacks a new decoration on every call, so the spacing depends on
            // this running only once, from onCreate.
            binding.resultsList.addItemDecoration(new SpacingItemDecoration(this, R.dimen.standard_left_right_margin));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the toolbar check, because roomToolbar is null until it is looked up here.
        findViews();
        // setup toolBar
        if (roomToolbar != null) {
            setToolbar(roomToolbar);
            setSupportActionBar(roomToolbar);

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_custom);
                getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.gradient_toolbar_background));
            }
        }

        // Created only once, so a handler that already exists is reused.
        if (errorHandler == null)
            errorHandler = new ErrorHandler(this);
        super.viewModel = viewModel;
        // the layout shows the view model's title, description, chips and professional
        binding.setLifecycleOwner(this);
        ((app.databinding.ProfessionalDetailBinding) binding).setDetailViewModel(viewModel);
        observeError(errorHandler);

        //set the project info
        roomInfo = viewModel.getProject().getValue();
        // The room read from the LiveData is passed straight back to the view model before
        // loadDetails asks for more details.
        viewModel.bindProject(roomInfo);
        viewModel.loadDetails();

        // With no room, the screen keeps only the toolbar and binding setup, and no share action
        // is shown.
        if (roomInfo != null) {
            bindListeners();
            showFragments();
            setupRecyclerView();
            setShareVisible(!HelperFunctions.isEmptyText(roomInfo.getHref()));
        }
    }

    /**
     * The NullPointerException catch covers a menu with no share item, or a share item with no
     * action view. The menu is still prepared normally in that case.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        try {
            // Each time the menu is prepared, the click listener on the share action view is
            // replaced.
            menu.findItem(R.id.action_share).getActionView().setOnClickListener(view -> onShareClicked(view));
        } catch (NullPointerException e) {
            AppLogger.tag("RoomInfoActivity").warn("cannot update menu because there is no share button");
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_share;
    }

    private void onShareClicked(View v) {
        shareText(getShareUrl());
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsFacade.INSTANCE.trackScreen(Screen.PHOTO_INFO);
    }

    /**
     * Logs a photo-open event for the room id and then returns the room's href. With no room it
     * logs an error instead and returns an empty string.
     */
    @Override
    protected String getShareUrl() {
        if (roomInfo != null) {
            AnalyticsFacade.INSTANCE.trackPhotoOpen(String.valueOf(roomInfo.getId()));
        } else {
            AppLogger.tag("RoomInfoActivity").error(new Throwable("something is null when I'm trying to share"));
            return "";
        }
        return roomInfo.getHref();
    }

    private void findViews() {
        roomToolbar = findViewById(R.id.toolbar);
    }

}
