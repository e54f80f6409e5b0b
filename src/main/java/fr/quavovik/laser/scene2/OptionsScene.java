/*
 * Builds and updates the options screen as a lazily created single instance. Its sprites, labels
 * and the Main activity live in static fields, and other classes in this package read
 * OptionsScene.activity directly. buildScene() scales a background to cover the screen and hangs
 * every control from it: four rows of on/off toggle pairs and LED icon pairs sharing one spot
 * each, text labels, the pseudo and editor-size areas, and the back controls. The row refreshers
 * pick which member of each pair gets d(true) from the Settings flags, and onProgress flips one
 * flag by row id. The label refreshers swap a label for a new one, and reloadScene() clears with
 * U() and queues a full rebuild.
 */
package fr.quavovik.laser.scene2;

import fr.quavovik.laser.Main;
import fr.quavovik.laser.R;
import fr.quavovik.laser.Settings;
import fr.quavovik.laser.audio.SoundEffects;
import fr.quavovik.laser.sprite.OptionButton;
import fr.quavovik.laser.sprite.StartButton;

import org.andengine.c.f.b_2;

public class OptionsScene extends org.andengine.c.c.e implements ProgressListener {

	private static OptionsScene instance;

	/**
	 * Set by the constructor, and the touch areas in this package read it statically, so
	 * getInstance() must have run before they handle events.
	 */
	static Main activity;

	private static org.andengine.c.e.e background;
	private static OptionButton firstRowOnToggle;
	private static OptionButton firstRowOffToggle;
	private static OptionButton secondRowOnToggle;
	private static OptionButton secondRowOffToggle;
	private static OptionButton thirdRowOnToggle;
	private static OptionButton thirdRowOffToggle;
	private static OptionButton fourthRowOnToggle;
	private static OptionButton fourthRowOffToggle;

	private static org.andengine.c.e.e firstRowOnIcon;
	private static org.andengine.c.e.e firstRowOffIcon;
	private static org.andengine.c.e.e secondRowOnIcon;
	private static org.andengine.c.e.e secondRowOffIcon;
	private static org.andengine.c.e.e thirdRowOnIcon;
	private static org.andengine.c.e.e thirdRowOffIcon;
	private static org.andengine.c.e.e fourthRowOnIcon;
	private static org.andengine.c.e.e fourthRowOffIcon;

	private static org.andengine.c.e.e pseudoArea;
	private static org.andengine.c.e.e editorSizeArea;
	private static org.andengine.c.e.e pseudoButton;

	private static b_2 pseudoLabel;
	private static b_2 musicLabel;
	private static b_2 soundLabel;
	private static b_2 trailLabel;
	private static b_2 editorSizeLabel;
	private static b_2 sciLabel;
	private static StartButton backIcon;
	private static org.andengine.c.e.e backArea;

	private OptionsScene() {
		activity = Settings.mainActivity;
	}

	/**
	 * Later calls return the same object, and the scene stays empty until buildScene() runs.
	 */
	public static OptionsScene getInstance() {
		if (instance == null) {
			instance = new OptionsScene();
		}
		return instance;
	}

	/**
	 * Each call makes every sprite afresh and overwrites the static fields. editorSizeLabel is not
	 * made here; refreshEditorSizeLabel swaps it instead.
	 */
	final void buildScene() {
		activity.loadTileTexture("filtres_sd.jpg");
		org.andengine.opengl.d.e vbo = activity.O();

		background = new BackgroundSprite(this, 0, 0,
				Main.tileTexture, vbo);

		// The larger of the two ratios is used for both axes. For example, an 800x480 screen with
		// c() of 1024 and d() of 512 gives 0.78 and 0.9375, so 0.9375 is applied.
		float scaleX = Settings.screenWidth / background.c();
		float scaleY = Settings.screenHeight / background.d();
		background.a(0, 0);
		if (scaleX != 1 || scaleY != 1) {
			float scaleXY = (scaleX > scaleY ? scaleX : scaleY);
			background.a(scaleXY);
		}
		c(background);

		// Positions from here on are constants that do not depend on the screen size, unlike the
		// background factor above.
		pseudoArea = new PseudoFacebookArea(this, 35.567707f, 108f, Main.profileIconTexture, vbo);

		// Each row's on and off toggles share one position and one row id, 2 for this row,
		// matching that row's case in onProgress.
		firstRowOnToggle = new OptionButton(50.567707f, 200.14166f,
				Main.switchOnTexture, vbo, 2, this);
		firstRowOffToggle = new OptionButton(50.567707f, 200.14166f,
				Main.switchOffTexture, vbo, 2, this);

		// Each later row is placed one 105.92604 step past the v() of the on toggle in the row
		// above, for both members of the pair.
		secondRowOnToggle = new OptionButton(50.567707f, firstRowOnToggle.v()
				+ 105.92604f, Main.switchOnTexture, vbo, 3, this);
		secondRowOffToggle = new OptionButton(50.567707f,
				firstRowOnToggle.v() + 105.92604f, Main.switchOffTexture, vbo, 3, this);

		thirdRowOnToggle = new OptionButton(50.567707f, secondRowOnToggle.v()
				+ 105.92604f, Main.switchOnTexture, vbo, 4, this);
		thirdRowOffToggle = new OptionButton(50.567707f, secondRowOnToggle.v()
				+ 105.92604f, Main.switchOffTexture, vbo, 4, this);

		// The fourth row sits two steps below the third. This leaves one step free for the trail
		// value label and the editor size area.
		fourthRowOnToggle = new OptionButton(50.567707f, thirdRowOnToggle.v()
				+ 2 * 105.92604f, Main.switchOnTexture, vbo, 5, this);
		fourthRowOffToggle = new OptionButton(50.567707f,
				thirdRowOnToggle.v() + 2 * 105.92604f, Main.switchOffTexture, vbo, 5, this);

		// The LED pairs repeat the toggle layout in a second column, with the same step and the
		// same doubled gap before the fourth row.
		firstRowOnIcon = new org.andengine.c.e.e(391.23438f,
				220.36874f, Main.ledGreenOnTexture, vbo);
		firstRowOffIcon = new org.andengine.c.e.e(391.23438f,
				220.36874f, Main.ledGreenOffTexture, vbo);

		secondRowOnIcon = new org.andengine.c.e.e(391.23438f, firstRowOnIcon.v()
				+ 105.92604f, Main.ledGreenOnTexture, vbo);
		secondRowOffIcon = new org.andengine.c.e.e(391.23438f,
				firstRowOnIcon.v() + 105.92604f,
				Main.ledGreenOffTexture, vbo);

		thirdRowOnIcon = new org.andengine.c.e.e(391.23438f, secondRowOnIcon.v()
				+ 105.92604f, Main.ledGreenOnTexture, vbo);
		thirdRowOffIcon = new org.andengine.c.e.e(391.23438f, secondRowOnIcon.v()
				+ 105.92604f, Main.ledGreenOffTexture, vbo);

		fourthRowOnIcon = new org.andengine.c.e.e(391.23438f, thirdRowOnIcon.v()
				+ 2 * 105.92604f, Main.ledGreenOnTexture, vbo);
		fourthRowOffIcon = new org.andengine.c.e.e(391.23438f,
				thirdRowOnIcon.v() + 2 * 105.92604f,
				Main.ledGreenOffTexture, vbo);

		// Created here, but attached to the background only after the icons, and passed to a()
		// with the other tappable areas.
		pseudoButton = new PseudoLoginArea(this, 119f, 108f, Main.largeLabelTexture,
				vbo);

		// Sits 15 past one step after the third row, in the slot the editor size label also uses.
		editorSizeArea = new EditorSizeArea(this, 35.567707f,
				15f + (thirdRowOnToggle.v() + 105.92604f), Main.editorIconTexture, vbo);

		// Every label uses x = 157.33125 - 20 = 137.33125. refreshPseudoLabel repeats this exact
		// construction, so change both together.
		pseudoLabel = new b_2(157.33125f - 20,
				132.00833f, Main.fontAtWriter, activity
						.getString(R.string.optPseudo) + " " + Settings.pseudo, vbo);
		musicLabel = new b_2(157.33125f - 20, pseudoLabel.v()
				+ 105.92604f, Main.fontAtWriter,
				activity.getString(R.string.optMusic), vbo);
		soundLabel = new b_2(157.33125f - 20, musicLabel.v()
				+ 105.92604f, Main.fontAtWriter,
				activity.getString(R.string.optSound), vbo);
		trailLabel = new b_2(157.33125f - 20, soundLabel.v()
				+ 105.92604f, Main.fontAtWriter,
				activity.getString(R.string.optTrail), vbo);
		// Two steps past the trail label, which leaves the slot that refreshEditorSizeLabel fills
		// with editorSizeLabel.
		sciLabel = new b_2(157.33125f - 20, trailLabel.v()
				+ 2 * 105.92604f, Main.fontAtWriter,
				activity.getString(R.string.optSci), vbo);
		// Run here and again at the end; the second pass sets d() on the pairs after all of them
		// have been set up and attached.
		refreshAllRows();

		backIcon = new StartButton(21.291666f, 0, vbo);
		backArea = new BackArea(this, 141.05728f, 0, Main.saveIconTexture, vbo);

		// Every element gets a(0, 0) before its factor, the same order used for the background and
		// for labels made in the refresh methods.
		backIcon.a(0, 0);
		backArea.a(0, 0);

		firstRowOnToggle.a(0, 0);
		firstRowOffToggle.a(0, 0);
		secondRowOnToggle.a(0, 0);
		secondRowOffToggle.a(0, 0);
		thirdRowOnToggle.a(0, 0);
		thirdRowOffToggle.a(0, 0);
		fourthRowOnToggle.a(0, 0);
		fourthRowOffToggle.a(0, 0);

		firstRowOnIcon.a(0, 0);
		firstRowOffIcon.a(0, 0);
		secondRowOnIcon.a(0, 0);
		secondRowOffIcon.a(0, 0);
		thirdRowOnIcon.a(0, 0);
		thirdRowOffIcon.a(0, 0);
		fourthRowOnIcon.a(0, 0);
		fourthRowOffIcon.a(0, 0);

		pseudoArea.a(0, 0);
		editorSizeArea.a(0, 0);

		pseudoLabel.a(0, 0);
		musicLabel.a(0, 0);
		soundLabel.a(0, 0);
		trailLabel.a(0, 0);
		sciLabel.a(0, 0);

		// Three factors are used: 0.49503124 for the back pair, 0.53229165 for toggles, icons and
		// labels, and 0.3885729 for the two icon areas. The refresh methods reuse 0.53229165 for
		// new labels.
		backIcon.a(0.49503124f);
		backArea.a(0.49503124f);

		firstRowOnToggle.a(0.53229165f);
		firstRowOffToggle.a(0.53229165f);
		secondRowOnToggle.a(0.53229165f);
		secondRowOffToggle.a(0.53229165f);
		thirdRowOnToggle.a(0.53229165f);
		thirdRowOffToggle.a(0.53229165f);
		fourthRowOnToggle.a(0.53229165f);
		fourthRowOffToggle.a(0.53229165f);

		firstRowOnIcon.a(0.53229165f);
		firstRowOffIcon.a(0.53229165f);
		secondRowOnIcon.a(0.53229165f);
		secondRowOffIcon.a(0.53229165f);
		thirdRowOnIcon.a(0.53229165f);
		thirdRowOffIcon.a(0.53229165f);
		fourthRowOnIcon.a(0.53229165f);
		fourthRowOffIcon.a(0.53229165f);

		pseudoArea.a(0.3885729f);
		editorSizeArea.a(0.3885729f);

		pseudoLabel.a(0.53229165f);
		musicLabel.a(0.53229165f);
		soundLabel.a(0.53229165f);
		trailLabel.a(0.53229165f);
		sciLabel.a(0.53229165f);

		// Both back controls are attached to the background and also passed to a(), the same way
		// the on toggles are below.
		background.c(backIcon);
		background.c(backArea);
		a((org.andengine.c.c.d) backIcon);
		a((org.andengine.c.c.d) backArea);

		background.c(firstRowOnToggle);
		background.c(firstRowOffToggle);
		background.c(secondRowOnToggle);
		background.c(secondRowOffToggle);
		background.c(thirdRowOnToggle);
		background.c(thirdRowOffToggle);
		background.c(fourthRowOnToggle);
		background.c(fourthRowOffToggle);

		background.c(pseudoArea);
		background.c(editorSizeArea);

		// Only the "on" toggles receive touches; both states share the same spot
		a((org.andengine.c.c.d) firstRowOnToggle);
		a((org.andengine.c.c.d) secondRowOnToggle);
		a((org.andengine.c.c.d) thirdRowOnToggle);
		a((org.andengine.c.c.d) fourthRowOnToggle);
		a((org.andengine.c.c.d) pseudoArea);
		a((org.andengine.c.c.d) editorSizeArea);
		a((org.andengine.c.c.d) pseudoButton);

		background.c(firstRowOnIcon);
		background.c(firstRowOffIcon);
		background.c(secondRowOnIcon);
		background.c(secondRowOffIcon);
		background.c(thirdRowOnIcon);
		background.c(thirdRowOffIcon);
		background.c(fourthRowOnIcon);
		background.c(fourthRowOffIcon);

		background.c(pseudoButton);

		background.c(pseudoLabel);
		background.c(musicLabel);
		background.c(soundLabel);
		background.c(trailLabel);

		background.c(sciLabel);

		// Must come after trailLabel and background exist, because the new label's position uses
		// trailLabel.v() and the label is attached to background.
		refreshEditorSizeLabel();
		refreshAllRows();

		// Gets the screen centre, for example 400, 240 for an 800x480 screen.
		Main.camera.a(Settings.screenWidth / 2.0f, Settings.screenHeight / 2.0f);
	}

	/**
	 * Gives d(true) to exactly one member of each stacked pair, the on pair when musicOn is set.
	 * The other row methods follow the same pattern with their own flag.
	 */
	private void refreshFirstRow() {
		if (Settings.musicOn) {
			firstRowOnToggle.d(true);
			firstRowOffToggle.d(false);
			firstRowOnIcon.d(true);
			firstRowOffIcon.d(false);
		} else {
			firstRowOnToggle.d(false);
			firstRowOffToggle.d(true);
			firstRowOnIcon.d(false);
			firstRowOffIcon.d(true);
		}
	}

	private void refreshSecondRow() {
		if (Settings.soundOn) {
			secondRowOnToggle.d(true);
			secondRowOffToggle.d(false);
			secondRowOnIcon.d(true);
			secondRowOffIcon.d(false);
		} else {
			secondRowOnToggle.d(false);
			secondRowOffToggle.d(true);
			secondRowOnIcon.d(false);
			secondRowOffIcon.d(true);
		}
	}

	private void refreshThirdRow() {
		if (Settings.trailOn) {
			thirdRowOnToggle.d(true);
			thirdRowOffToggle.d(false);
			thirdRowOnIcon.d(true);
			thirdRowOffIcon.d(false);
		} else {
			thirdRowOnToggle.d(false);
			thirdRowOffToggle.d(true);
			thirdRowOnIcon.d(false);
			thirdRowOffIcon.d(true);
		}
	}

	/**
	 * The fourth row is driven by Settings.sciDead, the flag onProgress flips for id 5.
	 */
	private void refreshFourthRow() {
		if (Settings.sciDead) {
			fourthRowOnToggle.d(true);
			fourthRowOffToggle.d(false);
			fourthRowOnIcon.d(true);
			fourthRowOffIcon.d(false);
		} else {
			fourthRowOnToggle.d(false);
			fourthRowOffToggle.d(true);
			fourthRowOnIcon.d(false);
			fourthRowOffIcon.d(true);
		}
	}

	/**
	 * Recomputes every row from Settings. All sixteen toggle and icon sprites must exist first,
	 * and buildScene calls it twice.
	 */
	private void refreshAllRows() {
		refreshFirstRow();
		refreshSecondRow();
		refreshThirdRow();
		refreshFourthRow();
	}

	// Row ids 2 to 5 are the ids given to the option toggles above
	@Override
	public void onProgress(int row) {
		// Ids outside 2 to 5 fall to default and change nothing.
		switch (row) {
		case 2:
			// The new value is the negation of the current flag, so musicOn true with id 2 calls
			// setMusic(false). Only when the setter returns true is the row refreshed and the
			// switch sound played. The refresh reads the flag again, so it shows whatever the
			// setter left there.
			if (Settings.getInstance().setMusic(!Settings.musicOn)) {
				refreshFirstRow();
				SoundEffects.getInstance().playSwitch();
			}
			break;
		case 3:
			if (Settings.getInstance().setSound(!Settings.soundOn)) {
				refreshSecondRow();
				SoundEffects.getInstance().playSwitch();
			}
			break;
		case 4:
			if (Settings.getInstance().setTrail(!Settings.trailOn)) {
				refreshThirdRow();
				SoundEffects.getInstance().playSwitch();
			}
			break;
		case 5:
			if (Settings.getInstance().setSciDead(!Settings.sciDead)) {
				refreshFourthRow();
				SoundEffects.getInstance().playSwitch();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Rebuilds the label so it shows the current Settings.pseudo. background must already exist,
	 * because the new label is attached to it.
	 */
	public void refreshPseudoLabel() {
		if (pseudoLabel != null) {
			// The old label gets d(false) at once, while F() on it is left to
			// DetachPseudoLabelRunnable, which is passed to a().
			b_2 worldLabel = pseudoLabel;
			worldLabel.d(false);
			a(new DetachPseudoLabelRunnable(
					this, worldLabel));
		}
		org.andengine.opengl.d.e vbo = activity.O();
		// Same position, font, text pattern and factor as in buildScene, so the replacement takes
		// the old label's place.
		pseudoLabel = new b_2(157.33125f - 20,
				132.00833f, Main.fontAtWriter, activity
						.getString(R.string.optPseudo) + " " + Settings.pseudo, vbo);
		pseudoLabel.a(0, 0);
		pseudoLabel.a(0.53229165f);
		background.c(pseudoLabel);
	}

	/**
	 * Same swap as refreshPseudoLabel, but placed one step past trailLabel.v(), so trailLabel and
	 * background must exist. After a rebuild, the label from the previous build is the one swapped
	 * out.
	 */
	public void refreshEditorSizeLabel() {
		if (editorSizeLabel != null) {
			b_2 worldLabel = editorSizeLabel;
			worldLabel.d(false);
			a(new DetachEditorSizeLabelRunnable(
					this, worldLabel));
		}
		org.andengine.opengl.d.e vbo = activity.O();
		editorSizeLabel = new b_2(157.33125f - 20, trailLabel.v()
				+ 105.92604f, Main.fontAtWriter,
				Settings.getInstance().getEditorSizeLabel(), vbo);
		editorSizeLabel.a(0, 0);
		editorSizeLabel.a(0.53229165f);
		background.c(editorSizeLabel);
	}

	/**
	 * U() runs at once and the rebuild is handed to a(). RebuildSceneRunnable then runs G() before
	 * buildScene().
	 */
	public void reloadScene() {
		U();
		a(new RebuildSceneRunnable(
				this));
	}
}
