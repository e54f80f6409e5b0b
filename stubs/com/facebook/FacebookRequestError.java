/*
 * Stand-in for the Facebook SDK 3.x FacebookRequestError: why a Request of the stand-in failed.
 */
package com.facebook;

public class FacebookRequestError {

    public enum Category {
        /**
         * Only this category exists here; the SDK defines several.
         */
        AUTHENTICATION_REOPEN_SESSION
    }

    private final Category category;

    FacebookRequestError(Category category) {
        this.category = category;
    }

    public Category getCategory() {
        return category;
    }
}
