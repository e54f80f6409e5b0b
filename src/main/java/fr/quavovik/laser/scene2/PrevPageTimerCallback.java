/*
 * Timer callback with the same end test as NextPageTimerCallback. At storyImages.length + 2 it
 * goes to the campaign level with gameMode 1 if fromMenu is set, or to the help scene if not.
 * Otherwise it calls advance(false).
 */
package fr.quavovik.laser.scene2;

import fr.quavovik.laser.Settings;

class PrevPageTimerCallback implements org.andengine.b.b.b.a {
        final PrevPageListener listener;
        PrevPageTimerCallback(PrevPageListener bar) {
                this.listener = bar;
        }
        @Override
        public void a(final org.andengine.b.b.b.b pTimerHandler) {
                if (StoryScene.iStoryImage == (StoryScene.storyImages.length + 2)) {
                        if (StoryScene.fromMenu) {
                                Settings.gameMode = 1;
                                StoryScene.game.startSceneCampaignLevel();
                        } else {
                                StoryScene.game.startSceneHelp(Settings.screenState);
                        }
                } else {
                        listener.scene.advance(false);
                }
        }
}
