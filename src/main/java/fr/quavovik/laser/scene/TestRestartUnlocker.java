/*
 * Timer callback for TestRestartButton: it passes the firing handler to the button's b() and then
 * clears the button's locked flag.
 */
package fr.quavovik.laser.scene;

class TestRestartUnlocker implements org.andengine.b.b.b.a {
	final TestRestartButton button;

	TestRestartUnlocker(TestRestartButton button) {
		this.button = button;
	}

	@Override
	public void a(org.andengine.b.b.b.b pScaleModifier) {
		button.b(pScaleModifier);
		button.locked = false;
	}
}
