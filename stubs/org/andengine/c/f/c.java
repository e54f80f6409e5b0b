// Stand-in for AndEngine's TextOptions (obfuscated name org.andengine.c.f.c): wrapping, wrap width, alignment, leading.
package org.andengine.c.f;

public class c {
	final a_2 autoWrap;
	final float autoWrapWidth;
	/**
	 * Kept only; no line is aligned by it here, unlike AndEngine.
	 */
	final org.andengine.f.b_2 align;
	final float leading;

	public c(org.andengine.f.b_2 align) {
		this(a_2.NONE, 0, align, 0);
	}

	public c(a_2 autoWrap, float autoWrapWidth) {
		this(autoWrap, autoWrapWidth, org.andengine.f.b_2.LEFT, 0);
	}

	public c(a_2 autoWrap, float autoWrapWidth, org.andengine.f.b_2 align) {
		this(autoWrap, autoWrapWidth, align, 0);
	}

	public c(a_2 autoWrap, float autoWrapWidth, org.andengine.f.b_2 align, float leading) {
		this.autoWrap = autoWrap;
		this.autoWrapWidth = autoWrapWidth;
		this.align = align;
		this.leading = leading;
	}
}
