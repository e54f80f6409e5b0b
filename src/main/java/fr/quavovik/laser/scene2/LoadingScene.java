/*
 * Builds one shared loading screen holding a scaled splash sprite, a loading text and a
 * word-wrapped tip picked by launch count. Everything is made in the private constructor from
 * Settings and Main, so the activity, screen size, textures and fonts must be ready before the
 * first getInstance().
 */
package fr.quavovik.laser.scene2;

import fr.quavovik.laser.Main;
import fr.quavovik.laser.R;
import fr.quavovik.laser.Settings;

import org.andengine.c.f.a_2;
import org.andengine.c.f.b_2;

public class LoadingScene extends org.andengine.c.c.e {

	private static LoadingScene instance;

	private static org.andengine.c.e.e loadingSprite;
	private static b_2 loadingText;
	private static b_2 tipText;

	private LoadingScene() {
		org.andengine.opengl.d.e vbo = Settings.mainActivity
				.O();

		g(true);
		loadingSprite = new LoadingBarSprite(this, 0, 0,
				Main.splashScreenTexture, vbo);
		loadingSprite.a(0, 0);
		// The factor is four fifths of the screen width divided by the sprite's c(). For example,
		// a width of 800 and a c() of 320 give 2.
		loadingSprite.a(
				Settings.screenWidth * 4 / 5
						/ loadingSprite.c());
		loadingSprite.d((Settings.screenWidth - loadingSprite
				.e()) / 2);
		loadingSprite.e(Settings.screenHeight / 4);
		c(loadingSprite);

		loadingText = new b_2(0, 0, Main.fontJupiter,
				Settings.mainActivity
						.getString(R.string.loading),
				vbo);
		loadingText.a(0, 0);
		loadingText.a(Settings.unitSize);
		loadingText.d((Settings.screenWidth - loadingText
				.e()) / 2);
		loadingText.e(4 * Settings.screenHeight / 7);
		c(loadingText);

		// Tips are stored as string resources tip0 to tip12
		String resName = "tip"
				+ (Settings.launchCount % 13);
		// Launch counts cycle through the 13 tips, so a count of 27 picks tip1. For a missing name
		// getIdentifier returns 0, and getString then throws.
		int resId = Settings.mainActivity
				.getResources().getIdentifier(resName,
						"string",
						Settings.mainActivity
								.getPackageName());
		String tip = Settings.mainActivity
				.getResources().getString(resId);

		float eltScale = Settings.unitSize * 0.5f;

		// The wrap width is the screen width minus a scaleMedium margin on each side, divided by
		// eltScale, the value tipText.a() gets next. A width of 800, scaleMedium of 20 and
		// eltScale of 1 give 760.
		tipText = new b_2(
				0,
				Settings.screenHeight * 3 / 4,
				Main.fontJupiter,
				tip,
				new org.andengine.c.f.c(a_2.WORDS,
						(Settings.screenWidth - Settings.scaleMedium * 2.0f)
								/ eltScale,
						org.andengine.f.b_2.LEFT),
				vbo);
		tipText.a(0, 0);
		tipText.a(eltScale);
		tipText.d((Settings.screenWidth - Settings.scaleMedium * 2.0f
				- tipText.e()) / 2 + Settings.scaleMedium);

		c(tipText);
	}

	public static LoadingScene getInstance() {
		if (instance == null) {
			instance = new LoadingScene();
		}
		return instance;
	}
}
