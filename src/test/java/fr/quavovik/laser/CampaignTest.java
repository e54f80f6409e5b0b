/*
 * Walks the campaign. Play opens the level list (state 7) with one header per LevelManager level,
 * in order. A drag over a header opens nothing, a tap opens that level (state 1), and back steps
 * to the list and then to the main menu (state 0). Finally a level is played to its win (state 2).
 */
package fr.quavovik.laser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fr.quavovik.laser.scene2.GameScene;
import fr.quavovik.laser.scene2.LevelClearedScene;
import fr.quavovik.laser.scene2.LevelSelectScene;
import fr.quavovik.laser.sprite.SectorHeader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sector list, a level played by a drag and taps to its win, back from the board and the list. */
@RunWith(RobolectricTestRunner.class)
public class CampaignTest {

    /**
     * Returns the index-th SectorHeader among the scene's children, or null when there are fewer.
     * The && means n counts only headers, so other children in between do not shift the index.
     */
    static SectorHeader header(Main main, int index) {
        SectorHeader found = null;
        int n = 0;
        org.andengine.c.a_2 scene = (org.andengine.c.a_2) Host.scene(main);
        for (int i = 0; i < scene.E(); i++) {
            if (scene.c(i) instanceof SectorHeader && n++ == index) {
                found = (SectorHeader) scene.c(i);
            }
        }
        return found;
    }

    @Test
    public void sectorsPlayAndBack() {
        Main main = Host.later("currentLvlCampB2", 2);
        Host.tap(main, Host.find(Host.scene(main), "PlayButton"));
        assertEquals(7, Settings.menuState);
        assertTrue(Host.scene(main) instanceof LevelSelectScene);
        assertEquals("HelpMenu", Host.hud(main).getClass().getSimpleName());
        for (int i = 0; i < LevelManager.getLevelCount(); i++) {
            assertEquals(LevelManager.getLevel(i + 1).id, header(main, i).info.id);
        }
        // a scroll over a header opens nothing
        Host.drag(main, header(main, 1), 0, -150);
        Host.advance(500);
        assertEquals(7, Settings.menuState);

        Host.tap(main, header(main, 2));
        Host.advance(500);
        assertEquals(1, Settings.menuState);
        assertEquals("9T-2", Settings.cacheKey);
        assertTrue(Host.scene(main) instanceof GameScene);
        assertEquals(fr.quavovik.laser.scene.GameScene.class, Host.hud(main).getClass());

        main.onBackPressed();
        Host.advance(500);
        assertEquals(7, Settings.menuState);
        main.onBackPressed();
        Host.advance(500);
        assertEquals(0, Settings.menuState);

        Host.tap(main, Host.find(Host.scene(main), "PlayButton"));
        Host.tap(main, header(main, 2));
        Host.advance(500);
        // 9T-2: the tank slides along its track, then two shots (along a crossing track) open and close the iris
        Play.drag(main, 6, 1, 6, 4);
        assertEquals('5', Play.at(6, 4).type);
        assertEquals('k', Play.at(6, 1).type);
        // The two taps differ in the time passed to Play.tap, 1500 then 3000. The cell at row 1,
        // column 4 changes after each, and the win is checked after the second.
        Play.tap(main, 6, 4, 1500);
        assertEquals('r', Play.at(1, 4).type);
        Play.tap(main, 6, 4, 3000);
        assertEquals('D', Play.at(1, 4).type);
        assertEquals(2, Settings.lastLevel);
        assertEquals(2, Settings.menuState);
        assertTrue(Host.scene(main) instanceof LevelClearedScene);
    }
}
