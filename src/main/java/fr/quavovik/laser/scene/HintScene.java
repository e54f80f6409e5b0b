/*
 * Singleton menu scene whose private constructor, reached only through getInstance(), lays out a
 * StartButton, previous and next level buttons and a PlayButton, then calls updateTitle().
 * updateTitle() reads LevelList.selectedIndex and the size of LevelList.entries to pick d(true)
 * with a() or d(false) with b() for each arrow button, clamping the index on the way. It then
 * replaces the level-name text with a fresh b_2 built from GameScene.board.getLevelName(). All
 * widgets sit in static fields, so they belong to the one instance.
 */
package fr.quavovik.laser.scene;

import fr.quavovik.laser.Main;
import fr.quavovik.laser.Settings;
import fr.quavovik.laser.friends.Callback;
import fr.quavovik.laser.scene2.GameScene;
import fr.quavovik.laser.scene2.LevelList;
import fr.quavovik.laser.sprite.StartButton;

import org.andengine.c.f.b_2;

public class HintScene extends MenuScene implements Callback {

	private static b_2 hintText;
	private static StartButton hintIcon;
	private static PrevLevelButton prevButton;
	private static NextLevelButton nextButton;
	private static PlayButton backButton;
	private static HintScene instance;
	
	private HintScene()
	{
		float _left, _top;

		final org.andengine.opengl.d.e vbom = activity.O();

		_top = -(Settings.unitSize * 8);

		hintIcon = new StartButton(0, _top, vbom);
		hintIcon.a(0, 0);
		hintIcon.a(Settings.unitSize * 0.6f);
		c(hintIcon);
		a((org.andengine.c.c.d) hintIcon);

		// prevButton's x is hintIcon's right edge, u() plus e(), so the two sit side by side on
		// the -8 unitSize row.
		prevButton = new PrevLevelButton(this, this, hintIcon.u() + hintIcon.e(), _top, vbom);
		prevButton.a(0, 0);
		prevButton.a(Settings.unitSize * 0.6f);
		c(prevButton);
		// bottomBar is placed after prevButton's right edge plus two scaleLarge.
		bottomBar.d(prevButton.u() + prevButton.e() + Settings.scaleLarge * 2);

		nextButton = new NextLevelButton(this, this, 0, _top, vbom);
		nextButton.a(0, 0);
		nextButton.a(Settings.unitSize * 0.6f);
		// Right-aligned: x is screenWidth minus the button's own e(); with screenWidth 1080 and
		// e() 120 that gives 960.
		nextButton.d(Settings.screenWidth - nextButton.e());
		c(nextButton);

		// _top is reset here, so backButton's y is nextButton.f() rather than the -8 unitSize row
		// used above.
		_top = nextButton.f();
		_left = 0;
		backButton = new PlayButton(this, _left, _top, vbom);
		backButton.a(0, 0);
		backButton.a(Settings.unitSize * 0.6f);
		backButton.d(Settings.screenWidth - backButton.e());
		c(backButton);
		a((org.andengine.c.c.d) backButton);

		// yOffset adds backButton.f() to that y; with both f() values at 100 it becomes 200.
		yOffset = _top + backButton.f();

		// updateTitle() reads prevButton and nextButton, so it can only run after both exist.
		updateTitle();
}

public static HintScene getInstance() {
	// Built on the first call; every later call returns the same scene and its static widgets.
	if (instance == null) {
		instance = new HintScene();
	}
	return instance;
}

@Override
public void call() {
		if (Settings.screenState == 3 && Settings.menuState == 1) {
			Settings.cacheKey.equalsIgnoreCase(Main.levelEntriesName);
		}
}

	@Override
	public void updateButtons() {
	}
	@Override
	public void updateTitle() {
		// Only index 0 takes this branch; any other value, including a negative one, takes the
		// else branch.
		if (LevelList.selectedIndex == 0) {
			prevButton.d(false);
			b((org.andengine.c.c.d) prevButton);
		}
		else {
			prevButton.d(true);
			a((org.andengine.c.c.d) prevButton);
		}
		// With 5 entries _lastIndex is 4, so a selectedIndex of 4 or more is set to 4 below.
		final int _lastIndex = LevelList.entries.size() - 1;
		// selectedIndex is clamped to the last index. With an empty list _lastIndex is -1, so
		// selectedIndex becomes -1 after the index 0 check has already run.
		if (LevelList.selectedIndex >= _lastIndex) {
			LevelList.selectedIndex = _lastIndex;
			nextButton.d(false);
			b((org.andengine.c.c.d) nextButton);
		}
		else {
			nextButton.d(true);
			a((org.andengine.c.c.d) nextButton);
		}
		if (hintText != null) {
			// The old text is kept in a local so hintText can be reassigned below while the task
			// still holds the previous object.
			final b_2 oldHintText = hintText;
			oldHintText.d(false);
			this.a(new DetachHintTextTask(this, oldHintText));
			b((org.andengine.c.c.d) oldHintText);
		}
		final org.andengine.opengl.d.e vbom = activity.O();
		String levelName = GameScene.board.getLevelName();
		// x sits three scaleLarge past prevButton's right edge, one more than bottomBar's two; y
		// is 0.
		hintText = new b_2(prevButton.u() + prevButton.e() + Settings.scaleLarge * 3, 0, Main.fontJupiter, levelName, vbom);
		hintText.d(true);
		hintText.a(0, 0);
		hintText.a(Settings.unitSize * 0.7f);
		// The same three values are given to every b_2 in LevelInfoScene.
		hintText.a(0.129411765f, 0.83137255f, 0.43921569f);
		hintText.b(10);
		c(hintText);
		H();
	}
}
