package app.ui.bindings;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import app.filter.ClearableFragment;

import com.online.homify.R;

import java.util.HashMap;

/**
 * Base of the filter screens on phones, the activity twin of
 * {@link app.ui.fragments.BaseFilterDialogFragment}: a title, a "clear all" button and the filter
 * content from {@link #createFragment()}, which reports back through {@link #applyFilter} and
 * {@link #setClearAllVisible}.
 */
public abstract class FilterBaseActivity extends LoggingActivity {

    /** The filter content shown in {@code fragmentContainer}. */
    protected abstract Fragment createFragment();

    @StringRes
    protected abstract int getTitleRes();

    /** The tag of the content from {@link #createFragment()}. */
    protected abstract String getFragmentTag();

    public abstract void setClearAllVisible(boolean visible);

    /** Called with the chosen filter; isFilterApplied is false when it was cleared. */
    public abstract void applyFilter(HashMap<String, String> filter, boolean isFilterApplied);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain tv_title, btn_clear_all and fragmentContainer; a missing id
        // throws here.
        setContentView(R.layout.fragment_base_filter);
        ((TextView) findViewById(R.id.tv_title)).setText(getTitleRes());
        findViewById(R.id.btn_clear_all).setOnClickListener(v -> onClearAllClicked());
        // A recreated activity keeps the content the fragment manager restored.
        if (savedInstanceState == null) {
            // Uses replace, not add, so the container holds only this one content.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainer, createFragment(), getFragmentTag())
                    .commit();
        }
    }

    /** Clears the content's filters when the content can clear them. */
    private void onClearAllClicked() {
        // Looks the content up by its container, not its tag, so restored content is still found.
        Fragment content = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // Content that cannot clear its filters is left alone, and the button then does nothing.
        if (content instanceof ClearableFragment) {
            ((ClearableFragment) content).clearFilters();
        }
    }
}
