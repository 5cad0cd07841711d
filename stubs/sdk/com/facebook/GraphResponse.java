package com.facebook;

/**
 * Stand-in for the Facebook SDK's Graph response (see GraphRequest): the error of a failed request,
 * null when it succeeded.
 */
public final class GraphResponse {

    private final FacebookRequestError error;

    GraphResponse(FacebookRequestError error) {
        this.error = error;
    }

    public FacebookRequestError getError() {
        return error;
    }
}
