/*
 * Shows one text banner at a time on Main.currentHud and queues further requests. show and
 * showBottom go through enqueue, which displays at once when ready and otherwise appends text and
 * y to two parallel lists. showDefault and showTop go through showAt, which drops the text when
 * not ready. display sets ready false and attaches a sequence with a BannerListener to the
 * background; when that sequence ends, showNext displays the next queued pair or sets ready back
 * to true. resume rebuilds the current banner with the time already spent taken off.
 */
package fr.quavovik.laser;

import java.util.LinkedList;

import org.andengine.c.a.a;
import org.andengine.c.a.p;
import org.andengine.c.e.e;
import org.andengine.c.f.c;

public class TextBanner {
	/**
	 * Computed once at class initialization from Settings.screenWidth, so Settings.init must have
	 * run first or both values are 0; width 1080 gives scale 1.5 and height 198.
	 */
	private final static float bannerScale = Settings.screenWidth / 720f;
	public final static float bannerHeight = bannerScale * 132f;
	/**
	 * Parallel queues polled together so each text keeps its y. ready starts false and both lists
	 * are null until getInstance() runs, so that call must come before any show method.
	 */
	private static LinkedList<String> pendingTexts;
	private static LinkedList<Float> pendingYs;
	private static boolean ready;
	private static long startTime;
	/**
	 * Seconds already shown, set above 0 only by resume; 0 means the full sequence.
	 */
	private static float elapsed;
	private static String currentText;
	private static float currentY;
	private static e currentBanner;
	private static TextBanner instance;

	private TextBanner() {
		pendingTexts = new LinkedList<String>();
		pendingYs = new LinkedList<Float>();
		ready = true;
	}

	public static TextBanner getInstance() {
		if (instance == null)
			instance = new TextBanner();
		return instance;
	}

	public static synchronized void show(String text) {
		enqueue(text, Main.currentHud.yOffset);
	}

	/**
	 * Drops the text when a banner is already up instead of queuing it.
	 */
	private static synchronized void showAt(String text, float y) {
		if (ready) {
			startTime = System.currentTimeMillis();
			elapsed = 0;
			display(text, y);
		}
	}

	/**
	 * Calls F() on the current banner only while one is up.
	 */
	public static void hide() {
		if (currentBanner != null && !ready)
			currentBanner.F();
	}

	public static synchronized void showDefault(String text) {
		showAt(text, Main.currentHud.yOffset);
	}

	private static synchronized void enqueue(String text, float y) {
		if (ready) {
			startTime = System.currentTimeMillis();
			elapsed = 0;
			display(text, y);
		} else {
			pendingTexts.add(text);
			pendingYs.add(y);
		}
	}

	public static void resume() {
		if (currentText != null && !ready) {
			// Converts milliseconds since startTime to seconds; startTime itself is not reset.
			elapsed = (System.currentTimeMillis() - startTime) / 1000f;
			display(currentText, currentY);
		}
	}

	public static synchronized void showBottom(String text) {
		enqueue(text, Settings.bottomY - bannerHeight);
	}

	private static void display(String text, float top) {
		currentText = text;
		currentY = top;
		ready = false;
		final org.andengine.opengl.d.e vbo = Settings.mainActivity.O();
		final e background = new e(0, top, Main.toastBackgroundTexture, vbo);
		final org.andengine.c.f.b_2 t = new org.andengine.c.f.b_2(0, 0, Main.fontJupiter, text,
				new c(org.andengine.f.b_2.CENTER), vbo);
		t.a(0f, 0f);
		t.a(0.6f);
		if (t.e() > background.e())
			t.a(background.e() / t.c());
		t.d(t.u() + (background.e() - t.e()) / 2);
		t.e(30f);
		background.c(t);
		final p tColorModifierSeq;
		final p rColorModifierSeq;
		a colorModifier = new a(0.8f, 0.0f, 1.0f), colorModifier2 = new a(3.0f, 1.0f, 1.0f), colorModifier3 = new a(0.8f, 1.0f, 0.0f);
		// 0 uses all three steps. Between 0 and 3 the first step is dropped and the middle one
		// gets 3 - elapsed, so 1.2 gives 1.8. From 3 on, only the last 0.8 step remains.
		if (elapsed == 0) {
			tColorModifierSeq = new p(colorModifier, colorModifier2, colorModifier3);
			rColorModifierSeq = new p(colorModifier, colorModifier2, colorModifier3);
		} else if (elapsed < 3f) {
			colorModifier2 = new a(3.0f - elapsed, 1.0f, 1.0f);
			colorModifier3 = new a(0.8f, 1.0f, 0.0f);
			tColorModifierSeq = new p(colorModifier2, colorModifier3);
			rColorModifierSeq = new p(colorModifier2, colorModifier3);
		} else if (elapsed < 3f) {
			colorModifier2 = new a(3.0f - elapsed, 1.0f, 1.0f);
			colorModifier3 = new a(0.8f, 1.0f, 0.0f);
			tColorModifierSeq = new p(colorModifier2, colorModifier3);
			rColorModifierSeq = new p(colorModifier2, colorModifier3);
		} else {
			colorModifier3 = new a(0.8f, 1.0f, 0.0f);
			tColorModifierSeq = new p(colorModifier3);
			rColorModifierSeq = new p(colorModifier3);
		}
		// Only the background's sequence carries the listener, so it alone drives the dismissal
		// and showNext.
		rColorModifierSeq.a(new BannerListener(background));
		rColorModifierSeq.a(true);
		t.h(0f);
		t.a(tColorModifierSeq);
		background.h(0f);
		background.a(rColorModifierSeq);
		background.b(350);
		background.a(0, 0);
		background.a(bannerScale);
		Main.currentHud.c(background);
		Main.currentHud.a(new SceneRefresher());
		// Kept so hide() can reach the banner currently on screen.
		currentBanner = background;
		currentBanner.d(true);
	}

	/**
	 * Uses the same y as showBottom but goes through showAt, so the text is dropped rather than
	 * queued while a banner is up.
	 */
	public static synchronized void showTop(String text) {
		showAt(text, Settings.bottomY - bannerHeight);
	}

	/**
	 * When the queue is empty, it restores ready and clears currentText, so resume then does
	 * nothing.
	 */
	static void showNext() {
		if (pendingTexts.size() > 0) {
			startTime = System.currentTimeMillis();
			elapsed = 0;
			display(pendingTexts.poll(), pendingYs.poll());
		} else {
			ready = true;
			currentText = null;
		}
	}
}
