/*
 * Base of every board item: it holds the byte type, the sprites, the grid cell and the layer the
 * item was built for. The constructors choose the grid and layerId from Settings.saveDirty and the
 * editor flag. createTile maps a type byte to the matching subclass. detachSprites removes the
 * sprites from the scene that layerId names and posts a TileSpriteDetach or ScreenSpriteDetach to
 * finish the job.
 */
package fr.quavovik.laser.sprites;

import fr.quavovik.laser.LevelGrid;
import fr.quavovik.laser.Main;
import fr.quavovik.laser.Settings;
import fr.quavovik.laser.scene.LevelInfoScene;
import fr.quavovik.laser.scene2.GameScene;
import fr.quavovik.laser.scene2.EditorScene;
import fr.quavovik.laser.sprite.PieceSprite;

public class Tile
{
	/**
	 * Character code such as '0' for empty; subclasses set it and createTile dispatches on it.
	 */
	public byte type;
	public org.andengine.c.e.e sprite;
	public org.andengine.c.e.e overlaySprite;
	/**
	 * Whole-number rotation; SplitterTile multiplies it by 90 when it builds a replacement sprite.
	 */
	public int rotation;
	public LevelGrid grid;

	public Main game;
	/**
	 * layerId is 1 for editor tiles, 2 for game tiles and 3 for the saveDirty view; detachSprites
	 * only tells 1 apart from the rest.
	 */
	public int layerId, column, row;

	/**
	 * An EmptyTile has type '0', so an empty neighbour counts as a wall in the neighbour checks of
	 * Mirror and SplitterTile.
	 */
	public static boolean isWallType(byte type)
	{
		return (type == '0') || (type == 'F') || (type == 'D');
	}
	/**
	 * True for the four PodTank codes, the four TrackTank codes built with true, and the pending
	 * Bomb code 'v'.
	 */
	public static boolean isPassableType(byte type)
	{
		return (type == '1') || (type == '2') || (type == '3') || (type == '4') || (type == 'v') || (type == '5') || (type == '6') || (type == '7') || (type == '8');
	}

	public Tile(Main game, float x, float y, boolean isLevelSelect)
	{
		// saveDirty takes priority over isLevelSelect, and only this mode clamps the coordinates;
		// the other two conversions are unclamped.
		if (Settings.saveDirty)
		{
			grid = LevelInfoScene.boardView;
			this.layerId = 3;
			column = grid.xToColumnClamped(x);
	   		row = grid.yToRowClamped(y);
		}
		else if (isLevelSelect)
		{
			grid = EditorScene.layout;
			this.layerId = 1;
			column = grid.xToColumn(x);
	   		row = grid.yToRow(y);
		}
		else
		{
			grid = GameScene.board;
			this.layerId = 2;
			column = grid.xToColumn(x);
	   		row = grid.yToRow(y);
		}
		this.game = game;
	}
	/**
	 * Always binds to the game board on layer 2, ignoring saveDirty.
	 */
	protected Tile(Main game, int column, int row)
	{
		this.game = game;
		grid = GameScene.board;
		this.layerId = 2;
		this.column = column;
		this.row = row;
	}
	public Tile(Main game, int column, int row, boolean isLevelSelect)
	{
		if (Settings.saveDirty)
		{
			grid = LevelInfoScene.boardView;
			this.layerId = 3;
		}
		else if (isLevelSelect)
		{
			grid = EditorScene.layout;
			this.layerId = 1;
		}
		else
		{
			grid = GameScene.board;
			this.layerId = 2;
		}
		this.game = game;
		this.column = column;
		this.row = row;
	}

	/**
	 * Codes that share a class are told apart by extra arguments: '5' to '8' and '9' to 'c' both
	 * build TrackTank with indexes 0 to 3 but opposite booleans, while Brick, Gate and Iris
	 * receive the code itself. Any byte not listed falls to EmptyTile, so the result is never
	 * null.
	 */
	public static Tile createTile(Main game, float x, float y, byte type, float rotation, boolean isLevelSelect)
	{
		Tile result = null;
		switch(type)
		{
			case '1':
				result = new PodTank(game, x, y, 0, rotation, isLevelSelect);
				break;
			case '2':
				result = new PodTank(game, x, y, 1, rotation, isLevelSelect);
				break;
			case '3':
				result = new PodTank(game, x, y, 2, rotation, isLevelSelect);
				break;
			case '4':
				result = new PodTank(game, x, y, 3, rotation, isLevelSelect);
				break;

			case '5':
				result = new TrackTank(game, x, y, 0, true, rotation, isLevelSelect);
				break;
			case '6':
				result = new TrackTank(game, x, y, 1, true, rotation, isLevelSelect);
				break;
			case '7':
				result = new TrackTank(game, x, y, 2, true, rotation, isLevelSelect);
				break;
			case '8':
				result = new TrackTank(game, x, y, 3, true, rotation, isLevelSelect);
				break;
			case '9':
				result = new TrackTank(game, x, y, 0, false, rotation, isLevelSelect);
				break;
			case 'a':
				result = new TrackTank(game, x, y, 1, false, rotation, isLevelSelect);
				break;
			case 'b':
				result = new TrackTank(game, x, y, 2, false, rotation, isLevelSelect);
				break;
			case 'c':
				result = new TrackTank(game, x, y, 3, false, rotation, isLevelSelect);
				break;
			case 'd':
				result = new Mirror(game, x, y, 0, rotation, isLevelSelect);
				break;
			case 'e':
				result = new Mirror(game, x, y, 1, rotation, isLevelSelect);
				break;
			case 'f':
				result = new Mirror(game, x, y, 2, rotation, isLevelSelect);
				break;
			case 'g':
				result = new Mirror(game, x, y, 3, rotation, isLevelSelect);
				break;
			case 'j':
				result = new Track(game, x, y, 0, true, rotation, isLevelSelect);
				break;
			case 'k':
				result = new Track(game, x, y, 1, true, rotation, isLevelSelect);
				break;
			case 'l':
				result = new Track(game, x, y, 0, false, rotation, isLevelSelect);
				break;
			case 'm':
				result = new Track(game, x, y, 1, false, rotation, isLevelSelect);
				break;
			case 'n':
				result = new SplitterTile(game, x,  y, 0, true, rotation, isLevelSelect);
				break;
			case 's':
				result = new SplitterTile(game, x,  y, 0, false, rotation, isLevelSelect);
				break;
			case 't':
				result = new SplitterTile(game, x,  y, 1, false, rotation, isLevelSelect);
				break;

			case 'F':
			case 'h':
			case 'i': result = new Brick(game, x, y, type, rotation, isLevelSelect); break;

			case 'E': result = new Gate(game, x, y, type, rotation, isLevelSelect); break;
			case 'o': result = new Gate(game, x, y, type, rotation, isLevelSelect); break;

			case 'p': result = new Acid(game, x, y, rotation, isLevelSelect); break;
			case 'u': result = new Steel(game, x, y, rotation, isLevelSelect, false); break;

			case 'v': result = new Bomb(game, x, y, true, rotation, isLevelSelect); break;
			case 'w': result = new Bomb(game, x, y, false, rotation, isLevelSelect); break;

			case 'A': result = new Scientist(game, x, y, true, rotation, isLevelSelect); break;
			case 'B': result = new Scientist(game, x, y, false, rotation, isLevelSelect); break;
			case 'x': result = new Teleporter(game, x, y, rotation, isLevelSelect); break;
			case 'D': result = new Iris(game, x, y, type, rotation, isLevelSelect); break;
			case 'q': result = new Iris(game, x, y, type, rotation, isLevelSelect); break;
			case 'r': result = new Iris(game, x, y, type, rotation, isLevelSelect); break;

			case 'y':
				result = new Rotator(game, x, y, 0, rotation, isLevelSelect);
				break;
			case 'z':
				result = new Rotator(game, x, y, 1, rotation, isLevelSelect);
				break;
			case '0': default: result = new EmptyTile(game, x, y, isLevelSelect); break;
		}
		return result;
	}

	public Tile rotated(final float newRot)
	{
		// Builds a new tile of the same type at the current sprite's u() and v() with
		// isLevelSelect true, so it lands on the editor grid unless saveDirty is set; this tile
		// and its sprites are left untouched.
		Tile after = Tile.createTile(game, sprite.u(), sprite.v(), type, newRot, true);
		return after;
	}

	public void update() {}

	/**
	 * visit and visitPost share a default that records this cell on the piece; subclasses replace
	 * either one.
	 */
	public void visit(PieceSprite p)
    {
		p.setCell(column, row);
    }
	public void visitPost(PieceSprite p)
    {
		p.setCell(column, row);
    }

	public void detachSprites()
	{
		// The overlay only gets the scene's b() call; the main sprite also gets d(false) first and
		// a deferred runnable afterwards.
		if (overlaySprite != null)
		{
			if (layerId == 1)
				EditorScene.getInstance().b(overlaySprite);
			else
				GameScene.getInstance().b(overlaySprite);
		}
		if (sprite != null)
		{
			sprite.d(false);
			// Layer 3 tiles take the GameScene branch along with layer 2.
			if (layerId == 1)
			{
				EditorScene.getInstance().b(sprite);
				EditorScene.getInstance().a(new TileSpriteDetach(this));
			}
			else
			{
				GameScene.getInstance().b(sprite);
				GameScene.getInstance().a(new ScreenSpriteDetach(this));
			}
		}
	}

	public String toString()
	{
		StringBuilder result = new StringBuilder();
		// The type byte becomes a single character, so a randomized splitter prints as "n".
		result.append((char)type);
		return result.toString();
	}
}
