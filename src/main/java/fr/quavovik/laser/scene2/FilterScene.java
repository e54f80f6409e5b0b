/*
 * Builds and runs a screen of one three-way sort choice and five on/off flags, each drawn as an
 * On/Off OptionButton pair plus a pair of indicator sprites over a scaled background sprite.
 * buildScene creates every row, attaches it to the background and syncs it to Settings. onProgress
 * receives option ids 1 to 8 from the OptionButtons, calls the matching Settings setter and
 * refreshes only that row. Touch events go to the scroll detector, whose b callback keeps
 * Main.camera between half the screen height and maxScrollY. All widgets are static fields shared
 * through the single instance returned by getInstance.
 */
package fr.quavovik.laser.scene2;

import fr.quavovik.laser.Main;
import fr.quavovik.laser.R;
import fr.quavovik.laser.Settings;
import fr.quavovik.laser.audio.SoundEffects;
import fr.quavovik.laser.sprite.OptionButton;
import fr.quavovik.laser.sprite.StartButton;

import org.andengine.c.f.a_2;
import org.andengine.c.f.b_2;

public class FilterScene extends org.andengine.c.c.e implements ProgressListener, org.andengine.c.c.c, org.andengine.d.b.b.e  {

	/**
	 * Copied from Settings.mainActivity in the constructor; ResetSprite also reads it, so it is
	 * set only once getInstance has run.
	 */
	static Main mainActivity;
	/**
	 * Created in the constructor with this scene as its listener, so the a, b and c callbacks
	 * below receive its results; the touch handler feeds it every event.
	 */
	private static org.andengine.d.b.b.f scrollDetector;
	private static FilterScene instance;
	
	//Background sprite
	private static org.andengine.c.e.e backgroundSprite;
	
	private static StartButton backButton;
	private static org.andengine.c.e.e resetSprite;
	
	//Level sort buttons and labels
	private static OptionButton modeOneOn;
	private static OptionButton modeOneOff;
	private static OptionButton modeTwoOn;
	private static OptionButton modeTwoOff;
	private static OptionButton modeThreeOn;
	private static OptionButton modeThreeOff;
	
	private static org.andengine.c.e.e modeOneLabelOn;
	private static org.andengine.c.e.e modeOneLabelOff;
	private static org.andengine.c.e.e modeTwoLabelOn;
	private static org.andengine.c.e.e modeTwoLabelOff;
	private static org.andengine.c.e.e modeThreeLabelOn;
	private static org.andengine.c.e.e modeThreeLabelOff;
	
	//Rules
	private static OptionButton ruleIOn;
	private static OptionButton ruleIOff;
	private static OptionButton ruleJOn;
	private static OptionButton ruleJOff;
	private static OptionButton ruleKOn;
	private static OptionButton ruleKOff;
	private static OptionButton ruleLOn;
	private static OptionButton ruleLOff;
	private static OptionButton ruleMOn;
	private static OptionButton ruleMOff;
	
	private static org.andengine.c.e.e ruleILabelOn;
	private static org.andengine.c.e.e ruleILabelOff;
	private static org.andengine.c.e.e ruleJLabelOn;
	private static org.andengine.c.e.e ruleJLabelOff;
	private static org.andengine.c.e.e ruleKLabelOn;
	private static org.andengine.c.e.e ruleKLabelOff;
	private static org.andengine.c.e.e ruleLLabelOn;
	private static org.andengine.c.e.e ruleLLabelOff;
	private static org.andengine.c.e.e ruleMLabelOn;
	private static org.andengine.c.e.e ruleMLabelOff;
	
	//Settings copied when the scene is built
	public static String filterCode;
	/**
	 * Written only in buildScene, so the toggles in onProgress leave these holding the values
	 * copied at build time, not the current Settings.
	 */
	public static boolean ruleI;
	public static boolean ruleJ;
	public static boolean ruleK;
	public static boolean ruleL;
	public static boolean ruleM;

	//Sort option labels
	private static b_2 lastAddedLabel;
	private static b_2 mostPlayedLabel;
	private static b_2 bestRatedLabel;
	
	//Difficulty labels
	private static b_2 easyLabel;
	private static b_2 mediumLabel;
	private static b_2 hardLabel;
	private static b_2 nightmareLabel;
	
	//Hide-done label
	private static b_2 hideDoneLabel;
	
	/**
	 * Hold Main.camera.j() and Main.camera.k() as read just before buildScene calls camera.a with
	 * the screen centre.
	 */
	public float cameraX;
	public float cameraY;
	
	/**
	 * Upper bound used by the b scroll callback; set in buildScene from the scaled background, so
	 * it is meaningful only after a build.
	 */
	private static float maxScrollY;
	
	/**
	 * Private so that getInstance is the only way to build one; Settings.mainActivity must already
	 * be set, or mainActivity stays null and buildScene fails on its first line.
	 */
	private FilterScene() {

		 FilterScene.mainActivity = Settings.mainActivity;
		
		scrollDetector = new org.andengine.d.b.b.f(this);
		
		this.a((org.andengine.c.c.c) this);
		this.h(true);
	}

	/**
	 * Creates the scene lazily on first call and returns that same object afterwards.
	 */
	public static FilterScene getInstance() {
		if (instance == null) {
			instance = new FilterScene();
		}
		
		return instance;
	}

	/**
	 * Order matters: each row reads v() of the row built just before it, all sprites exist before
	 * updateAllButtons touches them, and Settings is read again at the end.
	 */
	final void buildScene() {
		
		mainActivity.loadTileTexture("filtres_sd.jpg");
		
		org.andengine.opengl.d.e vbom = mainActivity.O();
		backgroundSprite = new FilterBackgroundSprite(this, 0, 0, Main.tileTexture, vbom);
		// Example: a 1080 by 2160 screen over a 720 by 1280 image gives scaleX 1.5 and scaleY
		// 1.6875, so a(1.6875) is called with the larger value.
		float scaleX = Settings.screenWidth / backgroundSprite.c();
		float scaleY = Settings.screenHeight / backgroundSprite.d();
		backgroundSprite.a(0f, 0f);
	
		// When both ratios are exactly 1, a(float) is not called at all.
		if (scaleX != 1 || scaleY != 1) {
		
			if (scaleX > scaleY) {
				backgroundSprite.a(scaleX);
			} else {
				backgroundSprite.a(scaleY);
			}
		}
	
		c(backgroundSprite);
		// Computed after scaling and attaching, so it uses the value f() returns at that point
		// minus half the screen height; with f() of 2000 and height 800 it is 1600.
		maxScrollY = backgroundSprite.f() - Settings.screenHeight / 2;
		
		// Each row sits 105.92604 below the previous row's v(); an On and its Off share one
		// position and one option id, and that id is the case onProgress runs when the button
		// reports it.
		modeOneOn = new OptionButton(50.567707f, 94.21562f, Main.switchOnTexture, vbom, 1, this);
		modeOneOff = new OptionButton(50.567707f, 94.21562f, Main.switchOffTexture, vbom, 1, this);
		modeTwoOn = new OptionButton(50.567707f, 105.92604f + modeOneOn.v(), Main.switchOnTexture, vbom, 2, this);
		modeTwoOff = new OptionButton(50.567707f, 105.92604f + modeOneOn.v(), Main.switchOffTexture, vbom, 2, this);
		modeThreeOn = new OptionButton(50.567707f, 105.92604f + modeTwoOn.v(), Main.switchOnTexture, vbom, 3, this);
		modeThreeOff = new OptionButton(50.567707f, 105.92604f + modeTwoOn.v(), Main.switchOffTexture, vbom, 3, this);
		
		// Ids 4 to 8 continue the same column under the three sort rows and map to the five flag
		// setters in onProgress.
		ruleIOn = new OptionButton(50.567707f, 105.92604f + modeThreeOn.v(), Main.switchOnTexture, vbom, 4, this);
		ruleIOff = new OptionButton(50.567707f, 105.92604f + modeThreeOn.v(), Main.switchOffTexture, vbom, 4, this);
		ruleJOn = new OptionButton(50.567707f, 105.92604f + ruleIOn.v(), Main.switchOnTexture, vbom, 5, this);
		ruleJOff = new OptionButton(50.567707f, 105.92604f + ruleIOn.v(), Main.switchOffTexture, vbom, 5, this);
		ruleKOn = new OptionButton(50.567707f, 105.92604f + ruleJOn.v(), Main.switchOnTexture, vbom, 6, this);
		ruleKOff = new OptionButton(50.567707f, 105.92604f + ruleJOn.v(), Main.switchOffTexture, vbom, 6, this);
		ruleLOn = new OptionButton(50.567707f, 105.92604f + ruleKOn.v(), Main.switchOnTexture, vbom, 7, this);
		ruleLOff = new OptionButton(50.567707f, 105.92604f + ruleKOn.v(), Main.switchOffTexture, vbom, 7, this);
		ruleMOn = new OptionButton(50.567707f, 105.92604f + ruleLOn.v(), Main.switchOnTexture, vbom, 8, this);
		ruleMOff = new OptionButton(50.567707f, 105.92604f + ruleLOn.v(), Main.switchOffTexture, vbom, 8, this);
		
		// Indicator sprites follow the same 105.92604 spacing, starting at 114.4427 instead of
		// 94.21562.
		modeOneLabelOn = new org.andengine.c.e.e(391.23438f, 114.4427f, Main.ledGreenOnTexture, vbom);
		modeOneLabelOff = new org.andengine.c.e.e(391.23438f, 114.4427f, Main.ledGreenOffTexture, vbom);
		modeTwoLabelOn = new org.andengine.c.e.e(391.23438f, modeOneLabelOn.v() + 105.92604f, Main.ledGreenOnTexture, vbom);
		modeTwoLabelOff = new org.andengine.c.e.e(391.23438f, modeOneLabelOn.v() + 105.92604f, Main.ledGreenOffTexture, vbom);
		modeThreeLabelOn = new org.andengine.c.e.e(391.23438f, modeTwoLabelOn.v() + 105.92604f, Main.ledGreenOnTexture, vbom);
		modeThreeLabelOff = new org.andengine.c.e.e(391.23438f, modeTwoLabelOn.v() + 105.92604f, Main.ledGreenOffTexture, vbom);
		ruleILabelOn = new org.andengine.c.e.e(391.23438f, modeThreeLabelOn.v() + 105.92604f, Main.ledGreenOnTexture, vbom);
		ruleILabelOff = new org.andengine.c.e.e(391.23438f, modeThreeLabelOn.v() + 105.92604f, Main.ledRedOnTexture, vbom);
		ruleJLabelOn = new org.andengine.c.e.e(351.3125f, ruleILabelOn.v() + 105.92604f, Main.ledGreenOnTexture, vbom);
		ruleJLabelOff = new org.andengine.c.e.e(351.3125f, ruleILabelOn.v() + 105.92604f, Main.ledRedOnTexture, vbom);
		ruleKLabelOn = new org.andengine.c.e.e(391.23438f, ruleJLabelOn.v() + 105.92604f, Main.ledGreenOnTexture, vbom);
		ruleKLabelOff = new org.andengine.c.e.e(391.23438f, ruleJLabelOn.v() + 105.92604f, Main.ledRedOnTexture, vbom);
		ruleLLabelOn = new org.andengine.c.e.e(391.23438f, ruleKLabelOn.v() + 105.92604f, Main.ledGreenOnTexture, vbom);
		ruleLLabelOff = new org.andengine.c.e.e(391.23438f, ruleKLabelOn.v() + 105.92604f, Main.ledRedOnTexture, vbom);
		ruleMLabelOn = new org.andengine.c.e.e(391.23438f, ruleLLabelOn.v() + 105.92604f, Main.ledGreenOnTexture, vbom);
		ruleMLabelOff = new org.andengine.c.e.e(391.23438f, ruleLLabelOn.v() + 105.92604f, Main.ledGreenOffTexture, vbom);
		
		// Text labels use the same spacing from 132.00833, each reading its text from string
		// resources through mainActivity.
		lastAddedLabel = new b_2(137.33125f, 132.00833f, Main.fontAtWriter, mainActivity.getString(R.string.lastAdded), vbom);
		mostPlayedLabel = new b_2(137.33125f, lastAddedLabel.v() + 105.92604f, Main.fontAtWriter, mainActivity.getString(R.string.mostPlayed), vbom);
		bestRatedLabel = new b_2(137.33125f, mostPlayedLabel.v() + 105.92604f, Main.fontAtWriter, mainActivity.getString(R.string.bestRated), vbom);
		easyLabel = new b_2(137.33125f, bestRatedLabel.v() + 105.92604f, Main.fontAtWriter, mainActivity.getString(R.string.easy), vbom);
		mediumLabel = new b_2(137.33125f, easyLabel.v() + 105.92604f, Main.fontAtWriter, mainActivity.getString(R.string.medium), vbom);
		hardLabel = new b_2(137.33125f, mediumLabel.v() + 105.92604f, Main.fontAtWriter, mainActivity.getString(R.string.hard), vbom);
		nightmareLabel = new b_2(137.33125f, hardLabel.v() + 105.92604f, Main.fontAtWriter, mainActivity.getString(R.string.nmare), vbom);
		// A hideDone text shorter than 19 characters keeps the column's x; a longer one starts 15
		// further left and 15 higher, and both wrap by WORDS at 480.
		if (mainActivity.getString(R.string.hideDone).length() < 19) {
			hideDoneLabel = new b_2(137.33125f, nightmareLabel.v() + 105.92604f, Main.fontAtWriter, mainActivity.getString(R.string.hideDone), new org.andengine.c.f.c(a_2.WORDS, 480f), vbom);
		} else {
			hideDoneLabel = new b_2(122.33125f, nightmareLabel.v() + 105.92604f - 15, Main.fontAtWriter, mainActivity.getString(R.string.hideDone), new org.andengine.c.f.c(a_2.WORDS, 480f), vbom);
		}
		
		// Run only after every OptionButton and indicator exists, since it calls d on each of
		// them.
		updateAllButtons();
		
		backButton = new StartButton(21.291666f, 0, vbom);
		resetSprite = new ResetSprite(this, 141.05728f, 0, Main.saveIconTexture, vbom);
		
		backButton.a(0f, 0f);
		resetSprite.a(0f, 0f);
		modeOneOn.a(0f, 0f);
		modeOneOff.a(0f, 0f);
		modeTwoOn.a(0f, 0f);
		modeTwoOff.a(0f, 0f);
		modeThreeOn.a(0f, 0f);
		modeThreeOff.a(0f, 0f);
		ruleIOn.a(0f, 0f);
		ruleIOff.a(0f, 0f);
		ruleJOn.a(0f, 0f);
		ruleJOff.a(0f, 0f);
		ruleKOn.a(0f, 0f);
		ruleKOff.a(0f, 0f);
		ruleLOn.a(0f, 0f);
		ruleLOff.a(0f, 0f);
		ruleMOn.a(0f, 0f);
		ruleMOff.a(0f, 0f);
		modeOneLabelOn.a(0f, 0f);
		modeOneLabelOff.a(0f, 0f);
		modeTwoLabelOn.a(0f, 0f);
		modeTwoLabelOff.a(0f, 0f);
		modeThreeLabelOn.a(0f, 0f);
		modeThreeLabelOff.a(0f, 0f);
		ruleILabelOn.a(0f, 0f);
		ruleILabelOff.a(0f, 0f);
		ruleJLabelOn.a(0f, 0f);
		ruleJLabelOff.a(0f, 0f);
		ruleKLabelOn.a(0f, 0f);
		ruleKLabelOff.a(0f, 0f);
		ruleLLabelOn.a(0f, 0f);
		ruleLLabelOff.a(0f, 0f);
		ruleMLabelOn.a(0f, 0f);
		ruleMLabelOff.a(0f, 0f);
		lastAddedLabel.a(0f, 0f);
		mostPlayedLabel.a(0f, 0f);
		bestRatedLabel.a(0f, 0f);
		easyLabel.a(0f, 0f);
		mediumLabel.a(0f, 0f);
		hardLabel.a(0f, 0f);
		nightmareLabel.a(0f, 0f);
		hideDoneLabel.a(0f, 0f);
		
		backButton.a(0.49503124f);
		resetSprite.a(0.49503124f);
		modeOneOn.a(0.53229165f);
		modeOneOff.a(0.53229165f);
		modeTwoOn.a(0.53229165f);
		modeTwoOff.a(0.53229165f);
		modeThreeOn.a(0.53229165f);
		modeThreeOff.a(0.53229165f);
		ruleIOn.a(0.53229165f);
		ruleIOff.a(0.53229165f);
		ruleJOn.a(0.53229165f);
		ruleJOff.a(0.53229165f);
		ruleKOn.a(0.53229165f);
		ruleKOff.a(0.53229165f);
		ruleLOn.a(0.53229165f);
		ruleLOff.a(0.53229165f);
		ruleMOn.a(0.53229165f);
		ruleMOff.a(0.53229165f);
		modeOneLabelOn.a(0.53229165f);
		modeOneLabelOff.a(0.53229165f);
		modeTwoLabelOn.a(0.53229165f);
		modeTwoLabelOff.a(0.53229165f);
		modeThreeLabelOn.a(0.53229165f);
		modeThreeLabelOff.a(0.53229165f);
		ruleILabelOn.a(0.53229165f);
		ruleILabelOff.a(0.53229165f);
		ruleJLabelOn.a(0.53229165f);
		ruleJLabelOff.a(0.53229165f);
		ruleKLabelOn.a(0.53229165f);
		ruleKLabelOff.a(0.53229165f);
		ruleLLabelOn.a(0.53229165f);
		ruleLLabelOff.a(0.53229165f);
		ruleMLabelOn.a(0.53229165f);
		ruleMLabelOff.a(0.53229165f);
		lastAddedLabel.a(0.53229165f);
		mostPlayedLabel.a(0.53229165f);
		bestRatedLabel.a(0.53229165f);
		easyLabel.a(0.53229165f);
		mediumLabel.a(0.53229165f);
		hardLabel.a(0.53229165f);
		nightmareLabel.a(0.53229165f);
		hideDoneLabel.a(0.53229165f);
		
		backgroundSprite.c(backButton);
		backgroundSprite.c(resetSprite);
		// Only the back and reset sprites and, below, the On half of each pair are passed to
		// a(org.andengine.c.c.d); the Off halves are attached to the background but never passed.
		a((org.andengine.c.c.d) backButton);
		a((org.andengine.c.c.d) resetSprite);
		
		backgroundSprite.c(modeOneOn);
		backgroundSprite.c(modeOneOff);
		backgroundSprite.c(modeTwoOn);
		backgroundSprite.c(modeTwoOff);
		backgroundSprite.c(modeThreeOn);
		backgroundSprite.c(modeThreeOff);
		backgroundSprite.c(ruleIOn);
		backgroundSprite.c(ruleIOff);
		backgroundSprite.c(ruleJOn);
		backgroundSprite.c(ruleJOff);
		backgroundSprite.c(ruleKOn);
		backgroundSprite.c(ruleKOff);
		backgroundSprite.c(ruleLOn);
		backgroundSprite.c(ruleLOff);
		backgroundSprite.c(ruleMOn);
		backgroundSprite.c(ruleMOff);
		a((org.andengine.c.c.d) modeOneOn);
		a((org.andengine.c.c.d) modeTwoOn);
		a((org.andengine.c.c.d) modeThreeOn);
		a((org.andengine.c.c.d) ruleIOn);
		a((org.andengine.c.c.d) ruleJOn);
		a((org.andengine.c.c.d) ruleKOn);
		a((org.andengine.c.c.d) ruleLOn);
		a((org.andengine.c.c.d) ruleMOn);
		
		backgroundSprite.c(modeOneLabelOn);
		backgroundSprite.c(modeOneLabelOff);
		backgroundSprite.c(modeTwoLabelOn);
		backgroundSprite.c(modeTwoLabelOff);
		backgroundSprite.c(modeThreeLabelOn);
		backgroundSprite.c(modeThreeLabelOff);
		backgroundSprite.c(ruleILabelOn);
		backgroundSprite.c(ruleILabelOff);
		backgroundSprite.c(ruleJLabelOn);
		backgroundSprite.c(ruleJLabelOff);
		backgroundSprite.c(ruleKLabelOn);
		backgroundSprite.c(ruleKLabelOff);
		backgroundSprite.c(ruleLLabelOn);
		backgroundSprite.c(ruleLLabelOff);
		backgroundSprite.c(ruleMLabelOn);
		backgroundSprite.c(ruleMLabelOff);
		backgroundSprite.c(lastAddedLabel);
		backgroundSprite.c(mostPlayedLabel);
		backgroundSprite.c(bestRatedLabel);
		backgroundSprite.c(easyLabel);
		backgroundSprite.c(mediumLabel);
		backgroundSprite.c(hardLabel);
		backgroundSprite.c(nightmareLabel);
		backgroundSprite.c(hideDoneLabel);
		// Called again once every sprite is attached to the background.
		updateAllButtons();
		
		// Throws NullPointerException if Settings.sortKey is null; otherwise filterCode is a
		// separate String object with the same characters.
		filterCode = new String(Settings.sortKey);
		ruleI = Settings.easyMode;
		ruleJ = Settings.mediumMode;
		ruleK = Settings.hardMode;
		ruleL = Settings.nightmareMode;
		ruleM = Settings.hardDone;
		
		// Read before camera.a moves the camera to the screen centre; reversing these lines would
		// store the centre instead of the prior values.
		cameraX = Main.camera.j();
		cameraY = Main.camera.k();
		Main.camera.a(Settings.screenWidth / 2.0f, Settings.screenHeight / 2.0f);
	}
	
	/**
	 * Exactly one of the three rows gets d(true) on its On button and On indicator and d(false) on
	 * its Off pair; the other two get the reverse. "1" picks row one, "2" row two, and anything
	 * else, "3" included, row three. A null sortKey throws on equals.
	 */
	private void updateModeButtons() {
		
		if (Settings.sortKey.equals("1")) {
			modeOneOn.d(true);
			modeOneOff.d(false);
			modeOneLabelOn.d(true);
			modeOneLabelOff.d(false);
			modeTwoOn.d(false);
			modeTwoOff.d(true);
			modeTwoLabelOn.d(false);
			modeTwoLabelOff.d(true);
			modeThreeOn.d(false);
			modeThreeOff.d(true);
			modeThreeLabelOn.d(false);
			modeThreeLabelOff.d(true);
		} else if (Settings.sortKey.equals("2")) {
			modeOneOn.d(false);
			modeOneOff.d(true);
			modeOneLabelOn.d(false);
			modeOneLabelOff.d(true);
			modeTwoOn.d(true);
			modeTwoOff.d(false);
			modeTwoLabelOn.d(true);
			modeTwoLabelOff.d(false);
			modeThreeOn.d(false);
			modeThreeOff.d(true);
			modeThreeLabelOn.d(false);
			modeThreeLabelOff.d(true);
		} else {		//any other sort key
			modeOneOn.d(false);
			modeOneOff.d(true);
			modeOneLabelOn.d(false);
			modeOneLabelOff.d(true);
			modeTwoOn.d(false);
			modeTwoOff.d(true);
			modeTwoLabelOn.d(false);
			modeTwoLabelOff.d(true);
			modeThreeOn.d(true);
			modeThreeOff.d(false);
			modeThreeLabelOn.d(true);
			modeThreeLabelOff.d(false);
		}
	}
	
	/**
	 * Same pattern for one flag: true gives d(true) to the On button and On indicator and d(false)
	 * to the Off pair, false gives the reverse. The four methods below repeat it for mediumMode,
	 * hardMode, nightmareMode and hardDone.
	 */
	private void updateRuleIButtons() {
		if (Settings.easyMode) {
			ruleIOn.d(true);
			ruleIOff.d(false);
			ruleILabelOn.d(true);
			ruleILabelOff.d(false);
		} else {
			ruleIOn.d(false);
			ruleIOff.d(true);
			ruleILabelOn.d(false);
			ruleILabelOff.d(true);
		}
	}
	
	private void updateRuleJButtons() {
		if (Settings.mediumMode) {
			ruleJOn.d(true);
			ruleJOff.d(false);
			ruleJLabelOn.d(true);
			ruleJLabelOff.d(false);
		} else {
			ruleJOn.d(false);
			ruleJOff.d(true);
			ruleJLabelOn.d(false);
			ruleJLabelOff.d(true);
		}
	}
	
	private void updateRuleKButtons() {
		if (Settings.hardMode) {
			ruleKOn.d(true);
			ruleKOff.d(false);
			ruleKLabelOn.d(true);
			ruleKLabelOff.d(false);
		} else {
			ruleKOn.d(false);
			ruleKOff.d(true);
			ruleKLabelOn.d(false);
			ruleKLabelOff.d(true);
		}
	}
	
	private void updateRuleLButtons() {
		if (Settings.nightmareMode) {
			ruleLOn.d(true);
			ruleLOff.d(false);
			ruleLLabelOn.d(true);
			ruleLLabelOff.d(false);
		} else {
			ruleLOn.d(false);
			ruleLOff.d(true);
			ruleLLabelOn.d(false);
			ruleLLabelOff.d(true);
		}
	}
	
	private void updateRuleMButtons() {
		if (Settings.hardDone) {
			ruleMOn.d(true);
			ruleMOff.d(false);
			ruleMLabelOn.d(true);
			ruleMLabelOff.d(false);
		} else {
			ruleMOn.d(false);
			ruleMOff.d(true);
			ruleMLabelOn.d(false);
			ruleMLabelOff.d(true);
		}
	}
	
	/**
	 * Refreshes all eight rows from the current Settings values.
	 */
	private void updateAllButtons() {
		updateModeButtons();
		updateRuleIButtons();
		updateRuleJButtons();
		updateRuleKButtons();
		updateRuleLButtons();
		updateRuleMButtons();
	}
	
	//1-3: sort order, 4-8: easy, medium, hard, nmare, hide done
	@Override
	public void onProgress(int option) {
		
		// Ids other than 1 to 8 match no case and do nothing. Each case refreshes its row and
		// plays the switch sound only when the setter returns true.
		switch (option) {
			case 1:
				if (Settings.getInstance().setSort("1")) {
					updateModeButtons();
					SoundEffects.getInstance().playSwitch();
				}
				break;
			case 2:
				if (Settings.getInstance().setSort("2")) {
					updateModeButtons();
					SoundEffects.getInstance().playSwitch();
				}
				break;
			case 3:
				if (Settings.getInstance().setSort("3")) {
					updateModeButtons();
					SoundEffects.getInstance().playSwitch();
				}
				break;
			case 4:
				// Flags toggle by passing the negation of the current value: with easyMode true,
				// setEasy(false) is called; the refresh then reads Settings.easyMode, so it shows
				// whatever value the setter left there.
				if (Settings.getInstance().setEasy(!Settings.easyMode)) {
					updateRuleIButtons();
					SoundEffects.getInstance().playSwitch();
				}
				break;
			case 5:
				if (Settings.getInstance().setMedium(!Settings.mediumMode)) {
					updateRuleJButtons();
					SoundEffects.getInstance().playSwitch();
				}
				break;
			case 6:
				if (Settings.getInstance().setHard(!Settings.hardMode)) {
					updateRuleKButtons();
					SoundEffects.getInstance().playSwitch();
				}
				break;
			case 7:
				if (Settings.getInstance().setNightmare(!Settings.nightmareMode)) {
					updateRuleLButtons();
					SoundEffects.getInstance().playSwitch();
				}
				break;
			case 8:
				if (Settings.getInstance().setHardDone(!Settings.hardDone)) {
					updateRuleMButtons();
					SoundEffects.getInstance().playSwitch();
				}
				break;
		}
	}
	
	/**
	 * Left empty, so the detector's a callback has no effect; only b moves the camera.
	 */
	@Override
	public void a(org.andengine.d.b.b.d scrollDetector, int pointerID, float distX, float distY) {
		;
	}
	
	/**
	 * Every event goes to scrollDetector.b; when touchEvent.f() holds, a(true) is called on the
	 * detector first. It returns true for every event.
	 */
	@Override
	public boolean a(org.andengine.c.c.e scene, org.andengine.d.b.a_2 touchEvent) {
		
		if (touchEvent.f()) {
			scrollDetector.a(true);
		}
		
		scrollDetector.b(touchEvent);
		return true;
	}
	
	/**
	 * U() runs before the init task is passed to a.
	 */
	public void reloadScene() {
		
		U();

		// The rebuild itself happens in FilterSceneInitTask.
		a(new FilterSceneInitTask(this));
	}

	/**
	 * The new value is Main.camera.k() - distY. Example with screen height 800 and maxScrollY
	 * 1600: k() of 450 and distY 100 gives 350, below 400, so the camera gets (width/2, 400); k()
	 * of 1000 and distY -700 gives 1700, so it gets (width/2, 1600).
	 */
	@Override
	public void b(org.andengine.d.b.b.d scrollDetector, int pointerID, float distX, float distY) {
		
		// Each bound is checked only in its own drag direction, so a value already past a bound is
		// not pulled back by a drag in the other direction.
		if (distY > 0 && Main.camera.k() - distY < Settings.screenHeight / 2.0f) {		//Scrolling to upper boundary
			Main.camera.a(Settings.screenWidth / 2.0f, Settings.screenHeight / 2.0f);
		} else if (distY < 0 && Main.camera.k() - distY > maxScrollY) {		//Scrolling to lower boundary
			Main.camera.a(Settings.screenWidth / 2.0f, maxScrollY);
		} else {
			
			// Within bounds, camera.b gets a zero x offset and -distY, matching the value the
			// checks above tested.
			Main.camera.b(0, -distY);
		}
	}
	
	/**
	 * Left empty like a; this callback has no effect.
	 */
	@Override
	public void c(org.andengine.d.b.b.d scrollDetector, int pointerID, float distX, float distY) {
		;
	}
}
