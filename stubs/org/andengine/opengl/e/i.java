// Stand-in for AndEngine's RenderSurfaceView (obfuscated name org.andengine.opengl.e.i): a plain View (no GL) that hands its touches to the engine.
package org.andengine.opengl.e;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class i extends View {
	private org.andengine.b.a_2 engine;

	public i(Context context) {
		super(context);
	}

	/** setRenderer(engine, renderer listener) */
	public void a(org.andengine.b.a_2 engine, org.andengine.e.a.g listener) {
		// The listener is ignored here; AndEngine hands it to its GL renderer.
		this.engine = engine;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (engine == null) {
			return false;
		}
		engine.onTouch(event, getWidth(), getHeight());
		return true;
	}
}
