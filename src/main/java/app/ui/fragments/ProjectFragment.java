/*
 * Lists the attachments held by the application class in a RecyclerView through DocsAdapter when
 * the base fragment asks for its views. Tablets lay the list out horizontally with an item offset
 * from one integer resource, phones vertically with another, and the screen is reported to
 * analytics on each resume.
 */
package app.ui.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.online.homify.R;
import com.online.homify.app.HomifyApp;

import app.adapter.DocsAdapter;
import app.analytics.AnalyticsFacade;
import app.analytics.Screen;
import androidx.databinding.ViewDataBinding;
import app.base.BaseFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import app.decoration.ItemOffsetDecoration;

public class ProjectFragment extends BaseFragment<ViewDataBinding> {

    @Override
    protected void initViews() {
        RecyclerView recyclerView = (RecyclerView) findViewCached(R.id.recycler_view);

        // With no list view or no activity nothing is set up and the list gets no adapter.
        if (recyclerView != null && getActivity() != null) {
            // Two decorations are stacked: the vertical divider from createDecoration is added
            // first whatever the orientation, then the offset spacing.
            recyclerView.addItemDecoration(createDecoration());

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

            int offset;


            if (getResources().getBoolean(R.bool.isTablet)) {
                offset = getResources().getInteger(R.integer.TABLET_SELECTION_COUNT);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            } else {
                offset = getResources().getInteger(R.integer.ROOMS_GRID_OFFSET_PROJECT_OVERVIEW);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            }

            recyclerView.addItemDecoration(new ItemOffsetDecoration(offset));


            DocsAdapter adapter = new DocsAdapter(getActivity(), HomifyApp.getAttachments());


            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_project;
    }

    public RecyclerView.ItemDecoration createDecoration() {
        return new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsFacade.INSTANCE.trackScreen(Screen.MESSAGE_ATTACHMENT_MULTIPLE);
    }
}
