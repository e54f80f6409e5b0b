// Stand-in for AndEngine's IUpdateHandler (unnamed in the game; org.andengine.b.b.c here): something updated every frame with the seconds elapsed.
package org.andengine.b.b;

public interface c {
	void a(float secondsElapsed);
}
