/*
 * Fires once the delay from NextPageListener ends. At the end index (storyImages.length + 2, which
 * is 8) it leaves the story: with gameMode 1 to the campaign level if the story came from the
 * menu, otherwise to the help scene with Settings.screenState. At any other index it calls
 * advance(false).
 */
package fr.quavovik.laser.scene2;

import fr.quavovik.laser.Settings;

class NextPageTimerCallback implements org.andengine.b.b.b.a {
        final NextPageListener listener;
        NextPageTimerCallback(NextPageListener bar) {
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
