package fr.quavovik.laser.sprites;

import fr.quavovik.laser.Main;

/**
 * A tile whose type is always 67, overriding whatever the super constructor stored.
 */
public class FixedBlock extends Tile {

    public FixedBlock(Main activity, int type, int sheet, boolean draggable) {
        super(activity, type, sheet, draggable);
        this.type = 67;
    }
}
