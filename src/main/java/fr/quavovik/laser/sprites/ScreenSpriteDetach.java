/*
 * Deferred task posted by Tile.detachSprites for non-editor tiles; it hands GameScene whatever
 * sprite the tile holds when it runs.
 */
package fr.quavovik.laser.sprites;

import fr.quavovik.laser.scene2.GameScene;

import org.andengine.c.c_2;

class ScreenSpriteDetach implements Runnable
{
	final Tile tile;
	ScreenSpriteDetach(Tile me)
	{
		tile = me;
	}

    @Override
    public void run()
    {
    	GameScene.getInstance().a((c_2)tile.sprite);
    }
};
