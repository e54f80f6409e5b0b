/*
 * Touch target that leaves the story when a press and a later release both land on it. It clears
 * StoryScene.active, so advance ignores any pending timers. It then starts the campaign level with
 * gameMode 1 if the story came from the menu, or the help scene with Settings.screenState if not.
 * The f() branch records the press, and the g() branch acts only if touched was set.
 */
package fr.quavovik.laser.scene2;

import fr.quavovik.laser.Settings;

import org.andengine.d.b.a_2;

class SkipButton extends org.andengine.c.e.e {
        final StoryScene scene;
        private boolean touched = false;
        SkipButton(StoryScene bar, float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
                super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
                this.scene = bar;
        }

    @Override
    public boolean a(final a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        if (pSceneTouchEvent.f()) {
            this.touched = true;
        } else if (pSceneTouchEvent.g()) {
            if(touched) {
                touched = false;
                StoryScene.active = false;
                if(StoryScene.fromMenu) {
                    Settings.gameMode = 1;
                    StoryScene.game.startSceneCampaignLevel();
                } else {
                    StoryScene.game.startSceneHelp(Settings.screenState);
                }
            } else {
                // A release with no recorded press only resets the flag, so a drag that starts
                // elsewhere does not skip the story.
                touched = false;
            }
        }
        return false;
    }
}
