// Stand-in for AndEngine's ScreenOrientation (obfuscated name org.andengine.b.c.e).
package org.andengine.b.c;

public enum e {
	PORTRAIT_FIXED
}
