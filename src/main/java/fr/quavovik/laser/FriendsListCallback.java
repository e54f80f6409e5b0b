/*
 * Handles the reply to the friend-list request: an error goes to Main.handleRequestError, and
 * otherwise the users are stored in the static Main.friends and the friend names are refreshed.
 */
package fr.quavovik.laser;

import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;

import java.util.List;

class FriendsListCallback implements Request.GraphUserListCallback
{
    final Main main;
    private final Session session;


    FriendsListCallback(final Main main, final Session session)
    {
        this.main = main;
        this.session = session;
    }

    @Override
    public void onCompleted(final List<GraphUser> users, final Response response)
    {
        final FacebookRequestError error = response.getError();
        if (error != null)
        {
            main.handleRequestError(error, true);
        }
        else if (session == Session.getActiveSession())
        {
            // Replies from a session that is no longer the active one are dropped, so a stale
            // reply cannot overwrite the friends list of a newer login.
            Main.friends = users;
            main.refreshFriendNames();
        }

    }
}
