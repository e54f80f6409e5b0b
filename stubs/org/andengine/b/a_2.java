// Stand-in for AndEngine's Engine (unnamed in the game; org.andengine.b.a_2 here): fixed-step frames posted on the main looper, update then draw, touch routing HUD then scene.
package org.andengine.b;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import java.util.ArrayList;

public class a_2 {
	/** Engine time of one frame, and the looper delay between two frames. */
	public static final float FRAME_SECONDS = 0.016F;
	private static final long FRAME_MILLIS = 16;

	public final org.andengine.b.a.b camera;
	public final org.andengine.opengl.d.e vbom = new org.andengine.opengl.d.e();
	public final org.andengine.opengl.c.e textures = new org.andengine.opengl.c.e();
	public final org.andengine.opengl.a.c fonts = new org.andengine.opengl.a.c();
	private final org.andengine.a.c.c sounds = new org.andengine.a.c.c();
	private final org.andengine.a.b.c music = new org.andengine.a.b.c();
	private final org.andengine.opengl.util.e glState = new org.andengine.opengl.util.e();
	private final ArrayList<org.andengine.b.b.c> updateHandlers = new ArrayList<org.andengine.b.b.c>();
	private final ArrayList<Runnable> runnables = new ArrayList<Runnable>();
	/**
	 * Updates and drawing both run on the main looper here; AndEngine updates on its own thread
	 * and draws on the GL thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private org.andengine.c.c.e scene;
	private boolean running;
	private final Runnable frame = new Runnable() {
		public void run() {
			if (running) {
				onFrame();
				if (running) {
					handler.postDelayed(this, FRAME_MILLIS);
				}
			}
		}
	};

	public a_2(org.andengine.b.c.b options) {
		camera = options.camera;
	}

	/** setScene */
	public void a(org.andengine.c.c.e scene) {
		this.scene = scene;
	}

	/** registerUpdateHandler */
	public void a(org.andengine.b.b.c updateHandler) {
		updateHandlers.add(updateHandler);
	}

	/** unregisterUpdateHandler */
	public boolean b(org.andengine.b.b.c updateHandler) {
		return updateHandlers.remove(updateHandler);
	}

	/** clearUpdateHandlers */
	public void l() {
		updateHandlers.clear();
	}

	/** getSoundManager */
	public org.andengine.a.c.c j() {
		return sounds;
	}

	/** getMusicManager */
	public org.andengine.a.b.c k() {
		return music;
	}

	public void queue(Runnable runnable) {
		synchronized (runnables) {
			runnables.add(runnable);
		}
	}

	public void start() {
		if (!running) {
			running = true;
			handler.postDelayed(frame, FRAME_MILLIS);
		}
	}

	public void stop() {
		running = false;
		handler.removeCallbacks(frame);
	}

	private void onFrame() {
		ArrayList<Runnable> queued;
		synchronized (runnables) {
			queued = new ArrayList<Runnable>(runnables);
			runnables.clear();
		}
		for (Runnable r : queued) {
			r.run();
		}
		for (org.andengine.b.b.c h : new ArrayList<org.andengine.b.b.c>(updateHandlers)) {
			if (updateHandlers.contains(h)) {
				h.a(FRAME_SECONDS);
			}
		}
		org.andengine.b.a.a.a hud = camera.hud();
		if (hud != null) {
			hud.onUpdate(FRAME_SECONDS);
		}
		if (scene != null) {
			scene.onUpdate(FRAME_SECONDS);
		}
		if (scene != null) {
			scene.onManagedDraw(glState, camera);
		}
		hud = camera.hud();
		if (hud != null) {
			hud.onManagedDraw(glState, camera);
		}
	}

	/** A MotionEvent on the render view: one touch event per pointer concerned, HUD (camera space) first, then the scene. */
	public void onTouch(MotionEvent event, int viewWidth, int viewHeight) {
		int action;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			action = MotionEvent.ACTION_DOWN;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			action = MotionEvent.ACTION_UP;
			break;
		case MotionEvent.ACTION_MOVE:
			action = MotionEvent.ACTION_MOVE;
			break;
		case MotionEvent.ACTION_CANCEL:
			action = MotionEvent.ACTION_CANCEL;
			break;
		default:
			return;
		}
		if (action == MotionEvent.ACTION_MOVE) {
			for (int p = 0; p < event.getPointerCount(); p++) {
				dispatch(event, p, action, viewWidth, viewHeight);
			}
		} else {
			dispatch(event, event.getActionIndex(), action, viewWidth, viewHeight);
		}
	}

	private void dispatch(MotionEvent event, int index, int action, int viewWidth, int viewHeight) {
		float sx = event.getX(index);
		float sy = event.getY(index);
		float cx = viewWidth > 0 ? sx * camera.width() / viewWidth : sx;
		float cy = viewHeight > 0 ? sy * camera.height() / viewHeight : sy;
		int pointerId = event.getPointerId(index);
		org.andengine.b.a.a.a hud = camera.hud();
		if (hud != null && hud.onSceneTouchEvent(new org.andengine.d.b.a_2(cx, cy, action, pointerId, event, sx, sy))) {
			return;
		}
		if (scene != null) {
			scene.onSceneTouchEvent(new org.andengine.d.b.a_2(camera.sceneX(cx), camera.sceneY(cy), action, pointerId, event, sx, sy));
		}
	}
}
