/*
 * Stand-in for the Facebook SDK 3.x ProfilePictureView: a user's profile picture. Pictures come from
 * Facebook's servers, which are not reached from here, so the view stays blank, at the size its layout
 * gives it (the CUSTOM preset).
 */
package com.facebook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ProfilePictureView extends FrameLayout {

    public static final int CUSTOM = -1;

    public ProfilePictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored; the SDK resizes the view to the preset.
     */
    public void setPresetSize(int sizeType) {
    }

    public void setProfileId(String profileId) {
    }
}
