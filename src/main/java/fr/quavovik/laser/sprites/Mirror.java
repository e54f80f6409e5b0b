/*
 * Mirror is a Tile that either turns an incoming PieceSprite or is pushed by it. The constructor
 * picks a type letter and texture from the quarter-turn rotation. In level-select mode it builds a
 * DraggableBlock registered with EditorScene; otherwise it builds a plain sprite. visit asks
 * exitSide whether the piece came in on a reflecting side. If it did, the piece is animated out
 * with turnSign. If not, the mirror reacts to its neighbour: next to a wall it moves into the
 * wall's cell, next to a scientist it kills it and takes its cell, and next to an opposite mirror
 * both become a SplitterTile.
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

public class Mirror extends Tile
{
	public Mirror(Main game, float x, float y, int rotation, float rot, boolean isLevelSelect)
	{
		super(game, x, y, isLevelSelect);
		this.rotation = rotation;
		org.andengine.opengl.c.c.b texReg;
		// Rotations 0 to 3 map to types 'd' to 'g'. Any other value falls to the 'g' texture,
		// while this.rotation keeps the raw value.
		switch(this.rotation)
		{
			case 0 : type = 'd'; texReg = Main.mirrorNETexture; break;
			case 1 : type = 'e'; texReg = Main.mirrorSETexture; break;
			case 2 : type = 'f'; texReg = Main.mirrorSWTexture; break;
			case 3 : default : type = 'g'; texReg = Main.mirrorNWTexture; break;
		}
		org.andengine.opengl.d.e verts = game.O();
		if (isLevelSelect)
		{
			sprite = new DraggableBlock(this, x, y, texReg, verts);
			EditorScene.getInstance().a((d)sprite);
		}
		else
		{
			sprite = new org.andengine.c.e.e(x, y, texReg, verts);
		}
        sprite.a(0, 0);
        sprite.a(rot);
        sprite.b(10);
	}
	public Mirror(Main game, int rotation, float rot)
	{
		// Places the mirror at 0,0 with isLevelSelect true, so this path always builds a
		// DraggableBlock.
		this(game, 0, 0, rotation, rot, true);
	}

    /**
     * Uses the plain difference with no wrap-around. Rotation 0 with orientation 2 gives 1, and
     * rotation 0 with orientation 3 gives -1.
     */
    private int turnSign(final int orient)
    {
        return (Math.abs(this.rotation - orient) == 2) ? 1 : -1;
    }

    /**
     * Only two entry orientations reflect. With rotation 0, orientation 2 gives (0+5)%4 = 1 and
     * orientation 3 gives (0+4)%4 = 0. Every other orientation gives -1, which means the mirror is
     * hit from behind.
     */
    private int exitSide(PieceSprite p)
    {
        if (((this.rotation + 2) % 4) == p.orientation)
        {
            return (this.rotation + 3 + 2) % 4;
        }
        else if (((this.rotation + 3) % 4) == p.orientation)
        {
        	return (this.rotation + 2 + 2) % 4;
        }
        return -1;
    }

    @Override
    public void visit(PieceSprite p)
    {
        // sign is computed up front, but only the reflecting branch uses it.
        final int sign = turnSign(p.orientation);
        final int side = exitSide(p);

        if (side == -1)
        {
        	// The neighbour lies in the direction the piece travels, which is the cell the mirror
        	// is pushed toward.
        	Tile neighbour = grid.getNeighbourItem(column, row, p.orientation);
        	if (Tile.isWallType(neighbour.type))
        	{
        		SoundEffects.getInstance().playPocMirror();

        		Settings.campaignTotal++;

        		grid.moveItem(this, neighbour.column, neighbour.row);
        	}
        	else if (neighbour.type == 'A')
        	{
        		SoundEffects.getInstance().playScience();

        		((Scientist)neighbour).alive = false;
        		org.andengine.opengl.d.e verts = game.O();

        		org.andengine.c.e.e proto = new org.andengine.c.e.e(neighbour.sprite.u(), neighbour.sprite.v(), ((Settings.random.nextInt(2) == 0) ? Main.sciDeadTexture : Main.sciDead2Texture), verts);
                proto.a(0, 0);
                proto.a(neighbour.sprite.z());
                // Shifts proto by half the gap between its e() value and the neighbour sprite's
                // e() value. With 64 and 48, it moves back by 8.
                proto.d(proto.u() - ((proto.e()*0.5f) - (neighbour.sprite.e()*0.5f)));
                proto.e(proto.v() - ((proto.f()*0.5f) - (neighbour.sprite.f()*0.5f)));
                proto.b(proto.e() * 0.5f, proto.f() * 0.5f);
                proto.b((float) (neighbour.rotation * 90));
                proto.b(-9);
                proto.d(false);
                GameScene.getInstance().c(proto);
                GameScene.getInstance().H();
                proto.d(true);

                neighbour.sprite.d(false);
        		// The sprite swap is handed to GameScene as a Runnable instead of being done here.
        		// MirrorSpriteSwap then makes proto the neighbour's sprite.
        		GameScene.getInstance().a(new MirrorSpriteSwap(this, neighbour, proto));
        		neighbour.detachSprites();

        		SoundEffects.getInstance().playPocMirror();

        		grid.moveItem(this, neighbour.column, neighbour.row);

        		Settings.campaignTotal++;
        	}
        	else if (neighbour.getClass() == Mirror.class && Math.abs(neighbour.rotation - rotation) == 2)
        	{
        		SoundEffects.getInstance().playPocMirror();

        		Settings.campaignTotal++;

        		grid.removeItem(neighbour);
        		// Rotations 1 and 3 give a splitter orientation of 1, and rotations 0 and 2 give
        		// 0.
        		int orient = ((rotation == 1) || (rotation == 3)) ? 1 : 0;
        		grid.removeItem(this);
        		grid.placeItem(new SplitterTile(game, grid.cellToX(neighbour.column), grid.rowToY(neighbour.row), orient, false, grid.cellScale, false), neighbour.column, neighbour.row);
        		GameScene.getInstance().H();
        	}
        	else if (p.locked)
        	{
        		Settings.campaignTotal++;
        	}
			// Every blocked case releases the piece. campaignTotal only rises for a push or for a
			// locked piece.
			EffectSpawner.getInstance().release(p);
        }
        else
        {
        	// The reflection sound is skipped in low quality mode, but the animation still runs.
        	if (Settings.lowQualityMode == false)
        		SoundEffects.getInstance().playMirror();
    		p.setCellAnimated(column, row, side, sign, this);
        }
    }
}
