/*
 * Lazily created singleton scene shown after a level is cleared. b() calls U() and passes a
 * LevelClearedSceneInitTask to a(...), whose run calls G() and then buildScene(). buildScene loads
 * the story8.jpg tile texture and adds the background layer and the button row at 4/7 of the
 * screen height. It then saves elapsedMillis and lastLevel under cacheKey and places the moves,
 * time and cleared texts relative to that row. The static game field is set only in the
 * constructor, and the buttons read it when touched, so getInstance must have run first.
 */
package fr.quavovik.laser.scene2;

import fr.quavovik.laser.Main;
import fr.quavovik.laser.R;
import fr.quavovik.laser.Settings;
import fr.quavovik.laser.sprite.StartButton;

import org.andengine.c.f.b_2;

/**
 * 
 * Menu de fin de partie
 *
 */
public class LevelClearedScene extends org.andengine.c.c.e {

	// Instance
	private static LevelClearedScene instance = null;
	
	// Game
	static Main game;
	
	// Content
	private static org.andengine.c.c.a.d backgroundLayer;
	private static LevelClearedShareButton shareButton;
	private static StartButton backButton;
	private static LevelClearedRetryButton retryButton;
	private static LevelClearedNextButton nextButton;
	
	private LevelClearedScene() {
		game = Settings.mainActivity;
	}

	public static LevelClearedScene getInstance()
	{
		if(instance == null) {
			instance = new LevelClearedScene();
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
		final org.andengine.c.e.e backgroundSprite = new LevelClearedBackgroundSprite(this, 0, 0, Main.tileTexture, vbom);
		// Screen-to-sprite ratios from c() and d(), for example 1080/720 = 1.5 and 1920/1440 ≈
		// 1.33.
		float scaleX = (float) Settings.screenWidth/backgroundSprite.c();
		float scaleY = (float) Settings.screenHeight/backgroundSprite.d();
		backgroundSprite.a(0, 0);
		// The larger ratio, 1.5 in that example, is passed to a(float). When both ratios are
		// exactly 1 the call is skipped.
		if(scaleX != 1 || scaleY != 1) {
			float scale = (scaleX > scaleY) ? scaleX : scaleY;
			backgroundSprite.a(scale);
		}

		backgroundLayer = new org.andengine.c.c.a.d(backgroundSprite);

		a(backgroundLayer);

		// Next button
		final float y = Settings.screenHeight*4/7f;
		nextButton = new LevelClearedNextButton(this, 0, 0, vbom);
		nextButton.a(0, 0);
		nextButton.a(Settings.unitSize*0.6f);
		c(nextButton);
		a((org.andengine.c.c.d) nextButton);

		// In mode 1, the static shareButton, backButton and retryButton keep whatever an
		// earlier build assigned.
		if(Settings.gameMode != 1)
		{
			shareButton = new LevelClearedShareButton(this, 0, 0, vbom);
			shareButton.a(0, 0);
			shareButton.a(Settings.unitSize*0.6f);
			c(shareButton);
			a((org.andengine.c.c.d) shareButton);

			backButton = new StartButton(0, 0, vbom);
			backButton.a(0, 0);
			backButton.a(Settings.unitSize*0.6f);
			c(backButton);
			a((org.andengine.c.c.d) backButton);

			retryButton = new LevelClearedRetryButton(this, 0, 0, vbom);
			retryButton.a(0, 0);
			retryButton.a(Settings.unitSize*0.6f);
			c(retryButton);
			a((org.andengine.c.c.d) retryButton);

			// BUTTONS
			retryButton.e(y);
			backButton.e(y);
			shareButton.e(y);
			nextButton.e(y);

			// ALIGN BUTTONS
			float x = Settings.screenWidth/2f + Settings.scaleLarge/2f;
			retryButton.d(x);
			backButton.d(retryButton.u() - backButton.e() - Settings.scaleLarge);
			shareButton.d(backButton.u() - shareButton.e() - Settings.scaleLarge);
			nextButton.d(retryButton.u() + retryButton.e() + Settings.scaleLarge);
		}
		else
		{
			// BUTTONS
			nextButton.e(y);

			// ALIGN BUTTONS
			nextButton.d(Settings.screenWidth/2f - nextButton.e() * 0.5f);
		}

		// Compte la durée de jeu et l'enregistre dans le cache
		Settings.getInstance().saveTime(Settings.cacheKey, Settings.elapsedMillis);
		Settings.getInstance().saveMoves(Settings.cacheKey, Settings.lastLevel);
		// Splits elapsedMillis into minutes, seconds and milliseconds: 125789 ms gives m = 2, s =
		// 5, cs = 789. Minutes wrap at 60, so exactly one hour shows as 0.
		int s = (int) (Settings.elapsedMillis/1000)%60;
		int m = (int) ((Settings.elapsedMillis/(1000*60))%60);
		int cs = (int) (Settings.elapsedMillis % 1000);

		// MOVES
		b_2 movesTxt = new b_2(0, 0, Main.fontJupiter, game.getString(R.string.winMoves) + " " + Settings.lastLevel, vbom);
		movesTxt.a(0, 0);
		movesTxt.a(Settings.unitSize*0.6f);
		// Each text is centred from its e(). Its e(...) position is the row y, or the previous
		// text's v(), minus scaleMedium and its own f(). The cleared label uses twice scaleMedium.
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
		
		b_2 savingTxt = new b_2(0, 0, Main.fontJupiter, game.getString(R.string.winLvlCleared), vbom);
		savingTxt.a(0, 0);
		savingTxt.a(Settings.unitSize*0.8f);
		savingTxt.d((Settings.screenWidth - savingTxt.e())/2);
		savingTxt.e(timeTxt.v() - Settings.scaleMedium*2 - savingTxt.f());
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
		a(new LevelClearedSceneInitTask(this));
	}
	
	/**
	 * Only posts the task; the adapter refresh and the visibility change happen later, inside
	 * LeaderboardRefreshTask.run on the UI thread.
	 */
	public void c() {
		game.runOnUiThread(new LeaderboardRefreshTask(this));
	}

}
