/*
 * Singleton win screen: buildScene lays out a scaled background, a row of three buttons, four
 * lines of text and five rating stars. The stats panel is placed first, and the other buttons, the
 * texts and the star row are positioned from it or from each other. The buttons and stars live in
 * static fields that LevelStar reads directly, so buildScene must run before any star is touched.
 * reload calls U and passes a WinReloadTask to a; that task calls G and then buildScene again.
 * Settings.playerRating is reset on every build and set again by star touches.
 */
package fr.quavovik.laser.scene2;

import fr.quavovik.laser.Main;
import fr.quavovik.laser.R;
import fr.quavovik.laser.Settings;
import fr.quavovik.laser.sprite.StartButton;

import org.andengine.c.f.b_2;

public class LevelWinScene extends org.andengine.c.c.e {

    /**
     * Created lazily by getInstance and reused afterwards.
     */
    private static LevelWinScene myself;
    static Main activity;
    private static org.andengine.c.c.a.d background;
    private static LevelWinShareButton shareButton;
    private static StartButton statsPanel;
    private static ContinueButton continueButton;
    /**
     * Package-visible so one LevelStar touch can update all five; each buildScene replaces them.
     */
    static LevelStar starOne;
    static LevelStar starTwo;
    static LevelStar starThree;
    static LevelStar starFour;
    static LevelStar starFive;

    private LevelWinScene() {
        activity = Settings.mainActivity;
    }

    public static LevelWinScene getInstance() {
        if (myself == null) {
            myself = new LevelWinScene();
        }
        return myself;
    }

    final void buildScene() {

        // Cleared on each build so that a rating from an earlier win is not carried into this one.
        Settings.playerRating = 0;
        org.andengine.opengl.d.e vertexBufferObjectManager = activity
                .O();
        g(true);

        Settings.mainActivity.loadTileTexture("story8.jpg");
        org.andengine.c.e.e background2 = new LevelWinBackgroundSprite(this, 0f,
                0f, Main.tileTexture, vertexBufferObjectManager);
        // The larger factor is used for both axes. Example: screenWidth 800 over c() 400 gives 2.0
        // and screenHeight 480 over d() 400 gives 1.2, so 2.0 is passed to a.
        float scaleX = Settings.screenWidth / background2.c();
        float scaleY = Settings.screenHeight / background2.d();
        background2.a(0f, 0f);

        // When both factors are exactly 1, no scale call is made.
        if (scaleX != 1f || scaleY != 1f) {
            if (scaleX > scaleY) {
                background2.a(scaleX);
            } else {
                background2.a(scaleY);
            }
        }
        background = new org.andengine.c.c.a.d(background2);
        a(background);

        shareButton = new LevelWinShareButton(this, 0f, 0f, vertexBufferObjectManager);
        shareButton.a(0f, 0f);
        shareButton.a(Settings.unitSize * 0.6f);
        c(shareButton);
        a((org.andengine.c.c.d) shareButton);

        statsPanel = new StartButton(0f, 0f, vertexBufferObjectManager);
        statsPanel.a(0f, 0f);
        statsPanel.a(Settings.unitSize * 0.6f);
        c(statsPanel);
        a((org.andengine.c.c.d) statsPanel);

        continueButton = new ContinueButton(this, 0f, 0f, vertexBufferObjectManager);
        continueButton.a(0f, 0f);
        continueButton.a(Settings.unitSize * 0.6f);
        c(continueButton);
        a((org.andengine.c.c.d) continueButton);

        // statsPanel must be placed first because the continue and share buttons take their
        // positions from its u() value, plus or minus scaleMedium.
        statsPanel.d(Settings.screenWidth / 2f - statsPanel.e()
                * 0.5f);
        continueButton.d(statsPanel.u() + statsPanel.e()
                + Settings.scaleMedium);
        shareButton.d(statsPanel.u() - shareButton.e()
                - Settings.scaleMedium);
        // rowY is shared by all three buttons and is the anchor that every text line is placed
        // from.
        final float rowY = Settings.screenHeight / 2f - continueButton.f()
                * 0.5f;

        continueButton.e(rowY);
        statsPanel.e(rowY);
        shareButton.e(rowY);

        // Splits the elapsed time into parts; for example, 83456 ms gives minutes 1, seconds 23
        // and millis 456. Minutes wrap at 60, so any whole hours are dropped.
        int seconds = (int) (Settings.elapsedMillis / 1000) % 60;
        int minutes = (int) ((Settings.elapsedMillis / (1000 * 60)) % 60);
        int millis = (int) (Settings.elapsedMillis % 1000);

        b_2 movesText = new b_2(0, 0, Main.fontJupiter,
                activity.getString(R.string.winMoves) + " "
                        + Settings.lastLevel,
                vertexBufferObjectManager);
        b_2 timeText = new b_2(0, 0,
                Main.fontJupiter,
                activity.getString(R.string.winTime)
                        + " "
                        + String.format(
                                activity.getString(R.string.winTimeParams),
                                minutes, seconds, millis),
                vertexBufferObjectManager);
        b_2 winText = new b_2(0, 0, Main.fontJupiter,
                activity.getString(R.string.winLvlCleared),
                vertexBufferObjectManager);
        b_2 rateText = new b_2(0, 0, Main.fontJupiter,
                activity.getString(R.string.winRate),
                vertexBufferObjectManager);

        movesText.a(0f, 0f);
        movesText.a(Settings.unitSize * 0.6f);
        movesText.d((Settings.screenWidth - movesText.e())
                * 0.5f);
        // movesText sits scaleMedium beyond rowY toward smaller y, timeText is placed from
        // movesText, and winText two gaps further still; moving one line moves every line stacked
        // on it.
        movesText.e(rowY - Settings.scaleMedium
                - movesText.f());
        c(movesText);

        timeText.a(0f, 0f);
        timeText.a(Settings.unitSize * 0.6f);
        timeText.d((Settings.screenWidth - timeText.e())
                * 0.5f);
        timeText.e(movesText.v() - Settings.scaleMedium
                - timeText.f());
        c(timeText);

        winText.a(0f, 0f);
        winText.a(Settings.unitSize * 0.8f);
        winText.d((Settings.screenWidth - winText.e())
                * 0.5f);
        winText.e(timeText.v() - Settings.scaleMedium * 2
                - winText.f());
        c(winText);

        rateText.a(0f, 0f);
        rateText.a(Settings.unitSize * 0.6f);
        rateText.d((Settings.screenWidth - rateText.e())
                * 0.5f);
        // rateText goes on the other side of the button row, and the star row is placed from it
        // below.
        rateText.e(rowY + Settings.scaleMedium
                + continueButton.f());
        c(rateText);

        // LEVEL RATING PLACEHOLDERS
        org.andengine.c.e.e rating = new org.andengine.c.e.e(0f, 0f,
                Main.rateTexture, vertexBufferObjectManager);

        // The star offsets are 63 apart; the stars are passed to rating.c below, so the offsets
        // are taken relative to rating.
        starOne = new LevelStar(this, 7, 7, vertexBufferObjectManager, 1);
        starTwo = new LevelStar(this, 70, 7, vertexBufferObjectManager, 2);
        starThree = new LevelStar(this, 133, 7,
                vertexBufferObjectManager, 3);
        starFour = new LevelStar(this, 196, 7, vertexBufferObjectManager,
                4);
        starFive = new LevelStar(this, 259, 7, vertexBufferObjectManager,
                5);
        // Every star starts at 1f; the switch below then lowers some of them or makes all of them
        // flash.
        starOne.h(1f);
        starTwo.h(1f);
        starThree.h(1f);
        starFour.h(1f);
        starFive.h(1f);

        rating.a(0f, 0f);
        rating.a(Settings.unitSize);
        // Centred on screenWidth, then shifted by ten unitSize.
        rating.d((Settings.screenWidth - rating.e())
                * 0.5f + Settings.unitSize
                * 10f);
        rating.e(rateText.v() + Settings.scaleMedium
                + rateText.f());
        c(rating);

        // LevelList.selectedIndex must be a valid index into LevelList.entries.
        switch (Settings.getInstance().getRate(
                LevelList.entries.get(
                        LevelList.selectedIndex).level.id) ) {
        // Each star gets its own copy of spriteFlash. fadeIn and fadeOut swap the same 0.2 and 1
        // values.
        case 0: // no stars owned, flash them all
            org.andengine.c.a.a fadeOut = new org.andengine.c.a.a(3, 1,
                    0.2f);
            org.andengine.c.a.a fadeIn = new org.andengine.c.a.a(3,
                    0.2f, 1);
            org.andengine.c.a.p spriteFlash = new org.andengine.c.a.p(fadeIn, fadeOut,
                    fadeIn.a(),
                    fadeOut.a());
            spriteFlash.a(true);

            spriteFlash.a(new StarFlashListener(this));
            starOne.a(spriteFlash);
            starTwo.a(spriteFlash.a());
            starThree.a(spriteFlash.a());
            starFour.a(spriteFlash.a());
            starFive.a(spriteFlash.a());
            break;

        // Cases fall through: a stored rate of 1 passes 0.2f to stars two to five, and a rate of 3
        // only to stars four and five. Rates of 5 or more go to default and leave all five at 1f.
        case 1: // one star owned
            starTwo.h(0.2f);
        case 2: // two stars owned
            starThree.h(0.2f);
        case 3: // three stars owned
            starFour.h(0.2f);
        case 4: // four stars owned
            starFive.h(0.2f);
        default:
            break;
        }

        rating.c(starOne);
        rating.c(starTwo);
        rating.c(starThree);
        rating.c(starFour);
        rating.c(starFive);

        // The stars go through the same a call that the three buttons use.
        a((org.andengine.c.c.d) starOne);
        a((org.andengine.c.c.d) starTwo);
        a((org.andengine.c.c.d) starThree);
        a((org.andengine.c.c.d) starFour);
        a((org.andengine.c.c.d) starFive);
    }

    /**
     * U runs before the task is queued; the task then calls G and rebuilds everything from the
     * current Settings values.
     */
    public void reload() {
        U();
        a(new WinReloadTask(this));
    }

  /**
   * Acts only when starFive.J() is positive. It then calls K on every star and passes 0.2f to
   * each, so LevelStar starts from the same state on every touch.
   */
  public void refreshStars() {


      if (starFive.J() > 0) {
          starOne.K();
          starTwo.K();
          starThree.K();
          starFour.K();
          starFive.K();
          starOne.h(0.2f);
          starTwo.h(0.2f);
          starThree.h(0.2f);
          starFour.h(0.2f);
          starFive.h(0.2f);
      }
  }


}
