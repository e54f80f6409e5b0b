/*
 * Runnable for a Gate: run passes the gate's current sprite, cast to c_2, to GameScene.a, and only
 * afterwards stores the replacement given at construction in gate.sprite.
 */
package fr.quavovik.laser.sprites;

import fr.quavovik.laser.scene2.GameScene;

import org.andengine.c.c_2;
import org.andengine.c.e.a_2;

/**
 * Removes the current sprite first, then stores the replacement, so the removal acts on the old
 * sprite.
 */
class GateSpriteSwap implements Runnable
{
	final Gate gate;
	private final a_2 sprite;
	GateSpriteSwap(Gate piece, a_2 sprite)
	{
		this.gate = piece;
		this.sprite = sprite;
	}

    @Override
    public void run()
    {
		GameScene.getInstance().a((c_2)gate.sprite);
		gate.sprite = sprite;
    }
};
