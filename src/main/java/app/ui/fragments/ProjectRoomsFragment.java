/*
 * Lists rooms related to a selected room and its project category, paging them through an injected
 * SearchViewModel3. When the layout is chosen, the fragment's arguments become the view model's
 * query and category. resetPageIndex and incrementPage call loadResults with the page number, and
 * the observed results go to showRooms, which builds the first page and appends later ones. A
 * ProjectRoomsListener host is told that loading finished after every result or error.
 */
package app.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import app.adapter.RoomsAdapter;
import app.error.ErrorHandler;
import network.LocaleFactory;
import app.util.Logger;
import app.viewmodel2.SearchViewModel3;

import listeners.ProjectRoomsListener;

import com.online.homify.R;
import com.online.homify.api.HomifyException;
import com.online.homify.app.HomifyApp;
import com.online.homify.model.Room;
import com.online.homify.model.RoomGalleryActivityBuilder;
import com.online.homify.model.RoomGalleryBuilderType;

import java.util.List;

public class ProjectRoomsFragment extends RoomListFragment {

    public SearchViewModel3 roomsViewModel;

    private ProjectRoomsListener listener;

    /**
     * Stores the room id and category under the keys that getLayoutId reads back.
     */
    public static ProjectRoomsFragment newInstance(String roomId, String category) {
        ProjectRoomsFragment fragment = new ProjectRoomsFragment();
        Bundle arguments = new Bundle(1);
        arguments.putString("id of selected room", roomId);
        arguments.putString("name of same project", category);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Besides returning the layout, this copies the arguments into the view model, so
     * roomsViewModel must be injected before the view is created.
     */
    @Override
    protected int getLayoutId() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String roomId = bundle.getString("id of selected room");
            roomsViewModel.setQuery(roomId);
            roomsViewModel.setCategory(bundle.getString("name of same project"));
        }
        return R.layout.fragment_refreshable_list_project_rooms;
    }

    /**
     * Tells the host listener that loading ended even when it failed.
     */
    @Override
    protected void reportError(ErrorHandler networkErrorManager, HomifyException e) {
        super.reportError(networkErrorManager, e);
        if (listener != null) listener.onLoadFinished();
    }

    @Override
    public void onItemClicked(int position, Room room) {
        // A click while a page is loading returns before anything is logged or launched.
        if (isLoadingMore()) return;
        Logger.log("open Room", isLoadingMore());
        if (galleryLauncher != null) {
            galleryLauncher.launch(new RoomGalleryActivityBuilder(
                    RoomGalleryBuilderType.WITH_SIMILAR_BUILDER,
                    Intent.FLAG_ACTIVITY_CLEAR_TOP,
                    4,
                    position,
                    true
            ));
        }
    }

    /**
     * Replaces the base behaviour: the page index returns to 0, the loading state is shown and
     * page 0 is requested from the view model.
     */
    @Override
    protected void resetPageIndex() {
        pageIndex = 0;
        resetToLoading();
        setLoadingMore(true);
        roomsViewModel.loadResults(pageIndex);
    }

    /**
     * For example, from page 2 this requests page 3 and shows the footer while it loads.
     */
    @Override
    protected void incrementPage() {
        pageIndex++;
        setFooterVisible(true);
        roomsViewModel.loadResults(pageIndex);
    }

    /**
     * Clears the LocaleFactory cache, sets the new filter and refreshes, so the list reloads for
     * the new room and category.
     */
    public void setRoomFilter(String itemId, String category) {
        if (getContext() != null) {
            LocaleFactory.getInstance(getContext()).clear();
        }
        roomsViewModel.setQuery(itemId);
        roomsViewModel.setCategory(category);
        onRefresh();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ProjectRoomsListener)
            listener = (ProjectRoomsListener) context;
    }

    /**
     * Clears the LocaleFactory cache again on detach, as setRoomFilter does before a new filter.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (getContext() != null) {
            LocaleFactory.getInstance(getContext()).clear();
        }
    }

    /**
     * Both observers use the view lifecycle owner, so they stop when the view is destroyed.
     */
    @Override
    protected void onSetup() {
        roomsViewModel.getErrors().observe(getViewLifecycleOwner(), this::onRoomsError);
        observeRooms();
        if (titleText != null)
            titleText.setTextSize(14);
    }

    private void onRoomsError(HomifyException homifyException) {
        if (homifyException != null)
            presenter.handleException(homifyException);
    }

    @Override
    public void setupListAdapter(List<Room> rooms) {
        setAdapter(new RoomsAdapter(getItemViewCacheSize(), rooms, this));
    }

    protected void observeRooms() {
        roomsViewModel.getResults().observe(getViewLifecycleOwner(), this::showRooms);
    }

    /**
     * Each result clears the loading flag. On page 0 the list is rebuilt, the view model's reload
     * is called and the title is set from the category; later pages are appended instead. An empty
     * page marks the end, every non-null page is also added to the app-wide inquiries list, and a
     * null result hides the title.
     */
    private void showRooms(List<Room> rooms) {
        setLoadingMore(false);
        if (rooms != null) {

            if (isAdded() && pageIndex == 0) {
                roomsViewModel.reload();
                if (viewFlipper != null)
                    viewFlipper.setBackgroundColor(ContextCompat.getColor(viewFlipper.getContext(), R.color.colorTransparent));
                showRooms(rooms, 3, false);
                setTitleWithArg(R.string.more, roomsViewModel.getCategory());
                if (titleText != null) {
                    titleText.setTextSize(14);
                    titleText.setTypeface(titleText.getTypeface(), Typeface.BOLD);
                    titleText.setPadding(20, 0, 10, 24);


                }

            }

            if (isAdded() && pageIndex > 0)
                addItems(rooms);
            if (rooms.isEmpty())
                setEndReached(true);
            HomifyApp.getInquiries().addAll(rooms);

        } else {
            if (titleText != null)
                titleText.setVisibility(View.GONE);
        }

        // The host is notified for null, empty and non-empty results alike.
        if (listener != null) listener.onLoadFinished();
    }

    /**
     * getLayoutId runs here, so the arguments are copied into the view model when the view is
     * inflated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }
}
