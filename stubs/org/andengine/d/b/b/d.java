// Stand-in for AndEngine's ScrollDetector (obfuscated name org.andengine.d.b.b.d): DOWN, then moves past a trigger distance start a scroll, each later move scrolls, UP finishes it.
package org.andengine.d.b.b;

public class d extends a {
	private static final float TRIGGER_DISTANCE = 10;
	private final e listener;
	private int pointerId = -1;
	private boolean triggered;
	private float lastX, lastY;

	public d(e listener) {
		this.listener = listener;
	}

	protected float x(org.andengine.d.b.a_2 event) {
		return event.b();
	}

	protected float y(org.andengine.d.b.a_2 event) {
		return event.c();
	}

	@Override
	protected boolean onManagedTouchEvent(org.andengine.d.b.a_2 event) {
		float x = x(event), y = y(event);
		if (event.f()) {
			pointerId = event.pointerId();
			triggered = false;
			lastX = x;
			lastY = y;
			return true;
		}
		// A move that arrives while no pointer is held is refused here, whereas AndEngine's
		// detector takes it up as the start of a scroll.
		if (event.pointerId() != pointerId) {
			return false;
		}
		float dx = x - lastX, dy = y - lastY;
		if (event.h()) {
			if (triggered) {
				listener.b(this, pointerId, dx, dy);
			} else if (Math.abs(dx) > TRIGGER_DISTANCE || Math.abs(dy) > TRIGGER_DISTANCE) {
				triggered = true;
				listener.a(this, pointerId, dx, dy);
			} else {
				return true;
			}
			lastX = x;
			lastY = y;
			return true;
		}
		if (event.g() || event.i()) {
			if (triggered) {
				listener.c(this, pointerId, dx, dy);
			}
			triggered = false;
			pointerId = -1;
			return true;
		}
		return false;
	}
}
