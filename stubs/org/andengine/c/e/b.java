// Stand-in for AndEngine's AnimatedSprite.IAnimationListener (obfuscated name org.andengine.c.e.b).
package org.andengine.c.e;

public interface b {
	/** onAnimationStarted */
	void a(a_2 sprite, int initialLoopCount);

	/** onAnimationFrameChanged */
	void a(a_2 sprite, int oldFrameIndex, int newFrameIndex);

	/** onAnimationLoopFinished */
	void b(a_2 sprite, int remainingLoopCount, int initialLoopCount);

	/** onAnimationFinished */
	void a(a_2 sprite);
}
