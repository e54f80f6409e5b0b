/*
 * Menu button that reports its index to a ProgressListener once per press. An f() event arms it, a
 * g() while armed calls onProgress and disarms it, and any other g() only disarms it.
 */
package fr.quavovik.laser.sprite;

import fr.quavovik.laser.scene2.ProgressListener;

import org.andengine.d.b.a_2;

public class OptionButton extends org.andengine.c.e.e {

	private ProgressListener selector;
	private boolean pressed;
	private int index;
	
	public OptionButton(
			float pX, float pY,
			org.andengine.opengl.c.c.b pTextureRegion, 
			org.andengine.opengl.d.e pShaderProgram,
			int index,
			ProgressListener l) {
		super(pX, pY, pTextureRegion,
				pShaderProgram);
		selector = l;
		pressed = false;
		this.index = index;
	}
			
	@Override
	public boolean a(
			a_2 pSceneTouchEvent,
			float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		
		// Execute on touch down
		if (pSceneTouchEvent.f()) {
			pressed = true;
		} else if (pSceneTouchEvent.g() && pressed){
			pressed = false;
			selector.onProgress(index);
		} else if(pSceneTouchEvent.g()) {
				pressed = false;
		}
		// Returns false for every event.
		return false;
	}

}
