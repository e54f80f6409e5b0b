/*
 * Deferred task from SplitterTile.visit that hands GameScene the tile's current sprite, then
 * stores the replacement in the tile.
 */
package fr.quavovik.laser.sprites;

import fr.quavovik.laser.scene2.GameScene;

import org.andengine.c.c_2;

class SplitterSpriteSwap implements Runnable
{
	final SplitterTile splitter;
	private final Tile tile;
	private final org.andengine.c.e.e sprite;
	SplitterSpriteSwap(SplitterTile splitter, Tile tile, org.andengine.c.e.e sprite)
	{
		this.splitter = splitter;
		this.tile = tile;
		this.sprite = sprite;
	}

    @Override
    public void run()
    {
		GameScene.getInstance().a((c_2)tile.sprite);
		// Assigned after the call, so GameScene receives the old sprite, not the replacement.
		tile.sprite = sprite;
    }
};
