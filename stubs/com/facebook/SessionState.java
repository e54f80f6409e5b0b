/*
 * Stand-in for the Facebook SDK 3.x SessionState: the states a Session of the stand-in takes.
 */
package com.facebook;

public enum SessionState {
    /**
     * The SDK has more states.
     */
    OPENED, CLOSED, CLOSED_LOGIN_FAILED
}
