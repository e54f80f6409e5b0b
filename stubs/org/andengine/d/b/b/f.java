// Stand-in for AndEngine's SurfaceScrollDetector (obfuscated name org.andengine.d.b.b.f): a scroll detector measuring on the surface, so moving the camera does not feed back.
package org.andengine.d.b.b;

public class f extends d {
	public f(e listener) {
		super(listener);
	}

	@Override
	protected float x(org.andengine.d.b.a_2 event) {
		return event.surfaceX();
	}

	@Override
	protected float y(org.andengine.d.b.a_2 event) {
		return event.surfaceY();
	}
}
