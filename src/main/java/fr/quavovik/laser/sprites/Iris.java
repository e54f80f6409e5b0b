/*
 * Tile with three stages, 'q', 'r' and 'D', each shown with its own texture. The constructor picks
 * the texture and sprite kind from the type, and visit moves the tile on one stage per piece. Each
 * change writes the new type into grid.cells, builds a fresh sprite at the old one's position and
 * angle, and gives it to the scene. It then queues a Runnable that replaces the sprite field.
 * IrisOpenSwap calls convertToFixed again when 'D' was reached before it ran.
 */
package fr.quavovik.laser.sprites;

import fr.quavovik.laser.EffectSpawner;
import fr.quavovik.laser.Main;
import fr.quavovik.laser.Settings;
import fr.quavovik.laser.audio.SoundEffects;
import fr.quavovik.laser.scene2.GameScene;
import fr.quavovik.laser.scene2.EditorScene;
import fr.quavovik.laser.sprite.DraggableBlock;
import fr.quavovik.laser.sprite.PieceSprite;

import org.andengine.c.c.d;

/**
 * Three-stage tile: each visit advances 'q' to 'r', then 'r' to 'D'.
 */
public class Iris extends Tile
{
	public Iris(Main game, byte type, float rotation)
	{
		// Editor form: position 0,0 and isLevelSelect true, so a DraggableBlock is built and
		// handed to EditorScene.
		this(game, 0, 0, type, rotation, true);
	}
	/**
	 * Any type other than 'q' or 'r', including 'D', gets the done texture.
	 */
	public Iris(Main game, float x, float y, byte type, float rotation, boolean isLevelSelect)
	{
		super(game, x, y, isLevelSelect);

		this.type = type;
		org.andengine.opengl.d.e verts = game.O();

		if (this.type == 'q')
		{
			if (isLevelSelect)
			{
				sprite = new DraggableBlock(this, x, y, Main.irisTexture, verts);
				EditorScene.getInstance().a((d)sprite);
			}
			else
			{
				sprite = new org.andengine.c.e.e(x, y, Main.irisTexture, verts);
			}
		}
		else if (this.type == 'r')
		{
			if (isLevelSelect)
			{
				sprite = new DraggableBlock(this, x, y, Main.irisOpenTexture, verts);
				EditorScene.getInstance().a((d)sprite);
			}
			else
			{
				sprite = new org.andengine.c.e.e(x, y, Main.irisOpenTexture, verts);
			}
		}
		else
		{
			if (isLevelSelect)
			{
				sprite = new DraggableBlock(this, x, y, Main.irisDoneTexture, verts);
				EditorScene.getInstance().a((d)sprite);
			}
			else
			{
				sprite = new org.andengine.c.e.e(x, y, Main.irisDoneTexture, verts);
			}
		}
        sprite.a(0, 0);
        // rotation here is the float parameter; the quarter-turn field this.rotation is assigned
        // separately below.
        sprite.a(rotation);
		// The open and door sprites repeat this half-e(), half-f() call, so every stage is set up
		// the same way.
		sprite.b(sprite.e() * 0.5f, sprite.f() * 0.5f);
		// A random quarter-turn count from 0 to 3; 2 means 180 degrees. The replacement sprites
		// reuse it, so the orientation stays the same across stages.
		this.rotation = Settings.random.nextInt(4);
        sprite.b(this.rotation * 90f);
        sprite.b(10);
	}

	/**
	 * Sets 'D' in both the tile and grid.cells and builds the door with the same rotation. The old
	 * sprite is removed on the update thread, where the door becomes the tile's sprite.
	 */
	final void convertToFixed()
	{
		this.type = 'D';

		// Row-major index: with 8 columns, row 2 and column 3 give 8*2+3 = 19.
		grid.cells[grid.columns*row + column] = type;

		// Spawn new sprite
		org.andengine.opengl.d.e verts = game.O();
		// Built at the position and angle of the sprite the tile holds now, which is still the 'q'
		// sprite if IrisOpenSwap has not run yet.
		org.andengine.c.e.e door = new org.andengine.c.e.e(sprite.u(), sprite.v(), Main.irisDoneTexture, verts);
        door.a(0, 0);
        door.a(sprite.z());
        door.b(door.e() * 0.5f, door.f() * 0.5f);
        door.b(rotation * 90f);
        door.b(-9);
        // The open sprite in visit and the dead sprite in Scientist use the same d(false), c, H,
        // d(true) order.
        door.d(false);
        GameScene.getInstance().c(door);
        GameScene.getInstance().H();
        door.d(true);

        // The old sprite gets d(false) before the swap is queued, so both changes are made before
        // IrisDoneSwap runs.
        sprite.d(false);
		GameScene.getInstance().a(new IrisDoneSwap(this, door));
	}

    @Override
    public void visit(PieceSprite p)
    {
    	// Releases and counts the piece, moves to 'r' in the tile and in the grid, and swaps the
    	// sprite through IrisOpenSwap.
    	if (this.type == 'q')
    	{
    		SoundEffects.getInstance().playGsoup();

    		EffectSpawner.getInstance().release(p);

    		Settings.campaignTotal++;

    		this.type = 'r';

    		// Keeps grid.cells in step with this.type, using the same index as convertToFixed.
    		grid.cells[grid.columns*row + column] = type;

    		// Spawn new sprite
    		org.andengine.opengl.d.e verts = game.O();
    		org.andengine.c.e.e open = new org.andengine.c.e.e(sprite.u(), sprite.v(), Main.irisOpenTexture, verts);
            open.a(0, 0);
            open.a(sprite.z());
            open.b(open.e() * 0.5f, open.f() * 0.5f);
            open.b(rotation * 90f);
            open.b(sprite.t());
            open.d(false);

            GameScene.getInstance().c(open);
            GameScene.getInstance().H();
            open.d(true);

            sprite.d(false);
    		GameScene.getInstance().a(new IrisOpenSwap(this, open));
    	}
    	else if (this.type == 'r')
    	{
    		SoundEffects.getInstance().playGsoup();

    		EffectSpawner.getInstance().release(p);

    		Settings.campaignTotal++;

    		// Runs before removeMirror, so the grid already holds 'D' when it is called.
    		convertToFixed();

    		GameScene.getInstance().removeMirror(this);
    	}
    	else
    	{
    		// A 'D' tile lets the piece onto its cell.
    		p.setCell(column, row);
    	}
    }
}
