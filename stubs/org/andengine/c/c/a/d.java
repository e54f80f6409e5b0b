// Stand-in for AndEngine's SpriteBackground (obfuscated name org.andengine.c.c.a.d): a sprite drawn behind the scene.
package org.andengine.c.c.a;

public class d {
	public final org.andengine.c.e.e sprite;

	public d(org.andengine.c.e.e sprite) {
		this.sprite = sprite;
	}
}
