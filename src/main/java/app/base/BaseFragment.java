package app.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import app.error.ErrorHandler;

import com.online.homify.R;
import com.online.homify.api.HomifyException;

/**
 * Base of the app's fragments: inflates {@link #getLayoutId()} (with its binding when the layout
 * is a data-binding layout), then calls {@link #initViews()} and {@link #onViewReady()}; reports
 * the view model's errors and shows state layouts in the layout's {@code error_container}.
 */
public abstract class BaseFragment<B extends ViewDataBinding> extends Fragment {

    /** The binding of {@link #getLayoutId()}; null when the layout is not a data-binding layout. */
    protected B binding;

    /** The view model whose errors {@link #observeError} reports; from {@link #createViewModel()}. */
    protected BaseViewModel<?> viewModel;

    /** Where {@link #showErrorLayout} shows a state layout; the layout's {@code error_container}. */
    protected ViewGroup errorContainer;

    /**
     * The root inflated by inflateLayout, returned when the layout has no binding.
     */
    private View layoutView;

    /**
     * Keyed by view id and cleared in onDestroyView, so a recreated view never gets views from the
     * old one.
     */
    private final SparseArray<View> viewCache = new SparseArray<>();

    @LayoutRes
    protected abstract int getLayoutId();

    /** Sets up the views; called each time the view is created. */
    protected abstract void initViews();

    /** Called after {@link #initViews()}, once the view is set up. */
    protected void onViewReady() {
    }

    /** The view model of this fragment, or null when it has none. */
    protected BaseViewModel<?> createViewModel() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both are reset so the check below sees only what this call inflated, not the previous
        // view's layout.
        binding = null;
        layoutView = null;
        initBinding(inflater, container);
        // A subclass's initBinding may only set up state; the layout is inflated here then.
        if (binding == null && layoutView == null) {
            // Reached when an initBinding override neither bound nor inflated, so a view is still
            // always returned.
            inflateLayout(inflater, container);
        }
        return binding != null ? binding.getRoot() : layoutView;
    }

    /** Inflates {@link #getLayoutId()} and binds it when it is a data-binding layout. */
    protected void initBinding(LayoutInflater inflater, ViewGroup container) {
        inflateLayout(inflater, container);
    }

    private void inflateLayout(LayoutInflater inflater, ViewGroup container) {
        // Not attached, since the fragment adds the returned view to the container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Only the root of a data-binding layout carries a "layout/<name>_0" tag.
        if (view.getTag() instanceof String) {
            binding = DataBindingUtil.bind(view);
        }
        layoutView = view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Null when the layout has no error_container or it is not a ViewGroup; showErrorLayout
        // then does nothing.
        View container = view.findViewById(R.id.error_container);
        errorContainer = container instanceof ViewGroup ? (ViewGroup) container : null;
        // A null result keeps the view model from an earlier view, so a recreated view reuses it.
        BaseViewModel<?> created = createViewModel();
        if (created != null) {
            viewModel = created;
        }
        // Runs after the view model is set, so initViews and onViewReady can use it.
        initViews();
        onViewReady();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Called on every start, not only the first.
        if (viewModel != null) {
            viewModel.onStart();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    /** The view with this id in the fragment's view, looked up once per view. */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewCached(@IdRes int id) {
        View view = viewCache.get(id);
        // A view not found is not cached, so it is looked up again on the next call.
        if (view == null && getView() != null) {
            view = getView().findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        // The cast is unchecked; asking for the wrong type fails where the caller uses the result.
        return (T) view;
    }

    /** The hosting activity when it is a BaseActivity, else null. */
    protected BaseActivity<?> getBaseActivity() {
        return getActivity() instanceof BaseActivity ? (BaseActivity<?>) getActivity() : null;
    }

    /** Reports each error of {@link #viewModel} through {@link #reportError}. */
    protected void observeError(ErrorHandler errorHandler) {
        if (viewModel == null) {
            return;
        }
        // Bound to the view while there is one, so a recreated view does not add a second observer.
        LifecycleOwner owner = getView() != null ? getViewLifecycleOwner() : this;
        // Registers a new observer on every call.
        viewModel.getErrors().observe(owner, error -> reportError(errorHandler, error));
    }

    protected void reportError(ErrorHandler errorHandler, HomifyException error) {
        // A null handler or a null error is dropped without a report.
        if (errorHandler != null && error != null) {
            errorHandler.handleException(error);
        }
    }

    /** Shows the layout in {@link #errorContainer}, in place of what it showed. */
    public void showErrorLayout(@LayoutRes int layoutRes) {
        if (errorContainer == null) {
            return;
        }
        // Cleared first so only one state layout shows at a time.
        errorContainer.removeAllViews();
        // Attached to the container, which already holds the new layout when this returns.
        LayoutInflater.from(errorContainer.getContext()).inflate(layoutRes, errorContainer, true);
        errorContainer.setVisibility(View.VISIBLE);
    }

    /** Offers the text to the apps that can send it; nothing happens for an empty text. */
    protected void shareText(String text) {
        // Also returns on a null text.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text);
        // The chooser is shown even when only one app can handle the intent.
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }
}
