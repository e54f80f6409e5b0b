/*
 * Runs when the profile request batch completes. If both Main.currentUser and Main.friends are
 * set, it calls SceneSwitcher.updateFriends; otherwise it reports a login failure through Main.
 */
package fr.quavovik.laser;

import com.facebook.RequestBatch;

import fr.quavovik.laser.network.SceneSwitcher;

class ProfileBatchCallback implements RequestBatch.Callback
{
    final Main main;

    ProfileBatchCallback(final Main main)
    {
        this.main = main;
    }

    @Override
    public void onBatchCompleted(final RequestBatch requests)
    {
        // Both the user and the friend list must have been fetched

        if ((Main.currentUser != null) && (Main.friends != null))
        {
            SceneSwitcher.updateFriends();

        }
        else
        {
            main.handleLoginFailure("fetchUserInformationAndLogin error fetching profile", true);
        }
    }
}
