/*
 * Shows a list of suggested professionals that the user toggles on and off, then sends the chosen
 * ones through the shared view model. initViews binds the presenter and reads the location and
 * item list from the arguments. It also routes the adapter's toggle callbacks and the view model's
 * listener back to this fragment. Each toggle updates a local count that drives the send button's
 * state and label. Pressing send disables the button and calls save; when the suggestions data
 * emits, the selection goes to analytics, an event is posted and the host activity finishes.
 */
package app.ui.fragments;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cloudinary.utils.StringUtils;
import com.online.homify.R;
import com.online.homify.api.HomifyException;
import com.online.homify.app.HomifyApp;
import com.online.homify.model.User;
import com.online.homify.views.activities.DistributedMessageActivity;

import app.adapter.ProfessionalAdapter;
import app.analytics.AnalyticsFacade;
import app.base.BaseFragment;
import app.base.BaseViewModel;
import app.databinding.ButtonsListBaseBinding;
import app.error.ErrorHandler;
import app.util.BindingAdapters;
import app.viewmodel2.SelectedItemsViewModel;

import app.widget.SuggestionsSentEvent;

import org.greenrobot.eventbus.EventBus;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.List;

public class SuggestionsListFragment extends BaseFragment<ButtonsListBaseBinding>
        implements ProfessionalAdapter.ToggleListener, SelectedItemsViewModel.Listener {


    /**
     * Must be set before initViews runs, since that method binds it and makes it the base view
     * model.
     */
    SelectedItemsViewModel presenter;

    @SuppressWarnings("FieldCanBeLocal")
    private ErrorHandler errorHandler;
    /**
     * Starts at zero for each fragment instance and changes only in onToggle.
     */
    private short selectedCount;
    private User user;
    private String location;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_suggestions_list;
    }

    @Override
    protected BaseViewModel createViewModel() {
        return presenter;
    }

    /**
     * Runs when the suggestions data emits after save. The button is re-enabled before the
     * activity finishes, and the event lets other subscribers learn that the send completed.
     */
    private void onProfessionalsSent(List gottenUsers) {
        binding.sendButton.setEnabled(true);
        final String authors = StringUtils.join(binding.getViewModel().getSelectedNames(), ", ");
        AnalyticsFacade.INSTANCE.trackAuthorIds(authors);
        EventBus.getDefault().post(new SuggestionsSentEvent());
        getActivity().finish();
    }

    private void bindClickListeners() {
        binding.messageText.setOnClickListener(view -> {
            AnalyticsFacade.INSTANCE.trackAuthorLink(user);
            EditMessageFragment editMessageFragment = new EditMessageFragment();
            ((DistributedMessageActivity) getActivity()).setToolbarTitle(R.string.edit_message);
            ((DistributedMessageActivity) getActivity()).addFragment(editMessageFragment);
        });
        binding.sendButton.setOnClickListener(view -> {
            // Stays disabled until a result or an error arrives, so repeated taps cannot start a
            // second save.
            binding.sendButton.setEnabled(false);
            AnalyticsFacade.INSTANCE.trackAuthorAdd(user);
            binding.getViewModel().save();
        });
    }

    /**
     * For example, with nothing selected, including an item raises the count to 1, enables the
     * button and sets its label to the send text followed by "(1)" with no space. Removing that
     * item drops the count back to 0, disables the button and restores the plain send text.
     */
    @Override
    public void onToggle(int professionalId, boolean inclusion) {
        if (inclusion) {
            selectedCount++;
            binding.getViewModel().addSelected(professionalId);
        } else {
            selectedCount--;
            binding.getViewModel().removeSelected(professionalId);
        }

        if (selectedCount == 0) {
            binding.sendButton.setEnabled(false);
            binding.sendButton.setText(getString(R.string.send));
        } else {
            binding.sendButton.setEnabled(true);
            final String text = getResources().getString(R.string.send)
                    + "(" + selectedCount + ")";
            binding.sendButton.setText(text);
        }
    }


    @Override
    public void onDone() {
        // Falls back to an empty id when no user profile is loaded, so the analytics call still
        // runs.
        String id = HomifyApp.getUserProfile() != null ? HomifyApp.getUserProfile().getId() : "";
        AnalyticsFacade.INSTANCE.trackAuthorVisited(id);
        // The activity may already be gone when the listener fires, so finishing is skipped in
        // that case.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    protected void initViews() {

        final ProfessionalAdapter adapter = new ProfessionalAdapter();

        // Created only once per fragment instance and reused if the view is rebuilt.
        if (errorHandler == null) {
            errorHandler = new ErrorHandler(this);
        }
        // The base class field and the binding both point at the injected presenter, so later
        // calls through getViewModel reach the same object.
        viewModel = presenter;
        binding.setViewModel(presenter);
        observeError(errorHandler);

        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(
                getContext()));
        adapter.setToggleListener(this);
        binding.getViewModel().setListener(this);


        user = binding.getViewModel().getUser();
        // Without arguments, the location stays null when formatting the title and no items are
        // handed to the view model.
        if (getArguments() != null) {
            location = getArguments().getString("location");
            final ArrayList items =
                    getArguments().getParcelableArrayList("suggestedProfessionals");
            binding.getViewModel().setItems(items);
        }

        BindingAdapters.setFormattedText(binding.titleText, R.string.suggestions_title, getString(R.string
                .professionals_in_sentence), location);

        // Observed with the view lifecycle owner, so the observer is dropped when the view is
        // destroyed and a rebuilt view registers anew.
        binding.getViewModel().getSuggestions().observe(getViewLifecycleOwner(), this::onProfessionalsSent);

        bindClickListeners();

    }

    /**
     * Any reported error re-enables send and closes the activity rather than keeping the screen
     * open.
     */
    @Override
    protected void reportError(ErrorHandler errorHandler, HomifyException error) {
        binding.sendButton.setEnabled(true);
        getActivity().finish();
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before the parent's attach, so dependencies are in place for the later
        // lifecycle steps that read the presenter.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);

    }
}
