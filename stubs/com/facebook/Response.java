/*
 * Stand-in for the Facebook SDK 3.x Response: the answer to a Request of the stand-in.
 */
package com.facebook;

public class Response {

    /**
     * Holds only the error, no graph data.
     */
    private final FacebookRequestError error;

    Response(FacebookRequestError error) {
        this.error = error;
    }

    public FacebookRequestError getError() {
        return error;
    }
}
