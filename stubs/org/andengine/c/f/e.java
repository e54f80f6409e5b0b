// Stand-in for AndEngine's TickerText.TickerTextOptions (obfuscated name org.andengine.c.f.e): text options with a reveal speed.
package org.andengine.c.f;

public class e extends c {
	final float charactersPerSecond;

	public e(a_2 autoWrap, float autoWrapWidth, org.andengine.f.b_2 align, float charactersPerSecond) {
		super(autoWrap, autoWrapWidth, align);
		this.charactersPerSecond = charactersPerSecond;
	}
}
