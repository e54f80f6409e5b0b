/*
 * Stand-in for the Facebook SDK 3.x Request: the "me" and "my friends" Graph requests. They answer from
 * the account set on the Session stand-in, and only while the session opened for that account is open.
 */
package com.facebook;

import android.os.Bundle;

import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Request {

    public interface GraphUserCallback {
        void onCompleted(GraphUser user, Response response);
    }

    public interface GraphUserListCallback {
        void onCompleted(List<GraphUser> users, Response response);
    }

    private final Session session;
    private final GraphUserCallback userCallback;
    private final GraphUserListCallback listCallback;
    private Bundle parameters = new Bundle();

    private Request(Session session, GraphUserCallback userCallback, GraphUserListCallback listCallback) {
        this.session = session;
        this.userCallback = userCallback;
        this.listCallback = listCallback;
    }

    public static Request newMeRequest(Session session, GraphUserCallback callback) {
        return new Request(session, callback, null);
    }

    public static Request newMyFriendsRequest(Session session, GraphUserListCallback callback) {
        return new Request(session, null, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Answers in-process from Session's static account, with no Graph API call, and a failure
     * always carries AUTHENTICATION_REOPEN_SESSION, where the SDK reports whatever error the
     * server returned.
     */
    void execute() {
        boolean valid = session.isOpened() && session.getAccessToken().equals(Session.accountToken);
        Response response = new Response(valid ? null
                : new FacebookRequestError(FacebookRequestError.Category.AUTHENTICATION_REOPEN_SESSION));
        if (userCallback != null) {
            userCallback.onCompleted(valid ? toUser(Session.accountUser) : null, response);
        } else {
            List<GraphUser> users = null;
            if (valid) {
                users = new ArrayList<GraphUser>();
                for (int i = 0; i < Session.accountFriends.length(); i++) {
                    users.add(toUser(Session.accountFriends.optJSONObject(i)));
                }
            }
            listCallback.onCompleted(users, response);
        }
    }

    /** Keeps only the "fields" asked for, when the parameters name some. */
    private GraphUser toUser(JSONObject user) {
        String fields = parameters.getString("fields");
        if (fields != null) {
            try {
                user = new JSONObject(user, fields.split(","));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return GraphObject.Factory.create(user, GraphUser.class);
    }
}
