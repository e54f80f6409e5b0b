// Stand-in for AndEngine's TouchEvent (obfuscated name org.andengine.d.b.a_2): one pointer's touch in scene (or HUD) coordinates, with its MotionEvent.
package org.andengine.d.b;

import android.view.MotionEvent;

public class a_2 {
	private final float x, y, surfaceX, surfaceY;
	private final int action, pointerId;
	private final MotionEvent motionEvent;

	public a_2(float x, float y, int action, int pointerId, MotionEvent motionEvent, float surfaceX, float surfaceY) {
		this.x = x;
		this.y = y;
		this.action = action;
		this.pointerId = pointerId;
		this.motionEvent = motionEvent;
		this.surfaceX = surfaceX;
		this.surfaceY = surfaceY;
	}

	/** getX */
	public float b() {
		return x;
	}

	/** getY */
	public float c() {
		return y;
	}

	/** isActionDown */
	public boolean f() {
		return action == MotionEvent.ACTION_DOWN;
	}

	/** isActionUp */
	public boolean g() {
		return action == MotionEvent.ACTION_UP;
	}

	/** isActionMove */
	public boolean h() {
		return action == MotionEvent.ACTION_MOVE;
	}

	/** isActionCancel */
	public boolean i() {
		return action == MotionEvent.ACTION_CANCEL;
	}

	public int pointerId() {
		return pointerId;
	}

	public MotionEvent motionEvent() {
		return motionEvent;
	}

	public float surfaceX() {
		return surfaceX;
	}

	public float surfaceY() {
		return surfaceY;
	}
}
