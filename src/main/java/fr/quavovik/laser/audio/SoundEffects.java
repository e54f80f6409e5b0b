/*
 * Plays short effects by fixed index into a static sounds array that parallels SOUND_NAMES. Every
 * play method does nothing unless the static enabled flag is set. Each method prints and swallows
 * the org.andengine.a.c.a.b exception. Some effects call a(n) with a small per-effect integer and
 * others call d(), so each kind of call stays tied to particular sounds.
 */
package fr.quavovik.laser.audio;

import org.andengine.a.c.a_2;

public class SoundEffects {
	
	private static SoundEffects instance;
	
	/**
	 * Order matters, because each play method hard-codes a position here. For example,
	 * playExplosion uses 5, which is xplod.ogg, so inserting a name shifts every later effect.
	 */
	public static final String[] SOUND_NAMES = new String[]{
		"laser1.ogg", "mirror.ogg", "tp.ogg", "rotate.ogg", "casse.ogg", "xplod.ogg", "sci.ogg", 
		"move.ogg", "alarm.ogg", "pocmirror.ogg", "podtank.ogg", "interrupteur.ogg", "gsoup.ogg"
	};
	/**
	 * A static boolean defaults to false, so effects stay silent until something sets this flag.
	 */
	public static boolean enabled;
	
	/**
	 * Slots start null, and each one must be filled before enabled is set. The catch blocks only
	 * handle org.andengine.a.c.a.b.
	 */
	public static a_2[] sounds = new a_2[SOUND_NAMES.length];
	
	private SoundEffects() {}
	
	public static SoundEffects getInstance() {
		if (instance == null) {
			instance = new SoundEffects();
		}
		return instance;
	}
	
	// LASER
	public void playLaser() {
		if (enabled) {
			try {
				// Laser (0) and explosion (5) pass 4, alarm (8) passes 5, teleport and rotate pass
				// 3, and break and podtank pass 2.
				sounds[0].a(4);
			} catch (org.andengine.a.c.a.b ex) {
				ex.printStackTrace();
			}
		}
	}
	
	// EXPLOSION
	public void playExplosion() {
		if (enabled) {
			try {
				sounds[5].a(4);
			} catch (org.andengine.a.c.a.b ex) {
				ex.printStackTrace();
			}
		}
	}
	
	public void playMirror() {
		if (enabled) {
			try {
				sounds[1].d();
			} catch (org.andengine.a.c.a.b ex) {
				ex.printStackTrace();
			}
		}
	}
	
	public void playGsoup() {
		if (enabled) {
			try {
				// Index 12 is the last entry, gsoup.ogg.
				sounds[12].d();
			} catch (org.andengine.a.c.a.b ex) {
				ex.printStackTrace();
			}
		}
	}
	
	public void playTeleport() {
		if (enabled) {
			try {
				sounds[2].a(3);
			} catch (org.andengine.a.c.a.b ex) {
				ex.printStackTrace();
			}
		}
	}
	
	public void playRotate() {
		if (enabled) {
			try {
				sounds[3].a(3);
			} catch (org.andengine.a.c.a.b ex) {
				ex.printStackTrace();
			}
		}
	}
	
	public void playBreak() {
		if (enabled) {
			try {
				sounds[4].a(2);
			} catch (org.andengine.a.c.a.b ex) {
				ex.printStackTrace();
			}
		}
	}
	
	public void playScience() {
		if (enabled) {
			try {
				sounds[6].d();
			} catch (org.andengine.a.c.a.b ex) {
				ex.printStackTrace();
			}
		}
	}
	
	public void playMove() {
		if (enabled) {
			try {
				sounds[7].d();
			} catch (org.andengine.a.c.a.b ex) {
				ex.printStackTrace();
			}
		}
	}
	
	public void playAlarm() {
		if (enabled) {
			try {
				sounds[8].a(5);
			} catch (org.andengine.a.c.a.b ex) {
				ex.printStackTrace();
			}
		}
	}
	
	public void playPocMirror() {
		if (enabled) {
			try {
				sounds[9].d();
			} catch (org.andengine.a.c.a.b ex) {
				ex.printStackTrace();
			}
		}
	}
	
	public void playPodTank() {
		if (enabled) {
			try {
				sounds[10].a(2);
			} catch (org.andengine.a.c.a.b ex) {
				ex.printStackTrace();
			}
		}
	}
	
	public void playSwitch() {
		if (enabled) {
			try {
				sounds[11].d();
			} catch (org.andengine.a.c.a.b ex) {
				ex.printStackTrace();
			}
		}
	}
}
