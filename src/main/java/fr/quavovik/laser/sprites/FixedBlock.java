/*
 * Tile subclass that differs only by setting type to 67 once Tile's constructor returns.
 */
package fr.quavovik.laser.sprites;

import fr.quavovik.laser.Main;

public class FixedBlock extends Tile {

    public FixedBlock(Main activity, int column, int row, boolean draggable) {
        super(activity, column, row, draggable);
        this.type = 67;
    }
}
