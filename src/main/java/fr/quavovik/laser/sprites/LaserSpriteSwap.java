package fr.quavovik.laser.sprites;

import fr.quavovik.laser.scene2.GameScene;

import org.andengine.c.c_2;

/**
 * Removes the target's current sprite, then installs proto in its place.
 */
class LaserSpriteSwap implements Runnable
{
	final ItemCallback laser;
	private final Tile target;
	private final org.andengine.c.e.e sprite;
	LaserSpriteSwap(ItemCallback laser, Tile dead, org.andengine.c.e.e proto)
	{
		this.laser = laser;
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
