/*
 * Shows the photos of one saved collection in a grid and lets the user toggle each photo in an
 * app-wide favorites list before sending them. newInstance stores a position in the arguments,
 * getLayoutId reads it into projectId, and initViews sets up the grid and calls showPhotos with
 * that position, which also pushes the collection's title to the hosting AttachmentsActivity. Each
 * adapter action comes back through onItemAction, which adds or removes the photo from the shared
 * favorites list, shows the send bar only while that list is non-empty and updates the counter.
 * Tapping the send button hands off to AttachmentsActivity.sendAttachments.
 */
package app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.RoomSelectionAdapter;
import app.analytics.AnalyticsFacade;
import app.analytics.Screen;
import app.base.BaseFragment;
import app.browse.ActionType;
import app.listener.InquiryListView;
import dagger.android.support.AndroidSupportInjection;
import app.decoration.GridSpacingItemDecoration;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.online.homify.R;
import com.online.homify.app.HomifyApp;
import com.online.homify.model.Room;
import com.online.homify.views.activities.AttachmentsActivity;

public class IdeabookPhotosFragment2 extends BaseFragment<ViewDataBinding> implements InquiryListView {

    private RecyclerView recyclerView;

    private TextView counterText;

    private ConstraintLayout sendContainer;

    private RoomSelectionAdapter photoAdapter;

    /**
     * Position passed to newInstance; it indexes the list returned by getItemsByType(32), and
     * stays 0 until getLayoutId reads the arguments or when none are set.
     */
    private int projectId;

    /**
     * Click handler of the send button; it does nothing unless the host activity is an
     * AttachmentsActivity.
     */
    private void onSendClicked(View v) {
        if (getActivity() != null && getActivity() instanceof AttachmentsActivity) {
            ((AttachmentsActivity) getActivity()).sendAttachments();
        }
    }

    /**
     * Stores the position under the same argument key that getLayoutId reads back.
     */
    public static IdeabookPhotosFragment2 newInstance(int position) {
        IdeabookPhotosFragment2 fragment = new IdeabookPhotosFragment2();
        Bundle b = new Bundle(1);
        b.putInt("id of project or position ideabook", position);
        fragment.setArguments(b);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // Arguments are read here rather than in onCreate, so projectId only holds the passed
        // position once the layout id has been requested.
        Bundle extras = getArguments();
        if (extras != null) {
            projectId = extras.getInt("id of project or position ideabook");
        }

        return R.layout.fragment_project;
    }

    @Override
    protected  void initViews(){

        errorContainer = findViewCached(R.id.error_container);
        recyclerView = findViewCached(R.id.recycler_view);
        sendContainer = findViewCached(R.id.cl_send);
        counterText = findViewCached(R.id.tv_counter);

        ((FloatingActionButton) findViewCached(R.id.fab_send)).setOnClickListener(this::onSendClicked);
        if (recyclerView != null) {

            // Tablets always get three columns; other screens take the column count from an
            // integer resource.
            boolean isScreenXL = getResources().getBoolean(R.bool.isTablet);
            int numberElements = isScreenXL ? 3 : getResources().getInteger(R.integer.ROOMS_GRID_COLUMN_COUNT);

            // The same column count feeds both the spacing decoration and the grid so the gaps
            // line up with the columns.
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(numberElements));
            // set the recyclerview layout manager
            RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(getContext(), numberElements, RecyclerView.VERTICAL, false);
            // The adapter is attached before the layout manager; showPhotos checks recyclerView
            // for null on its own.
            showPhotos(projectId);
            recyclerView.setLayoutManager(gridLayoutManager);


        }
    }

    public void showPhotos(int pos) {
        if (getActivity() != null && getActivity() instanceof AttachmentsActivity) {
            ((AttachmentsActivity) getActivity()).updateTitle(HomifyApp.getItemsByType(32).get(pos).getTitle());
        }
        // A new adapter is built on every call, so photoAdapter always refers to the list
        // currently shown; this fragment is passed in as the InquiryListView that receives item
        // actions.
        photoAdapter = new RoomSelectionAdapter(HomifyApp.getItemsByType(32).get(pos).getPhotos(), this);
        if (recyclerView != null) recyclerView.setAdapter(photoAdapter);
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so injected members are already set when the base
        // class attach logic runs.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsFacade.INSTANCE.trackScreen(Screen.SELECT_IDEABOOK_PHOTO);
    }

    @Override
    public void onItemAction(int position, ActionType type) {
        // Toggles membership: a photo already in the shared favorites list is removed, otherwise
        // it is added, so tapping the same item twice returns to the starting state.
        Room photo = photoAdapter.getItems().get(position);
        if (HomifyApp.getFavorites().contains(photo)) {
            HomifyApp.getFavorites().remove(photo);
        } else {
            HomifyApp.getFavorites().add(photo);
        }
        // The send bar and counter follow the size of the whole shared favorites list, not only
        // the photos of this grid.
        if (HomifyApp.getFavorites().size() > 0) {
            sendContainer.setVisibility(View.VISIBLE);
        } else {
            sendContainer.setVisibility(View.GONE);
        }
        counterText.setText(String.valueOf(HomifyApp.getFavorites().size()));
        // Only the tapped cell is rebound, so the adapter can refresh it against the updated
        // favorites list.
        photoAdapter.notifyItemChanged(position);
    }
}
