/*
 * Runnable that rebuilds a LevelList scene. It resets the scene, empties the static entries and
 * cardBacks lists, attaches cardCount new LevelCardBack sprites one below another, and then hands
 * the requested level name to LevelList.onLoadFinished.
 */
package fr.quavovik.laser.scene2;

import fr.quavovik.laser.Settings;
import fr.quavovik.laser.scene.LevelInfoScene;
import fr.quavovik.laser.sprite.LevelCardBack;

class LevelListLoader implements Runnable {
    final LevelList scene;
    private final String levelName;

    LevelListLoader(LevelList scene, String levelName) {
        this.scene = scene;
        this.levelName = levelName;
    }

    @Override
    public void run() {
        scene.reset();
        // Cleared before rebuilding, so cardBacks ends up holding exactly the cardCount sprites
        // added below.
        LevelList.entries.clear();
        LevelList.cardBacks.clear();
        org.andengine.opengl.d.e vertexBufferObjectManager = Settings.mainActivity.O();

        for (int i = 0; i < LevelList.cardCount; i++) {
            // Cards are stacked one cardHeight apart from contentHeight. Card 2 sits at
            // contentHeight + 2*cardHeight.
            LevelCardBack cardBack = new LevelCardBack(0.0F, LevelInfoScene.contentHeight + i * LevelCardBack.cardHeight, vertexBufferObjectManager);
            cardBack.a(0.0F, 0.0F);
            // The factor passed is screenWidth / 1280, for example 0.75 when screenWidth is 960.
            cardBack.a(Settings.screenWidth / 1280.0F);
            scene.c(cardBack);
            LevelList.cardBacks.add(cardBack);
        }

        // Called only after every card is attached, so onLoadFinished sees the full cardBacks
        // list.
        LevelList.onLoadFinished(scene, levelName);
    }
}
