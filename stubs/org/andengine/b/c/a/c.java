// Stand-in for AndEngine's FixedResolutionPolicy (obfuscated name org.andengine.b.c.a.c): the surface size asked for.
package org.andengine.b.c.a;

public class c {
	public final int width, height;

	public c(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
