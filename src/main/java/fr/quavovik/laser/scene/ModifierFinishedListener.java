package fr.quavovik.laser.scene;

class ModifierFinishedListener implements org.andengine.b.b.b.a {
	final ActionButton button;

	ModifierFinishedListener(ActionButton button) {
		this.button = button;
	}

	@Override
	public void a(org.andengine.b.b.b.b pScaleModifier) {
		button.b(pScaleModifier);
		button.animating = false;
	}
}
