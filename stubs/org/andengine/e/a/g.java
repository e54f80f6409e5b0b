// Stand-in for AndEngine's SimpleBaseGameActivity (obfuscated name org.andengine.e.a.g): lifecycle order, engine in cG, frames from the main looper.
package org.andengine.e.a;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class g extends Activity {
	protected org.andengine.b.a_2 cG;
	protected org.andengine.opengl.e.i cH;
	private boolean gameCreated;
	private boolean resumed;
	private boolean gamePaused = true;

	/** onCreateEngineOptions */
	public abstract org.andengine.b.c.b a();

	/** onCreateResources */
	protected abstract void c();

	/** onCreateScene */
	protected abstract org.andengine.c.c.e d();

	/** onSetContentView */
	protected abstract void z();

	/** onGameCreated */
	public void b() {
	}

	/** onResumeGame: the engine starts running its frames. */
	public void j() {
		cG.start();
	}

	/** onPauseGame */
	public void k() {
		cG.stop();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cG = new org.andengine.b.a_2(a());
		z();
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		if (!gameCreated) {
			// The game is created once the render surface is there: after this resume, on the main looper.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					createGame();
				}
			});
		} else {
			resumeGame();
		}
	}

	private void resumeGame() {
		if (gamePaused) {
			gamePaused = false;
			j();
		}
	}

	private void createGame() {
		if (gameCreated) {
			return;
		}
		// Resources and scene are built here on the main looper, unlike AndEngine, which builds
		// them on the GL thread once the surface exists.
		c();
		cG.a(d());
		gameCreated = true;
		b();
		if (resumed) {
			resumeGame();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
		if (!gamePaused) {
			gamePaused = true;
			k();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the engine is stopped here; AndEngine also destroys the engine and calls the
		// resource and game destroy hooks.
		cG.stop();
	}

	public org.andengine.b.a_2 N() {
		return cG;
	}

	public org.andengine.opengl.d.e O() {
		return cG.vbom;
	}

	public org.andengine.opengl.c.e P() {
		return cG.textures;
	}

	public org.andengine.opengl.a.c Q() {
		return cG.fonts;
	}

	public static FrameLayout.LayoutParams T() {
		return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
	}

	/** runOnUpdateThread */
	public void a(Runnable runnable) {
		cG.queue(runnable);
	}
}
