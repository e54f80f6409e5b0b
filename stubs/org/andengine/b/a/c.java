// Stand-in for AndEngine's ZoomCamera (obfuscated name org.andengine.b.a.c): a camera with a zoom factor around its centre.
package org.andengine.b.a;

public class c extends b {
	private float zoomFactor = 1;

	public c(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

	/** setZoomFactor */
	public void d(float zoomFactor) {
		this.zoomFactor = zoomFactor;
	}

	/** getZoomFactor */
	public float q() {
		return zoomFactor;
	}

	@Override
	protected float zoom() {
		return zoomFactor;
	}
}
