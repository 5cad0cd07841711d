/*
 * Runs the search feature. Typed text is sent on to SearchSuggestionsFragment, and an IME search
 * action or a term passed in the intent swaps in a SearchResultsFragment built for the tab given
 * in FROM_WHICH_TAB. currentFragment tracks what the container shows, because replaceFragment is
 * overridden to record it; the back key and taps on the search field use it to decide between
 * rerunning the search, restarting the activity or finishing. oldSearchTerm keeps the text that
 * was typed before a fragment pushed a term in, so back can restore it. A project-search launcher
 * sends location data back to the calling activity.
 */
package com.online.homify.views.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.online.homify.R;
import com.online.homify.views.fragments.SearchResultsFragment;

import java.util.HashMap;

import app.analytics.AnalyticsFacade;
import app.base.BaseActivity;
import callbacks.BottomBarCallback;
import callbacks.Consultant;
import callbacks.FabActionListener;
import interfaces.OnArticleSavedSuccessfully;
import interfaces.OnProfessionalBookmarkedSuccessfully;
import interfaces.SearchCallback;
import app.contracts.FreeConsultationContract;
import app.ui.fragments.BaseDataFragment;
import app.ui.fragments.RefreshableListFragment;
import app.ui.fragments.SearchFragments;
import app.ui.fragments.SearchSuggestionsFragment;
import kotlin.Unit;
import app.viewmodel.SessionManager;
import app.util.Logger;

/**
 * Search start feature. The activity contains 2 fragments.
 * One is the suggestions screen,
 * Other is the search results screen
 */
public class SearchActivity extends BaseActivity<ViewDataBinding> implements SearchCallback, Consultant,
        OnProfessionalBookmarkedSuccessfully, OnArticleSavedSuccessfully, BottomBarCallback {

    private EditText searchInput;
    private ImageView clearButton;
    private SearchSuggestionsFragment suggestionsFragment;
    private SearchResultsFragment resultsFragment;
    //the current fragment
    private Fragment currentFragment = null;
    private FloatingActionButton fabAdd;
    /**
     * The tab index from FROM_WHICH_TAB, which is 0 when the extra is absent. It is passed to both
     * the suggestion queries and the results fragments.
     */
    private int fromWhichTab = 0;

    /**
     * Holds the text that was in the field before the first onSearchSubmitted; null means there is
     * nothing to restore on back.
     */
    private String oldSearchTerm = null;
    /**
     * Stays null until onCreate registers it, so launchProjectSearch does nothing before that
     * point.
     */
    private ActivityResultLauncher<Boolean> projectResultLauncher = null;

    public SessionManager searchHistory;

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        searchInput = findViewById(R.id.search_input);
        clearButton = findViewById(R.id.cross_button);
        fabAdd = findViewById(R.id.fabAdd);
    }

    // method to set text to search input
    public void setSearchText(String text) {
        searchInput.setText(text);
    }

    // method to get search text from search edit text
    public String getSearchText(){
        // Returns an empty string when the field is not bound, so callers never get null.
        if(searchInput != null){
            return  searchInput.getText().toString();

        } else return "";
    }

    //method to dismiss the search keyboard
    public void hideKeyboard(Context context) {
        // Uses the toolbar's window token, so nothing happens when the layout has no toolbar.
        InputMethodManager inputManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        if (inputManager != null) {
            if (toolbar != null) {
                inputManager.hideSoftInputFromWindow(
                        toolbar.getWindowToken(),
                        0
                );
            }
        }
    }

    /**
     * Every call builds a new results fragment, so each search, including one made on back,
     * replaces the container's content with a fresh fragment.
     */
    public void search(String term) {
        SearchResultsFragment fragment = SearchFragments.newFragmentWithOrder(fromWhichTab, term);
        resultsFragment = fragment;
        currentFragment = fragment;
        replaceFragment(fragment);
    }

    public void enableSearchInput() {
        if (clearButton != null) clearButton.setVisibility(View.GONE);
        if (searchInput != null) {
            searchInput.setClickable(true);
            searchInput.setFocusable(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * Every fragment swap made through this activity passes through here, which keeps
     * currentFragment in step with the container.
     */
    @Override
    public void replaceFragment(Fragment currentFragment) {
        super.replaceFragment(currentFragment);
        this.currentFragment = currentFragment;
    }

    /**
     * Shows a message on the constraint layout whose action opens the saved articles screen at
     * that article.
     */
    @Override
    public void onArticleBookmarked(String savedArticleId) {
        Logger
                .make(findViewById(R.id.constraint_layout),
                        R.string.saved_article_to_bookmark, R.string.action_show,
                        () -> showSavedArticles(savedArticleId)).show();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void launchProjectSearch(boolean directToCamera) {
        if (projectResultLauncher != null)
            projectResultLauncher.launch(directToCamera);
    }

    /**
     * A null result leaves the activity open. Otherwise five map values are copied under project*
     * keys and the activity finishes with RESULT_OK. Each value must be a String or null because
     * of the casts.
     */
    private void onProjectResult(HashMap result) {
        if (result != null) {
            // Send back to calling activity
            Intent retData = new Intent();
            retData.putExtra("projectLocation", (String) result.get("location"));
            retData.putExtra("projectCompanyCategoryId", (String) result.get("company_category_id"));
            retData.putExtra("projectLatitude", (String) result.get("latitude"));
            retData.putExtra("projectLongitude", (String) result.get("longitude"));
            retData.putExtra("projectCountryCode", (String) result.get("search_in_country"));

            setResult(Activity.RESULT_OK, retData);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate, since result launchers have to be registered before
        // the activity reaches the STARTED state.
        projectResultLauncher = registerForActivityResult(new FreeConsultationContract(),
                t -> onProjectResult(t));
        super.onCreate(savedInstanceState);

        bindViews();
        Bundle bundle = getIntent().getExtras();
        // a term submitted on another screen, searched for at once
        String submittedTerm = bundle != null ? bundle.getString("argSearchTerm") : null;
        if (bundle != null) {
            fromWhichTab = bundle.getInt("FROM_WHICH_TAB");
            String oldTerm = bundle.getString("argOldSearchTerm");
            if (oldTerm != null)
                searchInput.setText(oldTerm);
            // When both extras are present the submitted term wins, because it is written into the
            // field last.
            if (submittedTerm != null)
                searchInput.setText(submittedTerm);
        }

        // setup our toolbar for this particular activity
        if (toolbar != null) {
            setToolbar(toolbar);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_gray_24dp);
            }

            searchInput.requestFocus();

            // Tapping the field while results, or a list or data fragment, are showing restarts
            // the activity with the trimmed current text under argOldSearchTerm. argSearchTerm was
            // already removed from the intent, so the new instance opens on suggestions with that
            // text already in the field.
            searchInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentFragment == resultsFragment
                            || currentFragment instanceof RefreshableListFragment
                            || currentFragment instanceof BaseDataFragment) {
                        //restart the activity with the oldSearchTerm
                        Intent intent = getIntent();
                        Bundle bundle = intent.getExtras();
                        //whatever data is in bundle stays on restart
                        if (bundle == null) bundle = new Bundle();
                        bundle.putString("argOldSearchTerm", searchInput.getText().toString().trim());
                        intent.putExtras(bundle);
                        // The same intent object is reused, so every extra except the removed
                        // argSearchTerm carries over to the new instance.
                        finish();//kills the current SearchActivity
                        startActivity(intent);
                    }
                }
            });

            // listener for keyboard actions
            searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the search action is consumed; other actions return false so the
                    // default handling still runs. An empty field consumes the search action but
                    // starts no search.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        if (!searchInput.getText().toString().isEmpty()) {
                            AnalyticsFacade.INSTANCE.trackSearch(searchInput.getText().toString());

                            // save recent search
                            searchHistory
                                    .addRecentKeyword(searchInput.getText().toString());

                            hideKeyboard(SearchActivity.this, toolbar);
                            // search on homify
                            search(searchInput.getText().toString());
                        }
                        return true;
                    }
                    return false;
                }
            });

            // Attached after the initial setText calls, so text restored from the intent does not
            // trigger a suggestion query.
            searchInput.addTextChangedListener(searchTextWatcher);

            clearButton
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            searchInput.setText("");
                            clearButton.setVisibility(View.GONE);
                        }
                    });

        }

        //show suggestions
        suggestionsFragment = new SearchSuggestionsFragment();
        // Suggestions are shown first, and a submitted term then replaces them with results right
        // away.
        replaceFragment(suggestionsFragment);
        if (submittedTerm != null) {
            search(submittedTerm);
            // once: a restart from the search field opens on suggestions
            getIntent().removeExtra("argSearchTerm");
        }

        if (searchInput != null) {
            searchInput.setClickable(true);
            searchInput.setFocusable(true);
        }

        //an activity-wide fab
        fabAdd.setOnClickListener((v) -> onFabClicked(v));

        // Every fragment attached that does not implement FabActionListener hides the fab. In this
        // class only setBottomBarVisibility can show it again.
        getSupportFragmentManager().addFragmentOnAttachListener((fragmentManager, fragment) -> onFragmentChanged(fragmentManager, fragment));
    }

    /**
     * Passes the tap to the fragment in fragmentContainer, but only when that fragment implements
     * FabActionListener.
     */
    private void onFabClicked(View view) {
        if (getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof FabActionListener) {
            ((FabActionListener) getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)).onFabAction();
        }
    }

    private void onFragmentChanged(FragmentManager fragmentManager, Fragment fragment) {
        if (!(fragment instanceof FabActionListener)) {
            fabAdd.setVisibility(View.GONE);
        }
    }

    /**
     * The bottom-bar visibility request is applied to the fab.
     */
    @Override
    public void setBottomBarVisibility(int visibility) {
        fabAdd.setVisibility(visibility);
    }

    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // The clear button is shown on any change, including a deletion. afterTextChanged then
            // hides it again when the field ends up empty.
            clearButton.setVisibility(View.VISIBLE); // show cross button
            if (suggestionsFragment != null) {
                // Each keystroke queries suggestions with the full current text and the tab.
                suggestionsFragment.search(charSequence.toString(), fromWhichTab);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (searchInput.getText().toString().isEmpty()) {
                clearButton.setVisibility(View.GONE); //hide the cross button
            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item goes through onBackPressed; the home item also calls finish.
        if (item.getItemId() == R.id.home) {
            onBackPressed();
            finish();
            return true;
        }
        onBackPressed();
        return true;

    }

    @Override
    public void onProfessionalBookmarked(String professionalId) {
        Logger.make(findViewById(R.id.constraint_layout),
                R.string.professional_bookmarked_successfully, R.string.action_show,
                () -> showSavedProfessionals(professionalId)).show();
    }

    /**
     * The watcher is detached so that setting the term does not query suggestions. oldSearchTerm
     * records only the text from before the first submission. For example, if the user typed "so"
     * and a fragment submits "sofa", oldSearchTerm becomes "so" and the field shows "sofa".
     */
    @Override
    public void onSearchSubmitted(String term) {
        searchInput.removeTextChangedListener(searchTextWatcher);
        if (oldSearchTerm == null) oldSearchTerm = searchInput.getText().toString();
        searchInput.setText(term);
        searchInput.addTextChangedListener(searchTextWatcher);
    }

    /**
     * From a list or data fragment, once results exist, back does not leave the screen. It
     * restores any old term with the watcher detached and searches again. Following the example
     * above, the field goes back to "so" and results for "so" are loaded. In every other case back
     * finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if ((currentFragment instanceof RefreshableListFragment
                || currentFragment instanceof BaseDataFragment)
                && resultsFragment != null) {
            if (oldSearchTerm != null) {
                searchInput.removeTextChangedListener(searchTextWatcher);
                searchInput.setText(oldSearchTerm);
                oldSearchTerm = null;
                searchInput.addTextChangedListener(searchTextWatcher);
            }
            search(getSearchText());
        } else finish();
    }

    /**
     * Show the received article id.
     */
    private Unit showSavedArticles(String savedArticleId) {
        // Returns null where the Kotlin lambda expects Unit, since the action's result is not
        // used.
        AnalyticsFacade.INSTANCE.trackArticleRead(savedArticleId);
        startActivity(SavedArticlesActivity.createIntentWithArticleId(this, savedArticleId));
        return null;
    }

    private Unit showSavedProfessionals(String professionalId) {
        AnalyticsFacade.INSTANCE.trackProfessionalContact(professionalId);
        startActivity(SavedProfessionalActivity.createIntent(this, professionalId));
        return null;
    }

}
