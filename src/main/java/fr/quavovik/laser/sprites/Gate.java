/*
 * Gate tile whose state is held in both its type and grid.cells, so the two must change together.
 * The constructor builds a plain or draggable animated sprite from gate0AnimRegion or
 * gate1AnimRegion depending on the state. visit on an 'o' gate locks the piece, stores 'E' and
 * attaches a gate1 spin sprite, with the old sprite handed to GateSpriteSwap. visit on an 'E' gate
 * counts locked pieces and releases every piece.
 */
package fr.quavovik.laser.sprites;

import fr.quavovik.laser.EffectSpawner;
import fr.quavovik.laser.Main;
import fr.quavovik.laser.Settings;
import fr.quavovik.laser.audio.SoundEffects;
import fr.quavovik.laser.scene2.GameScene;
import fr.quavovik.laser.scene2.EditorScene;
import fr.quavovik.laser.sprite.DraggablePiece;
import fr.quavovik.laser.sprite.PieceSprite;

import org.andengine.c.c.d;
import org.andengine.c.e.a_2;

/**
 * Gate tile of type 'o' or 'E'. The first visit turns 'o' into 'E'.
 */
public class Gate extends Tile
{
	public Gate(Main game, byte type, float rotation)
	{
		this(game, 0, 0, type, rotation, true);
	}
	/**
	 * type must be 'o' or 'E'; otherwise sprite is never assigned before the calls below.
	 * Settings.saveDirty is checked only for 'o'.
	 */
	public Gate(Main game, float x, float y, byte type, float rotation, boolean isLevelSelect)
	{
		super(game, x, y, isLevelSelect);

		this.type = type;
		org.andengine.opengl.d.e verts = game.O();
		if (this.type == 'o')
		{
			// With saveDirty set, an 'o' gate is a plain a_2 without the a(200L) call, even when
			// isLevelSelect is true, so it is not registered on EditorScene.
			if (Settings.saveDirty)
			{
				sprite = new a_2(x, y, Main.gate0AnimRegion, verts);
			}
			else if (isLevelSelect)
			{
				sprite = new DraggablePiece(this, x, y, Main.gate0AnimRegion, verts);
				EditorScene.getInstance().a((d)sprite);
				((a_2)sprite).a(200L);
			}
			else
			{
				sprite = new a_2(x, y, Main.gate0AnimRegion, verts);
				((a_2)sprite).a(200L);
			}
		}
		else if (this.type == 'E')
		{
			if (isLevelSelect)
			{
				sprite = new DraggablePiece(this, x, y, Main.gate1AnimRegion, verts);
				EditorScene.getInstance().a((d)sprite);
			}
			else
			{
				sprite = new a_2(x, y, Main.gate1AnimRegion, verts);
			}
			((a_2)sprite).d(5);
		}
        // Both 'E' sprite kinds get d(5), while 'o' sprites outside the saveDirty case get
        // a(200L).
        sprite.a(0, 0);
        sprite.a(rotation);
        sprite.b(10);
	}

    @Override
    public void visit(PieceSprite p)
    {
    	// Locks the piece and records 'E' in the tile and in grid.cells. The cell index is
    	// row-major: with 8 columns, row 2 and column 3 give 8*2+3 = 19.
    	if (type == 'o')
    	{
    		// p.locked set here is the flag that the 'E' branch, and Brick and Acid visits, test
    		// before counting toward campaignTotal.
    		p.locked = true;
    		SoundEffects.getInstance().playGsoup();

    		p.setCell(column, row);

    		type = 'E';

    		grid.cells[grid.columns*row + column] = type;

    		// Spawn new sprite
    		org.andengine.opengl.d.e verts = game.O();
    		a_2 spin = new a_2(sprite.u(), sprite.v(), Main.gate1AnimRegion, verts);
            spin.a(0, 0);
            spin.a(sprite.z());
            // spin copies u(), v(), z() and t() from the current sprite so it takes the same
            // place.
            spin.b(sprite.t());
            spin.d(false);
            GameScene.getInstance().c(spin);
            GameScene.getInstance().H();
            spin.d(true);
            // Started with a(250L, false), unlike the constructor's a(200L) for 'o' and d(5) for
            // 'E'.
            spin.a(250L, false);

            sprite.d(false);
    		// The old sprite is removed later on the update thread, and GateSpriteSwap then stores
    		// spin as the gate's sprite.
    		GameScene.getInstance().a(new GateSpriteSwap(this, spin));
    	}
    	else
    	{
    		// An 'E' gate releases the piece. Only a locked piece adds to campaignTotal.
    		if (p.locked)
    		{
    			Settings.campaignTotal++;
    		}
    		// release is called on every 'E' visit, locked or not.
    		EffectSpawner.getInstance().release(p);
    	}
    }
}
