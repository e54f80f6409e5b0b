// Stand-in for AndEngine's EngineOptions (obfuscated name org.andengine.b.c.b): fullscreen, orientation, resolution policy, camera, audio options.
package org.andengine.b.c;

public class b {
	public final boolean fullscreen;
	public final e orientation;
	public final org.andengine.b.c.a.c policy;
	public final org.andengine.b.a.b camera;
	private final a_2 audio = new a_2();

	public b(boolean fullscreen, e orientation, org.andengine.b.c.a.c policy, org.andengine.b.a.b camera) {
		this.fullscreen = fullscreen;
		this.orientation = orientation;
		this.policy = policy;
		this.camera = camera;
	}

	/** getAudioOptions */
	public a_2 d() {
		return audio;
	}
}
