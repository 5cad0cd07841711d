package app.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.MenuRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.error.ErrorHandler;
import app.util.HelperFunctions;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.online.homify.R;
import com.online.homify.api.HomifyException;
import com.online.homify.app.HomifyApp;

import dagger.android.AndroidInjection;

/**
 * Base of the app's screens: injects the activity, shows {@link #getLayoutId()} (with its binding
 * when the layout is a data-binding layout), inflates {@link #getMenuId()}, shares
 * {@link #getShareUrl()}, reports the view model's errors and tells its fragments when the user
 * signed in or out.
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends AppCompatActivity {

  /**
   * Request code the Play services error dialog is started with.
   */
  private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

  /** The binding of {@link #getLayoutId()}; null when the layout is not a data-binding layout. */
  protected B binding;

  protected Toolbar toolbar;

  /** The view model whose errors {@link #observeError} reports; from {@link #createViewModel()}. */
  protected BaseViewModel<?> viewModel;

  /** The layout's {@code error_container}, where {@link #showErrorLayout} shows a state layout. */
  protected ViewGroup errorContainer;

  /** Set by a screen that follows the device's location; used by {@link #startLocationUpdates}. */
  protected FusedLocationProviderClient locationProvider;

  /**
   * Change these through the setters, which rebuild the menu only when a value changes.
   */
  protected boolean shareVisible;
  protected boolean infoVisible;
  protected boolean sendVisible;

  /**
   * True when the user signed in or out while this screen was in the background: the screen and
   * its fragments reload, then {@link #refreshData()} or {@link #onLoaded()} clears it.
   */
  private final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();

  /**
   * The sign-in state onResume last saw.
   */
  private boolean signedIn;

  /** The dialogs the ErrorHandler shows, one of each per screen so they don't stack. */
  private AlertDialog messageDialog;
  private AlertDialog blockedDialog;

  @LayoutRes
  protected abstract int getLayoutId();

  /** The menu this screen shows; 0 for none. */
  @MenuRes
  protected int getMenuId() {
    return 0;
  }

  /** The view model of this screen, or null when it has none. */
  protected BaseViewModel<?> createViewModel() {
    return null;
  }

  /** The link the share action sends; empty when there is nothing to share. */
  protected String getShareUrl() {
    return "";
  }

  /** Whether the up button finishes the screen; otherwise it goes back like the back button. */
  protected boolean shouldFinishOnBack() {
    return true;
  }

  /** Called once the subclass's onCreate has set up its views, to bind them to the view model. */
  protected void initBinding() {
  }

  /** Called after {@link #initBinding()}, to observe the view model. */
  protected void observeViewModel() {
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injected before super.onCreate, so the members are set when fragments are restored.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    // DataBindingUtil returns null for a layout that is not a data-binding layout; the content
    // view is set either way.
    binding = DataBindingUtil.setContentView(this, getLayoutId());
    // Null when the layout has no error_container; showErrorLayout then does nothing.
    errorContainer = findViewById(R.id.error_container);
    // May be null: onStart and observeError check for that.
    viewModel = createViewModel();
    signedIn = HelperFunctions.isUserSignedIn(this);
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // onPostCreate runs after the subclass's onCreate has finished, so its views and fields are
    // set before binding.
    initBinding();
    observeViewModel();
  }

  @Override
  protected void onStart() {
    super.onStart();
    if (viewModel != null) {
      viewModel.onStart();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    boolean nowSignedIn = HelperFunctions.isUserSignedIn(this);
    // Only a change since the last check reloads; the first onResume after onCreate sees none.
    if (nowSignedIn != signedIn) {
      signedIn = nowSignedIn;
      // setValue, not postValue: set at once on the main thread, ahead of the false that
      // refreshData or onLoaded posts.
      loadingLiveData.setValue(true);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    if (getMenuId() != 0) {
      getMenuInflater().inflate(getMenuId(), menu);
    }
    // True even with no menu, so onPrepareOptionsMenu still runs.
    return true;
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    MenuItem shareItem = menu.findItem(R.id.action_share);
    if (shareItem != null) {
      shareItem.setVisible(shareVisible);
    }
    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      if (shouldFinishOnBack()) {
        finish();
      } else {
        // Through the dispatcher, so registered back callbacks handle it as they do the back
        // button.
        getOnBackPressedDispatcher().onBackPressed();
      }
      return true;
    }
    if (item.getItemId() == R.id.action_share) {
      shareText(getShareUrl());
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  public void setToolbar(Toolbar toolbar) {
    this.toolbar = toolbar;
  }

  public BaseActivity<B> getHostActivity() {
    return this;
  }

  /** Shows the fragment in the layout's {@code fragmentContainer}, in place of the current one. */
  public void replaceFragment(Fragment fragment) {
    // Tagged with the fragment's simple class name, so findFragmentByTag finds it by that name.
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.fragmentContainer, fragment, fragment.getClass().getSimpleName())
        .commit();
  }

  /** Reports each error of {@link #viewModel} through {@link #reportError}. */
  protected void observeError(ErrorHandler errorHandler) {
    if (viewModel != null) {
      // Observed with this activity as owner: errors arrive only while it is started and stop at
      // destroy.
      viewModel.getErrors().observe(this, error -> reportError(errorHandler, error));
    }
  }

  protected void reportError(ErrorHandler errorHandler, HomifyException error) {
    if (errorHandler != null && error != null) {
      errorHandler.handleException(error);
    }
  }

  /** Shows the layout in {@link #errorContainer}, in place of what it showed. */
  public void showErrorLayout(@LayoutRes int layoutRes) {
    if (errorContainer == null) {
      return;
    }
    // Cleared first, so repeated calls show one layout instead of a stack.
    errorContainer.removeAllViews();
    getLayoutInflater().inflate(layoutRes, errorContainer, true);
    errorContainer.setVisibility(View.VISIBLE);
  }

  /** Offers the text to the apps that can send it; nothing happens for an empty text. */
  public void shareText(String text) {
    // TextUtils.isEmpty also covers null and the default getShareUrl.
    if (TextUtils.isEmpty(text)) {
      return;
    }
    // Plain text, so any app that accepts text can receive the link.
    Intent intent = new Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, text);
    // The chooser shows every time, even if the user picked a default app before.
    startActivity(Intent.createChooser(intent, getString(R.string.share)));
  }

  public void setShareVisible(boolean visible) {
    // the menu is rebuilt only on a change: onCreateOptionsMenu may set these itself
    if (shareVisible == visible) return;
    shareVisible = visible;
    invalidateOptionsMenu();
  }

  public void setInfoVisible(boolean visible) {
    if (infoVisible == visible) return;
    infoVisible = visible;
    invalidateOptionsMenu();
  }

  public void setSendVisible(boolean visible) {
    if (sendVisible == visible) return;
    sendVisible = visible;
    invalidateOptionsMenu();
  }

  public void hideKeyboard(Context context, View view) {
    InputMethodManager manager =
        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    // Nothing happens without a view: the keyboard is hidden through the view's window token.
    if (manager != null && view != null) {
      manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  public LiveData<Boolean> getLoadingLiveData() {
    return loadingLiveData;
  }

  /**
   * Reloads what the screen itself shows after the user signed in or out (its menu), and marks
   * the reload as done. Posted, so every observer of the current value still receives it.
   */
  public void refreshData() {
    invalidateOptionsMenu();
    loadingLiveData.postValue(false);
  }

  /** Marks the reload that {@link #getLoadingLiveData()} asked for as done. */
  protected void onLoaded() {
    loadingLiveData.postValue(false);
  }

  /**
   * Whether the location service can be used; when it can't and the user can fix that, a dialog
   * says how (if showDialog).
   */
  protected boolean checkPlayServices(boolean showDialog) {
    GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
    int code = availability.isGooglePlayServicesAvailable(this);
    if (code == ConnectionResult.SUCCESS) {
      return true;
    }
    if (showDialog && availability.isUserResolvableError(code)) {
      Dialog dialog = availability.getErrorDialog(this, code, PLAY_SERVICES_RESOLUTION_REQUEST);
      // getErrorDialog can return null for some codes.
      if (dialog != null) {
        dialog.show();
      }
    }
    return false;
  }

  /**
   * Called by HomifyApp when the app comes to the foreground: a screen that follows the device's
   * location (it set {@link #locationProvider}) refreshes the app's last known location.
   */
  public void startLocationUpdates() {
    if (locationProvider == null) {
      return;
    }
    // Tied to this activity: the listener is removed when it stops, so no result reaches a stopped
    // screen.
    locationProvider.getLastLocation().addOnSuccessListener(this, location -> {
      // getLastLocation gives null when no location is known; the stored location is kept then.
      if (location != null) {
        HomifyApp.setLastLocation(location);
      }
    });
  }

  public AlertDialog getMessageDialog() {
    return messageDialog;
  }

  public void setMessageDialog(AlertDialog dialog) {
    messageDialog = dialog;
  }

  public AlertDialog getBlockedDialog() {
    return blockedDialog;
  }

  public void setBlockedDialog(AlertDialog dialog) {
    blockedDialog = dialog;
  }
}
