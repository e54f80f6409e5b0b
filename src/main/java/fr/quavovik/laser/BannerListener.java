/*
 * Listener that TextBanner.display attaches to each banner background's modifier sequence. When
 * that sequence reports its end, it queues a BannerDismisser for the same background and lets
 * TextBanner display the next waiting text.
 */
package fr.quavovik.laser;

import org.andengine.c.e.e;
import org.andengine.f.h.g;
import org.andengine.f.h.i;

class BannerListener implements i {
	private final e entity;

	BannerListener(e background) {
		entity = background;
	}

	// a() leads to the finish handler, b() to the start handler
	@Override
	public void a(g pSeriesModifier, Object pItem) {
		handleFinish(pSeriesModifier, (org.andengine.c.c_2) pItem);
	}

	/**
	 * Intentionally empty, so the start callback has no effect.
	 */
	public void handleStart(g<org.andengine.c.c_2> pSeriesModifier,
			org.andengine.c.c_2 pItem) {
	}

	@Override
	public void b(g pSeriesModifier, Object pItem) {
		handleStart(pSeriesModifier, (org.andengine.c.c_2) pItem);
	}

	public void handleFinish(g<org.andengine.c.c_2> pSeriesModifier,
			org.andengine.c.c_2 pItem) {
		// The dismisser is queued before showNext runs, and showNext may build the next banner at
		// once or set TextBanner back to ready.
		Main.currentHud.a(new BannerDismisser(this, entity));
		TextBanner.showNext();
	}
}
