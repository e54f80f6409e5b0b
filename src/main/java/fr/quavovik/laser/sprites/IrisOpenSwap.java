/*
 * Runnable queued by the 'q' visit in Iris; run hands the old sprite to GameScene.a and installs
 * the open sprite.
 */
package fr.quavovik.laser.sprites;

import fr.quavovik.laser.scene2.GameScene;

import org.andengine.c.c_2;

/**
 * If the tile reached 'D' before this ran, it has just installed the 'r' sprite, so convertToFixed
 * runs again to build the door.
 */
class IrisOpenSwap implements Runnable
{
	final Iris owner;
	private final org.andengine.c.e.e sprite;
	IrisOpenSwap(Iris owner, org.andengine.c.e.e sprite)
	{
		this.owner = owner;
		this.sprite = sprite;
	}

    @Override
    public void run()
    {
		GameScene.getInstance().a((c_2)owner.sprite);
		owner.sprite = sprite;
		// Checked after the assignment, so convertToFixed builds the door from the new sprite.
		if (owner.type == 'D')
		{
			owner.convertToFixed();
		}
    }
};
