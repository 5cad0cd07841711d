/*
 * Builds the JSON body for starting a new message to one or more receivers. It carries the sender
 * email, content, attachments and locale, plus the parent professional and parent message ids. The
 * constructor only stores each argument, and the class has no getters or setters.
 */
package com.online.homify.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewMessageBody {

    @SerializedName(value = "receiver_ids")
    private List<String> receiverIds;

    @SerializedName(value = "email")
    private String email;

    @SerializedName(value = "content")
    private String content;

    @SerializedName(value = "attachments")
    private List<UploadedFile> attachments;

    @SerializedName(value = "locale")
    private String locale;

    @SerializedName(value = "parent_professional_id")
    private String parentProfessionalId;

    @SerializedName(value = "parent_message_id")
    private String parentMessageId;

    public NewMessageBody(List<String> receiverIds, String email, String content, List<UploadedFile> attachments,
                          String locale, String parentProfessionalId, String parentMessageId) {
        // Stores the references to the given lists, not copies of them.
        this.receiverIds = receiverIds;
        this.email = email;
        this.content = content;
        this.attachments = attachments;
        this.locale = locale;
        this.parentProfessionalId = parentProfessionalId;
        this.parentMessageId = parentMessageId;
    }

}
