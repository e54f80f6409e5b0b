/*
 * A breakable block that absorbs every piece it is given. The constructor picks type from rotation
 * and active and then builds one of four sprite sets: exploded, plain when saveDirty, draggable,
 * or the full in-game set. The full set has an indicator added to GameScene, an overlay whose
 * angle is scaled by the board's cost, and a glow child with a looping modifier. visit counts
 * locked pieces, releases the piece, and on the first hit breaks the block, writes the new type to
 * grid.cells and queues EmitterSwapTask with an exploded sprite. detachSprites and update queue
 * scene tasks for the glow and the indicator.
 */
package fr.quavovik.laser.sprites;

import fr.quavovik.laser.EffectSpawner;
import fr.quavovik.laser.Main;
import fr.quavovik.laser.Settings;
import fr.quavovik.laser.audio.SoundEffects;
import fr.quavovik.laser.scene2.GameScene;
import fr.quavovik.laser.scene2.EditorScene;
import fr.quavovik.laser.sprite.DragSprite;
import fr.quavovik.laser.sprite.DraggableBlock;
import fr.quavovik.laser.sprite.PieceSprite;

import org.andengine.c.a.o;
import org.andengine.c.a.p;
import org.andengine.c.c.d;
import org.andengine.c.e.e;

/**
 * A tank-style block. Rotation 0..3 selects types 53..56 while active and 57, 97, 98, 99 once
 * broken. Any other rotation falls through to 56/99.
 */
public class TrackTank extends Tile {
    /**
     * Set to false on the first visit and never set back to true in this class.
     */
    public boolean active;
    /**
     * Built only in the full in-game branch. update uses whether it is null to decide if an attach
     * task is queued.
     */
    public e indicator;
    /**
     * Child of sprite that carries the looping path modifier. detachSprites hides it and queues
     * EmitterDetachTask only when it is non-null.
     */
    e glow;

    public TrackTank(Main activity, float x, float y, int rotation, boolean active, float angle, boolean draggable) {
        super(activity, x, y, draggable);

        // Writes Tile's rotation field, which both type switches, the sprite turn and visit read.
        this.rotation = rotation;

        switch (this.rotation) {
            case 0:
                type = 53;
                break;
            case 1:
                type = 54;
                break;
            case 2:
                type = 55;
                break;
            case 3:
            default:
                type = 56;
                break;
        }

        org.andengine.opengl.d.e VertexBufferObjectManager = activity.O();

        this.active = active;
        if (!this.active) {
            switch (this.rotation) {
                case 0:
                    type = 57;
                    break;
                case 1:
                    type = 97;
                    break;
                case 2:
                    type = 98;
                    break;
                case 3:
                default:
                    type = 99;
                    break;
            }

            if (draggable) {
                sprite = new DraggableBlock(this, x, y, Main.trackTankExplodTexture, VertexBufferObjectManager);
                EditorScene.getInstance().a((d)sprite);
            } else {
                // Broken blocks that are not draggable use a DragSprite rather than a plain e, and
                // nothing here adds it to a scene.
                sprite = new DragSprite(this, x, y, Main.trackTankExplodTexture, VertexBufferObjectManager);
            }
        } else {
            // Only the active, non-draggable, non-saveDirty case builds indicator, overlaySprite
            // and glow. Every other branch leaves them null.
            if (Settings.saveDirty) {
                sprite = new e(x, y, Main.trackTankTexture, VertexBufferObjectManager);
            } else if (draggable) {
                sprite = new DraggableBlock(this, x, y, Main.trackTankTexture, VertexBufferObjectManager);
                EditorScene.getInstance().a((d)sprite);
            } else {
                // The indicator uses the plain track texture and is turned and added to GameScene
                // before sprite itself exists.
                indicator = new e(x, y, Main.trackTexture, VertexBufferObjectManager);

                indicator.a(0.f, 0.f);
                indicator.a(angle);

                indicator.b(8);

                // Only rotations 0 and 2 turn the indicator by 90 degrees.
                if (this.rotation == 0 || this.rotation == 2) {
                    indicator.b(indicator.e()/2, indicator.f()/2);
                    indicator.b(90.f);
                }

                GameScene.getInstance().c(indicator);

                sprite = new DragSprite(this, x, y, Main.trackTankTexture, VertexBufferObjectManager);
                // overlaySprite comes from Tile. It is registered with GameScene through a, while
                // sprite is not registered here.
                overlaySprite = new DragSprite(this, x, y, Main.trackTankTexture, VertexBufferObjectManager);
                GameScene.getInstance().a((d)overlaySprite);

                overlaySprite.a(0.f, 0.f);
                // Here angle is scaled by the board's factor for this tile, unlike sprite and
                // indicator, which take it unchanged.
                overlaySprite.a(angle * GameScene.board.getBlockCost(this));

                glow = new e(0.f, 0.f, Main.blueLightTexture, VertexBufferObjectManager);
                glow.b(300);

                // one, two and toBase are built with the arguments shown. The path then receives
                // one and two followed by copies from one.a() and two.a().
                o one = new o(1.f, 1.f, 0.5f);
                o two = new o(1.f, 0.5f, 1.f);
                o toBase = new o(2.f, 1.f, 0.f);

                // one and two alternate nine times, then toBase ends the path.
                p mLoopingPathModifier = new p(
                        one, two,
                        one.a(), two.a(), one.a(), two.a(), one.a(), two.a(),
                        one.a(), two.a(), one.a(), two.a(), one.a(), two.a(),
                        one.a(), two.a(), one.a(), two.a(),
                        toBase
                        );

                mLoopingPathModifier.a(true);
                // The listener's callback ends the glow through EmitterTouchTask.
                mLoopingPathModifier.a(new EmitterTouchListener(this));
                glow.a(mLoopingPathModifier);

                // The glow is handed to sprite's c, so it belongs to the tank sprite and is
                // created at 0,0.
                sprite.c(glow);
            }
        }

        sprite.a(0.f, 0.f);
        sprite.a(angle);

        sprite.b(sprite.e() / 2, sprite.f() / 2);
        sprite.b((float) (rotation*90));
        // Passes 11, and visit later copies the old sprite's t() to the exploded replacement
        // instead of using a fixed value.
        sprite.b(11);

        // Offsets overlaySprite by half the difference between the two sprites' e()/f() values: 64
        // against 48 moves it back by 8. This only applies in the glow branch.
        if (overlaySprite != null) {
            overlaySprite.d(x - (overlaySprite.e() - sprite.e()) / 2);
            overlaySprite.e(y - (overlaySprite.f() - sprite.f()) / 2);
        }
    }

    public TrackTank(Main activity, int rotation, boolean active, float angle) {
        // Uses position 0,0 with draggable true, so this never builds the indicator, overlay or
        // glow.
        this(activity, 0.f, 0.f, rotation, active, angle, true);
    }

    @Override
    public void detachSprites() {
        // The base detach runs first. The glow is then hidden and its removal left to a queued
        // task.
        super.detachSprites();

        // glow exists only in the glow branch, so the other variants skip this step.
        if (glow != null) {
            glow.d(false);
            GameScene.getInstance().a(new EmitterDetachTask(this));
        }

        // Re-adds the indicator after the detach above.
        update();
    }

    @Override
    public void visit(PieceSprite sprite) {

        if (sprite.locked) {
            ++Settings.campaignTotal;
        }

        // The piece is released here whether or not the emitter is active. Only an active emitter
        // breaks.
        EffectSpawner.getInstance().release(sprite);

        // Only the first visit after building an active tank breaks it. Later visits only count
        // and release the piece.
        if (this.active) {
            SoundEffects.getInstance().playBreak();
            this.active = false;

            switch (rotation) {
                case 0:
                    type = 57;
                    break;
                case 1:
                    type = 97;
                    break;
                case 2:
                    type = 98;
                    break;
                case 3:
                default:
                    type = 99;
                    break;
            }
            // The grid is updated before the sprite swap, using the same width*row + column index.
            grid.cells[grid.columns*row + column] = type;

            org.andengine.opengl.d.e VertexBufferObjectManager = game.O();
            e newSprite = new e(this.sprite.u(), this.sprite.v(), Main.trackTankExplodTexture, VertexBufferObjectManager);

            newSprite.a(0.f, 0.f);
            // The replacement copies z() and t() from the old sprite, so it must be built before
            // this.sprite is swapped.
            newSprite.a(this.sprite.z());

            newSprite.b(this.sprite.e() / 2, this.sprite.f() / 2);
            newSprite.b((float) (rotation * 90));
            newSprite.b(this.sprite.t());

            // The replacement is hidden while it is added to GameScene and H() runs, and is shown
            // only afterwards.
            newSprite.d(false);
            GameScene.getInstance().c(newSprite);
            GameScene.getInstance().H();
            newSprite.d(true);

            this.sprite.d(false);
            // The swap happens later in EmitterSwapTask. Until then, this.sprite still points to
            // the old sprite.
            GameScene.getInstance().a(new EmitterSwapTask(this, newSprite));
        }
    }

    @Override
    public void update() {
        // Every variant except the full in-game one has no indicator, so for them update does
        // nothing.
        if (indicator != null) {
            // The indicator is hidden before the attach task is queued, so it stays hidden until
            // that task runs.
            indicator.d(false);

            // layerId 1 sends the indicator to EditorScene. Any other layer sends it to
            // GameScene.
            if (layerId == 1) {
                EditorScene.getInstance().a(new EmitterAttachTask(this));
            } else {
                GameScene.getInstance().a(new EmitterAttachLayerTask(this));
            }
        }
    }
}
