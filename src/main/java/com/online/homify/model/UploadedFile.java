/*
 * Model for an uploaded file that extends Image and adds Gson-mapped href, upload id, author,
 * status and file type. It also translates between the API file type and a display label in both
 * directions.
 */
package com.online.homify.model;

import com.google.gson.annotations.SerializedName;

public class UploadedFile extends Image {

    @SerializedName("href")
    private String href;

    @SerializedName("id")
    private int uploadId;

    @SerializedName("author")
    private User author;

    @SerializedName("status")
    private int status;

    @SerializedName("file_type")
    private String fileType;


    public UploadedFile(int id, String url, int height, int width) {
        super(url, height, width);
        uploadId = id;
    }

    /**
     * Image is built with its no-argument constructor here, and the second argument is stored as
     * the file type, not as an image URL.
     */
    public UploadedFile(int id, String path) {
        this.uploadId = id;
        this.fileType = path;
    }

    public User getAuthor() {
        return author;
    }

    public String getFileType() {
        return fileType;
    }

    public int getUploadId() {
        return uploadId;
    }

    public void setAuthor(User author) {
        this.author = author;
    }

    // maps the API file type to its label
    public String getFileTypeLabel() {
        // Photo gives space, IdeaBookUpload gives itself, and any other value gives UploadedFile;
        // fileType must be non-null.
        if(fileType.equals("Photo")) {
            return "space";
        } else if(fileType.equals("IdeaBookUpload")) {
            return "IdeaBookUpload";
        } else {
            return "UploadedFile";
        }

    }

    // maps a label back to the API file type
    public void setFileTypeLabel(String label) {
        // Inverse of getFileTypeLabel, so Photo becomes space and back Photo; any unknown label,
        // like an unknown type, becomes UploadedFile, and label must be non-null.
        if(label.equals("space")) {
            this.fileType = "Photo";
        } else if(label.equals("IdeaBookUpload")) {
            this.fileType = "IdeaBookUpload";
        } else {
            this.fileType = "UploadedFile";
        }
    }
}
