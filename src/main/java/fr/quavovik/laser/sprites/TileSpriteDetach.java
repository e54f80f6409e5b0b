/*
 * Editor counterpart of ScreenSpriteDetach, posted for layerId 1 tiles; it passes EditorScene the
 * tile's sprite as read when it runs.
 */
package fr.quavovik.laser.sprites;

import fr.quavovik.laser.scene2.EditorScene;

import org.andengine.c.c_2;

class TileSpriteDetach implements Runnable
{
	final Tile tile;
	TileSpriteDetach(Tile me)
	{
		tile = me;
	}

    @Override
    public void run()
    {
    	EditorScene.getInstance().a((c_2)tile.sprite);
    }
};
