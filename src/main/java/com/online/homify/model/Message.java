/*
 * Holds one chat message from the API, with its sender, content, status, attachments and DMS
 * fields, plus a translated content and subject set locally. getMessageType picks a row type for
 * the chat list from who sent the message, the first attachment's file type and dmsStatus.
 * hasDisplayableAttachment tells whether that first attachment has one of the shown file types.
 */
package com.online.homify.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.browse.MessageType;

public class Message {

    @SerializedName(value = "id")
    private String id;

    @SerializedName(value = "sender_id")
    private String senderId;

    @SerializedName(value = "receiver_id")
    private String receiverId;

    @SerializedName(value = "subject")
    private String subject;

    @SerializedName(value = "content")
    private String content;

    @SerializedName(value = "created_at")
    private String createdAt;

    @SerializedName(value = "status")
    private int status;

    @SerializedName(value = "attachments")
    private List<UploadedFile> attachments;

    @SerializedName("notification_id")
    private int notificationId;

    @SerializedName("dms_status")
    private int dmsStatus;

    @SerializedName("dms_display_name")
    private String dmsDisplayName;

    private String translatedContent;
    private String translatedSubject;

    /**
     * getMessageType needs a non-null senderId, which this constructor does not set.
     */
    public Message(String content, int notificationId) {
        this.content = content;
        this.notificationId = notificationId;
    }

    /**
     * Only the first attachment decides the type. Example: another user's message whose first
     * attachment has file type "InquiryRequest" gives OTHER_FREE_CONSULTATION_DMS_MESSAGE when
     * dmsStatus is 1, and OTHER_FREE_CONSULTATION_MESSAGE when it is 0.
     */
    public MessageType getMessageType(String currentUserId) {
        // senderId must not be null, because contentEquals is called on it.
        if (senderId.contentEquals(currentUserId)) {
            if (attachments == null || attachments.isEmpty()) {
                return MessageType.MY_MESSAGE;
            }
            if (attachments.get(0).getFileType().contentEquals("InquiryRequest")) {
                return MessageType.MY_FREE_CONSULTATION_MESSAGE;
            }
            return MessageType.MY_MESSAGE_WITH_ATTACHMENT;
        } else {
            if (attachments == null || attachments.isEmpty()) {
                if (dmsStatus == 1) {
                    return MessageType.DMS_MESSAGE;
                } else {
                    return MessageType.OTHER_MESSAGE;
                }
            }
            if (attachments.get(0).getFileType().contentEquals("InquiryRequest")) {
                if (dmsStatus == 1) {
                    return MessageType.OTHER_FREE_CONSULTATION_DMS_MESSAGE;
                } else {
                    return MessageType.OTHER_FREE_CONSULTATION_MESSAGE;
                }
            }
            // Any other attachment type with dmsStatus 1 also maps to DMS_MESSAGE, the same type
            // given to a DMS message without attachments.
            if (dmsStatus == 1) {
                return MessageType.DMS_MESSAGE;
            }
            return MessageType.OTHER_MESSAGE_WITH_ATTACHMENT;
        }
    }

    public boolean hasDisplayableAttachment() {
        // Checks only the first attachment against four file types. A null or empty list gives
        // false before get(0) is reached.
        return attachments != null
                && !attachments.isEmpty()
                && (attachments.get(0).getFileType().contentEquals("Photo") ||
                attachments.get(0).getFileType().contentEquals("InquiryRequest") ||
                attachments.get(0).getFileType().contentEquals("IdeaBookUpload")
                || attachments.get(0).getFileType().contentEquals("UploadedFile")
        );
    }

    public List<UploadedFile> getAttachments() {
        return attachments;
    }

    public String getContent() {
        return content;
    }

    public String getTranslatedContent() {
        return translatedContent;
    }

    public String getTranslatedSubject() {
        return translatedSubject;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDmsDisplayName() {
        return dmsDisplayName;
    }

    public String getId() {
        return id;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public String getSenderId() {
        return senderId;
    }

    public int getStatus() {
        return status;
    }

    public void setAttachments(List<UploadedFile> attachments) {
        this.attachments = attachments;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTranslatedContent(String translatedContent) {
        this.translatedContent = translatedContent;
    }

    public void setTranslatedSubject(String translatedSubject) {
        this.translatedSubject = translatedSubject;
    }
}
