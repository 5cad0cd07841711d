/*
 * Builds the request body for sending a message in a conversation, as text, as attachments or with
 * the sender's contact details. Several constructors cover these cases, and the ones taking Room
 * objects turn each room into an UploadedFile through toAttachments. Setters let a caller fill in
 * the conversation, receiver, content, email and coordinates after construction.
 */
package com.online.homify.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MessageRequest {

    @SerializedName(value = "conversation_id")
    private String conversationId;

    @SerializedName(value = "receiver_id")
    private String receiverId;

    @SerializedName(value = "content")
    private String content;

    @SerializedName(value = "country")
    private String country;

    @SerializedName(value = "attachments")
    private List<UploadedFile> attachments;

    @SerializedName(value = "first_name")
    private String firstName;

    @SerializedName(value = "last_name")
    private String lastName;

    @SerializedName(value = "phone")
    private String phone;

    @SerializedName(value = "city")
    private String city;

    @SerializedName(value = "country_code")
    private String countryCode;

    @SerializedName(value = "email")
    private String email;

    private Room place;

    private Double latitude;

    private Double longitude;

    public MessageRequest(String conversationId, String receiverId, String content, String country) {
        this.conversationId = conversationId;
        this.receiverId = receiverId;
        this.content = content;
        this.country = country;
    }

    /**
     * Makes one UploadedFile per room, in list order, from the room's id and its image's URL,
     * width and height. An empty list gives an empty list, and each room needs a non-null image
     * and stereotype.
     */
    public List<UploadedFile> toAttachments(List<Room> rooms) {
        List<UploadedFile> attachments = new ArrayList<>();
        for (int i = 0; i < rooms.size() ; i++) {
            UploadedFile file = new UploadedFile(rooms.get(i).getId(), rooms.get(i).getImage().getUrl(), rooms.get(i).getImage().getWidth(), rooms.get(i).getImage().getHeight());
            // The room's stereotype becomes the file type label unchanged.
            file.setFileTypeLabel(rooms.get(i).getStereotype());
            // Only rooms whose stereotype is exactly "space" carry their author over. Example: a
            // "space" room followed by a room of any other stereotype gives two files, and only
            // the first has an author.
            if (rooms.get(i).getStereotype().equals("space")) {
                file.setAuthor(rooms.get(i).getAuthor());
            }
            attachments.add(file);
        }
        return attachments;
    }

    /**
     * Used to add user data to the request
     * @param firstName first name of the user
     * @param lastName last name of the user
     * @param phone phone number of the user
     * @param city city of the user
     * @param countryCode country code of the user
     */
    public MessageRequest(String firstName, String lastName, String phone, String city, String countryCode) {
        // The conversation id, receiver and content can be added later through the setters.
        // country has no setter and stays null.
        this.firstName = firstName;
        this.lastName = lastName;
        this.phone = phone;
        this.city = city;
        this.countryCode = countryCode;
    }

    /**
     * Converts the rooms at construction time; content stays null.
     */
    public MessageRequest(String conversationId, String receiverId, List<Room> rooms, String country) {
        this.conversationId = conversationId;
        this.receiverId = receiverId;
        attachments = toAttachments(rooms);
        this.country = country;
    }

    /**
     * Stores the given attachment list as passed, with no conversion.
     */
    public MessageRequest(String conversationId, String receiverId, String country, List<UploadedFile> attachments) {
        this.conversationId = conversationId;
        this.receiverId = receiverId;
        this.attachments = attachments;
        this.country = country;
    }

    /**
     * Sets every field except place and the coordinates. The argument order differs from the field
     * order, so check positions when calling.
     */
    public MessageRequest(String conversationId, String receiverId, List<UploadedFile> attachments,
                          String content, String country, String countryCode, String email, String city,
                          String phone, String firstName, String lastName) {
        this.conversationId = conversationId;
        this.receiverId = receiverId;
        this.attachments = attachments;
        this.content = content;
        this.country = country;
        this.countryCode = countryCode;
        this.email = email;
        this.city = city;
        this.phone = phone;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    /**
     * Keeps the room itself in place and also sends it as a one-item attachment list built by
     * toAttachments.
     */
    public MessageRequest(String conversationId, String receiverId, Room place, String content, String country) {
        this.conversationId = conversationId;
        this.receiverId = receiverId;
        this.place = place;
        List<Room> rooms = new ArrayList<>();
        rooms.add(place);
        attachments = toAttachments(rooms);
        this.content = content;
        this.country = country;
    }

    public List<UploadedFile> getAttachments() {
        return attachments;
    }

    public String getCity() {
        return city;
    }

    public String getContent() {
        return content;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return phone;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public Room getPlace() {
        return place;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }
}
