/*
 * Stand-in for the Facebook SDK 3.x LoginButton: a button that logs in with Facebook when the active
 * session is not open (through the Session stand-in, so only for the account set there) and logs out
 * when it is.
 */
package com.facebook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.Session;

public class LoginButton extends Button {

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clicks open or close the session directly, with no login screen as the SDK shows.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Session session = Session.getActiveSession();
                if (session.isOpened()) {
                    session.closeAndClearTokenInformation();
                } else {
                    Session.openActiveSession();
                }
            }
        });
    }

    /** The button asks for no permissions at login here, so there are none to clear. */
    public void clearPermissions() {
    }
}
