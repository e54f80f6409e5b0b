// Stand-in for AndEngine's Sound (obfuscated name org.andengine.a.c.a_2): a sound effect's state (times played, loop count); nothing is heard.
package org.andengine.a.c;

public class a_2 {
	private int plays;
	private int loopCount;

	a_2() {
	}

	/** play */
	public void d() {
		plays++;
	}

	/** play with a number of loops */
	public void a(int loopCount) {
		this.loopCount = loopCount;
		plays++;
	}
}
