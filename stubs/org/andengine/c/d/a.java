// Stand-in for AndEngine's RectangularShape (unnamed in the game; org.andengine.c.d.a here): an entity with a width and a height, centred rotation and scale, a blend function, a hit test.
package org.andengine.c.d;

public class a extends org.andengine.c.a_2 {
	private float width, height;
	private int blendSource = 1, blendDestination = 771;

	public a(float x, float y, float width, float height) {
		super(x, y);
		setSize(width, height);
		// the centres are set directly, as the engine does: subclasses override the setters
		rotationCenterX = scaleCenterX = width / 2;
		rotationCenterY = scaleCenterY = height / 2;
	}

	protected void setSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	/** getWidth */
	public float c() {
		return width;
	}

	/** getHeight */
	public float d() {
		return height;
	}

	/** getWidthScaled */
	public float e() {
		return width * z();
	}

	/** getHeightScaled */
	public float f() {
		return height * A();
	}

	/** setBlendFunction */
	public void b(int source, int destination) {
		blendSource = source;
		blendDestination = destination;
	}

	/** Whether a point in scene coordinates lies on the shape. */
	public boolean contains(float sceneX, float sceneY) {
		float[] local = sceneToLocal(sceneX, sceneY);
		return local[0] >= 0 && local[0] <= width && local[1] >= 0 && local[1] <= height;
	}
}
