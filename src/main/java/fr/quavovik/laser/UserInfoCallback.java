/*
 * Handles the reply to the current-user request: an error goes to Main.handleRequestError, and
 * otherwise the user is stored in Main.currentUser, which ProfileBatchCallback later checks.
 */
package fr.quavovik.laser;

import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;

class UserInfoCallback implements Request.GraphUserCallback
{
    final Main main;
    private final Session session;

    UserInfoCallback(final Main main, final Session session)
    {
        this.main = main;
        this.session = session;
    }

    @Override
    public void onCompleted(final GraphUser user, final Response response)
    {
        final FacebookRequestError error = response.getError();
        if (error != null)
        {
            main.handleRequestError(error, true);
        }
        else if (session == Session.getActiveSession())
        {
            // A reply for a session that is no longer active is ignored, leaving currentUser as it
            // was.
            Main.currentUser = user;
        }
    }
}
