// Stand-in for AndEngine's PinchZoomDetector.IPinchZoomDetectorListener (obfuscated name org.andengine.d.b.b.c).
package org.andengine.d.b.b;

public interface c {
	/** onPinchZoomStarted */
	void a(b detector, org.andengine.d.b.a_2 touchEvent);

	/** onPinchZoom */
	void a(b detector, org.andengine.d.b.a_2 touchEvent, float zoomFactor);

	/** onPinchZoomFinished */
	void b(b detector, org.andengine.d.b.a_2 touchEvent, float zoomFactor);
}
