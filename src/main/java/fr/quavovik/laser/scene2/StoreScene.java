/*
 * Singleton store scene with a remove-ads button and a check button, each with a wrapped label,
 * that scrolls vertically by moving Main.camera. The constructor creates a scroll detector bound
 * to this scene and passes the scene to a(...) as the org.andengine.c.c.c it implements. Touches
 * go through the detector, which calls back the a, b and c methods taking it as first argument.
 * Those callbacks share the static scroll fields with updateScrollMomentum. While isFlinging
 * holds, updateScrollMomentum reschedules itself through StoreScrollTimerCallback.
 */
package fr.quavovik.laser.scene2;

import fr.quavovik.laser.Main;
import fr.quavovik.laser.R;
import fr.quavovik.laser.Settings;

import org.andengine.c.f.a_2;
import org.andengine.c.f.b_2;

public class StoreScene extends org.andengine.c.c.e implements org.andengine.c.c.c, org.andengine.d.b.b.e {

	/**
	 * These constants are computed once, when the class is loaded, from the Settings values at
	 * that moment. With unitSize 2, buttonWidth = 194 × 2 × 0.6 = 232.8, buttonSpacing = 40 and
	 * buttonX = 272.8.
	 */
	private static final float buttonWidth = 194f* Settings.unitSize*0.6f;
	private static final float buttonSpacing = 20f* Settings.unitSize;
	private static final float sectionGap = 40f* Settings.unitSize;
	private static final float buttonX = buttonWidth + buttonSpacing;
	private static final float labelOffsetY = 30f* Settings.unitSize;
	private static final float labelScale = 0.45f* Settings.unitSize;
	/**
	 * With screenWidth 1080 and unitSize 2: (1080 − 312.8) / 0.9 ≈ 852.4.
	 */
	private static final float labelWidth = (Settings.screenWidth - (buttonWidth + buttonSpacing * 2f)) / labelScale;

	private static StoreScene instance = null;
	static Main game;
	private static final float cameraCenterX = Settings.screenWidth * 0.5f;
	private static final float headerHeight = (int) (179f* Settings.unitSize*0.6f + Settings.scaleLarge);
	/**
	 * Example with screenHeight 1920, unitSize 2 and scaleLarge 50: headerHeight = (int)(214.8 +
	 * 50) = 264, so defaultCameraY = 960 − (264 + 80) = 616.
	 */
	private static final float defaultCameraY = Settings.screenHeight / 2f - (headerHeight + 40f* Settings.unitSize);
	private static float maxScrollY;
	// Scroll
	private static org.andengine.d.b.b.f detector;
	public static boolean isFlinging = false;
	public static boolean isTouched = false;
	public static boolean scrollLocked = false;
	private static float dragDistance = 0;
	private static float scrollSpeed = 0;
	private static long timeStart = 0;
	private static org.andengine.c.c.a.d mBackgroundLayer;

	private StoreScene() {
		game = Settings.mainActivity;
		detector = new org.andengine.d.b.b.f(this);
		a((org.andengine.c.c.c) this);
		h(true);
		isTouched = false;
	}

	public static StoreScene getInstance() {
		if(instance == null) {
			instance = new StoreScene();
		}
		return instance;
	}

	final void buildScene() {
		final org.andengine.opengl.d.e vbom = game.O();

		g(true);

		// BACKGROUND
		if(mBackgroundLayer == null) {
			// Background sprite
			final org.andengine.c.e.e backgroundSprite = new StoreBackgroundSprite(this, 0, 0, Main.mainMenuBackgroundTexture, vbom);
			float scaleX = (float) Settings.screenWidth/backgroundSprite.c();
			float scaleY = (float) Settings.screenHeight/backgroundSprite.d();
			backgroundSprite.a(0, 0);
			if(scaleX != 1 || scaleY != 1) {
				float scale = (scaleX > scaleY) ? scaleX : scaleY;
				backgroundSprite.a(scale);
			}
			backgroundSprite.d((Settings.screenWidth  - backgroundSprite.e()) / 2);
			backgroundSprite.e((Settings.screenHeight - backgroundSprite.f()) / 2);

			mBackgroundLayer = new org.andengine.c.c.a.d(backgroundSprite);
		}

		a(mBackgroundLayer);

		float y = 0f;

		// Remove Ads
		org.andengine.c.e.e removeAdsSprite = new StoreRemoveAdsButton(this, 0, 0, Main.buyIconTexture, vbom);
		removeAdsSprite.a(0, 0);
		removeAdsSprite.a(buttonWidth / removeAdsSprite.c());
		
		c(removeAdsSprite);
		
		//Texte
		b_2 txtRemoveAd = new b_2(buttonX, y + labelOffsetY, Main.fontJupiter, game.getText(R.string.storeRemoveAds), new org.andengine.c.f.c(a_2.WORDS, labelWidth), vbom);
		txtRemoveAd.a(0, 0);
		txtRemoveAd.a(labelScale);
		
		c(txtRemoveAd);
		
		a((org.andengine.c.c.d) removeAdsSprite);

		y += removeAdsSprite.f() + sectionGap;

		// Check button
		org.andengine.c.e.e checkSprite = new StoreCheckButton(this, 0, y, Main.refreshIconTexture, vbom);
		checkSprite.a(0, 0);
		checkSprite.a(buttonWidth / checkSprite.c());
		
		c(checkSprite);
		
		//Texte check
		b_2 txtCheck = new b_2(buttonX, y + labelOffsetY, Main.fontJupiter, game.getText(R.string.storeCheck), new org.andengine.c.f.c(a_2.WORDS, labelWidth), vbom);
		txtCheck.a(0, 0);
		txtCheck.a(labelScale);
		
		c(txtCheck);
		
		a((org.andengine.c.c.d) checkSprite);

		y = txtCheck.v() + txtCheck.f();
		// Taking the max keeps maxScrollY at or above defaultCameraY when the content is short, so
		// the two bounds in moveCamera never cross. Before the first build, maxScrollY is 0.
		maxScrollY = Math.max(defaultCameraY, y - Settings.screenHeight / 2f + Settings.topOffset + sectionGap);
	}

	/**
	 * Each step moves scrollSpeed 0.5 toward zero without crossing it, for example 2.2, 1.7, 1.2,
	 * 0.7, 0.2 and then 0. It then moves the camera and schedules another step while moveCamera
	 * returns true. A speed of 0 still moves by 0 and schedules one last step, which clears
	 * isFlinging. scrollLocked returns early and leaves isFlinging as it is.
	 */
	final void updateScrollMomentum() {
		if(scrollLocked == true) return;
		
		if(isFlinging && scrollSpeed != 0) {
			if(scrollSpeed < 0) {
				scrollSpeed += 0.5f;
				
				if(scrollSpeed > 0) scrollSpeed = 0;
			} else {
				scrollSpeed -= 0.5f;
				
				if(scrollSpeed < 0) scrollSpeed = 0;
			}
			if(moveCamera(scrollSpeed)) {
				game.N().a(new org.andengine.b.b.b.b(0.02f, new StoreScrollTimerCallback(this)));
			} else {
				isFlinging = false;
			}
		} else {
			isFlinging = false;
		}
	}

	/**
	 * Compares k() − pixels against the bounds. Example: k() = 100, defaultCameraY = 80 and pixels
	 * = 30 gives 70 < 80, so the camera snaps to 80 and false ends the fling. Otherwise the camera
	 * is shifted by −pixels and true is returned.
	 */
	private boolean moveCamera(float pixels) {
		if(pixels > 0 && Main.camera.k() - pixels < defaultCameraY) {
			// Scrolling outside the minimum camera y
			Main.camera.a(cameraCenterX, defaultCameraY);
			return false;
		} else if(pixels < 0 && Main.camera.k() - pixels > maxScrollY) {
			// Scrolling oustide the maximum camera y
			Main.camera.a(cameraCenterX, maxScrollY);
			return false;
		}
		
		Main.camera.b(0, -pixels);
		
		return true;
	}

	@Override
	public void a(org.andengine.d.b.b.d pScrollDetector, int pPointerID, float pX, float pY) {
		isFlinging = false;
		dragDistance = 0;
		scrollSpeed = 0;
		timeStart = System.currentTimeMillis();
		isTouched = true;
	}

	// Trigger de scrolling
	@Override
	public boolean a(org.andengine.c.c.e pScene, org.andengine.d.b.a_2 pSceneTouchEvent) {
		if(pSceneTouchEvent.f()) {
			
			isFlinging = false;
			detector.a(true);
			
		} else {
			pSceneTouchEvent.g();
		}
		
		detector.b(pSceneTouchEvent);
		
		return true;
	}

	/**
	 * After queuing the rebuild, it also resets the camera to cameraCenterX and defaultCameraY.
	 */
	public void b() {
		// Detache les eventuels éléments existants
		U();

		// Construction de la scène
		a(new StoreSceneInitTask(this));

		// Repositionne la caméra
		Main.camera.a(cameraCenterX, defaultCameraY);
	}

	@Override
	public void b(org.andengine.d.b.b.d pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
		isFlinging = false;
		if(moveCamera(pDistanceY)) {
			// Vitesse bornée à 130, repartant de zéro si le geste dure plus de 140 ms
			if(pDistanceY > 0) {
				// Within 140 ms of timeStart, distances of 40 and then 25 keep scrollSpeed at 40;
				// after that, each callback takes the latest clamped distance. A distance of
				// exactly 0 goes through the negative branch. When moveCamera fails, the speed is
				// left unchanged and isFlinging stays false.
				dragDistance = (pDistanceY > 130f) ? 130f : pDistanceY;
				scrollSpeed = (System.currentTimeMillis() - timeStart > 140L) ? dragDistance : Math.max(dragDistance, scrollSpeed);
			} else {
				dragDistance = (pDistanceY < -130f) ? -130f : pDistanceY;
				scrollSpeed = (System.currentTimeMillis() - timeStart > 140L) ? dragDistance : Math.min(dragDistance, scrollSpeed);
			}

			isFlinging = true;
		}
	}

	@Override
	public void c(org.andengine.d.b.b.d pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
		// Runs one momentum step immediately. It continues only if the last b(...) callback left
		// isFlinging true and scrollSpeed nonzero.
		isTouched = false;
		updateScrollMomentum();
	}

}
