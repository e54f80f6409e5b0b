// Stand-in for AndEngine's TickerText (obfuscated name org.andengine.c.f.d): a text revealed over time (nothing is drawn, so it is laid out like a text).
package org.andengine.c.f;

public class d extends b_2 {
	public d(float x, float y, org.andengine.opengl.a.e font, CharSequence text, e options, org.andengine.opengl.d.e vbom) {
		super(x, y, font, text, options, vbom);
	}
}
