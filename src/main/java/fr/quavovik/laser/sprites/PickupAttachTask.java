/*
 * Runnable that passes a Brick's sprite to GameScene's a; the field is read when the task runs,
 * not when it is built.
 */
package fr.quavovik.laser.sprites;

import org.andengine.c.c_2;

import fr.quavovik.laser.scene2.GameScene;

class PickupAttachTask implements Runnable {
    final Brick owner;

    PickupAttachTask(Brick owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        GameScene.getInstance().a((c_2)owner.sprite);
    }
}
