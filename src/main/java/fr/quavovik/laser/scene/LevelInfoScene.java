/*
 * Builds a level details screen once through getInstance() and redraws its contents for each
 * level. The constructor creates the background, buttons, a LevelGrid bound to this scene,
 * bestTimeText, and four medal sprites attached to historyButton with d(false). showLevel sizes
 * the grid from level.description and loads a preview. It then replaces each detail text: the old
 * b_2 gets d(false) and is wrapped in a matching Detach task passed to a(), and the new one is
 * placed below the previous text. showRating, hideRating and hideLevelDetails only call d() on
 * medals and texts, and updateTitle rebuilds the title from Settings.sortKey.
 */
package fr.quavovik.laser.scene;

import fr.quavovik.laser.LevelData;
import fr.quavovik.laser.LevelGrid;
import fr.quavovik.laser.Main;
import fr.quavovik.laser.R;
import fr.quavovik.laser.Settings;
import fr.quavovik.laser.sprite.StartButton;

import org.andengine.c.e.a_2;
import org.andengine.c.e.e;
import org.andengine.c.f.b_2;

/**
 * Screen listing one level's details. Every field is static and assigned by the private
 * constructor, so all of them belong to the single instance returned by getInstance().
 */
public class LevelInfoScene extends BaseScene {

	private static StartButton preview;
	private static RefreshButton playButton;
	/**
	 * Set from Settings.mainActivity by the constructor; HistoryButton, ListButton and MenuButton
	 * call startSceneCommunityLevel() and showBlankHud() through it, so getInstance() must have
	 * run before they are touched.
	 */
	static Main game;
	private static e historyButton;
	private static e levelPreview;
	private static e medalFirst;
	private static e medalSecond;
	private static e medalThird;
	private static e medalFourth;
	private static e menuButton;
	private static e panel;
	private static e background;
	/**
	 * Bound to this scene by the constructor; showLevel resizes it and loads each level's bytes
	 * into it.
	 */
	public static LevelGrid boardView;
	private static ListButton listButton;
	/**
	 * Set once by the constructor and also read as the bottom reference for background and
	 * historyButton.
	 */
	public static float contentHeight;
	private static LevelInfoScene instance9;
	private static b_2 titleText;
	private static b_2 bestTimeText;
	/**
	 * winTimeText, authorText, bestMovesText and secondAuthorText stay null until the first
	 * showLevel, which creates all four together; hideLevelDetails checks only winTimeText before
	 * using all four.
	 */
	private static b_2 winTimeText;
	private static b_2 authorText;
	private static b_2 bestMovesText;
	private static b_2 secondAuthorText;
	
	private LevelInfoScene()
	{
		// Must come first: game.O() just below and the button classes all read this field.
		game = Settings.mainActivity;

		// Set scene background.
		final org.andengine.opengl.d.e vbom = game.O();
		background = new e(0, 0, Main.communityBackgroundTexture, vbom);
		background.a(0, 0);
		// The factor screenWidth / background.c() is reused for menuButton and panel; c() 540 on a
		// 1080-wide screen gives 2.
		background.a(Settings.screenWidth / background.c());
		this.c(background);
		
		menuButton = new MenuButton(this, 0, Settings.scaleLarge, Main.lines2Texture, vbom);
		menuButton.a(0, 0);
		menuButton.a(Settings.screenWidth / background.c());
		menuButton.b(11);
		this.c(menuButton);
		this.a((org.andengine.c.c.d) menuButton);

		panel = new e(0, 0, Main.lines3Texture, vbom);
		panel.a(0, 0);
		panel.a(Settings.screenWidth / background.c());
		panel.b(11);
		this.c(panel);
		
		// The same -8 unitSize row HintScene uses for its buttons.
		float _top = -(Settings.unitSize * 8);

		preview = new StartButton(0, _top, vbom);
		preview.a(0, 0);
		preview.a(Settings.unitSize * 0.6f);
		this.c(preview);
		this.a((org.andengine.c.c.d) preview);
		float _x;
		
		// Three scaleLarge past preview's right edge; updateTitle places titleText four scaleLarge
		// past that same edge.
		_x = preview.u() + preview.e() + Settings.scaleLarge * 3;
		menuButton.d(_x);

		playButton = new RefreshButton(this, 0, _top, vbom);
		playButton.a(0, 0);
		playButton.a(Settings.unitSize * 0.6f);
		// Right-aligned: x is screenWidth minus playButton's own e().
		playButton.d(Settings.screenWidth - playButton.e());
		this.c(playButton);
		this.a((org.andengine.c.c.d) playButton);

		// _x is reused here as the y argument of the a_2, 17 unitSize down.
		_x = Settings.unitSize * 17;
		final a_2 animatedSprite2 = new a_2(0, _x, Main.digitRegion, vbom);
		animatedSprite2.a(0, 0);
		animatedSprite2.a(Settings.unitSize * 0.5f);
		// x lies 25 unitSize, plus the sprite's own e(), left of playButton.u().
		animatedSprite2.d(playButton.u() - animatedSprite2.e() - Settings.unitSize * 25);
		animatedSprite2.b(12);
		animatedSprite2.a(200L);
		this.c(animatedSprite2);

		// saveDirty is true only while LevelGrid is built and initialised, then reset. showLevel
		// brackets loadFromBytes the same way.
		Settings.saveDirty = true;
		boardView = new LevelGrid(this, false);
		boardView.attach(game, 0, preview.v() + preview.f() + Settings.scaleLarge);
		Settings.saveDirty = false;
		// This uses the same preview.v() + preview.f() + scaleLarge base passed to boardView.attach,
		// plus a third of the screen width. For screenWidth 1080 that adds 360.
		contentHeight = preview.v() + preview.f() + Settings.scaleLarge + Settings.screenWidth / 3;
		// The argument is contentHeight minus f(); with contentHeight 900 and f() 1920 it is
		// -1020.
		background.e(contentHeight - background.f());

		// y is contentHeight minus 85/1078 of the screen width, which is 85 on a 1078-wide screen,
		// where the factor screenWidth / 1078f is 1.
		historyButton = new HistoryButton(this, 0, contentHeight - Settings.screenWidth * 85 / 1078f, Main.glassTexture, vbom);
		historyButton.a(0, 0);
		historyButton.a(Settings.screenWidth / 1078f);
		historyButton.b(30);
		this.c(historyButton);
		this.a((org.andengine.c.c.d) historyButton);
		
		// Every detail text built in showLevel takes its x from bestTimeText.u(), so moving this
		// moves the whole column.
		bestTimeText = new b_2(Settings.screenWidth / 3 + Settings.scaleMedium, preview.v() + preview.f(), Main.fontJupiter, game.getString(R.string.bestTime), vbom);
		bestTimeText.a(0, 0);
		bestTimeText.a(Settings.unitSize * 0.4f);
		// Starts with d(false); showLevel passes true and hideLevelDetails passes false.
		bestTimeText.d(false);
		bestTimeText.a(0.129411765f, 0.83137255f, 0.43921569f);
		bestTimeText.b(10);
		c(bestTimeText);
		
		panel.d(bestTimeText.u());
		panel.e(bestTimeText.v());
		
		// Fixed, unscaled coordinates; it is passed to historyButton.c(), as the medals are below.
		listButton = new ListButton(this, 915, 267, vbom);
		listButton.d(false);
		historyButton.c(listButton);
		this.a((org.andengine.c.c.d) listButton);
		
		medalFirst = new e(255, 0, Main.easyLcdTexture, vbom);
		medalSecond = new e(255, 0, Main.mediumLcdTexture, vbom);
		medalThird = new e(255, 0, Main.hardLcdTexture, vbom);
		medalFourth = new e(255, 0, Main.nightmareLcdTexture, vbom);
		// Each medal gets e(328 - f()), so they share the value 328 whatever their size; f() 48
		// gives 280.
		medalFirst.e(328 - medalFirst.f());
		medalSecond.e(328 - medalSecond.f());
		medalThird.e(328 - medalThird.f());
		medalFourth.e(328 - medalFourth.f());
		// Each starts with d(false); showRating later passes true to exactly one of them.
		medalFirst.d(false);
		medalSecond.d(false);
		medalThird.d(false);
		medalFourth.d(false);
		historyButton.c(medalFirst);
		historyButton.c(medalSecond);
		historyButton.c(medalThird);
		historyButton.c(medalFourth);
}

	/**
    * Returns the singleton instance of LevelInfoScene.
    *
    * @return The current instance of the singleton
    */
   public static LevelInfoScene getInstance() {
		if (instance9 == null) {
			instance9 = new LevelInfoScene();
		}
		return instance9;
   }
   /**
    * All four get d(false) first, so only the chosen one ends with true. Ratings 1 to 3 pick the
    * first to third medal; any other value, including 0, negatives or anything above 3, picks
    * medalFourth.
    */
   public void showRating(int rating) {
   	medalFirst.d(false);
 	  medalSecond.d(false);
 	  medalThird.d(false);
 	  medalFourth.d(false);
   	if (rating == 1) {
   		medalFirst.d(true);
   	}
   	else if (rating == 2) {
   		medalSecond.d(true);
   	}
   	else if (rating == 3) {
   		medalThird.d(true);
   	}
   	else {
   		medalFourth.d(true);
   	}
   }
   public void showLevel(LevelData level) {
		Settings.saveDirty = true;

	   // Detach previous preview
		if (levelPreview != null) {
			final e oldPreview = levelPreview;
			oldPreview.d(false);
			this.a(new DetachEntityTask(this, oldPreview));
		}
		
		// The description length is treated as the cell count of a square grid: 64 characters give
		// 8 by 8, 70 truncates to 8, and an empty description gives 0.
		int _gridSize = (int) Math.sqrt(level.description.length());
		boardView.setSize(_gridSize, _gridSize);
		// getBytes() without arguments encodes with the platform default charset.
		levelPreview = boardView.loadFromBytes(level.description.getBytes());
		levelPreview.b(10);
		this.c(levelPreview);
		Settings.saveDirty = false;
		bestTimeText.d(true);

		final org.andengine.opengl.d.e vbom = Settings.mainActivity.O();

		if (winTimeText != null) {
			final b_2 oldTimeText = winTimeText;
			oldTimeText.d(false);
			this.a(new DetachTimeTextTask(this, oldTimeText));
		}

		// Split the best time (milliseconds) into minutes, seconds and remaining milliseconds.
		int _seconds = level.difficulty / 1000 % 60;
		int _minutes = level.difficulty / (60 * 1000) % 60;
		// For difficulty 125432: seconds 125 % 60 = 5, minutes 2, _sms 125432 - (5000 + 120000) =
		// 432.
		int _sms = level.difficulty - (_seconds * 1000 + _minutes * 60 * 1000);
		// -1 marks a level with no best time; the split values above are then unused and the none
		// string is shown.
		if (level.difficulty != -1) {
			winTimeText = new b_2(bestTimeText.u(), bestTimeText.v() + bestTimeText.f() + Settings.scaleLarge, Main.fontJupiter, String.format(game.getString(R.string.winTimeParams), _minutes, _seconds, _sms), vbom);
		}
		else
			winTimeText = new b_2(bestTimeText.u(), bestTimeText.v() + bestTimeText.f() + Settings.scaleLarge, Main.fontJupiter, game.getString(R.string.none), vbom);
		winTimeText.a(0, 0);
		winTimeText.a(Settings.unitSize * 0.4f);
		winTimeText.a(0.129411765f, 0.83137255f, 0.43921569f);
		winTimeText.b(10);
		c(winTimeText);
		
		if (authorText != null) {
			final b_2 oldAuthorText = authorText;
			oldAuthorText.d(false);
			this.a(new DetachAuthorTextTask(this, oldAuthorText));
		}
		// Built even when level.tags is null, in which case the concatenated text ends in "null"
		// and the branch below passes false to d().
		authorText = new b_2(bestTimeText.u(), winTimeText.v() + winTimeText.f() + Settings.scaleLarge, Main.fontJupiter, game.getString(R.string.by2) + " " + level.tags, vbom);
		authorText.a(0, 0);
		authorText.a(Settings.unitSize * 0.4f);
		if (level.tags != null)
			authorText.d(true);
		else
			authorText.d(false);
		authorText.a(0.129411765f, 0.83137255f, 0.43921569f);
		authorText.b(10);
		c(authorText);
		
		if (bestMovesText != null) {
			final b_2 oldBestMovesText = bestMovesText;
			oldBestMovesText.d(false);
			this.a(new DetachMovesTextTask(this, oldBestMovesText));
		}
		// -1 plays the same role for moves as it does for the time above.
		if (level.count != -1) {
			bestMovesText = new b_2(bestTimeText.u(), authorText.v() + authorText.f() + Settings.scaleLarge, Main.fontJupiter, game.getString(R.string.bestMoves) + " " + level.count, vbom);
		}
		else {
			bestMovesText = new b_2(bestTimeText.u(), authorText.v() + authorText.f() + Settings.scaleLarge, Main.fontJupiter, game.getString(R.string.bestMoves) + " " + game.getString(R.string.none), vbom);			
		}
		bestMovesText.a(0, 0);
		bestMovesText.a(Settings.unitSize * 0.4f);
		bestMovesText.a(0.129411765f, 0.83137255f, 0.43921569f);
		bestMovesText.b(10);
		c(bestMovesText);
		
		if (secondAuthorText != null) {
			final b_2 oldSecondAuthorText = secondAuthorText;
			oldSecondAuthorText.d(false);
			this.a(new DetachSecondAuthorTextTask(this, oldSecondAuthorText));
		}
		// Same pattern as authorText, keyed on level.source instead of level.tags.
		secondAuthorText = new b_2(bestTimeText.u(), bestMovesText.v() + bestMovesText.f() + Settings.scaleLarge, Main.fontJupiter, game.getString(R.string.by2) + " " + level.source, vbom);
		secondAuthorText.a(0, 0);
		secondAuthorText.a(Settings.unitSize * 0.4f);
		if (level.source != null)
			secondAuthorText.d(true);
		else
			secondAuthorText.d(false);
		secondAuthorText.a(0.129411765f, 0.83137255f, 0.43921569f);
		secondAuthorText.b(10);
		c(secondAuthorText);
		H();
		// isNew levels are the only case that passes false to listButton.d().
		if (level.isNew)
			listButton.d(false);
		else
			listButton.d(true);
	}
   /**
    * Before the first showLevel only the medals and bestTimeText are touched, because the other
    * four texts are still null.
    */
   public void hideLevelDetails() {
 	  medalFirst.d(false);
 	  medalSecond.d(false);
 	  medalThird.d(false);
 	  medalFourth.d(false);
 	  bestTimeText.d(false);
 	  if (winTimeText != null) {
 		  winTimeText.d(false);
 		  authorText.d(false);
 		  bestMovesText.d(false);
 		  secondAuthorText.d(false);
 	  }
   }
	@Override
	public void updateButtons() {
	}

	@Override
	public void updateTitle() {
		// titleText is null on the first call, so only later calls build a task for the old one.
		if (titleText != null) {
			final b_2 oldTitleText = titleText;
			oldTitleText.d(false);
			this.a(new DetachTitleTextTask(this, oldTitleText));
		}
		final org.andengine.opengl.d.e vbom = game.O();
		// Only the exact, case-sensitive strings "1" and "2" select lastAdded and mostPlayed; any
		// other value selects bestRated.
		String sortKey = Settings.sortKey.equals("1") ? game.getString(R.string.lastAdded) :
			Settings.sortKey.equals("2") ? game.getString(R.string.mostPlayed) : game.getString(R.string.bestRated);
		titleText = new b_2(preview.u() + preview.e() + Settings.scaleLarge * 4, Settings.scaleLarge, Main.fontJupiter, sortKey, vbom);
		titleText.d(true);
		titleText.a(0, 0);
		titleText.a(Settings.unitSize * 0.58f);
		titleText.a(0.129411765f, 0.83137255f, 0.43921569f);
		titleText.b(10);
		c(titleText);
		H();
	}
	/**
	 * The same four calls that open showRating and hideLevelDetails.
	 */
	public void hideRating() {
  	  medalFirst.d(false);
  	  medalSecond.d(false);
  	  medalThird.d(false);
  	  medalFourth.d(false);
	}
}
