/*
 * Builds the editor's top bar as a lazily created singleton. The constructor fits rootLayer to the
 * screen width, then places a row of sprites, each one offset from the neighbour built before it,
 * and passes the touchable ones to the scene's a(). The widgets are static fields so the buttons
 * and tasks in this package can reach them. Afterwards, updateButtons switches paired sprites by
 * Settings and updateTitle rebuilds the status label from EditorScene.layout. playLightEffect runs
 * one light animation at a time, guarded by effectRunning, and the two overlay methods share one
 * lazily made overlay sprite.
 */
package fr.quavovik.laser.scene;

import fr.quavovik.laser.Main;
import fr.quavovik.laser.Settings;
import fr.quavovik.laser.scene2.EditorScene;
import fr.quavovik.laser.sprite.EditorNextButton;
import fr.quavovik.laser.sprite.EditorPrevButton;
import fr.quavovik.laser.sprite.StartButton;
import fr.quavovik.laser.sprite.SubmitButton;

public class MainScene extends BaseScene {

	private static DeleteButton deleteButton;
	private static BackButton backButton;
	private static ContinueButton continueButton;
	private static GoButton startButton;

	private static StatusLabelButton statusLabel;

	private static SubmitButton uploadButton;

	private static org.andengine.c.e.e cantUploadIcon;
	private static org.andengine.c.e.e titleSprite;
	private static org.andengine.c.e.e overlay;

	private static EditorNextButton hintSprite;

	private static StartButton backgroundSprite;

	private static MainScene instance3;

	static org.andengine.c.e.e rootLayer;
	static org.andengine.c.e.e shiftedIconSprite;
	private static EditorPrevButton hudSprite;
	static ShiftButton shiftButton;

	/**
	 * Copied from Settings.mainActivity in the constructor. The buttons and dialog tasks in this
	 * package call it.
	 */
	static Main mainActivity;

	/**
	 * Set in the constructor from Settings.shifted: 75 times Settings.density when shifted, so a
	 * density of 2 gives 150, and 0 otherwise.
	 */
	public static int savedScore;

	/**
	 * Set by playLightEffect and cleared only by ResetEffectTask. While it is true, further
	 * playLightEffect calls do nothing.
	 */
	static boolean effectRunning;

	private MainScene() {

		mainActivity = Settings.mainActivity;

		effectRunning = false;

		Settings.campaignDone = false;

		final org.andengine.opengl.d.e vbo = mainActivity
				.O();

		rootLayer = new org.andengine.c.e.e(0, 0,
				Main.editorButtonTexture,
				vbo);
		rootLayer.a(0, 0);
		// For example, a screenWidth of 1080 and a c() of 540 give a scaleX of 2. Every position
		// and factor below is divided by it.
		final float scaleX = Settings.screenWidth / rootLayer.c();
		rootLayer.a(scaleX);
		c(rootLayer);

		// For example, a unitSize of 40 and a scaleX of 2 give -160. The first sprites share this
		// y.
		final float startY = -Settings.unitSize * 8 / scaleX;

		backgroundSprite = new fr.quavovik.laser.sprite.StartButton(0, startY, vbo);
		backgroundSprite.a(0, 0);
		backgroundSprite.a(Settings.unitSize * 0.6f / scaleX);
		rootLayer.c(backgroundSprite);
		a((org.andengine.c.c.d) backgroundSprite);

		// x is backgroundSprite.u() plus its c() times the shared factor unitSize*0.6/scaleX. For
		// example, u()=0, c()=100, unitSize 40 and scaleX 2 give 1200.
		hudSprite = new EditorPrevButton(this, backgroundSprite.u() + backgroundSprite.c() * Settings.unitSize * 0.6f / scaleX,
				startY, vbo);
		hudSprite.a(0, 0);
		hudSprite.a(Settings.unitSize * 0.6f / scaleX);
		rootLayer.c(hudSprite);

		titleSprite = new org.andengine.c.e.e(hudSprite.u() + hudSprite.c() * Settings.unitSize * 0.6f / scaleX
				+ Settings.scaleLarge * 2, Settings.scaleLarge,
				Main.lines1Texture, vbo);
		titleSprite.b(11);
		rootLayer.c(titleSprite);

		hintSprite = new EditorNextButton(this, 0, startY, vbo);
		hintSprite.a(0, 0);
		hintSprite.a(Settings.unitSize * 0.6f / scaleX);
		// x is rootLayer.c() minus the sprite's own c() times the factor, which puts it at the far
		// end. startButton uses the same rule.
		hintSprite.d(rootLayer.c() - hintSprite.c() * Settings.unitSize * 0.6f / scaleX);
		rootLayer.c(hintSprite);

		// The y shared by every icon in the row below, derived from hintSprite.d() times the
		// factor.
		final float iconRowY = hintSprite.d() * Settings.unitSize * 0.6f / scaleX;
		startButton = new GoButton(this, 0, iconRowY, vbo);
		startButton.a(0, 0);
		startButton.a(Settings.unitSize * 0.6f / scaleX);
		startButton.d(rootLayer.c() - startButton.c() * Settings.unitSize * 0.6f / scaleX);
		rootLayer.c(startButton);
		a((org.andengine.c.c.d) startButton);

		// cantUploadIcon and uploadButton share these coordinates. updateButtons gives d(true) to
		// only one of them, based on Settings.bonusUnlocked.
		cantUploadIcon = new org.andengine.c.e.e(startButton.u() - startButton.c()
				* Settings.unitSize * 0.6f / scaleX, iconRowY, Main.cantUploadIconTexture, vbo);
		cantUploadIcon.a(0, 0);
		cantUploadIcon.a(Settings.unitSize * 0.6f / scaleX);
		rootLayer.c(cantUploadIcon);

		uploadButton = new SubmitButton(startButton.u() - startButton.c()
				* Settings.unitSize * 0.6f / scaleX, iconRowY, vbo);
		uploadButton.a(0, 0);
		uploadButton.a(Settings.unitSize * 0.6f / scaleX);
		rootLayer.c(uploadButton);
		a((org.andengine.c.c.d) uploadButton);

		// Each later icon is offset from the one before it by that icon's u() minus its c() times
		// the factor, in the chain cantUploadIcon, continueButton, backButton, shiftButton,
		// deleteButton. Reordering these blocks changes the whole row.
		continueButton = new ContinueButton(this, cantUploadIcon.u() - cantUploadIcon.c()
				* Settings.unitSize * 0.6f / scaleX, iconRowY, Main.saveIconTexture, vbo);
		continueButton.a(0, 0);
		continueButton.a(Settings.unitSize * 0.6f / scaleX);
		rootLayer.c(continueButton);
		a((org.andengine.c.c.d) continueButton);

		backButton = new BackButton(this, continueButton.u() - continueButton.c()
				* Settings.unitSize * 0.6f / scaleX, iconRowY, Main.newIconTexture, vbo);
		backButton.a(0, 0);
		backButton.a(Settings.unitSize * 0.6f / scaleX);
		rootLayer.c(backButton);
		a((org.andengine.c.c.d) backButton);

		// shiftedIconSprite and shiftButton share a slot. The Settings.shifted branch below gives
		// d(true) to exactly one of them.
		shiftedIconSprite = new org.andengine.c.e.e(backButton.u() - backButton.c() * Settings.unitSize * 0.6f / scaleX, iconRowY, Main.shiftedIconTexture, vbo);
		shiftedIconSprite.a(0, 0);
		shiftedIconSprite.a(Settings.unitSize * 0.6f / scaleX);
		rootLayer.c(shiftedIconSprite);

		shiftButton = new ShiftButton(this, backButton.u() - backButton.c()
				* Settings.unitSize * 0.6f / scaleX, iconRowY, vbo);
		shiftButton.a(0, 0);
		shiftButton.a(Settings.unitSize * 0.6f / scaleX);
		rootLayer.c(shiftButton);
		a((org.andengine.c.c.d) shiftButton);

		// Mirrors the branch in ShiftButton's touch handler; keep the two in step.
		if (Settings.shifted) {
			shiftButton.d(false);
			shiftedIconSprite.d(true);
			savedScore = (int) (75 * Settings.density);
		} else {
			shiftedIconSprite.d(false);
			shiftButton.d(true);
			savedScore = 0;
		}

		deleteButton = new DeleteButton(this, shiftButton.u() - shiftButton.c()
				* Settings.unitSize * 0.6f / scaleX, iconRowY, vbo);
		deleteButton.a(0, 0);
		deleteButton.a(Settings.unitSize * 0.6f / scaleX);
		rootLayer.c(deleteButton);
		a((org.andengine.c.c.d) deleteButton);

		if (Settings.screenHeight == 1024 && Settings.screenWidth == 768) {
			rootLayer.g(0.3f);
		}

		// For example, a backButton.d() of 100 with factor 12 gives 1200; adding an iconRowY of
		// 1200 gives 2400, which is then multiplied by rootLayer.A().
		yOffset = (backButton.d() * Settings.unitSize * 0.6f / scaleX + iconRowY)
				* rootLayer.A();

		Main.ready = true;

		// updateTitle reads EditorScene.layout, which must already be non-null here.
		updateButtons();

		updateTitle();
	}

	/**
	 * Later calls return the first instance, so the constructor's layout work runs only once.
	 */
	public static MainScene getInstance() {
		if (instance3 == null) {
			instance3 = new MainScene();
		}
		return instance3;
	}

	/**
	 * updateTitle runs after startLevel so the label takes the new layout's name and dirty
	 * flag.
	 */
	public void createNewLayout() {
		EditorScene.getInstance().startLevel(null);
		updateTitle();
	}

	@Override
	public void updateTitle() {

		// The old label gets d(false), a DetachChildTask for it is handed to a(), and it is passed
		// to b(), matching the a() it got when it was created.
		if (statusLabel != null) {
			final StatusLabelButton splashScene2 = statusLabel;
			splashScene2.d(false);
			a(new DetachChildTask(this, splashScene2));
			b((org.andengine.c.c.d) splashScene2);
		}

		final org.andengine.opengl.d.e vbo = mainActivity
				.O();

		final String stringName = EditorScene.layout.getLevelName();

		// x is hudSprite.u() plus hudSprite.e() plus 56, and the text is the current layout's
		// level name.
		statusLabel = new StatusLabelButton(this, hudSprite.u() + hudSprite.e() + 56, 0, Main.fontJupiter, stringName,
				vbo);

		statusLabel.d(true);
		statusLabel.a(0, 0);

		// This divides by rootLayer.z() rather than scaleX. For example, a unitSize of 40 and a
		// z() of 2 give 14.
		statusLabel.a(Settings.unitSize * 0.7f / rootLayer.z());

		// Modified layouts get the first value triple. TestHud always uses the second.
		if (EditorScene.layout.dirty) {
			statusLabel.a(1, 0.7294118f, 0);
		} else {
			statusLabel.a(0.12941177f, 0.83137256f, 0.4392157f);
		}

		statusLabel.b(10);
		rootLayer.c(statusLabel);
		a((org.andengine.c.c.d) statusLabel);

		rootLayer.H();
	}

	public void playLightEffect() {
		// Only one light effect runs at a time
		if (!effectRunning) {

			effectRunning = true;
			final org.andengine.opengl.d.e vbo = mainActivity
					.O();

			final org.andengine.c.e.e blueLight = new org.andengine.c.e.e(3,
					15, Main.blueLightTexture, vbo);

			// A new blueLight sprite is built on every run that effectRunning lets through.
			blueLight.b(300);

			final org.andengine.c.a.o orange = new org.andengine.c.a.o(1,
					1, 0.5f);
			final org.andengine.c.a.o purple = new org.andengine.c.a.o(1,
					0.5f, 1);
			final org.andengine.c.a.o yellow = new org.andengine.c.a.o(2,
					1, 0);

			// The sequence is orange and purple, then seven orange.a() and purple.a() pairs, then
			// yellow, for 18 steps in total.
			final org.andengine.c.a.p modifier = new org.andengine.c.a.p(orange, purple, orange.a(), purple.a(),
					orange.a(), purple.a(), orange.a(), purple.a(), orange.a(),
					purple.a(), orange.a(), purple.a(), orange.a(), purple.a(),
					orange.a(), purple.a(), orange.a(), purple.a(), yellow);

			modifier.a(true);

			modifier.a(new EffectEndListener(this, blueLight));
			blueLight.a(modifier);
			// The light is attached to startButton, not directly to rootLayer.
			startButton.c(blueLight);
		}
	}

	/**
	 * showOverlayAbove and showOverlayBelow share one overlay. Whichever runs first creates it
	 * with its own b() value (9 or -1); after that, either method only hides or refreshes the ad frame.
	 */
	public void showOverlayAbove() {

		hideOverlay();

		if (overlay == null) {
			final org.andengine.opengl.d.e vbo = mainActivity
					.O();
			// y is the layout's originY plus gridHeight, so 100 and 800 give 900. The sprite's
			// factor is screenWidth over its own c().
			overlay = new org.andengine.c.e.e(0, EditorScene.layout.originY
					+ EditorScene.layout.gridHeight, Main.gridBottomTexture, vbo);
			overlay.a(0, 0);
			overlay.a(Settings.screenWidth / overlay.c());
			c(overlay);

			overlay.b(9);
			H();
		}
	}

	@Override
	public void updateButtons() {

		// Settings.saveFiles must be non-null because of the length check below. When it is empty,
		// hudSprite and hintSprite get d(false) and go through b(); otherwise they get d(true) and
		// a().
		if (Settings.bonusUnlocked) {
			cantUploadIcon.d(false);
			uploadButton.d(true);
		} else {
			uploadButton.d(false);
			cantUploadIcon.d(true);
		}

		if (Settings.saveFiles.length > 0) {
			hudSprite.d(true);
			hintSprite.d(true);
			a((org.andengine.c.c.d) hudSprite);
			a((org.andengine.c.c.d) hintSprite);
		} else {
			hudSprite.d(false);
			hintSprite.d(false);
			b((org.andengine.c.c.d) hudSprite);
			b((org.andengine.c.c.d) hintSprite);
		}
	}

	/**
	 * Calls refreshOverlay where showOverlayAbove calls hideOverlay. When it creates the overlay,
	 * it calls b(-1) before c(overlay).
	 */
	public void showOverlayBelow() {
		refreshOverlay();
		if (overlay == null) {
			final org.andengine.opengl.d.e vbo = mainActivity
					.O();
			overlay = new org.andengine.c.e.e(0, EditorScene.layout.originY
					+ EditorScene.layout.gridHeight, Main.gridBottomTexture, vbo);
			overlay.a(0, 0);
			overlay.a(Settings.screenWidth / overlay.c());
			overlay.b(-1);
			c(overlay);
			H();
		}
	}
}
