/*
 * Shows one horizontal list section, chosen by the integer stored under "project type". Types 1
 * and 2 show photo carousels built from the application's selected inquiry. Types 3 to 5 show
 * rooms, professionals or magazine articles passed in the arguments under "arrayList". Saving goes
 * through a fragment-scoped SaveViewModel: for a signed-out user the id is parked as pending, a
 * login contract is launched, and a true result flushes both pending ids. The view model's result
 * streams refresh the adapters' saved markers and show a confirmation snackbar; the two snackbar
 * callbacks clear the remembered id on dismissal, and a "view all" button hands a SearchActivity
 * host's search text to a results fragment.
 */
package app.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.HelperFunctions;
import app.util.Logger;
import app.util.SharedPreferenceHelper;

import com.google.android.material.snackbar.Snackbar;
import com.online.homify.R;
import com.online.homify.api.HomifyException;
import com.online.homify.app.HomifyApp;
import com.online.homify.model.Article;
import com.online.homify.model.NetworkState;
import com.online.homify.model.Professional;
import com.online.homify.model.TaskStatus;
import com.online.homify.views.activities.ArticleActivity;
import com.online.homify.views.activities.MessagesActivity;
import com.online.homify.views.activities.ProfessionalInfoActivity;
import com.online.homify.views.activities.SavedArticlesActivity;
import com.online.homify.views.activities.SavedProfessionalActivity;
import com.online.homify.views.activities.SearchActivity;
import com.online.homify.views.fragments.ProfessionalFilterFragment;
import com.online.homify.views.fragments.ProfessionalsResultsFragment;

import app.listener.ConversationListener;

import app.error.ErrorHandler;

import app.browse.ActionType;

import app.adapter.CarouselAdapter;
import app.adapter.MagazinesAdapter;
import app.adapter.ProfessionalsListAdapter;

import java.util.List;

import app.contracts.NotLoggedInContract;

import app.decoration.SpacingItemDecoration;
import app.widget.SuggestionsSentEvent;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.viewmodel2.SaveViewModel;
import app.viewmodel2.SaveViewModelFactory;

import app.analytics.AnalyticsFacade;

import logging.AppLogger;

/**
 * Horizontal carousel whose content depends on the "project type" argument
 * passed to {@link CarouselFragment#newInstance(int)}.
 */
public class CarouselFragment extends LoggedFragment implements ConversationListener<Professional> {

    /**
     * Adapter for types 1 to 3. It stays null when the item list is null or empty, so the list
     * then gets no adapter.
     */
    private CarouselAdapter roomsAdapter;
    private MagazinesAdapter magazinesAdapter;
    /**
     * Created only for type 4 with a non-empty list; onResume skips its refresh while it is null.
     */
    private ProfessionalsListAdapter professionalsAdapter;
    private RecyclerView recyclerView;
    private TextView descriptionText;
    private boolean isTablet;
    private int projectType;
    private Button viewAllButton;
    /**
     * Raw list of whatever the chosen section loaded. It stays at its previous value, which is
     * null on a new fragment, when loading fails or no list was passed.
     */
    private List items = null;
    /**
     * Registered in onAttach and launched with false whenever a signed-out user tries to save; its
     * result goes to onPermissionResult.
     */
    private ActivityResultLauncher<Boolean> permissionLauncher = null;
    /**
     * Package-visible so the two snackbar callbacks can clear its remembered ids.
     */
    SaveViewModel viewModel;

    /**
     * A true result from the login contract means saving is now allowed, so both pending ids are
     * applied; on a false result nothing is flushed.
     */
    private void onPermissionResult(Boolean result) {
        if (result) {
            viewModel.flushPendingProfessional();
            viewModel.flushPendingArticle();
        }
    }

    /**
     * DETAILS stores the article as current in the application class and opens its page.
     * SAVE_CLICK toggles the saved state when the user is signed in; otherwise it remembers the
     * article id and asks for login. It returns Unit because the adapter's callback is a Kotlin
     * function type.
     */
    private Unit onArticleAction(Integer position, ActionType type) {
        Article item = magazinesAdapter.getItems().get(position);
        if (type == ActionType.DETAILS) {
            AppLogger.tag("CarouselFragment").info("article item clicked");
            HomifyApp.setCurrentAccount(item);
            startActivity(ArticleActivity.createIntent(getActivity(), item));
        } else if (type == ActionType.SAVE_CLICK) {
            if (HelperFunctions.isUserSignedIn(CarouselFragment.this.getContext())) {
                viewModel.toggleArticleSaved(item.getArticleId());
            } else {
                viewModel.setPendingArticleId(item.getArticleId());
                // The launcher is null until onAttach has run, so the login request is skipped
                // then while the pending id stays set.
                if (permissionLauncher != null) {
                    permissionLauncher.launch(false);
                }
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Snackbar action: it tracks and opens the saved professionals screen for the remembered id,
     * clearing the id before the screen starts.
     */
    private Unit openSavedProfessionals() {
        AnalyticsFacade.INSTANCE.trackProfessionalContact(viewModel.getProfessionalId());
        Intent intent = SavedProfessionalActivity.createIntent(getContext(), viewModel.getProfessionalId());
        viewModel.setProfessionalId(null);
        startActivity(intent);
        return null;
    }

    /**
     * Observer for professional save results. A null or non-SUCCESS state is ignored. On success
     * the adapter's saved markers are refreshed, and the snackbar appears only while the view
     * model still holds a professional id and the view exists.
     */
    private void onProfessionalBookmarked(NetworkState resource) {
        boolean success = resource == null ? false : resource.getStatus() == TaskStatus.SUCCESS;
        if (success) {
            professionalsAdapter.updateSavedIds(viewModel.getSavedProfessionalIds());
            if (viewModel.getProfessionalId() != null && getView() != null) {
                Snackbar s = Logger.make(getView(), R.string.professional_bookmarked_successfully, R.string.action_show, () -> openSavedProfessionals());
                // Clears the remembered id when the snackbar goes away, whether or not its action
                // was used.
                s.addCallback(new ProfessionalSnackbarCallback(this));
                s.show();
            }
        }
    }

    /**
     * Same as openSavedProfessionals, but keyed on the remembered article id.
     */
    private Unit openSavedArticles() {
        AnalyticsFacade.INSTANCE.trackArticleRead(viewModel.getArticleId());
        Intent intent = SavedArticlesActivity.createIntentWithArticleId(CarouselFragment.this.getContext(), viewModel.getArticleId());
        viewModel.setArticleId(null);
        startActivity(intent);
        return null;
    }

    /**
     * Same flow as onProfessionalBookmarked, using the article adapter, the saved article ids and
     * ArticleSnackbarCallback.
     */
    private void onArticleBookmarked(NetworkState resource) {
        boolean success = resource == null ? false : resource.getStatus() == TaskStatus.SUCCESS;
        if (success) {
            magazinesAdapter.updateSavedIds(viewModel.getSavedArticleIds());
            if (viewModel.getArticleId() != null && getView() != null) {
                Snackbar s = Logger.make(getView(), R.string.saved_article_to_bookmark, R.string.action_show, () -> openSavedArticles());
                s.addCallback(new ArticleSnackbarCallback(this));
                s.show();
            }
        }
    }

    /**
     * Stores the type under "project type". onViewCreated reads it back with getInt, so a missing
     * key gives 0, which matches no case.
     */
    public static CarouselFragment newInstance(int projectType) {
        Bundle bundle = new Bundle();
        bundle.putInt("project type", projectType);
        CarouselFragment frag = new CarouselFragment();
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * MESSAGE_CLICK stores the professional in the application class before opening the messages
     * screen, since the intent carries no extras. CALL_CLICK dials the phone with an empty
     * fallback. SAVE_CLICK needs a non-null id, then follows the same signed-in or pending-login
     * split as articles. Analytics run only when the id is non-null.
     */
    private void onProfessionalAction(
            int position,
            ActionType type) {
        Professional professional = professionalsAdapter.getItem(position);
        if (type == ActionType.MESSAGE_CLICK) {
            if (professional.getId() != null) {
                AnalyticsFacade.INSTANCE.trackProfessionalView(professional.getId());
            }
            Intent intent = new Intent(getContext(), MessagesActivity.class);
            HomifyApp.setUserProfile(professional);
            startActivity(intent);
        } else if (type == ActionType.CALL_CLICK) {
            if (professional.getId() != null) {
                AnalyticsFacade.INSTANCE.trackProfessionalSave(professional.getId());
            }
            HelperFunctions.dialPhone(requireContext(), professional.getPhone(), () -> doNothing());
        } else if (type == ActionType.SAVE_CLICK) {
            if (professional.getId() != null) {
                if (HelperFunctions.isUserSignedIn(CarouselFragment.this.getContext())) {
                    viewModel.toggleProfessionalSaved(professional.getId());
                } else {
                    viewModel.setPendingProfessionalId(professional.getId());
                    if (permissionLauncher != null) {
                        permissionLauncher.launch(false);
                    }
                }
            }
        }
    }

    /**
     * Taps on a whole row open the professional's detail page; the row's buttons go through
     * onProfessionalAction instead.
     */
    @Override
    public void onItemClicked(int position, Professional professional) {
        startActivity(ProfessionalInfoActivity.createIntent(getContext(), professional));
    }

    @Override
    public void onAttach(Context context) {
        // Activity-result registration has to happen before the fragment is created, so the
        // launcher is registered at attach time, ahead of super.onAttach.
        permissionLauncher = registerForActivityResult(new NotLoggedInContract(), result -> onPermissionResult(result));
        super.onAttach(context);
        // The view model is scoped to this fragment, so it survives configuration changes but is
        // not shared with other fragments.
        viewModel = new ViewModelProvider(this, new SaveViewModelFactory(getContext())).get(SaveViewModel.class);
    }

    /**
     * Picks up saved-state changes made on other screens. Each shared-preference flag is checked
     * only while the matching adapter exists. It is cleared after the reload so each change is
     * applied once; a flag seen while its adapter is null stays set.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getContext() != null) {
            if (SharedPreferenceHelper.getInstance().isBookmarkedProfessionalChanged(getContext()) && professionalsAdapter != null) {
                viewModel.reloadProfessionals();
                professionalsAdapter.updateSavedIds(viewModel.getSavedProfessionalIds());
                SharedPreferenceHelper.getInstance().clearBookmarkedProfessionalChanged(getContext());
            }
            if (SharedPreferenceHelper.getInstance().isSavedArticlesChanged(getContext()) && magazinesAdapter != null) {
                viewModel.reloadArticles();
                magazinesAdapter.updateSavedIds(viewModel.getSavedArticleIds());
                SharedPreferenceHelper.getInstance().clearSavedArticlesChanged(getContext());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only from start to stop, so suggestion events are shown only while
        // the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(
            View view,
            Bundle savedInstanceState) {
        // Relies on the viewModel built in onAttach.
        isTablet = getActivity().getResources().getBoolean(R.bool.isTablet);
        descriptionText = view.findViewById(R.id.description);
        recyclerView = view.findViewById(R.id.recycler_view);
        viewAllButton = view.findViewById(R.id.view_all);
        // Every section scrolls horizontally, including the professional and magazine ones.
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(getContext()));

        // All observers use the view lifecycle owner, so they are dropped with the view and added
        // again on the next onViewCreated.
        viewModel.getErrors().observe(getViewLifecycleOwner(), this::onLoadError);

        if (getArguments() != null) {
            projectType = getArguments().getInt("project type");
            switch (projectType) {
                case 1:
                    try {
                        // Any NullPointerException while reading the selected inquiry is caught
                        // and logged, leaving items unchanged, so showCarouselList may receive
                        // null.
                        items = HomifyApp.getSelectedInquiry().getMoreProjectPhotos();
                    } catch (NullPointerException e) {
                        // A null inquiry is logged only as a warning; anything else null inside it
                        // is logged as an error.
                        if (HomifyApp.getSelectedInquiry() == null)
                            AppLogger.tag("CarouselFragment").warn(new Throwable("the temporary more " +
                                    "room is null for MORE_FROM", e));
                        else
                            AppLogger.tag("CarouselFragment").error(new Throwable("something" +
                                    " else is null from MORE_FROM?", e));
                    }
                    // The last argument goes unchanged to CarouselAdapter as its tab number.
                    showCarouselList(R.string.more, items, 12);
                    break;
                case 2:
                    try {
                        items = HomifyApp.getSelectedInquiry().getSimilarPhotos();
                    } catch (NullPointerException e) {
                        AppLogger.tag("CarouselFragment").error(e);
                        if (HomifyApp.getSelectedInquiry() == null)
                            AppLogger.tag("CarouselFragment").error(new Throwable("the temporary more " +
                                    "room is null for SIMILAR_PHOTO", e));
                        else
                            AppLogger.tag("CarouselFragment").error(new Throwable("something" +
                                    " else is null from SIMILAR_PHOTO?", e));
                    }
                    showCarouselList(R.string.similar, items, 11);
                    break;
                case 3:
                    AppLogger.tag("CarouselFragment").info("CarouselFragment SEARCH_ROOMS onViewCreated");
                    // Types 3 to 5 read the "arrayList" parcelable list. With a missing or empty
                    // list the adapter stays null, and setSectionAdapter still shows the label and
                    // button over an empty list.
                    items = getArguments().getParcelableArrayList("arrayList");
                    if (items != null && !items.isEmpty())
                        roomsAdapter = new CarouselAdapter(getActivity(), 11, items);
                    setSectionAdapter(R.string.rooms, roomsAdapter);
                    break;
                case 4:
                    AppLogger.tag("CarouselFragment").info("CarouselFragment SEARCH_PROFESSIONALS onViewCreated");
                    items = getArguments().getParcelableArrayList("arrayList");
                    if (items != null && !items.isEmpty())
                        professionalsAdapter = new ProfessionalsListAdapter(items, this, (pos, action) -> {
                            onProfessionalAction(pos, action);
                            return Unit.INSTANCE;
                        }, viewModel.getSavedProfessionalIds());
                    setSectionAdapter(R.string.professionals, professionalsAdapter);
                    break;
                case 5:
                    AppLogger.tag("CarouselFragment").info("CarouselFragment SEARCH_MAGAZINE onViewCreated");
                    items = getArguments().getParcelableArrayList("arrayList");
                    if (items != null && !items.isEmpty())
                        magazinesAdapter = new MagazinesAdapter(items, viewModel.getSavedArticleIds(), (pos, action) -> {
                            return onArticleAction(pos, action);
                        });
                    setSectionAdapter(R.string.magazines, magazinesAdapter);
                    break;
            }
            // Each freshly built section starts at its first item.
            recyclerView.scrollToPosition(0);
        }

        // Only a SearchActivity host can supply the search text and swap fragments, so the button
        // does nothing elsewhere. Types 1 and 2 hide it anyway.
        viewAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() instanceof SearchActivity) {
                    String searchText = ((SearchActivity) getActivity()).getSearchText();
                    // Each search type tracks the search text and then opens its own results
                    // fragment through the host's replaceFragment. Other types do nothing.
                    switch (projectType) {
                        case 3:
                            AnalyticsFacade.INSTANCE.trackCategoryOpen(searchText);
                            RoomsResultFragment resultFragment = RoomsResultFragment.newInstance(searchText);
                            ((SearchActivity) getActivity()).replaceFragment(resultFragment);
                            break;
                        case 4:
                            AnalyticsFacade.INSTANCE.trackSearchResult(searchText);
                            ProfessionalsResultsFragment professionalsResultsFragment = SearchFragments.newFragmentWithKeyword(searchText);
                            ((SearchActivity) getActivity()).replaceFragment(professionalsResultsFragment);
                            break;
                        case 5:
                            AnalyticsFacade.INSTANCE.trackSearchTerm(searchText);
                            ProfessionalFilterFragment professionalFilterFragment = ProfessionalFilterFragment.newInstance(searchText);
                            ((SearchActivity) getActivity()).replaceFragment(professionalFilterFragment);
                            break;
                    }
                }
            }
        });
        viewModel.getProfessionalResults().observe(getViewLifecycleOwner(), r -> onProfessionalBookmarked(r));
        viewModel.getArticleResults().observe(getViewLifecycleOwner(), r -> onArticleBookmarked(r));

    }
    /**
     * The label is formatted with the selected inquiry's project title, and a NullPointerException
     * from a missing inquiry is only logged. With a null or empty list, the previous roomsAdapter
     * (null on a new fragment) is set. The view-all button is hidden for these carousels.
     */
    public void showCarouselList(int descriptionResource, List items, int tabNumber) {
        try {
            descriptionText.setText(getString(descriptionResource,
                    HomifyApp.getSelectedInquiry().getProjectTitle()));
        } catch (NullPointerException e) {
            if (HomifyApp.getSelectedInquiry() == null)
                AppLogger.tag("CarouselFragment").warn(new Throwable("the temporary more " +
                        "room is null for MORE_FROM", e));
            else
                AppLogger.tag("CarouselFragment").error(new Throwable("something else is null" +
                        " from MORE_FROM?", e));
        }
        if (items != null && !items.isEmpty())
            roomsAdapter = new CarouselAdapter(getActivity(), tabNumber, items);
        recyclerView.setAdapter(roomsAdapter);
        viewAllButton.setVisibility(View.GONE);
    }

    /**
     * Shows view-all, restyles the label with SearchLabel and sets the adapter, which may be null
     * when no items were passed.
     */
    public void setSectionAdapter(int resource, RecyclerView.Adapter adapter) {
        viewAllButton.setVisibility(View.VISIBLE);
        descriptionText.setTextAppearance(this.getContext(), R.style.SearchLabel);
        descriptionText.setText(this.getResources().getString(resource));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Empty fallback passed to the dialer helper.
     */
    private static void doNothing() {

    }

    /**
     * Routes view-model load errors to an ErrorHandler bound to this fragment; reportError ignores
     * a null error.
     */
    private void onLoadError(HomifyException error) {
        reportError(new ErrorHandler(this), error);
    }

    /**
     * Required by ConversationListener. The carousel gets a fixed list, so there are no further
     * pages to request.
     */
    @Override
    public void onLoadMore() {

    }

    /**
     * Passes the exception to the error handler when both are present.
     *
     * @param exception the error to handle
     */
    protected void reportError(ErrorHandler errorHandler, HomifyException exception) {
        if (exception == null || errorHandler == null) return;
        errorHandler.handleException(exception);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Not attached to the container here, because the fragment manager adds the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_horizontal_list, container, false);
    }

    /**
     * EventBus delivers this on the main thread. The host activity must contain a relativeLayout
     * view to anchor the snackbar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SuggestionsSentEvent event) {
        Snackbar.make(getActivity().findViewById(R.id.relativeLayout), R.string.snackbar_contact_done,
                Snackbar.LENGTH_LONG).show();
    }

}
