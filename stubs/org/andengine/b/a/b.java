// Stand-in for AndEngine's Camera (obfuscated name org.andengine.b.a.b): a view rectangle with its centre, the HUD, camera-to-scene conversion.
package org.andengine.b.a;

public class b {
	private float xMin, yMin;
	private final float width, height;
	private org.andengine.b.a.a.a hud;

	public b(float x, float y, float width, float height) {
		xMin = x;
		yMin = y;
		this.width = width;
		this.height = height;
	}

	/** setCenter */
	public void a(float x, float y) {
		xMin = x - width / 2;
		yMin = y - height / 2;
	}

	/** offsetCenter */
	public void b(float dx, float dy) {
		xMin += dx;
		yMin += dy;
	}

	/** getCenterX */
	public float j() {
		return xMin + width / 2;
	}

	/** getCenterY */
	public float k() {
		return yMin + height / 2;
	}

	/** setHUD */
	public void a(org.andengine.b.a.a.a hud) {
		// AndEngine's Camera also hands itself to the HUD here; this stub only keeps it.
		this.hud = hud;
	}

	public org.andengine.b.a.a.a hud() {
		return hud;
	}

	public float width() {
		return width;
	}

	public float height() {
		return height;
	}

	protected float zoom() {
		return 1;
	}

	/** Camera-space x (0..width) to scene x. */
	public float sceneX(float x) {
		return j() - width / (2 * zoom()) + x / zoom();
	}

	public float sceneY(float y) {
		return k() - height / (2 * zoom()) + y / zoom();
	}
}
