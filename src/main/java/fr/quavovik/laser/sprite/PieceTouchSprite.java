/*
 * Touch target that fires a tile on release. An f() event arms it, and leaving the sprite's local
 * bounds disarms it and returns false. A g() inside while armed calls a(100L,false) on
 * tile.sprite, spawns the effect, plays the sound and counts the try.
 */
package fr.quavovik.laser.sprite;

import fr.quavovik.laser.EffectSpawner;
import fr.quavovik.laser.LevelGrid;
import fr.quavovik.laser.Settings;
import fr.quavovik.laser.network.SceneSwitcher;
import fr.quavovik.laser.audio.SoundEffects;
import fr.quavovik.laser.sprites.Tile;

import org.andengine.d.b.a_2;

public class PieceTouchSprite extends org.andengine.c.e.e {
	public Tile tile;
	public LevelGrid board;
	private boolean selected;
	
	public PieceTouchSprite(
			Tile pTile,
			float pX, float pY,
			org.andengine.opengl.c.c.b pTextureRegion, 
			org.andengine.opengl.d.e pShaderProgram) {
		super(pX, pY, pTextureRegion,
				pShaderProgram);
		tile = pTile;
		board = tile.grid;
		// Starts armed, so a g() inside before any f() still fires.
		selected = true;
	}
			
	@Override
	public boolean a(
			a_2 pSceneTouchEvent,
			float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		if(pSceneTouchEvent.f()) {
			selected = true;
		 } else {
	 		if (pTouchAreaLocalX < 0.0f || pTouchAreaLocalX > e() ||
	 			pTouchAreaLocalY < 0.0f || pTouchAreaLocalY > f()) {
				selected = false;
				return false;
			}
			if(pSceneTouchEvent.g() && selected) {
				// Execute on touch up (inside sprite)
				selected = false;
				((org.andengine.c.e.a_2)tile.sprite).a(100L, false);
				EffectSpawner.getInstance().spawn(tile, true);
				SoundEffects.getInstance().playLaser();
				// sendLevelTried fires only on the increment that brings lastLevel to 2 while
				// screenState is 3.
				Settings.lastLevel++;
				if (Settings.screenState == 3 && Settings.lastLevel == 2) {
					SceneSwitcher.sendLevelTried();
				}
			} else if(pSceneTouchEvent.g()) {
				selected = false;
			}
		}
		return true;
	}
}
