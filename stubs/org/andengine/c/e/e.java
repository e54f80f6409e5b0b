// Stand-in for AndEngine's Sprite (obfuscated name org.andengine.c.e.e): a shape sized from its texture region when built; a touch area.
package org.andengine.c.e;

public class e extends org.andengine.c.d.a implements org.andengine.c.c.d {
	private boolean flag;

	public e(float x, float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vbom) {
		super(x, y, region.b(), region.c());
	}

	/** onAreaTouched: not handled unless overridden */
	public boolean a(org.andengine.d.b.a_2 touchEvent, float localX, float localY) {
		return false;
	}

	/** A boolean drawing option of the sprite; nothing is drawn here, it is only kept. */
	public void b(boolean flag) {
		this.flag = flag;
	}
}
