package fr.quavovik.laser.sprite;

import fr.quavovik.laser.EffectSpawner;
import fr.quavovik.laser.LevelGrid;
import fr.quavovik.laser.Settings;
import fr.quavovik.laser.network.SceneSwitcher;
import fr.quavovik.laser.audio.SoundEffects;
import fr.quavovik.laser.sprites.Bomb;
import fr.quavovik.laser.sprites.Tile;

import org.andengine.d.b.a_2;

/**
 * Touch target for a Bomb tile. tile must be a Bomb, or the cast on touch up throws.
 */
public class SelectableSprite extends org.andengine.c.e.e {
	public Tile tile;
	public LevelGrid board;
	private boolean selected;
	
	public SelectableSprite(
			Tile pTile,
			float pX, float pY,
			org.andengine.opengl.c.c.b pTextureRegion, 
			org.andengine.opengl.d.e pShaderProgram) {
		super(pX, pY, pTextureRegion,
				pShaderProgram);
		tile = pTile;
		board = tile.grid;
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
	 		// Leaving the area clears the selection, so a later touch up does nothing.
	 		if (pTouchAreaLocalX < 0.0f || pTouchAreaLocalX > e() ||
	 			pTouchAreaLocalY < 0.0f || pTouchAreaLocalY > f()) {
				selected = false;
				return false;
			}
			if(pSceneTouchEvent.g() && selected && ((Bomb)tile).pending) {
				// Execute on touch up (inside sprite)
				selected = false;
				boolean done = false;
				// If tile.sprite is not that type, the touch returns false without spawnAround, sound
				// or a lastLevel change.
				try {
					((org.andengine.c.e.a_2)tile.sprite).a(100L, false);
				} catch (ClassCastException cce) {
					return done;
				}
				EffectSpawner.getInstance().spawnAround(tile);
				SoundEffects.getInstance().playLaser();
				// Credits show only when this increment makes lastLevel exactly 2 while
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
