// Stand-in for AndEngine's PinchZoomDetector (obfuscated name org.andengine.d.b.b.b): two pointers on the surface; the zoom factor is their distance over the starting one.
package org.andengine.d.b.b;

import android.view.MotionEvent;

public class b extends a {
	private final c listener;
	private boolean zooming;
	private float startDistance, factor = 1;

	public b(c listener) {
		this.listener = listener;
	}

	/** isZooming */
	public boolean a() {
		return zooming;
	}

	private static float distance(MotionEvent m) {
		float dx = m.getX(0) - m.getX(1), dy = m.getY(0) - m.getY(1);
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	@Override
	protected boolean onManagedTouchEvent(org.andengine.d.b.a_2 event) {
		MotionEvent m = event.motionEvent();
		int pointers = m == null ? 1 : m.getPointerCount();
		if (!zooming) {
			// Zooming starts here on a DOWN event seen with two pointers, while AndEngine's
			// detector starts on the second pointer's POINTER_DOWN.
			if (event.f() && pointers >= 2) {
				startDistance = distance(m);
				factor = 1;
				zooming = startDistance > 0;
				if (zooming) {
					listener.a(this, event);
				}
			}
		} else if (event.h() && pointers >= 2) {
			factor = distance(m) / startDistance;
			listener.a(this, event, factor);
		} else if (event.g() || event.i()) {
			zooming = false;
			listener.b(this, event, factor);
		}
		return true;
	}
}
