// Stand-in for AndEngine's HorizontalAlign (obfuscated name org.andengine.f.b_2).
package org.andengine.f;

public enum b_2 {
	/**
	 * Has no RIGHT, unlike AndEngine.
	 */
	LEFT, CENTER
}
