/*
 * A track block that lets through only pieces whose orientation parity matches its own. The
 * constructor derives type from orientation and active, and builds a DraggableBlock registered
 * with EditorScene or a plain sprite, using the intact or the exploded texture. visit counts
 * locked pieces and moves a matching piece into this cell. Any other piece is released, the block
 * is marked broken in both type and grid.cells, and an exploded replacement is built for
 * RotatingBlockSwapTask to install later.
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
import org.andengine.c.e.e;

/**
 * A track block with types 106/107 while active and 108/109 once broken. Orientation 0 picks the
 * first of each pair.
 */
public class Track extends Tile {
    public boolean active;
    /**
     * Compared with the piece's orientation % 2 in visit, so for non-negative piece orientations
     * only the values 0 and 1 can ever match.
     */
    private int orientation;

    public Track(Main activity, float x, float y, int orientation, boolean active, float angle, boolean draggable) {
        super(activity, x, y, draggable);

        this.orientation = orientation;
        // Any non-zero orientation counts as the second of each pair, so 2 also gives 107 here and
        // 109 when broken.
        if (orientation == 0) {
            type = 106;
        } else {
            type = 107;
        }

        org.andengine.opengl.d.e VertexBufferObjectManager = activity.O();

        this.active = active;
        if (!this.active) {
            if (orientation == 0) {
                type = 108;
            } else {
                type = 109;
            }

            if (draggable) {
                sprite = new DraggableBlock(this, x, y, Main.trackExplodTexture, VertexBufferObjectManager);
                EditorScene.getInstance().a((d)sprite);
            } else {
                sprite = new e(x, y, Main.trackExplodTexture, VertexBufferObjectManager);
            }
        } else {
            if (draggable) {
                sprite = new DraggableBlock(this, x, y, Main.trackTexture, VertexBufferObjectManager);
                EditorScene.getInstance().a((d)sprite);
            } else {
                sprite = new e(x, y, Main.trackTexture, VertexBufferObjectManager);
            }
        }

        sprite.a(0.f, 0.f);
        sprite.a(angle);

        sprite.b(sprite.e() / 2, sprite.f() / 2);
        // For example, orientation 1 passes 90. This uses the pair flag, not the angle argument,
        // which went to a(float) above.
        sprite.b((float) (orientation*90));
        sprite.b(10);
    }

    public Track(Main activity, int orientation, boolean active, float angle) {
        this(activity, 0.f, 0.f, orientation, active, angle, true);
    }

    @Override
    public void visit(PieceSprite sprite) {
        // Locked pieces are counted on every visit, including visits to a broken block.
        if (sprite.locked) {
            ++Settings.campaignTotal;
        }
        if (this.active) {
            // Pieces whose orientation parity matches pass through. Any other piece breaks the
            // block and is released.
            if (sprite.orientation % 2 == this.orientation) {
                // For example, a piece with orientation 3 gives 3 % 2 = 1 and passes a block with
                // orientation 1, while orientation 2 breaks that block.
                sprite.setCell(column, row);
            } else {
                EffectSpawner.getInstance().release(sprite);

                SoundEffects.getInstance().playBreak();
                // Cleared at once, so any later visit takes the outer else branch and only
                // releases the piece.
                this.active = false;

                if (orientation == 0) {
                    type = 108;
                } else {
                    type = 109;
                }
                // Row-major cell index: for example, width 8, row 2, column 3 gives 19. It is
                // written at once, so the grid sees the broken state before the sprite swap runs.
                grid.cells[grid.columns*row + column] = type;

                org.andengine.opengl.d.e VertexBufferObjectManager = game.O();
                // The replacement reads u(), v(), z(), e() and f() from the old sprite, so it has
                // to be built while this.sprite still points at the intact one.
                e newSprite = new e(this.sprite.u(), this.sprite.v(), Main.trackExplodTexture, VertexBufferObjectManager);

                newSprite.a(0.f, 0.f);
                newSprite.a( this.sprite.z() );

                newSprite.b( this.sprite.e()/2, this.sprite.f()/2);
                newSprite.b( (float) (orientation*90) );
                // Passes 9 where the constructor passed 10.
                newSprite.b( 9 );

                // The replacement is hidden while it is added to GameScene and H() runs, and is
                // shown only afterwards.
                newSprite.d(false);
                GameScene.getInstance().c(newSprite);
                GameScene.getInstance().H();
                newSprite.d(true);

                this.sprite.d(false);
                // this.sprite keeps the old sprite until the swap task runs. The replacement was
                // built from its position and z() beforehand.
                GameScene.getInstance().a(new RotatingBlockSwapTask(this, newSprite));
            }
        } else {
            // A broken block releases every piece and plays no sound.
            EffectSpawner.getInstance().release(sprite);
        }
    }
}
