// Stand-in for AndEngine's entity-modifier base (unnamed in the game; org.andengine.c.a.h here): a span of engine time applied to an entity; started (b) then finished (a) to the listeners.
package org.andengine.c.a;

import java.util.ArrayList;

public abstract class h implements g {
	protected final float duration;
	protected final org.andengine.f.h.a.a ease;
	private final ArrayList<org.andengine.f.h.i<org.andengine.c.c_2>> listeners = new ArrayList<org.andengine.f.h.i<org.andengine.c.c_2>>();
	private boolean autoUnregister = true, started, finished;
	private float elapsed;

	protected h(float duration, org.andengine.f.h.a.a ease) {
		this.duration = duration;
		this.ease = ease;
	}

	/** setAutoUnregisterWhenFinished */
	public void a(boolean autoUnregister) {
		this.autoUnregister = autoUnregister;
	}

	/** addModifierListener */
	public void a(org.andengine.f.h.i<org.andengine.c.c_2> listener) {
		listeners.add(listener);
	}

	/** reset */
	public void d() {
		elapsed = 0;
		started = false;
		finished = false;
	}

	/** onModifierFinished: tells the listeners */
	protected void a(org.andengine.c.c_2 item) {
		for (org.andengine.f.h.i<org.andengine.c.c_2> l : new ArrayList<org.andengine.f.h.i<org.andengine.c.c_2>>(listeners)) {
			l.a(this, item);
		}
	}

	public boolean isFinished() {
		return finished;
	}

	public boolean autoUnregisters() {
		return autoUnregister;
	}

	protected <M extends h> M copyOptions(M copy) {
		copy.a(autoUnregister);
		return copy;
	}

	/** Advances by up to secondsElapsed; returns the seconds used. */
	public float onUpdate(float secondsElapsed, org.andengine.c.c_2 item) {
		if (finished) {
			return 0;
		}
		if (!started) {
			started = true;
			begin(item);
			for (org.andengine.f.h.i<org.andengine.c.c_2> l : new ArrayList<org.andengine.f.h.i<org.andengine.c.c_2>>(listeners)) {
				l.b(this, item);
			}
		}
		float used = step(secondsElapsed, item);
		if (done()) {
			finished = true;
			a(item);
		}
		return used;
	}

	protected void begin(org.andengine.c.c_2 item) {
	}

	protected float step(float secondsElapsed, org.andengine.c.c_2 item) {
		float used = Math.min(secondsElapsed, duration - elapsed);
		elapsed += used;
		float p = elapsed >= duration ? 1 : (ease == null ? elapsed / duration : ease.percentage(elapsed, duration));
		apply((org.andengine.c.a_2) item, p);
		return used;
	}

	protected boolean done() {
		return elapsed >= duration;
	}

	/** Sets the entity's value at share p (0..1) of the span. */
	protected void apply(org.andengine.c.a_2 entity, float p) {
	}
}
