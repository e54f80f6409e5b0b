// Stand-in for AndEngine's Scene (obfuscated name org.andengine.c.c.e): posted runnables, background, a child scene, touch areas hit-tested in registration order, then the scene touch listener.
package org.andengine.c.c;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class e extends org.andengine.c.a_2 {
	private final ArrayList<Runnable> runnables = new ArrayList<Runnable>();
	private final ArrayList<d> touchAreas = new ArrayList<d>();
	private final HashMap<Integer, d> boundAreas = new HashMap<Integer, d>();
	private c touchListener;
	private org.andengine.c.c.a.d background;
	private boolean backgroundEnabled = true;
	private boolean bindOnActionDown;
	private boolean topmostFirst;
	private e childScene;
	private e parentScene;

	/** postRunnable: runs on this scene's next update */
	public void a(Runnable runnable) {
		synchronized (runnables) {
			runnables.add(runnable);
		}
	}

	/** registerTouchArea */
	public void a(d touchArea) {
		touchAreas.add(touchArea);
	}

	/** unregisterTouchArea */
	public boolean b(d touchArea) {
		return touchAreas.remove(touchArea);
	}

	/** clearTouchAreas */
	public void U() {
		touchAreas.clear();
		boundAreas.clear();
	}

	/** setChildScene: the child is updated, drawn and touched after this scene, and takes touches first. */
	public void setScene(e child) {
		childScene = child;
		child.parentScene = this;
	}

	/** back(): leaves the child scene; a child scene also leaves its parent, which shows alone again. */
	public void V() {
		childScene = null;
		if (parentScene != null) {
			parentScene.childScene = null;
			parentScene = null;
		}
	}

	/** setOnSceneTouchListener */
	public void a(c listener) {
		touchListener = listener;
	}

	/** setBackground */
	public void a(org.andengine.c.c.a.d background) {
		this.background = background;
	}

	/** setBackgroundEnabled */
	public void g(boolean enabled) {
		backgroundEnabled = enabled;
	}

	/** setTouchAreaBindingOnActionDownEnabled: the area that took a DOWN gets that pointer's MOVE and UP */
	public void h(boolean enabled) {
		bindOnActionDown = enabled;
	}

	protected void setTopmostFirst(boolean topmostFirst) {
		this.topmostFirst = topmostFirst;
	}

	@Override
	protected void onManagedUpdate(float secondsElapsed) {
		ArrayList<Runnable> queued;
		synchronized (runnables) {
			queued = new ArrayList<Runnable>(runnables);
			runnables.clear();
		}
		for (Runnable r : queued) {
			r.run();
		}
		if (background != null) {
			background.sprite.onUpdate(secondsElapsed);
		}
		super.onManagedUpdate(secondsElapsed);
		if (childScene != null) {
			childScene.onUpdate(secondsElapsed);
		}
	}

	@Override
	public void onManagedDraw(org.andengine.opengl.util.e glState, org.andengine.b.a.b camera) {
		if (background != null && backgroundEnabled) {
			background.sprite.onManagedDraw(glState, camera);
		}
		super.onManagedDraw(glState, camera);
		if (childScene != null) {
			childScene.onManagedDraw(glState, camera);
		}
	}

	/** A touch in this scene's coordinates: bound area, then touch areas (registration order), then the listener. */
	public boolean onSceneTouchEvent(org.andengine.d.b.a_2 event) {
		if (childScene != null && childScene.onSceneTouchEvent(event)) {
			return true;
		}
		Integer pointer = event.pointerId();
		d bound = boundAreas.get(pointer);
		if (bound != null && !event.f()) {
			if (event.g() || event.i()) {
				boundAreas.remove(pointer);
			}
			if (touchAreas.contains(bound) && touchArea(bound, event)) {
				return true;
			}
		}
		for (d area : ordered()) {
			// Only rectangular shapes can be hit here, and the bound area is skipped. AndEngine
			// instead calls the contains method of every touch area of any type.
			if (area != bound && area instanceof org.andengine.c.d.a && ((org.andengine.c.d.a) area).contains(event.b(), event.c())) {
				if (touchArea(area, event)) {
					if (bindOnActionDown && event.f()) {
						boundAreas.put(pointer, area);
					}
					return true;
				}
			}
		}
		return touchListener != null && touchListener.a(this, event);
	}

	private boolean touchArea(d area, org.andengine.d.b.a_2 event) {
		float[] local = ((org.andengine.c.a_2) area).sceneToLocal(event.b(), event.c());
		return area.a(event, local[0], local[1]);
	}

	/** The registered areas in registration order (back to front), reversed when the front goes first. */
	private List<d> ordered() {
		ArrayList<d> areas = new ArrayList<d>(touchAreas);
		if (topmostFirst) {
			Collections.reverse(areas);
		}
		return areas;
	}
}
