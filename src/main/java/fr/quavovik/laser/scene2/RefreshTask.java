/*
 * Runnable whose run calls F on the LevelCard given to the constructor together with a LevelList.
 */
package fr.quavovik.laser.scene2;

import fr.quavovik.laser.sprite.LevelCard;

class RefreshTask implements Runnable {
    final LevelList owner;
    private final LevelCard card;

    RefreshTask(LevelList list, LevelCard card) {
        owner = list;
        this.card = card;
    }

    public void run() {
        card.F();
    }
}
