/*
 * Singleton HUD that getInstance builds on first use. It holds a StartButton at the left, previous
 * and next buttons, a restart button at the right edge and a title label showing GameScene.board's
 * level name. The constructor places each element from values of elements built before it, and
 * derives bottomBar's x and yOffset the same way. updateButtons passes prevButton and nextButton
 * to a() with d(true) only when Settings.saveFiles has entries, otherwise to b() with d(false).
 * updateTitle swaps in a fresh label on each call.
 */
package fr.quavovik.laser.scene;

import fr.quavovik.laser.Main;
import fr.quavovik.laser.Settings;
import fr.quavovik.laser.scene2.GameScene;
import fr.quavovik.laser.sprite.StartButton;

import org.andengine.c.f.b_2;

/**
 * Unlike MainScene, there is no scaled root layer. Children are added to the scene directly, and
 * sizes use unitSize without a divisor.
 */
public class TestHud extends MenuScene {

	private static TestPrevButton prevButton;
	private static TestNextButton nextButton;
	private static TestRestartButton restartButton;
	private static b_2 titleLabel;
	/**
	 * Set by getInstance; the other static fields are set by the constructor, so they stay null
	 * until the first getInstance call.
	 */
	private static TestHud instance;
	private static StartButton backgroundSprite;

	private TestHud() {

		final org.andengine.opengl.d.e vbo = activity
				.O();

		// For example, unitSize 40 gives -320.
		final float startY = -Settings.unitSize * 8;

		backgroundSprite = new StartButton(0, startY, vbo);
		backgroundSprite.a(0, 0);
		backgroundSprite.a(Settings.unitSize * 0.6f);
		c(backgroundSprite);
		a((org.andengine.c.c.d) backgroundSprite);

		prevButton = new TestPrevButton(this, backgroundSprite.u() + backgroundSprite.e(),
				startY, vbo);
		prevButton.a(0, 0);
		prevButton.a(Settings.unitSize * 0.6f);
		c(prevButton);
		// bottomBar follows prevButton with a gap of 2 * scaleLarge.
		bottomBar.d(prevButton.u() + prevButton.e()
				+ Settings.scaleLarge * 2);

		nextButton = new TestNextButton(this, 0, startY, vbo);
		nextButton.a(0, 0);
		nextButton.a(Settings.unitSize * 0.6f);
		// x is screenWidth minus e(); for screenWidth 800 and e() 60, x is 740.
		nextButton.d(Settings.screenWidth - nextButton.e());
		c(nextButton);

		// restartButton's y comes from nextButton.f(), so nextButton must be built first.
		final float topPadding = nextButton.f();

		restartButton = new TestRestartButton(this, 0, topPadding, vbo);
		restartButton.a(0, 0);
		restartButton.a(Settings.unitSize * 0.6f);
		restartButton.d(Settings.screenWidth - restartButton.e());
		c(restartButton);
		a((org.andengine.c.c.d) restartButton);

		// yOffset is the sum of topPadding and restartButton.f(); with both at 50, it is 100.
		yOffset = topPadding + restartButton.f();

		// updateTitle positions from prevButton, so it must run after the buttons exist.
		updateButtons();

		updateTitle();
	}

	public static TestHud getInstance() {
		if (instance == null) {
			// The first call runs the constructor, which also builds the first title label through
			// updateTitle.
			instance = new TestHud();
		}
		return instance;
	}

	@Override
	public void updateTitle() {

		// The old label is queued with DetachTitleLabelTask before the field is replaced.
		if (titleLabel != null) {
			final b_2 splashScene2 = titleLabel;
			splashScene2.d(false);
			a(new DetachTitleLabelTask(this, splashScene2));
			b((org.andengine.c.c.d) splashScene2);
		}

		final org.andengine.opengl.d.e vbo = activity
				.O();

		final String stringName = GameScene.board.getLevelName();

		// The title comes from GameScene.board, unlike MainScene, which reads
		// EditorScene.layout.
		titleLabel = new b_2(prevButton.u() + prevButton.e()
				+ Settings.scaleLarge * 3, 0, Main.fontJupiter, stringName, vbo);

		titleLabel.d(true);
		titleLabel.a(0, 0);

		titleLabel.a(Settings.unitSize * 0.7f);
		titleLabel.a(0.12941177f, 0.83137256f, 0.4392157f);
		titleLabel.b(10);
		c(titleLabel);

		H();
	}

	@Override
	public void updateButtons() {
		// Settings.saveFiles must be non-null here too.
		if (Settings.saveFiles.length > 0) {
			prevButton.d(true);
			nextButton.d(true);
			a((org.andengine.c.c.d) prevButton);
			a((org.andengine.c.c.d) nextButton);
		} else {
			prevButton.d(false);
			nextButton.d(false);
			b((org.andengine.c.c.d) prevButton);
			b((org.andengine.c.c.d) nextButton);
		}
	}
}
