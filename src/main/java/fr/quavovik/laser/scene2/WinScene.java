/*
 * Lazily created singleton win scene. b() calls U() and passes a WinSceneInitTask to a(...), whose
 * run calls G() and then buildScene(). buildScene loads the story8.jpg tile texture, adds the
 * background layer and always builds four buttons in a row at 4/7 of the screen height. It then
 * places the moves, time, upload and validated texts relative to that row. Unlike
 * LevelClearedScene, it writes nothing back to Settings.
 */
package fr.quavovik.laser.scene2;

import fr.quavovik.laser.Main;
import fr.quavovik.laser.R;
import fr.quavovik.laser.Settings;
import fr.quavovik.laser.sprite.StartButton;
import fr.quavovik.laser.sprite.SubmitButton;

import org.andengine.c.f.b_2;

/**
 * 
 * Menu de fin de partie
 *
 */
public class WinScene extends org.andengine.c.c.e {

	// Instance
	private static WinScene instance = null;
	
	// Game
	static Main game;
	
	// Content
	private static org.andengine.c.c.a.d backgroundLayer;
	private static StartButton leftLabel;
	private static WinDecorButton emptyButton;
	private static WinMenuButton nextButton;
	private static SubmitButton rightLabel;
	
	private WinScene() {
		game = Settings.mainActivity;
	}

	public static WinScene getInstance()
	{
		if(instance == null) {
			instance = new WinScene();
		}
		return instance;
	}

	/**
	 * Charge le contenu spécifique à la scène
	 */
	final void buildScene() {
		// Récup entity manager
		final org.andengine.opengl.d.e vbom = game.O();
		
		g(true);

		Settings.mainActivity.loadTileTexture("story8.jpg");

		// BACKGROUND
		// Background sprite
		final org.andengine.c.e.e backgroundSprite = new WinBackgroundSprite(this, 0, 0, Main.tileTexture, vbom);
		float scaleX = (float) Settings.screenWidth/backgroundSprite.c();
		float scaleY = (float) Settings.screenHeight/backgroundSprite.d();
		backgroundSprite.a(0, 0);
		// As in LevelClearedScene, the larger of the two ratios is passed to a(float), and the
		// call is skipped only when both ratios are exactly 1.
		if(scaleX != 1 || scaleY != 1) {
			float scale = (scaleX > scaleY) ? scaleX : scaleY;
			backgroundSprite.a(scale);
		}

		backgroundLayer = new org.andengine.c.c.a.d(backgroundSprite);

		a(backgroundLayer);

		emptyButton = new WinDecorButton(this, 0, 0, vbom);
		emptyButton.a(0, 0);
		emptyButton.a(Settings.unitSize*0.6f);
		c(emptyButton);
		a((org.andengine.c.c.d) emptyButton);

		leftLabel = new StartButton(0, 0, vbom);
		leftLabel.a(0, 0);
		leftLabel.a(Settings.unitSize*0.6f);
		c(leftLabel);
		a((org.andengine.c.c.d) leftLabel);

		nextButton = new WinMenuButton(this, 0, 0, vbom);
		nextButton.a(0, 0);
		nextButton.a(Settings.unitSize*0.6f);
		c(nextButton);
		a((org.andengine.c.c.d) nextButton);

		rightLabel = new SubmitButton(0, 0, vbom);
		rightLabel.a(0, 0);
		rightLabel.a(Settings.unitSize*0.6f);
		c(rightLabel);
		a((org.andengine.c.c.d) rightLabel);
		
		// BUTTONS
		final float y = Settings.screenHeight*4/7f;
		nextButton.e(y);
		leftLabel.e(y);
		emptyButton.e(y);
		rightLabel.e(y);

		// ALIGN BUTTONS
		float x = Settings.screenWidth/2f + Settings.scaleLarge/2f;
		// nextButton anchors the row half a scaleLarge right of the centre. leftLabel and then
		// emptyButton go to its left, each at the previous u() minus its own e() and scaleLarge.
		// rightLabel goes to its right.
		nextButton.d(x);
		leftLabel.d(nextButton.u() - leftLabel.e() - Settings.scaleLarge);
		emptyButton.d(leftLabel.u() - emptyButton.e() - Settings.scaleLarge);
		rightLabel.d(nextButton.u() + nextButton.e() + Settings.scaleLarge);

		// Compte la durée de jeu
		int s = (int) (Settings.elapsedMillis/1000)%60;
		int m = (int) ((Settings.elapsedMillis/(1000*60))%60);
		// For 83456 ms, s = 23 and m = 1, so cs = 456. m wraps at 60.
		int cs = (int) (Settings.elapsedMillis % 1000);

		// MOVES
		b_2 movesTxt = new b_2(0, 0, Main.fontJupiter, game.getString(R.string.winMoves) + " " + Settings.lastLevel, vbom);
		movesTxt.a(0, 0);
		movesTxt.a(Settings.unitSize*0.6f);
		movesTxt.d((Settings.screenWidth - movesTxt.e())/2);
		movesTxt.e(y - Settings.scaleMedium - movesTxt.f());
		c(movesTxt);
		
		// SPENT TIME
		b_2 timeTxt = new b_2(0, 0, Main.fontJupiter, game.getString(R.string.winTime) + " " + String.format(game.getString(R.string.winTimeParams), m, s, cs), vbom);
		timeTxt.a(0, 0);
		timeTxt.a(Settings.unitSize*0.6f);
		timeTxt.d((Settings.screenWidth - timeTxt.e())/2);
		timeTxt.e(movesTxt.v() - Settings.scaleMedium - timeTxt.f());
		c(timeTxt);

		b_2 geolocalisationTxt = new b_2(0, 0, Main.fontJupiter, game.getString(R.string.winUploadAvailable), vbom);
		geolocalisationTxt.a(0, 0);
		geolocalisationTxt.a(Settings.unitSize*0.8f);
		geolocalisationTxt.d((Settings.screenWidth - geolocalisationTxt.e())/2);
		// The upload text keeps twice scaleMedium below timeTxt's v(), matching the gap used for
		// the cleared label in LevelClearedScene.
		geolocalisationTxt.e(timeTxt.v() - Settings.scaleMedium*2 - geolocalisationTxt.f());
		c(geolocalisationTxt);
		
		b_2 savingTxt = new b_2(0, 0, Main.fontJupiter, game.getString(R.string.winLvlValidated), vbom);
		savingTxt.a(0, 0);
		savingTxt.a(Settings.unitSize*0.8f);
		savingTxt.d((Settings.screenWidth - savingTxt.e())/2);
		// No scaleMedium gap here, so savingTxt sits directly against geolocalisationTxt's v(),
		// less only its own f().
		savingTxt.e(geolocalisationTxt.v() - savingTxt.f());
		c(savingTxt);
	}

	/**
	 * Supprime le contenu de la scène
	 * et l'initialise
	 */
	public void b() {
		// Détache les eventuels éléments existants
		U();

		/* Construction de la scène */
		a(new WinSceneInitTask(this));
	}

}
