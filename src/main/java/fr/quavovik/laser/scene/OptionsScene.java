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
public class OptionsScene extends MenuScene {

	private static ScoreButton prevButton;
	private static LevelButton scoreButton;
	private static TestRestartButton toggleButton;
	private static b_2 titleLabel;
	private static OptionsScene instance4;
	private static StartButton backgroundSprite;

	private OptionsScene() {

		final org.andengine.opengl.d.e vbo = activity
				.O();

		// For example, unitSize 40 gives -320.
		final float startY = -Settings.unitSize * 8;

		backgroundSprite = new StartButton(0, startY, vbo);
		backgroundSprite.a(0, 0);
		backgroundSprite.a(Settings.unitSize * 0.6f);
		c(backgroundSprite);
		a((org.andengine.c.c.d) backgroundSprite);

		prevButton = new ScoreButton(this, backgroundSprite.u() + backgroundSprite.e(),
				startY, vbo);
		prevButton.a(0, 0);
		prevButton.a(Settings.unitSize * 0.6f);
		c(prevButton);
		// headerSprite follows prevButton with a gap of 2 * scaleLarge.
		bottomBar.d(prevButton.u() + prevButton.e()
				+ Settings.scaleLarge * 2);

		scoreButton = new LevelButton(this, 0, startY, vbo);
		scoreButton.a(0, 0);
		scoreButton.a(Settings.unitSize * 0.6f);
		scoreButton.d(Settings.screenWidth - scoreButton.e());
		c(scoreButton);

		// toggleButton's y comes from scoreButton.f(), so scoreButton must be built first.
		final float topPadding = scoreButton.f();

		toggleButton = new TestRestartButton(this, 0, topPadding, vbo);
		toggleButton.a(0, 0);
		toggleButton.a(Settings.unitSize * 0.6f);
		toggleButton.d(Settings.screenWidth - toggleButton.e());
		c(toggleButton);
		a((org.andengine.c.c.d) toggleButton);

		yOffset = topPadding + toggleButton.f();

		// updateTitle positions from prevButton, so it must run after the buttons exist.
		updateButtons();

		updateTitle();
	}

	public static OptionsScene getInstance() {
		if (instance4 == null) {
			instance4 = new OptionsScene();
		}
		return instance4;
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
		// LevelSelectScene2.layout.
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
			scoreButton.d(true);
			a((org.andengine.c.c.d) prevButton);
			a((org.andengine.c.c.d) scoreButton);
		} else {
			prevButton.d(false);
			scoreButton.d(false);
			b((org.andengine.c.c.d) prevButton);
			b((org.andengine.c.c.d) scoreButton);
		}
	}
}
