/*
 * Holds one message thread from the API: its id, creation time, latest message, the receiving
 * Professional and, when present, the full message list. The read flag lives on the object and is
 * changed through setRead.
 */
package com.online.homify.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Conversation {

    @SerializedName(value = "id")
    private String id;

    @SerializedName(value = "created_at")
    private String createdAt;

    @SerializedName(value = "message")
    private Message lastMessage;

    @SerializedName(value = "receiver")
    private Professional receiver;

    @SerializedName("messages")
    private List<Message> messages;

    /**
     * Starts false for every instance; setRead is its only writer.
     */
    private boolean read = false;

    /**
     * Leaves messages null; only a Gson-filled instance carries a message list.
     */
    public Conversation(String id, String createdAt, Message lastMessage, Professional receiver) {
        this.id = id;
        this.createdAt = createdAt;
        this.lastMessage = lastMessage;
        this.receiver = receiver;
    }

    public Conversation() {
    }

    public String getId() {
        return id;
    }

    public Message getLastMessage() {
        return lastMessage;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public Professional getReceiver() {
        return receiver;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    @Override
    public String toString() {
        // Leaves out the message list and the read flag.
        return "Conversation{" +
                "id=" + id +
                ", createdAt='" + createdAt + '\'' +
                ", lastMessage=" + lastMessage +
                ", receiver=" + receiver +
                '}';
    }
}
