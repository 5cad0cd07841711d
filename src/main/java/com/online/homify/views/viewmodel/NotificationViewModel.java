package com.online.homify.views.viewmodel;

import android.arch.lifecycle.LiveData;
import android.view.View;

import app.base.BaseViewModel;
import com.online.homify.repository.Navigator;
import com.online.homify.repository.UserRepository;

/**
 * Holds the notification switch state and the visibility of the list.
 */
public class NotificationViewModel extends BaseViewModel{

    public LiveData<Boolean> notificationsEnabled;
    public Boolean hasItems;
    private Navigator notificationRepository;
    private UserRepository userRepository;


    public NotificationViewModel(Navigator notificationRepository, UserRepository userRepository) {
        this.notificationRepository = notificationRepository;
        this.userRepository = userRepository;

        this.notificationsEnabled = this.notificationRepository.getNotificationsEnabled();

        // Syncing happens only at construction, so a user who signs in later is not synced by this
        // instance.
        if (userRepository.getUser() != null) {
            // sync notification states when a user is present
            this.notificationRepository.sync(1);
        }
    }

    /**
     * Nothing is sent while the state is still unknown (null), so a toggle before the first value
     * is dropped.
     */
    public void toggleNotifications(boolean enabled) {

        // only update when the current state differs from the requested one
        if (notificationsEnabled.getValue() != null && notificationsEnabled.getValue() != enabled) {
            notificationRepository.update(1,
                    enabled ? 1 : 2);
        }
    }

    /**
     * hasItems is a Boolean; until it is set the list stays hidden.
     */
    public int getVisibility() {
        if (Boolean.TRUE.equals(hasItems)) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }


}
