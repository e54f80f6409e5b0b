/*
 * Block tile whose byte type picks both its texture and its reaction to a visiting piece. The
 * constructor draws one of four intact or broken textures, or the traces texture. Every form gets
 * a random quarter-turn rotation kept in rotation. visit moves the state forward one step per hit:
 * 104 to 105 with a matching broken sprite, then 105 to 70 through spawnFadeOut. Any other type
 * just moves the piece into the cell. New sprites are attached immediately, and the old ones are
 * handed to GameScene inside PickupSwapTask or PickupAttachTask.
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
import org.andengine.opengl.c.c.b;

/**
 * A brick block that is 104 when intact, 105 when broken and 70 while fading. Any other type is a
 * traces tile that pieces pass through.
 */
public class Brick extends Tile {
    /**
     * Index 0 to 3 into the four brick texture sets, shared by the constructor and visit.
     */
    private int variant;

    public Brick(Main activity, byte type, float angle) {
        this(activity, 0.f, 0.f, type, angle, true);
    }

    public Brick(Main activity, float x, float y, byte type, float angle, boolean draggable) {
        super(activity, x, y, draggable);

        this.type = type;

        org.andengine.opengl.d.e VertexBufferObjectManager = activity.O();

        if (type == 105) {
            b tex;

            // nextInt(4) yields 0 to 3, so default only shares case 3's branch. For a 105 block
            // this choice is not stored in variant.
            switch (Settings.random.nextInt(4)) {
                case 0:
                    tex = Main.brick1ExplodTexture;
                    break;
                case 1:
                    tex = Main.brick2ExplodTexture;
                    break;
                case 2:
                    tex = Main.brick3ExplodTexture;
                    break;
                case 3:
                default:
                    tex = Main.brick4ExplodTexture;
                    break;
            }

            if (draggable) {
                sprite = new DraggableBlock(this, x, y, tex, VertexBufferObjectManager);
                EditorScene.getInstance().a((d)sprite);
            } else {
                sprite = new e(x, y, tex, VertexBufferObjectManager);
            }
            // Bricks of either state use b(10).
            sprite.b(10);

        } else if (type == 104) {

            // variant is kept so the broken texture matches the intact one on visit; for example,
            // brick3Texture becomes brick3ExplodTexture. A block built directly as 105 leaves
            // variant at 0.
            variant = Settings.random.nextInt(4);

            b tex;
            switch (variant) {
                case 0:
                    tex = Main.brick1Texture;
                    break;
                case 1:
                    tex = Main.brick2Texture;
                    break;
                case 2:
                    tex = Main.brick3Texture;
                    break;
                case 3:
                default:
                    tex = Main.brick4Texture;
                    break;
            }

            if (draggable) {
                sprite = new DraggableBlock(this, x, y, tex, VertexBufferObjectManager);
                EditorScene.getInstance().a((d)sprite);
            } else {
                sprite = new e(x, y, tex, VertexBufferObjectManager);
            }
            sprite.b(10);

        } else {
            if (draggable) {
                sprite = new DraggableBlock(this, x, y, Main.tracesTexture, VertexBufferObjectManager);
                EditorScene.getInstance().a((d)sprite);
            } else {
                sprite = new e(x, y, Main.tracesTexture, VertexBufferObjectManager);
            }
            // Traces tiles use -9 where bricks use 10.
            sprite.b(-9);
        }

        // Setup shared by all three branches.
        sprite.a(0.f, 0.f);
        sprite.a(angle);

        // The pivot is half of e() and f(): with 64 and 64 it passes 32 and 32. visit computes the
        // broken replacement's pivot the same way.
        sprite.b(sprite.e() / 2, sprite.f() / 2);

        // A random quarter turn of 0, 90, 180 or 270 degrees.
        rotation = Settings.random.nextInt(4);
        // rotation is kept as a quarter-turn count so visit can give the broken sprite the same
        // angle.
        sprite.b((float) (rotation*90));
    }

    /**
     * Marks the tile as type 70 and shows a traces sprite where the current sprite is. The current
     * sprite is handed to GameScene through PickupAttachTask.
     */
    final void spawnFadeOut() {
        // Set first, so any later visit falls through to the setCell branch.
        type = 70;

        org.andengine.opengl.d.e VertexBufferObjectManager = game.O();
        // The traces sprite copies u(), v() and z() from the old sprite, but not its rotation,
        // pivot or t().
        e newSprite = new e(this.sprite.u(), this.sprite.v(), Main.tracesTexture, VertexBufferObjectManager);

        newSprite.a(0.f, 0.f);
        newSprite.a(sprite.z());
        newSprite.b( -9);

        newSprite.d(false);
        GameScene.getInstance().c(newSprite);
        GameScene.getInstance().H();
        newSprite.d(true);

        sprite.d(false);
        GameScene.getInstance().a(new PickupAttachTask(this));
    }

    @Override
    public void visit(PieceSprite sprite) {
        org.andengine.opengl.d.e VertexBufferObjectManager = game.O();

        if (type == 104) {
            SoundEffects.getInstance().playBreak();

            // Both brick branches count only a locked visitor and always call release on it. The
            // final branch does neither.
            if (sprite.locked) {
                ++Settings.campaignTotal;
            }
            EffectSpawner.getInstance().release(sprite);

            type = 105;
            // On the first hit, 104 becomes 105 in both the tile and the grid before the sprite
            // swap runs.
            grid.cells[grid.columns*row + column] = type;

            b tex;

            switch (variant) {
                case 0:
                    tex = Main.brick1ExplodTexture;
                    break;
                case 1:
                    tex = Main.brick2ExplodTexture;
                    break;
                case 2:
                    tex = Main.brick3ExplodTexture;
                    break;
                case 3:
                default:
                    tex = Main.brick4ExplodTexture;
                    break;
            }

            // The replacement copies u(), v() and z(), takes its pivot from half its own e() and
            // f(), and reuses rotation*90 so it lines up with the old sprite.
            e newSprite = new e(this.sprite.u(), this.sprite.v(), tex, VertexBufferObjectManager);

            newSprite.a(0.f, 0.f);
            newSprite.a(this.sprite.z());

            newSprite.b(newSprite.e() / 2, newSprite.f() / 2);
            newSprite.b((float) (rotation*90));
            // Copies the old sprite's t() value onto the replacement.
            newSprite.b(this.sprite.t());

            newSprite.d(false);
            GameScene.getInstance().c(newSprite);
            GameScene.getInstance().H();
            newSprite.d(true);

            // The old sprite gets d(false) here and is handed to GameScene.a(...) inside
            // PickupSwapTask along with newSprite.
            this.sprite.d(false);
            GameScene.getInstance().a(new PickupSwapTask(this, newSprite));
        } else if (type == 105) {
            SoundEffects.getInstance().playBreak();

            if (sprite.locked) {
                ++Settings.campaignTotal;
            }
            EffectSpawner.getInstance().release(sprite);

            // On the second hit, 105 fades out and the tile becomes type 70.
            spawnFadeOut();
        } else {
            // Non-brick tiles let the piece move on into this cell.
            sprite.setCell(column, row);
        }
    }
}
