/*
 * A touchable star sprite on the win screen; a touch records a rating from 1 to 5. Each of the
 * five stars keeps its own index. On a touch it calls refreshStars on its scene, then passes 1f or
 * 0.2f to h on the scene's five static star fields and stores the rating in Settings.playerRating.
 */
package fr.quavovik.laser.scene2;

import fr.quavovik.laser.Main;
import fr.quavovik.laser.Settings;

import org.andengine.d.b.a_2;

class LevelStar extends org.andengine.c.e.e {

    /**
     * Set once in the constructor; buildScene gives the five stars 1 to 5 in order.
     */
    private int starIndex;
    final LevelWinScene owner;

    public LevelStar(LevelWinScene scene, final float pX, final float pY, final org.andengine.opengl.d.e vertexBufferObjectManager, int index) {
        super(pX, pY, Main.starTexture, vertexBufferObjectManager);
        owner = scene;
        starIndex = index;
    }

    /**
     * Reacts to every event kind. After refreshStars, stars up to this index get 1f and the rest
     * get 0.2f, and playerRating takes the index. Any index other than 1–4 acts as 5.
     * LevelWinScene.buildScene must have run first.
     */
    @Override
    public boolean a(a_2 touchEvent, float touchAreaLocalX, final float touchAreaLocalY) {

      // refreshStars may first pass 0.2f to all five stars when starFive.J() is positive; the
      // branch below then overwrites every star's value.
      owner.refreshStars();
      // starOne gets 1f in every branch, so it is set once before the branch.
      LevelWinScene.starOne.h(1f);
      if (this.starIndex == 1) {
        Settings.playerRating = 1;
        LevelWinScene.starTwo.h(0.2f);
        LevelWinScene.starThree.h(0.2f);
        LevelWinScene.starFour.h(0.2f);
        LevelWinScene.starFive.h(0.2f);
      } else if (this.starIndex == 2) {
        Settings.playerRating = 2;
        LevelWinScene.starTwo.h(1f);
        LevelWinScene.starThree.h(0.2f);
        LevelWinScene.starFour.h(0.2f);
        LevelWinScene.starFive.h(0.2f);
      } else if (this.starIndex == 3) {
        Settings.playerRating = 3;
        LevelWinScene.starTwo.h(1f);
        LevelWinScene.starThree.h(1f);
        LevelWinScene.starFour.h(0.2f);
        LevelWinScene.starFive.h(0.2f);
      } else if (this.starIndex == 4) {
        Settings.playerRating = 4;
        LevelWinScene.starTwo.h(1f);
        LevelWinScene.starThree.h(1f);
        LevelWinScene.starFour.h(1f);
        LevelWinScene.starFive.h(0.2f);
      } else {
        Settings.playerRating = 5;
        LevelWinScene.starTwo.h(1f);
        LevelWinScene.starThree.h(1f);
        LevelWinScene.starFour.h(1f);
        LevelWinScene.starFive.h(1f);
      }
      return true;

    }

}
