// Stand-in for AndEngine's ITimerCallback (obfuscated name org.andengine.b.b.b.a).
package org.andengine.b.b.b;

public interface a {
	/** onTimePassed */
	void a(b timerHandler);
}
