// Stand-in for AndEngine's BaseDetector (unnamed in the game; org.andengine.d.b.b.a here): a touch detector that can be switched off.
package org.andengine.d.b.b;

public abstract class a {
	private boolean enabled = true;

	/** setEnabled */
	public void a(boolean enabled) {
		this.enabled = enabled;
	}

	/** onTouchEvent */
	public boolean b(org.andengine.d.b.a_2 touchEvent) {
		return enabled && onManagedTouchEvent(touchEvent);
	}

	protected abstract boolean onManagedTouchEvent(org.andengine.d.b.a_2 touchEvent);
}
