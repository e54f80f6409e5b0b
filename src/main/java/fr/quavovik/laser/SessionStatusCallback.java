/*
 * Forwards every session status change to main.updateSessionState, ignoring the session, state and
 * exception arguments.
 */
package fr.quavovik.laser;

import com.facebook.Session;
import com.facebook.SessionState;

class SessionStatusCallback implements Session.StatusCallback
{
    final Main main;

    SessionStatusCallback(final Main main)
    {
        this.main = main;
    }

    @Override
    public void call(final Session session, final SessionState state, final Exception exception)
    {
        main.updateSessionState();
    }

}
