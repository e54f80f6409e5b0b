/*
 * Runnable that keeps the banner entity it is given and calls F() on it when run; BannerListener
 * queues it on the HUD.
 */
package fr.quavovik.laser;

import org.andengine.c.e.e;

class BannerDismisser implements Runnable {
	private final e entity;
	final BannerListener owner;

	BannerDismisser(BannerListener bannerListener, e background) {
		this.owner = bannerListener;
		entity = background;
	}

	@Override
	public void run() {
		entity.F();
	}
}
