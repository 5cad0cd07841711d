package com.online.homify.model;

/**
 * The signed-in user's own account: the user with its handle, role, badge count and selected
 * country (the fields it shares with {@link SearchRequest}), plus whether it was just created.
 */
public class UserAccount extends SearchRequest {

    /** True when the server created the account at this sign-in. */
    private boolean newUser;

    public UserAccount(String firstName, String lastName, Image avatar, String email) {
        super(firstName, lastName, avatar, email);
    }

    public UserAccount() {
    }

    /**
     * newUser stays false until this is called with the sign-in's answer.
     */
    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }
}
