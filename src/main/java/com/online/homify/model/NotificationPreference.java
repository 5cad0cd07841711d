/*
 * Maps a notification setting from JSON: timestamps, a user id and type and interval ids. Only the
 * interval id has a getter.
 */
package com.online.homify.model;

import com.google.gson.annotations.SerializedName;

public class NotificationPreference {
    @SerializedName("notified_at") long notifiedAt;
    @SerializedName("created_at") long createdAt;
    @SerializedName("updated_at") long updatedAt;
    @SerializedName("notification_interval_id") int notificationIntervalId;
    @SerializedName("user_id") String userId;
    @SerializedName("notification_type_id") int notificationTypeId;

    public int getNotificationIntervalId() {
        return notificationIntervalId;
    }
}
