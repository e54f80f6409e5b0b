// Stand-in for AndEngine's ScrollDetector.IScrollDetectorListener (obfuscated name org.andengine.d.b.b.e).
package org.andengine.d.b.b;

public interface e {
	/** onScrollStarted */
	void a(d detector, int pointerId, float distanceX, float distanceY);

	/** onScroll */
	void b(d detector, int pointerId, float distanceX, float distanceY);

	/** onScrollFinished */
	void c(d detector, int pointerId, float distanceX, float distanceY);
}
