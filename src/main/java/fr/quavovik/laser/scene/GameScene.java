/*
 * Singleton scene that builds the campaign buttons, level title and help overlay, and starts,
 * reloads and advances levels whose board lives in fr.quavovik.laser.scene2.GameScene. startLevel
 * reads the level line for the current Settings.gameMode and level, builds a LevelGrid and opens
 * it on the board scene. In mode 1 it also starts a timed chain of help lines through showHelp.
 * helpSequence ties each chain to one startLevel call: startLevel bumps it, and showHelp drops
 * calls that carry an older value. Sprites live in static fields shared with the single instance
 * that getInstance creates lazily.
 */
package fr.quavovik.laser.scene;

import android.opengl.GLES20;

import com.facebook.Session;

import fr.quavovik.laser.LevelGrid;
import fr.quavovik.laser.LevelManager;
import fr.quavovik.laser.Main;
import fr.quavovik.laser.Settings;
import fr.quavovik.laser.StringPair;
import fr.quavovik.laser.friends.Callback;
import fr.quavovik.laser.network.RequestThread;
import fr.quavovik.laser.network.SceneSwitcher;
import fr.quavovik.laser.sprite.StartButton;

import org.andengine.c.f.a_2;
import org.andengine.c.f.b_2;

public class GameScene extends MenuScene implements Callback {
	private static GameScene instance = null;
	private static b_2 levelText = null;
	private static b_2 helpText = null;
	private static StartButton startButton = null;
	private static CampaignPrevButton prevButton = null;
	private static CampaignNextButton nextButton = null;
	private static CampaignRestartButton restartButton = null;
	private static org.andengine.c.e.e hintSprite = null;

	static int helpSequence = 0;

	/**
	 * Current level number within Settings.gameMode; startLevel sets it from Settings, and
	 * goToNextLevel and reloadLevel replace it with setCurrentLevel's return value.
	 */
	public int level;

	private GameScene() {
		helpSequence = 0;
		final org.andengine.opengl.d.e vbom = activity.O();
		
		// The start, prev and next buttons all share this y of minus 8 units.
		float spriteY = -Settings.unitSize * 8;

		startButton = new StartButton(0, spriteY, vbom);
		startButton.a(0, 0);
		startButton.a(Settings.unitSize * 0.6f);
		
		c(startButton);
		a((org.andengine.c.c.d) startButton);

		prevButton = new CampaignPrevButton(this, startButton.u() + startButton.e(), spriteY, vbom);
		prevButton.a(0, 0);
		prevButton.a(Settings.unitSize * 0.6f);
		c(prevButton);
		a((org.andengine.c.c.d) prevButton);
		
		bottomBar.d(prevButton.u() + prevButton.e() + 2 * Settings.scaleLarge);
		
		nextButton = new CampaignNextButton(this, 0, spriteY, vbom);
		nextButton.a(0, 0);
		nextButton.a(Settings.unitSize * 0.6f);
		nextButton.d(Settings.screenWidth
				- nextButton.e());
		c(nextButton);
		a((org.andengine.c.c.d) nextButton);
		
		// The restart button and the hint sprite both start at this y, taken from nextButton.f().
		float panelHeight = nextButton.f();

		// restartButton starts at nextButton.f(); yOffset then adds restartButton.f() to that.
		restartButton = new CampaignRestartButton(this, 0, panelHeight, vbom);
		restartButton.a(0, 0);
		restartButton.a(Settings.unitSize * 0.6f);
		restartButton.d(Settings.screenWidth
				- restartButton.e());
		c(restartButton);
		a((org.andengine.c.c.d) restartButton);

		hintSprite = new org.andengine.c.e.e(0, panelHeight, Main.screen2Texture, vbom);
		hintSprite.a(0, 0);
		hintSprite.a(Settings.screenWidth / 1280f);
		hintSprite.d(false);
		c(hintSprite);

		yOffset = panelHeight + restartButton.f();
		
		// Registers this scene with RequestThread; its call() runs
		// SceneSwitcher.fetchFriendsCamp().
		RequestThread.addListener(this);
	}

	/**
	 * Shows help line number position of the current level's help array under hintSprite. If more
	 * lines remain, it schedules a LevelCallback that carries the same sequence and position.
	 */
	void showHelp(final int position, final int sequence) {
		// a newer help sequence has started
		if (sequence != helpSequence) {
			return;
		}
		
		// The previous line is hidden right away, and its removal is handed to LevelTextRemover.
		if (helpText != null) {
			final b_2 textSprite = helpText;
			textSprite.d(false);
			a(new LevelTextRemover(this, textSprite));
		}

		final org.andengine.opengl.d.e vbom = activity.O();

		// help lines are stored in a string array named "help" + level
		final int id = activity.getResources().getIdentifier("help" + level,
				"array", activity.getPackageName());
		// getIdentifier returns 0 when no such array exists, so a level without help shows
		// nothing.
		if (id == 0) {
			return;
		}
		String[] tutorialTextArray = activity.getResources()
				.getStringArray(id);

		// Ends the chain once position passes the last line; for example, a three-line array stops
		// after position 2.
		if (position >= tutorialTextArray.length) {
			return;
		}

		helpText = new org.andengine.c.f.d(
				25, 19, Main.fontJupiter,
				tutorialTextArray[position],
				new org.andengine.c.f.e(a_2.WORDS, 1280f,
						org.andengine.f.b_2.LEFT, 30),
				vbom);
		helpText.a(0, 0);
		helpText.a(0.7f);
		helpText.a(0.129411765f, 0.83137255f, 0.439215686f);
		helpText.b(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		
		hintSprite.c(helpText);

		// schedule the next help line
		if (position + 1 < tutorialTextArray.length) {
			// The delay is 3 for the first line of level 1 and 5 otherwise; for example, level 1
			// position 1 and level 2 position 0 both wait 5.
			a(new org.andengine.b.b.b.b((level == 1
					&& position == 0) ? 3f : 5f,
					new LevelCallback(this, sequence, position)));
		}
	}

	/**
	 * Lazily creates the instance on the first call; the constructor resets helpSequence and
	 * rebuilds every static sprite.
	 */
	public static GameScene getInstance() {
		if (instance == null) {
			instance = new GameScene();
		}
		return instance;
	}

	@Override
	public void call() {
		SceneSwitcher.fetchFriendsCamp();
	}

	@Override
	public void updateTitle() {
		// The previous label goes to DetachLevelTextTask, then a new one is built from
		// board.levelName.
		if (levelText != null) {
			final b_2 textSprite = levelText;
			textSprite.d(false);
			a(new DetachLevelTextTask(this,
					textSprite));
		}

		// The new label reads fr.quavovik.laser.scene2.GameScene.board.levelName, so that board
		// must already exist when the title is updated.
		final org.andengine.opengl.d.e vbom = activity.O();

		// Placed after prevButton with an extra 3 * scaleLarge.
		levelText = new b_2(prevButton.u() + prevButton.e()
				+ 3f * Settings.scaleLarge,
				0, Main.fontJupiter,
				fr.quavovik.laser.scene2.GameScene.board.levelName, vbom);
		levelText.d(true);
		levelText.a(0, 0);
		levelText.a(0.7f * Settings.unitSize);
		levelText.a(0.129411765f, 0.83137255f, 0.439215686f);
		levelText.b(10);
		c(levelText);

		H();
	}

	public void startLevel() {
		// Any showHelp call still carrying the previous value now returns at once, so help from an
		// earlier start stops.
		helpSequence++;

		Settings.mainActivity.runOnUiThread(new LevelHudHider(this));

		Settings.tutorialSeen = true;

		level = Settings.getInstance().getCurrentLevel(Settings.gameMode);
		if (Settings.gameMode == 1) {
			hintSprite.d(true);
			showHelp(0, helpSequence);
		} else {
			hintSprite.d(false);
		}

		// The two listed mode/level pairs, mode 16 level 18 and mode 7 level 6, persist the flag
		// through markSciDead; every other start reloads Settings.sciDead from isSciDead().
		if (Settings.gameMode == 16 && level == 18 || Settings.gameMode == 7
				&& level == 6) {
			Settings.getInstance().markSciDead();
		} else {
			Settings.sciDead = Settings.getInstance().isSciDead();
		}

		final LevelGrid level2 = new LevelGrid(fr.quavovik.laser.scene2.GameScene.getInstance(), false);

		StringPair p = LevelManager.readLevelLine(Settings.gameMode,
				level);
		// the level data is a square grid
		int levelSize = (int) Math.sqrt(p.second.length());

		// The grid side is the truncated square root of the grid string: 64 characters give 8 by
		// 8, and 70 would also give 8. The title reads as the mode title, then " - ", then the
		// level, such as "... - 5".
		level2.setup(levelSize, levelSize, LevelManager
				.findLevel(Settings.gameMode).title
				+ " - " + level, "");
		level2.loadLevel(p);

		fr.quavovik.laser.scene2.GameScene.getInstance().openBoard(level2);

		// new String gives cacheKey a distinct String object rather than the same reference as
		// p.first.
		Settings.cacheKey = new String(p.first);

		// Friends data is fetched only with an open Facebook session, Main.loggedIn set and a mode
		// other than 1, the mode that shows help.
		if (Session.getActiveSession().isOpened() && Main.loggedIn
				&& Settings.gameMode != 1) {
			SceneSwitcher.fetchFriendsCamp();
		}
	}

	public void onLevelEnd() {
		// Does nothing unless expandedLayout is set; the refresh runs on the UI thread.
		if (expandedLayout) {
			Settings.mainActivity.runOnUiThread(new LevelRefresher(this));
		}
	}

	@Override
	public void updateButtons() {
	}

	public void goToNextLevel() {
		// Progress is stored as level - 1, so level 5 stores 4; the new current level is whatever
		// setCurrentLevel returns.
		Settings.getInstance().setLevelProgress(Settings.gameMode, level - 1);
		level = Settings.getInstance().setCurrentLevel(Settings.gameMode,
				level);

		Settings.mainActivity.a(new LevelReloader(this));
	}

	/**
	 * Unlike goToNextLevel, leaves progress untouched and only resyncs level through
	 * setCurrentLevel before passing a LevelRestarter to the activity.
	 */
	public void reloadLevel() {
		level = Settings.getInstance().setCurrentLevel(Settings.gameMode,
				level);

		Settings.mainActivity.a(new LevelRestarter(this));
	}

}
