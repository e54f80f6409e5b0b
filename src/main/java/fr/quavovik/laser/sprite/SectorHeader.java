/*
 * A level-select sector box holding a LevelEntry. It shows a localized sector label, the title,
 * the description and a "progress / total" count. refreshSectorText rebuilds the count and passes
 * the old text to LevelSelectScene through a RemoveTextTask. A tap on the box sets
 * Settings.gameMode to the entry's id and starts the campaign level scene.
 */
package fr.quavovik.laser.sprite;

import fr.quavovik.laser.LevelEntry;
import fr.quavovik.laser.LevelManager;
import fr.quavovik.laser.Main;
import fr.quavovik.laser.R;
import fr.quavovik.laser.Settings;
import fr.quavovik.laser.scene2.LevelSelectScene;

import org.andengine.c.e.e;
import org.andengine.c.f.b_2;
import org.andengine.d.b.a_2;

public class SectorHeader extends e {

	/**
	 * Scale against a 1400-unit design width, so it is 1 on a 1400-wide screen.
	 */
	public static final float unitScale = Settings.screenWidth / 1400f;
	/**
	 * Leaves equal space on both sides of a 1264-unit span. At 1400 wide this is (1400 - 1264) / 2
	 * = 68.
	 */
	public static final float headerX = (Settings.screenWidth - (1264f * unitScale)) * 0.5f;
	public static final float headerHeight = Settings.screenWidth * 447 / 1280f;
	
	public LevelEntry info;
	
	private boolean pressed;
	private b_2 sectorText;
	
	public SectorHeader(final LevelEntry pEntry, float pY, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(headerX, pY, Main.boxTexture, pVertexBufferObjectManager);
		
		info = pEntry;
		
		b_2 sectorKeyText = new b_2(923f, 15f, Main.fontJupiter,
				Settings.mainActivity.getString(R.string.sector), pVertexBufferObjectManager);
		sectorKeyText.a(0f, 0f);
		sectorKeyText.a(0.6f);
		c(sectorKeyText);
		c(new b_2(923f, 50f, Main.fontJupiter,
				pEntry.title, pVertexBufferObjectManager));
		b_2 stDesc = new b_2(570f, 79f, Main.fontJupiter,
				pEntry.description, pVertexBufferObjectManager);
		stDesc.a(0f, 0f);
		stDesc.a(0.6f);
		c(stDesc);
		
		refreshSectorText();
	}
	
	public void refreshSectorText() {
		// On the first call, from the constructor, sectorText is still null, so only later calls
		// retire an old text.
		if (sectorText != null) {
			final b_2 sTxt = sectorText;
			sTxt.d(false); // Invisible for now
			LevelSelectScene scene = LevelSelectScene.getInstance();
			scene.a(new RemoveTextTask(this, sTxt));
		}
		sectorText = new b_2(643f, 289f,
				Main.fontJupiter, Settings.getInstance().getLevelProgress(info.id) + " / " + LevelManager.countLevelLines(info.id),
				Settings.mainActivity.O());
		// x = (701 - e()) * 0.5 + 488. With e() of 201, x is 738.
		sectorText.d((701 - sectorText.e()) * 0.5f + 488);
		c(sectorText);
	}
	
	@Override
	public boolean a(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.f()) {
			pressed = true;
		} else if (pSceneTouchEvent.g() && pressed && !LevelSelectScene.isTouchDown) {
			pressed = false;
			LevelSelectScene.isLocked = true;
			Settings.gameMode = info.id;
			Settings.mainActivity.startSceneCampaignLevel();
			return true;
		} else if (pSceneTouchEvent.g()) {
			pressed = false;
		}
		// Only the tap branch returns true, while downs and other releases return false.
		return false;
	}
}
