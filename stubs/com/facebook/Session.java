/*
 * Stand-in for the Facebook SDK 3.x Session (com.facebook.Session): the player's sign-in with Facebook.
 * No Facebook service is reached from here. The active session starts closed; the login button opens a
 * new one only for the account that a test or a try has set with setAccount, and fails otherwise.
 */
package com.facebook;

import org.json.JSONArray;
import org.json.JSONObject;

public class Session {

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    static String accountToken;
    static JSONObject accountUser;
    static JSONArray accountFriends;
    static StatusCallback callback;
    private static Session activeSession = new Session();

    private SessionState state = SessionState.CLOSED;
    private String accessToken;

    /**
     * Sets the account a login opens with: its access token, the user ("id", "first_name", ...) and
     * the friends (an array of such users). A null token removes the account, so logins fail and the
     * requests of a session opened before answer with an error.
     */
    public static void setAccount(String accessToken, JSONObject user, JSONArray friends) {
        accountToken = accessToken;
        accountUser = user;
        accountFriends = friends;
    }

    public static Session getActiveSession() {
        return activeSession;
    }

    /** A login: a closed session is not reopened, a new one becomes the active session. */
    public static void openActiveSession() {
        Session session = new Session();
        activeSession = session;
        if (accountToken == null) {
            session.setState(SessionState.CLOSED_LOGIN_FAILED, new Exception("No Facebook account on this device"));
        } else {
            session.accessToken = accountToken;
            session.setState(SessionState.OPENED, null);
        }
    }

    public boolean isOpened() {
        return state == SessionState.OPENED;
    }

    public boolean isClosed() {
        return state != SessionState.OPENED;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void closeAndClearTokenInformation() {
        accessToken = null;
        setState(SessionState.CLOSED, null);
    }

    private void setState(SessionState newState, Exception exception) {
        state = newState;
        if (callback != null) {
            callback.call(this, newState, exception);
        }
    }
}
