/*
 * Shows search entries: on view creation it fills the list with the view model's stored options,
 * and when the summary LiveData later emits a new value it swaps in the items for the current mode
 * under a "Suggestions" label. search sets the mode and hands the caller the summary lookup for a
 * query. searchViewModel must be assigned before onViewCreated, which dereferences it without a
 * check.
 */
package app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import app.adapter.TagFilterAdapter;
import app.analytics.AnalyticsFacade;
import app.analytics.Screen;
import androidx.databinding.ViewDataBinding;
import app.base.BaseFragment;
import app.error.ErrorHandler;
import dagger.android.support.AndroidSupportInjection;
import app.util.Logger;
import app.viewmodel2.FilterOptionsViewModel;

import com.online.homify.R;
import com.online.homify.model.SearchGroups;

public class SearchSuggestionsFragment extends BaseFragment<ViewDataBinding> {

    private TextView labelView;
    private ListView listView;
    private TagFilterAdapter suggestionsAdapter;
    public FilterOptionsViewModel searchViewModel;

    private ErrorHandler errorHandler;

    /**
     * The summary serves only as a non-null gate; the listed items come from getItemsForMode, so
     * they follow the mode last set by search.
     */
    private void showSuggestions(SearchGroups summary) {
        labelView.setText("Suggestions");

        if (listView != null && summary != null) {
            suggestionsAdapter = new TagFilterAdapter(getActivity(), R.layout.item_list_filter, searchViewModel.getItemsForMode());
            listView.setAdapter(suggestionsAdapter);
        }
    }

    @Override
    protected void initViews() {
        listView = (ListView) findViewCached(R.id.list_recent);
        labelView = (TextView) findViewCached(R.id.recent_label);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_suggestions;
    }

    /**
     * Overridden with an empty body and no super call, so the base implementation does not run.
     */
    @Override
    protected void initBinding(LayoutInflater inflater, ViewGroup container) {

    }

    /**
     * The mode is set before the lookup so that a later getItemsForMode call in showSuggestions
     * uses it; the caller decides whether to observe the returned LiveData.
     */
    public LiveData<SearchGroups> search(String query, int mode) {
        searchViewModel.setMode(mode);
        return searchViewModel.getSummaryByKey(query);
    }

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsFacade.INSTANCE.trackScreen(Screen.SEARCH);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (errorHandler == null) {
            errorHandler = new ErrorHandler(this);
        }

        Logger.log("SearchSuggestionsFragment onViewCreated");
        // A null or empty options list hides the label and leaves the list without an adapter.
        if (searchViewModel.loadOptions() != null && !searchViewModel.loadOptions().isEmpty()) {
            labelView.setVisibility(View.VISIBLE);
            if (listView != null) {
                suggestionsAdapter = new TagFilterAdapter(getActivity(), R.layout.item_list_filter, searchViewModel.loadOptions());
                listView.setAdapter(suggestionsAdapter);
            }
        } else {
            labelView.setVisibility(View.GONE);
        }
        viewModel = searchViewModel;

        //subscribe to errors
        observeError(errorHandler);
        observeSuggestions();
    }

    public void observeSuggestions() {
        // the suggestions are kept app-wide: those of an earlier search screen are not shown over
        // the recent searches again
        SearchGroups earlier = searchViewModel.getSummary().getValue();
        // observe replays the current value to a new observer at once; comparing by reference with
        // the value captured above drops that replay, while any later distinct object, null
        // included, reaches showSuggestions.
        searchViewModel.getSummary()
                .observe(getViewLifecycleOwner(), summary -> { if (summary != earlier) showSuggestions(summary); });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
