// Stand-in for AndEngine's TimerHandler (obfuscated name org.andengine.b.b.b.b): calls its callback once its seconds of engine time have passed (once: no auto reset).
package org.andengine.b.b.b;

public class b implements org.andengine.b.b.c {
	private final float seconds;
	private final a callback;
	private float elapsed;
	private boolean fired;

	public b(float seconds, a callback) {
		this.seconds = seconds;
		this.callback = callback;
	}

	public void a(float secondsElapsed) {
		if (fired) {
			return;
		}
		elapsed += secondsElapsed;
		if (elapsed >= seconds) {
			fired = true;
			callback.a(this);
		}
	}
}
