/*
 * Deferred task that gives a killed tile its replacement sprite: run passes the tile's old sprite
 * to GameScene.a, then stores proto as the tile's sprite.
 */
package fr.quavovik.laser.sprites;

import fr.quavovik.laser.scene2.GameScene;

import org.andengine.c.c_2;

class MirrorSpriteSwap implements Runnable
{
	final Mirror mirror;
	private final Tile target;
	private final org.andengine.c.e.e sprite;
	MirrorSpriteSwap(Mirror mirror, Tile dead, org.andengine.c.e.e proto)
	{
		this.mirror = mirror;
		this.target = dead;
		this.sprite = proto;
	}

    @Override
    public void run()
    {
		GameScene.getInstance().a((c_2)target.sprite);
		target.sprite = sprite;
    }
};
