// Stand-in for AndEngine's Entity (unnamed in the game; org.andengine.c.a_2 here): position, scale, rotation, colour, children, modifiers, update handlers, update and draw walks.
package org.andengine.c;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class a_2 implements c_2 {
	private float x, y;
	private float rotation;
	protected float rotationCenterX, rotationCenterY;
	private float scaleX = 1, scaleY = 1;
	protected float scaleCenterX, scaleCenterY;
	private float red = 1, green = 1, blue = 1, alpha = 1;
	private boolean visible = true, ignoreUpdate;
	private int zIndex;
	private a_2 parent;
	private final ArrayList<a_2> children = new ArrayList<a_2>();
	private final ArrayList<org.andengine.c.a.g> modifiers = new ArrayList<org.andengine.c.a.g>();
	private final ArrayList<org.andengine.b.b.c> updateHandlers = new ArrayList<org.andengine.b.b.c>();

	public a_2() {
	}

	public a_2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/** getX */
	public float u() {
		return x;
	}

	/** getY */
	public float v() {
		return y;
	}

	/** setX */
	public void d(float x) {
		this.x = x;
	}

	/** setY */
	public void e(float y) {
		this.y = y;
	}

	/** setPosition */
	public void d(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/** getZIndex */
	public int t() {
		return zIndex;
	}

	/** setZIndex */
	public void b(int zIndex) {
		this.zIndex = zIndex;
	}

	/** sortChildren: stable, by z-index */
	public void H() {
		Collections.sort(children, new Comparator<a_2>() {
			public int compare(a_2 l, a_2 r) {
				return l.zIndex < r.zIndex ? -1 : (l.zIndex == r.zIndex ? 0 : 1);
			}
		});
	}

	/** hasParent */
	public boolean r() {
		return parent != null;
	}

	/** getRotation */
	public float w() {
		return rotation;
	}

	/** setRotation (degrees, clockwise) */
	public void b(float rotation) {
		this.rotation = rotation;
	}

	/** getRotationCenterX */
	public float x() {
		return rotationCenterX;
	}

	/** getRotationCenterY */
	public float y() {
		return rotationCenterY;
	}

	/** setRotationCenter */
	public void b(float x, float y) {
		rotationCenterX = x;
		rotationCenterY = y;
	}

	/** getScaleX */
	public float z() {
		return scaleX;
	}

	/** getScaleY */
	public float A() {
		return scaleY;
	}

	/** setScale */
	public void a(float scale) {
		scaleX = scale;
		scaleY = scale;
	}

	/** setScaleX */
	public void f(float scale) {
		scaleX = scale;
	}

	/** setScaleY */
	public void g(float scale) {
		scaleY = scale;
	}

	/** getScaleCenterX */
	public float B() {
		return scaleCenterX;
	}

	/** getScaleCenterY */
	public float C() {
		return scaleCenterY;
	}

	/** setScaleCenter */
	public void a(float x, float y) {
		scaleCenterX = x;
		scaleCenterY = y;
	}

	/** setVisible */
	public void d(boolean visible) {
		this.visible = visible;
	}

	/** setIgnoreUpdate */
	public void e(boolean ignoreUpdate) {
		this.ignoreUpdate = ignoreUpdate;
	}

	/** setAlpha */
	public void h(float alpha) {
		this.alpha = alpha;
	}

	/** setColor */
	public void a(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	/** attachChild: an entity has one parent at a time */
	public void c(c_2 child) {
		a_2 entity = (a_2) child;
		if (entity.parent != null) {
			throw new IllegalStateException("The entity already has a parent");
		}
		children.add(entity);
		entity.parent = this;
	}

	/** detachChild */
	public boolean a(c_2 child) {
		if (!children.remove(child)) {
			return false;
		}
		((a_2) child).parent = null;
		return true;
	}

	/** detachSelf */
	public boolean F() {
		return parent != null && parent.a(this);
	}

	/** detachChildren */
	public void G() {
		for (a_2 child : children) {
			child.parent = null;
		}
		children.clear();
	}

	/** getChildCount */
	public int E() {
		return children.size();
	}

	/** getChildByIndex */
	public c_2 c(int index) {
		return children.get(index);
	}

	/** registerEntityModifier */
	public void a(org.andengine.c.a.g modifier) {
		modifiers.add(modifier);
	}

	/** getEntityModifierCount */
	public int J() {
		return modifiers.size();
	}

	/** clearEntityModifiers */
	public void K() {
		modifiers.clear();
	}

	/** registerUpdateHandler */
	public void a(org.andengine.b.b.c updateHandler) {
		updateHandlers.add(updateHandler);
	}

	/** unregisterUpdateHandler */
	public boolean b(org.andengine.b.b.c updateHandler) {
		return updateHandlers.remove(updateHandler);
	}

	/** clearUpdateHandlers */
	public void I() {
		updateHandlers.clear();
	}

	/** reset: shown, updated, unrotated, unscaled, opaque white; modifiers restarted; children reset */
	public void o() {
		visible = true;
		ignoreUpdate = false;
		rotation = 0;
		scaleX = scaleY = 1;
		red = green = blue = alpha = 1;
		for (org.andengine.c.a.g m : modifiers) {
			m.d();
		}
		for (a_2 child : children) {
			child.o();
		}
	}

	/** preDraw hook */
	protected void b(org.andengine.opengl.util.e glState, org.andengine.b.a.b camera) {
	}

	/** draw hook */
	protected void a_(org.andengine.opengl.util.e glState, org.andengine.b.a.b camera) {
	}

	/** One frame of engine time, unless updates are ignored. */
	public void onUpdate(float secondsElapsed) {
		if (!ignoreUpdate) {
			onManagedUpdate(secondsElapsed);
		}
	}

	/** Modifiers, update handlers, then children. */
	protected void onManagedUpdate(float secondsElapsed) {
		for (org.andengine.c.a.g m : modifiers.isEmpty() ? modifiers : new ArrayList<org.andengine.c.a.g>(modifiers)) {
			if (!modifiers.contains(m)) {
				continue;
			}
			org.andengine.c.a.h modifier = (org.andengine.c.a.h) m;
			modifier.onUpdate(secondsElapsed, this);
			if (modifier.isFinished() && modifier.autoUnregisters()) {
				modifiers.remove(m);
			}
		}
		for (org.andengine.b.b.c h : updateHandlers.isEmpty() ? updateHandlers : new ArrayList<org.andengine.b.b.c>(updateHandlers)) {
			if (updateHandlers.contains(h)) {
				h.a(secondsElapsed);
			}
		}
		for (a_2 child : children.isEmpty() ? children : new ArrayList<a_2>(children)) {
			if (child.parent == this) {
				child.onUpdate(secondsElapsed);
			}
		}
	}

	/** The draw walk: visible entities call their preDraw and draw hooks, then their children's, in child order. */
	public void onManagedDraw(org.andengine.opengl.util.e glState, org.andengine.b.a.b camera) {
		if (!visible) {
			return;
		}
		// Unlike AndEngine, this stub applies no translation, rotation or scale to the GL state
		// and has no postDraw hook. AndEngine draws leading children with a negative z-index
		// before the entity itself, but this stub always calls the hooks before drawing any child.
		b(glState, camera);
		a_(glState, camera);
		for (a_2 child : children.isEmpty() ? children : new ArrayList<a_2>(children)) {
			child.onManagedDraw(glState, camera);
		}
	}

	/** Parent coordinates to this entity's own (unscaled, unrotated) coordinates: undoes translation, rotation, scale. */
	public float[] parentToLocal(float px, float py) {
		float lx = px - x;
		float ly = py - y;
		if (rotation != 0) {
			double rad = Math.toRadians(-rotation);
			float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
			float dx = lx - rotationCenterX, dy = ly - rotationCenterY;
			lx = rotationCenterX + dx * cos - dy * sin;
			ly = rotationCenterY + dx * sin + dy * cos;
		}
		lx = scaleCenterX + (lx - scaleCenterX) / scaleX;
		ly = scaleCenterY + (ly - scaleCenterY) / scaleY;
		return new float[] {lx, ly};
	}

	/** Scene coordinates to local ones, through every parent's transformation. */
	public float[] sceneToLocal(float sx, float sy) {
		float[] p = parent == null ? new float[] {sx, sy} : parent.sceneToLocal(sx, sy);
		return parentToLocal(p[0], p[1]);
	}
}
