/*
 * A card sprite using Main.rackLoadingTexture with the same nn label at 926, 40 that LevelCard
 * shows for unsolved levels.
 */
package fr.quavovik.laser.sprite;

import fr.quavovik.laser.Main;
import fr.quavovik.laser.Settings;

import org.andengine.c.e.e;

public class LevelCardBack extends e {
	
	public static final float cardHeight = Settings.screenWidth * 354 / 1280f;

	public LevelCardBack(float pX, float pY, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, Main.rackLoadingTexture, pVertexBufferObjectManager);
		
		final e nnLabel = new e(926f, 40f, Main.nnTexture, pVertexBufferObjectManager);
		c(nnLabel);
	}
}
