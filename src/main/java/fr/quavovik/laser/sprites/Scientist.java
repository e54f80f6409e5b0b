/*
 * A scientist tile keeps its facing in rotation and shows it on the sprite as ((rotation + 2) % 4)
 * * 90. While alive and unlocked, pickExit chooses a neighbouring wall-type cell and starts a move
 * and a turn on the sprite. ScientistRerouteListener then updates the grid and calls pickExit
 * again. When no move is made, scheduleRecheck sets a timer that calls pickExit later. visit puts
 * passing pieces on the scientist's cell and plays a turn or shake, guarded by animating; once
 * Settings.sciDead is set, it releases the piece, swaps in a dead sprite and clears the cell.
 */
package fr.quavovik.laser.sprites;

import fr.quavovik.laser.EffectSpawner;
import fr.quavovik.laser.Main;
import fr.quavovik.laser.Settings;
import fr.quavovik.laser.scene2.GameScene;
import fr.quavovik.laser.scene2.EditorScene;
import fr.quavovik.laser.audio.SoundEffects;
import fr.quavovik.laser.sprite.DraggableBlock;
import fr.quavovik.laser.sprite.DraggablePiece;
import fr.quavovik.laser.sprite.PieceSprite;

import java.util.Random;

import org.andengine.c.e.a_2;

/**
 * Tile whose rotation (0 to 3) is the side it faces. A living scientist wanders onto neighbouring
 * wall-type tiles. A visit turns or shakes it, or, once Settings.sciDead is set, replaces it with
 * a dead sprite.
 */
public class Scientist extends Tile {
    /**
     * Chooses type 65 or 66 and the sprite kind in the constructor. The sciDead branch of visit
     * clears it, and pickExit does nothing unless it is true.
     */
    public boolean alive;
    /**
     * Starts true, and pickExit does nothing while it is set; it is separate from
     * PieceSprite.locked.
     */
    public boolean locked;
    /**
     * Set when visit starts a turn or shake; while it is set, visit starts nothing new.
     */
    public boolean animating;
    /**
     * Per-instance generator for the starting rotation and pickExit; visit uses Settings.random
     * instead.
     */
    private Random random;

    /**
     * Target of the current or last move. pickExit sets it, and the settle and slide listeners
     * read it.
     */
    float posX;
    float posY;

    // CONSTRUCTORS

    public Scientist(Main game, float posX, float posY, boolean alive, float rotation, boolean draggable) {
        super(game, posX, posY, draggable);
        this.type = 65;
        this.alive = alive;
        this.locked = true;
        this.animating = false;
        // Each scientist gets its own Random, so its walk does not draw from Settings.random.
        this.random = new Random();

        org.andengine.opengl.d.e vbom = game.O();

        if (!this.alive) {
            // Living scientists keep type 65 and dead ones get 66.
            this.type = 66;
            if (draggable) {
                this.sprite = new DraggableBlock(this, posX, posY, Main.sciDeadTexture, vbom);
                EditorScene.getInstance().a((org.andengine.c.c.d) this.sprite);
            } else {
                this.sprite = new org.andengine.c.e.e(
                    posX, posY,
                    Main.sciDeadTexture, vbom);
            }
        } else {
            // pickExit casts sprite to a_2 and runs only while alive, so only sprites built in
            // this branch reach that cast.
            if (draggable) {
                this.sprite = new DraggablePiece(this, posX, posY, Main.sciAnimRegion, vbom);
                EditorScene.getInstance().a((org.andengine.c.c.d) this.sprite);
            } else {
                this.sprite = new a_2(
                    posX, posY,
                    Main.sciAnimRegion, vbom);
            }
        }
        // The dead replacement built in visit passes -9 to b instead of 299.
        this.sprite.b(299);
        this.sprite.a(0f, 0f);
        this.sprite.a(rotation);
        // Half of e() and f(); the dead sprite in visit makes the same call using its own size.
        this.sprite.b(this.sprite.e() / 2, this.sprite.f() / 2);
        // The rotation argument only reaches the sprite call above. The tile's own rotation starts
        // at random in 0 to 3.
        this.rotation = this.random.nextInt(4);
        // Angle is ((rotation + 2) % 4) * 90, so rotation 1 gives 270. Every listener snaps back
        // to this same formula, so change them together.
        this.sprite.b((float)(((this.rotation + 2) % 4) * 90));
        // Seeded from the sprite, which the slide listeners also use as their start point, so a
        // slide before any move ends where it began.
        this.posX = this.sprite.u();
        this.posY = this.sprite.v();
    }

    public Scientist(Main game, boolean alive, float rotation) {
        this(game, 0f, 0f, alive, rotation, true);
    }

    // Runs pickExit again after the given delay
    public void scheduleRecheck(int recheckTime) {
        // Each call builds a new timer handler. pickExit calls this on every path that does not
        // start a move, so a living, unlocked scientist always has a move or a timer pending.
        GameScene.getInstance().a(
            new org.andengine.b.b.b.b(
                recheckTime,
                new ScientistRecheckCallback(this)));
    }

    @Override
    public void visit(PieceSprite p) {
        // sciDead is read on each visit, so setting it changes how the next piece is handled.
        if (!Settings.sciDead) {
            // The piece is placed on this cell whether or not an animation starts.
            p.setCell(this.column, this.row);

            // A piece moving along the scientist's axis (both values even or both odd) turns the
            // scientist 90 degrees and back. Nothing starts while animating is set, so visits do not
            // stack.
            if (!this.animating &&
                (((p.orientation == 0 || p.orientation == 2) && (this.rotation == 0 || this.rotation == 2)) ||
                 ((p.orientation == 1 || p.orientation == 3) && (this.rotation == 1 || this.rotation == 3)))) {

                // Set before the modifiers are built, so a visit that arrives during this
                // animation sees it.
                this.animating = true;
                // Same angle formula as the constructor: rotation 0 gives 180, and 3 gives 90.
                float rForward = (float)(((this.rotation + 2) % 4) * 90);
                // 270 is taken as -90. For example, rotation 1 with mult 90 tweens from -90 to 0,
                // not from 270 to 360.
                if (rForward == 270f) rForward = -90f;
                // The turn direction is drawn afresh on each visit.
                float mult = Settings.random.nextBoolean() ? -90 : 90;
                // Duration 0.15 and the angles rForward and rForward + mult; the next object takes
                // 0.35 and the same two angles in reverse order.
                org.andengine.c.a.n rotateForward = new org.andengine.c.a.n(0.15f, rForward, rForward + mult);
                org.andengine.c.a.n rotateBackward = new org.andengine.c.a.n(0.35f, rForward + mult, rForward);
                org.andengine.c.a.i vForward, vBackward;

                // The nudge sign depends on both the facing and the turn direction. Each backward
                // value is the negation of its forward one, 30 * unitSize.
                if ((this.rotation == 1 && mult == 90f) ||
                    (this.rotation == 3 && mult == -90f)) {
                    vForward = new org.andengine.c.a.i(0.2f, 0, -Settings.unitSize * 30f);
                    vBackward = new org.andengine.c.a.i(0.4f, 0, Settings.unitSize * 30f);
                } else if ((this.rotation == 1 && mult == -90f) ||
                    (this.rotation == 3 && mult == 90f)) {
                    vForward = new org.andengine.c.a.i(0.2f, 0, Settings.unitSize * 30f);
                    vBackward = new org.andengine.c.a.i(0.4f, 0, -Settings.unitSize * 30f);
                } else if ((this.rotation == 0 && mult == 90f) ||
                           (this.rotation == 2 && mult == -90f)) {
                    vForward = new org.andengine.c.a.i(0.2f, -Settings.unitSize * 30f, 0f);
                    vBackward = new org.andengine.c.a.i(0.4f, Settings.unitSize * 30f, 0f);
                } else { // rotation 0 turning by -90, or rotation 2 turning by 90
                    vForward = new org.andengine.c.a.i(0.2f, Settings.unitSize * 30f, 0f);
                    vBackward = new org.andengine.c.a.i(0.4f, -Settings.unitSize * 30f, 0f);
                }

                // forward holds the 0.15 turn and the 0.2 nudge, and backward holds the 0.35 turn
                // and the 0.4 nudge.
                org.andengine.c.a.l forward = new org.andengine.c.a.l(rotateForward, vForward);
                org.andengine.c.a.l backward = new org.andengine.c.a.l(rotateBackward, vBackward);
                org.andengine.c.a.p parallel = new org.andengine.c.a.p(forward, backward);
                parallel.a(new ScientistSlideListener(this));
                this.sprite.a(parallel);

            } else if (!this.animating &&
                       (((p.orientation == 0 || p.orientation == 2) && (this.rotation == 1 || this.rotation == 3)) ||
                        ((p.orientation == 1 || p.orientation == 3) && (this.rotation == 0 || this.rotation == 2)))) {

                // Only ScientistTurnEndListener and ScientistShakeEndListener clear this flag again.
                this.animating = true;
                org.andengine.c.a.i vForward, vBackward;

                // The offset here is 25 * unitSize, against 30 in the turn branch; rotations 0 and
                // 2 nudge along the second argument, and 1 and 3 along the first.
                if (this.rotation == 0) {
                    vForward = new org.andengine.c.a.i(0.2f, 0f, Settings.unitSize * 25f);
                    vBackward = new org.andengine.c.a.i(0.4f, 0f, -Settings.unitSize * 25f);
                } else if (this.rotation == 2) {
                    vForward = new org.andengine.c.a.i(0.2f, 0f, -Settings.unitSize * 25f);
                    vBackward = new org.andengine.c.a.i(0.4f, 0f, Settings.unitSize * 25f);
                } else if (this.rotation == 1) {
                    vForward = new org.andengine.c.a.i(0.2f, -Settings.unitSize * 25f, 0f);
                    vBackward = new org.andengine.c.a.i(0.4f, Settings.unitSize * 25f, 0f);
                } else { // rotation 3
                    vForward = new org.andengine.c.a.i(0.2f, Settings.unitSize * 25f, 0f);
                    vBackward = new org.andengine.c.a.i(0.4f, -Settings.unitSize * 25f, 0f);
                }

                // Only the two nudges go into this p; neither branch of visit changes
                // this.rotation.
                org.andengine.c.a.p parallel = new org.andengine.c.a.p(vForward, vBackward);
                parallel.a(new ScientistShakeListener(this));
                this.sprite.a(parallel);

            }
        } else {
            // With sciDead set, the scientist is consumed. A locked piece adds one to campaignTotal.
            if (p.locked) {
                Settings.campaignTotal++;
            }
            SoundEffects.getInstance().playScience();
            // The piece is released in both sciDead cases; only the campaignTotal step depends on
            // p.locked.
            EffectSpawner.getInstance().release(p);
            // Cleared before the swap, so pickExit stops acting on this tile and never casts the
            // dead sprite to a_2.
            this.alive = false;
            org.andengine.opengl.d.e vbom = this.game.O();
            // Built at the old sprite's position, with one of two dead textures picked at random.
            org.andengine.c.e.e newSprite = new org.andengine.c.e.e(
                this.sprite.u(), this.sprite.v(),
                Settings.random.nextInt(2) == 0 ? Main.sciDeadTexture : Main.sciDead2Texture, vbom);
            newSprite.a(0f, 0f);
            // Copies the old sprite's z(), and the lines below shift the position by half the size
            // difference.
            newSprite.a(this.sprite.z());
            // Shifts by half the size difference so the new sprite is centred on the old one. For
            // example, values 60 and 40 shift it by 10.
            newSprite.d(newSprite.u() -
                (newSprite.e() / 2 - this.sprite.e() / 2));
            newSprite.e(newSprite.v() -
                (newSprite.f() / 2 - this.sprite.f() / 2));
            newSprite.b(
                newSprite.e() / 2, newSprite.f() / 2);
            // The dead sprite uses rotation * 90, without the +2 offset of the live sprite.
            newSprite.b((float)(this.rotation * 90));
            newSprite.b(-9);
            // Same d(false), c, H, d(true) order that Iris uses for its replacement sprites.
            newSprite.d(false);
            GameScene.getInstance().c(newSprite);
            GameScene.getInstance().H();
            newSprite.d(true);
            this.sprite.d(false);
            // The old sprite is handed to ScientistSpriteSwap instead of being reassigned here.
            GameScene.getInstance().a(new ScientistSpriteSwap(this, newSprite));
            // The cell is cleared within this call, while the sprite swap waits until
            // ScientistSpriteSwap runs.
            this.grid.clearCell(this);
        }
    }

    // METHODS

    public void pickExit() {
        // Only a living, unlocked scientist moves. Wall-type neighbours are candidates except the side
        // (rotation + 2) % 4, so at most three qualify.
        if (this.alive && !this.locked) {

            // Slots for up to three candidates, filled in side order 0, 1, 2, 3, so exitTileCount
            // is also the next free slot.
            int[] exitTileColumns = new int[3];
            int[] exitTileRows = new int[3];
            int[] exitTileSides = new int[3];
            int exitTileCount = 0;

            // Each check calls getNeighbourItem for the type and again for the column and the row,
            // each time for the same neighbour.
            if (isWallType(this.grid.getNeighbourItem(this.column, this.row, 0).type) && this.rotation != 2) {
                exitTileColumns[0] = this.grid.getNeighbourItem(this.column, this.row, 0).column;
                exitTileRows[0] = this.grid.getNeighbourItem(this.column, this.row, 0).row;
                exitTileSides[0] = 0;
                exitTileCount++;
            }

            if (isWallType(this.grid.getNeighbourItem(this.column, this.row, 1).type) && this.rotation != 3) {
                exitTileColumns[exitTileCount] = this.grid.getNeighbourItem(this.column, this.row, 1).column;
                exitTileRows[exitTileCount] = this.grid.getNeighbourItem(this.column, this.row, 1).row;
                exitTileSides[exitTileCount] = 1;
                exitTileCount++;
            }

            if (isWallType(this.grid.getNeighbourItem(this.column, this.row, 2).type) && this.rotation != 0) {
                exitTileColumns[exitTileCount] = this.grid.getNeighbourItem(this.column, this.row, 2).column;
                exitTileRows[exitTileCount] = this.grid.getNeighbourItem(this.column, this.row, 2).row;
                exitTileSides[exitTileCount] = 2;
                exitTileCount++;
            }

            if (isWallType(this.grid.getNeighbourItem(this.column, this.row, 3).type) && this.rotation != 1) {
                exitTileColumns[exitTileCount] = this.grid.getNeighbourItem(this.column, this.row, 3).column;
                exitTileRows[exitTileCount] = this.grid.getNeighbourItem(this.column, this.row, 3).row;
                exitTileSides[exitTileCount] = 3;
                exitTileCount++;
            }

            // With no other candidate, the scientist may take the excluded side and reverse.
            if (exitTileCount == 0) {
                // Only the side skipped above is tried, so this adds at most one candidate; for
                // example, rotation 0 tries side 2.
                switch (this.rotation) {
                    case 0:
                        if (isWallType(this.grid.getNeighbourItem(this.column, this.row, 2).type)) {
                            exitTileColumns[exitTileCount] = this.grid.getNeighbourItem(this.column, this.row, 2).column;
                            exitTileRows[exitTileCount] = this.grid.getNeighbourItem(this.column, this.row, 2).row;
                            exitTileSides[exitTileCount] = 2;
                            exitTileCount++;
                        }
                        break;
                    case 1:
                        if (isWallType(this.grid.getNeighbourItem(this.column, this.row, 3).type)) {
                            exitTileColumns[exitTileCount] = this.grid.getNeighbourItem(this.column, this.row, 3).column;
                            exitTileRows[exitTileCount] = this.grid.getNeighbourItem(this.column, this.row, 3).row;
                            exitTileSides[exitTileCount] = 3;
                            exitTileCount++;
                        }
                        break;
                    case 2:
                        if (isWallType(this.grid.getNeighbourItem(this.column, this.row, 0).type)) {
                            exitTileColumns[exitTileCount] = this.grid.getNeighbourItem(this.column, this.row, 0).column;
                            exitTileRows[exitTileCount] = this.grid.getNeighbourItem(this.column, this.row, 0).row;
                            exitTileSides[exitTileCount] = 0;
                            exitTileCount++;
                        }
                        break;
                    case 3:
                        if (isWallType(this.grid.getNeighbourItem(this.column, this.row, 1).type)) {
                            exitTileColumns[exitTileCount] = this.grid.getNeighbourItem(this.column, this.row, 1).column;
                            exitTileRows[exitTileCount] = this.grid.getNeighbourItem(this.column, this.row, 1).row;
                            exitTileSides[exitTileCount] = 1;
                            exitTileCount++;
                        }
                        break;
                }
            }

            // exitTileCount is still 0 here only when the skipped side is not wall-type either.
            if (exitTileCount > 0) {
                // A pick that differs from the current facing is rerolled once. With three
                // candidates this gives going straight 1/3 + 2/3 * 1/3 = 5/9.
                int randomTileIndex = this.random.nextInt(exitTileCount);

                // With two candidates, one of them straight ahead, this gives going straight 1/2 +
                // 1/2 * 1/2 = 3/4; a lone candidate is never rerolled.
                if (exitTileCount > 1 && exitTileSides[randomTileIndex] != this.rotation) {
                    randomTileIndex = this.random.nextInt(exitTileCount);
                }

                // One time in ten the scientist waits 4 to 7 instead of moving.
                if (this.random.nextInt(10) != 0) {
                    // Kept for the delta below, because rotation is overwritten before the turn is
                    // built.
                    int oldRotation = this.rotation;
                    // cellToX and rowToY turn the chosen cell into the point that containsPoint
                    // tests and that the move heads to.
                    float targetX = this.grid.cellToX(exitTileColumns[randomTileIndex]);
                    float targetY = this.grid.rowToY(exitTileRows[randomTileIndex]);

                    // A blocked target does not move the scientist, and rotation, posX and posY keep
                    // their values. It rechecks after 2.
                    if (this.grid.containsPoint(targetX, targetY)) {
                        // rotation, posX and posY change together and only when a move starts; the
                        // listeners read them afterwards.
                        this.rotation = exitTileSides[randomTileIndex];
                        this.posX = targetX;
                        this.posY = targetY;
                        org.andengine.c.a.j moveTo = new org.andengine.c.a.j(
                            1.8f,
                            this.sprite.u(), this.posX,
                            this.sprite.v(), this.posY);
                        // ScientistRerouteListener moves the tile in the grid to posX, posY and
                        // calls pickExit again, which keeps the walk going.
                        moveTo.a(new ScientistRerouteListener(this));
                        this.sprite.a(moveTo);

                        // Gives the difference of the two angles, with ±270 folded to ∓90. For
                        // example, rotation 2 (0) to rotation 1 (270) gives -90.
                        float rotationDelta = (float)(((this.rotation + 2) % 4) * 90 - ((oldRotation + 2) % 4) * 90);
                        // Only ±270 is folded, and a reversal keeps ±180; for example, going from
                        // rotation 0 to rotation 2 gives 0 - 180 = -180.
                        if (rotationDelta == 270f) rotationDelta = -90f;
                        else if (rotationDelta == -270f) rotationDelta = 90f;
                        // ScientistRotateListener snaps the angle to the exact formula value
                        // afterwards.
                        org.andengine.c.a.m rotation = new org.andengine.c.a.m(0.27f, rotationDelta);
                        // The turn is added right after the move, and each has its own listener.
                        rotation.a(new ScientistRotateListener(this));
                        this.sprite.a(rotation);
                    } else {
                        ((a_2)this.sprite).a(0);
                        this.scheduleRecheck(2);
                    }
                } else {
                    ((a_2)this.sprite).a(0);
                    // nextInt(4) + 4 gives a delay from 4 to 7.
                    this.scheduleRecheck(this.random.nextInt(4) + 4);
                }
            } else {
                ((a_2)this.sprite).a(0);
                // No candidate at all, not even the skipped side, so it retries after 2.
                this.scheduleRecheck(2);
            }
        }
    }
}
