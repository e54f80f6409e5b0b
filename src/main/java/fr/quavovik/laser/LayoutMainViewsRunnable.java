/*
 * Sizes and configures Main's login button and friend-list views on the UI thread after scene
 * loading. It writes Main's static fields loginButton, friendAdapter, friendsListView and
 * friendsListFrame, so code that reads them needs this run to have finished.
 * Main.friendsListLayout is read but not looked up here, so it must already be set. Button sizes
 * scale with Settings.unitSize and Settings.scaleLarge, and list sizes are fractions of
 * Settings.screenWidth on a 1280-wide layout.
 */
package fr.quavovik.laser;

import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.devsmart.android.ui.HorizontalListView;
import com.facebook.Session;
import com.facebook.widget.LoginButton;

import fr.quavovik.laser.friends.FriendAdapter;

class LayoutMainViewsRunnable implements Runnable
{
    final SceneLoadCallback parent;

    LayoutMainViewsRunnable(final SceneLoadCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        Main.loginButton = (LoginButton) parent.main.findViewById(R.id.loginButton);
        // The height is 179 units at 60% of unitSize plus scaleLarge, truncated, then scaled by
        // 388/417 and rounded. For example, unitSize 1 and scaleLarge 0 give (int)107.4 = 107, and
        // 107*388/417 ≈ 99.56 rounds to 100.
        int buttonHeight = Math.round((int) (179.0F * Settings.unitSize * 0.6F + Settings.scaleLarge) * 388.0F / 417.0F);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) Main.loginButton.getLayoutParams();

        // The width keeps a 389:388 ratio to the height, so a height of 100 gives (int)100.26 =
        // 100.
        layoutParams.width =
                (int) ((389.0F * (float) buttonHeight) / 388.0F);
        layoutParams.height = (buttonHeight);
        // The only margin is on the right, 18 units wide.
        layoutParams.setMargins(0, 0, (int) (Settings.unitSize * 18.0F), 0);


        Main.loginButton.setLayoutParams(layoutParams);
        Main.loginButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        // The connected animation and the friends request happen only when the active session is
        // open and Main.loggedIn is still false; every other case gets the disconnected animation.
        // getActiveSession() must return non-null here.
        if (Session.getActiveSession().isOpened() && !Main.loggedIn)
        {
            Main.loginButton.setBackgroundResource(R.anim.flogo_connected);

            // This cast holds only if the background resource inflates to an AnimationDrawable.
            AnimationDrawable frameAnimation = (AnimationDrawable) Main.loginButton.getBackground();
            frameAnimation.start();
            Main.loginButton.requestLayout();
            parent.main.requestFacebookFriends();
        }
        else
        {
            Main.loginButton.setBackgroundResource(R.anim.flogo_disconnected);

            AnimationDrawable frameAnimation = (AnimationDrawable) Main.loginButton.getBackground();
            frameAnimation.start();
            Main.loginButton.requestLayout();
        }

        //friendsListLayout
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) Main.friendsListLayout.getLayoutParams();
        // The container is 984/1280 of the screen width wide, 277/1280 tall and sits 193/1280 from
        // the top. At a width of 1280 that gives 984 by 277 with a 193 margin, and the container
        // starts hidden.
        layoutParams2.width = (int) ((float) (Settings.screenWidth * 984) / 1280.0F);
        layoutParams2.height = (int) ((float) (Settings.screenWidth * 277) / 1280.0F);
        layoutParams2.gravity = Gravity.TOP;
        layoutParams2.setMargins(0, (int) ((float) (Settings.screenWidth * 193) / 1280.0F), 0, 0);
        Main.friendsListLayout.setLayoutParams(layoutParams2);
        Main.friendsListLayout.requestLayout();
        Main.friendsListLayout.setVisibility(View.GONE);

        //friendsListView
        Main.friendAdapter = new FriendAdapter(parent.main, R.id.friendslist, Main.levelEntries);

        Main.friendsListView = (HorizontalListView) parent.main.findViewById(R.id.friendslist);
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) Main.friendsListView.getLayoutParams();


        // The list is 966/1280 of the screen width wide, 18 pixels narrower than the 984 frame at
        // a width of 1280, and just as tall.
        layoutParams1.width = ((int) ((float) (Settings.screenWidth * 966) / 1280.0F));
        layoutParams1.height = ((int) ((float) (Settings.screenWidth * 277) / 1280.0F));

        Main.friendsListView.setLayoutParams(layoutParams1);
        Main.friendsListView.setAdapter(Main.friendAdapter);

        //friendsListFrame
        Main.friendsListFrame = (ImageView) parent.main.findViewById(R.id.friendslistframe);
        FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) Main.friendsListFrame.getLayoutParams();

        layoutParams3.width = (int) ((float) (Settings.screenWidth * 984) / 1280.0F);
        layoutParams3.height = (int) ((float) (Settings.screenWidth * 277) / 1280.0F);

        Main.friendsListFrame.setLayoutParams(layoutParams3);
    }
}
