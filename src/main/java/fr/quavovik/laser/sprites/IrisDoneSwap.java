/*
 * Runnable queued by convertToFixed; run hands the tile's current sprite, cast to c_2, to
 * GameScene.a and then makes the door the tile's sprite.
 */
package fr.quavovik.laser.sprites;

import fr.quavovik.laser.scene2.GameScene;

import org.andengine.c.c_2;

/**
 * Removes whatever owner.sprite holds at the time it runs, and puts the door in its place.
 */
class IrisDoneSwap implements Runnable
{
	final Iris owner;
	private final org.andengine.c.e.e door;
	IrisDoneSwap(Iris owner, org.andengine.c.e.e door)
	{
		this.owner = owner;
		this.door = door;
	}

    @Override
    public void run()
    {
		GameScene.getInstance().a((c_2)owner.sprite);
		owner.sprite = door;
    }
};
