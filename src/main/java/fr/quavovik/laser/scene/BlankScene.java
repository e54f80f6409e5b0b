/*
 * A singleton scene whose updateTitle and updateButtons do nothing. getInstance builds it on the
 * first call and returns that same instance afterwards.
 */
package fr.quavovik.laser.scene;

public class BlankScene extends BaseScene {

	private static BlankScene instance5;

	private BlankScene() {

	}

	public static BlankScene getInstance() {
		if (instance5 == null) {
			instance5 = new BlankScene();
		}
		return instance5;
	}

	@Override
	public void updateTitle() {
	}

	@Override
	public void updateButtons() {
	}

}
