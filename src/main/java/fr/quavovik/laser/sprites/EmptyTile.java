/*
 * Tile of type '0', which createTile also returns for any byte it does not map.
 */
package fr.quavovik.laser.sprites;

import fr.quavovik.laser.Main;

public class EmptyTile extends Tile
{
	public EmptyTile(Main game, float x, float y, boolean isLevelSelect)
	{
		super(game, x, y, isLevelSelect);
		type = '0';
	}
	public EmptyTile(Main game, int column, int row, boolean isLevelSelect)
	{
		super(game, column, row, isLevelSelect);
		type = '0';
	}
}
