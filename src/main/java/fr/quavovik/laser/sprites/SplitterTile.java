/*
 * Splitter tile, randomized or fixed, whose visit pushes the tile one cell in the direction the
 * arriving piece faces. The constructor sets type 'n' with one of three random textures, or type
 * 's' or 't' with a fixed texture chosen by orient. On a visit, a wall-type neighbour or a
 * scientist lets the tile move into that cell. A scientist is first marked dead, and its sprite is
 * replaced through SplitterSpriteSwap. Every path ends by releasing the piece.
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

public class SplitterTile extends Tile
{
	public boolean randomized;

	public SplitterTile(Main game, boolean randomized, float rot)
	{
		// Builds at the origin with orient 0 and isLevelSelect true, so a non-randomized splitter
		// made here is type 's'.
		this(game, 0, 0, 0, randomized, rot, true);
	}
	public SplitterTile(Main game, float x, float y, int orient, boolean randomized, float rot, boolean isLevelSelect)
	{
		super(game, x, y, isLevelSelect);
		type = 'n';
		org.andengine.opengl.d.e verts = game.O();

		this.randomized = randomized;
		if (!this.randomized)
		{
			org.andengine.opengl.c.c.b texReg;
			// Any orient other than 0 gives type 't', not only 1.
			if (orient == 0)
			{
				type = 's';
				texReg = Main.mirrorNESWTexture;
			}
			else
			{
				type = 't';
				texReg = Main.mirrorNWSETexture;
			}
			if (isLevelSelect)
			{
				sprite = new DraggableBlock(this, x, y, texReg, verts);
				EditorScene.getInstance().a((d)sprite);
			}
			else
			{
				sprite = new org.andengine.c.e.e(x, y, texReg, verts);
			}
		}
		else
		{
			org.andengine.opengl.c.c.b texReg;
			// nextInt(3) yields only 0, 1 or 2, so the default label just shares case 2.
			switch(Settings.random.nextInt(3))
			{
				case 0 : texReg = Main.movable1Texture; break;
				case 1 : texReg = Main.movable2Texture; break;
				case 2 : default: texReg = Main.movable3Texture; break;
			}
			if (isLevelSelect)
			{
				sprite = new DraggableBlock(this, x, y, texReg, verts);
				EditorScene.getInstance().a((d)sprite);
			}
			else
			{
				sprite = new org.andengine.c.e.e(x, y, texReg, verts);
			}
		}
        sprite.a(0, 0);
        sprite.a(rot);
        sprite.b(10);
	}

    @Override
    public void visit(PieceSprite p)
    {
    	// The neighbour is looked up from this tile's cell in the piece's orientation.
    	Tile neighbour = grid.getNeighbourItem(column, row, p.orientation);
    	// Because of this test the tile also slides into empty cells, not only into 'F' or 'D'
    	// ones.
    	if (Tile.isWallType(neighbour.type))
    	{
    		// This branch and the scientist one count toward campaignTotal whether or not the
    		// piece is locked; only the last branch checks locked.
    		Settings.campaignTotal++;
    		SoundEffects.getInstance().playPocMirror();
    		grid.moveItem(this, neighbour.column, neighbour.row);
    	}
    	else if (neighbour.type == 'A')
    	{
    		SoundEffects.getInstance().playScience();

    		((Scientist)neighbour).alive = false;
    		org.andengine.opengl.d.e verts = game.O();
    		// Each of the two dead textures is picked with chance one half.
    		org.andengine.c.e.e proto = new org.andengine.c.e.e(neighbour.sprite.u(), neighbour.sprite.v(), ((Settings.random.nextInt(2) == 0) ? Main.sciDeadTexture : Main.sciDead2Texture), verts);
            proto.a(0, 0);
            proto.a(neighbour.sprite.z());
            // Centres proto on the neighbour's sprite by half the difference of their e() values,
            // and the next line does the same with f().
            proto.d(proto.u() - ((proto.e()*0.5f) - (neighbour.sprite.e()*0.5f)));
            proto.e(proto.v() - ((proto.f()*0.5f) - (neighbour.sprite.f()*0.5f)));
            proto.b(proto.e() * 0.5f, proto.f() * 0.5f);
            // The neighbour's int rotation is scaled by 90: a rotation of 3 gives 270.
            proto.b((float) (neighbour.rotation * 90));
            proto.b(-9);
            proto.d(false);
            GameScene.getInstance().c(proto);
            GameScene.getInstance().H();
            proto.d(true);
            neighbour.sprite.d(false);
    		// The swap runs later and reads the neighbour's sprite field at that time, then
    		// replaces it with proto.
    		GameScene.getInstance().a(new SplitterSpriteSwap(this, neighbour, proto));
    		neighbour.detachSprites();
    		SoundEffects.getInstance().playPocMirror();

    		// The move happens after the neighbour is detached, into the neighbour's former cell.
    		grid.moveItem(this, neighbour.column, neighbour.row);

    		Settings.campaignTotal++;
    	}
    	else if (p.locked)
    	{
    		Settings.campaignTotal++;
    	}
		EffectSpawner.getInstance().release(p);
    }
}
