/*
 * Backs a banner switch tied to a follow status. checked mirrors the status LiveData held by the
 * FollowViewModel, setChecked pushes a change back through it, and errors from it are forwarded
 * into errors.
 */
package app.viewmodel2;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LiveData;

import app.base.BaseViewModel;
import app.viewmodel.FollowViewModel;
import app.viewmodel.SessionManager;

public class BannerViewModel extends BaseViewModel {

    private FollowViewModel settings;
    private SessionManager profile;

    public Boolean enabled;
    public LiveData<Boolean> checked;

    public BannerViewModel(Context context) {
        // Builds both collaborators from the context and delegates to the two-argument
        // constructor.
        this(new FollowViewModel(context), new SessionManager(context));
    }

    public void setChecked(boolean checked) {
        // Nothing is sent while the status is still unknown (null) or already equals the requested
        // value; true is sent as status 1 and false as status 2.
        if (this.checked.getValue() != null && this.checked.getValue() != checked) {
            settings.updateFollowStatus(1, checked ? 1 :2, false);
        }
    }

    public BannerViewModel(FollowViewModel settings, SessionManager profile) {
        this.settings = settings;
        this.profile = profile;
        this.checked = this.settings.getStatus();
        errors.addSource(this.settings.getErrorLiveData(), errors::setValue);
        // The status is only fetched when a user is signed in; otherwise checked stays without a
        // value.
        if (profile.getUser() != null) {
            this.settings.fetchStatus(1);
        }
    }

    public int getVisibility() {
        // enabled is a Boolean; until it is set the banner stays hidden.
        if (Boolean.TRUE.equals(this.enabled)) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }
}
