package fr.quavovik.laser.sprites;

import fr.quavovik.laser.scene2.GameScene;

import org.andengine.c.c_2;

/**
 * Removes whatever owner.sprite holds at the time it runs.
 */
class RotatingSpriteDetach implements Runnable
{
	final SceneItem owner;
	RotatingSpriteDetach(SceneItem owner)
	{
		this.owner = owner;
	}

    @Override
    public void run()
    {
		GameScene.getInstance().a((c_2)owner.sprite);
    }
};
