/*
 * Builds a message request that also carries a user name and a flag for a Google review, both sent
 * under their own JSON keys. The common message fields are passed to MessageRequest.
 */
package com.online.homify.model;

import com.google.gson.annotations.SerializedName;

public class GoogleReview extends MessageRequest {

    @SerializedName("user_name") private String userName;
    @SerializedName("google_review") public boolean googleReview;


    public GoogleReview(final String userName, final String firstName, final String lastName,
                        final String email, final String phone, final String content) {
        super(firstName, lastName, email, phone, content);
        this.userName = userName;
    }

    /**
     * The only constructor that sets the flag. The shorter one leaves googleReview at its default,
     * false.
     */
    public GoogleReview(final String userName, final String firstName, final String lastName,
                        final String email, final String phone, final String content,
                        final boolean googleReview) {
        super(firstName, lastName, email, phone, content);
        this.userName = userName;
        this.googleReview = googleReview;
    }
}
