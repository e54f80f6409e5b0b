/*
 * Builds and rebuilds the sprite of a steel tile. The draggable constructor branch makes a
 * DraggableBlock with steel0Texture and registers it with EditorScene. The other branch calls
 * buildSprite, which picks a texture from grid.getSideMask, adds a 90 degree turn for masks that
 * borrow another texture, and attaches corner children chosen by grid.getOpenSides. replaceSprite
 * repeats those rules on a new DraggableBlock and leaves the field change to TileSpriteSwap. visit
 * counts locked pieces in Settings.campaignTotal and hands every piece back to EffectSpawner.
 */
package fr.quavovik.laser.sprites;

import fr.quavovik.laser.EffectSpawner;
import fr.quavovik.laser.Main;
import fr.quavovik.laser.Settings;
import fr.quavovik.laser.scene2.EditorScene;
import fr.quavovik.laser.sprite.DraggableBlock;

/**
 * Steel tile whose texture and turn come from the grid's neighbour mask, with corner pieces from
 * the corner mask.
 */
public class Steel extends Tile {
    /**
     * Angle from the constructor. It is passed to a(float) on every sprite this class builds, both
     * in the constructor and in replaceSprite.
     */
    private float rotation2;

    /**
     * Also passed to Tile's constructor. buildSprite reads it to choose a DraggableBlock
     * registered with EditorScene over a plain sprite.
     */
    private boolean animated;

    // CONSTRUCTORS

    public Steel(Main game, float rotation) {
        // Uses position 0,0 with animated and draggable both true, so this always takes the
        // DraggableBlock branch with steel0Texture.
        this(game, 0f, 0f, rotation, true, true);
    }

    public Steel(Main game, float posX, float posY, float rotation, boolean animated, boolean draggable) {
        super(game, posX, posY, animated);

        // 'u' stores the int 117 in type.
        this.type =  'u';
        this.rotation2 = rotation;
        this.animated = animated;

        // Draggable tiles skip buildSprite, so they show steel0Texture with no mask turn and no
        // corner pieces until replaceSprite rebuilds them.
        if (draggable) {
            org.andengine.opengl.d.e vbom = game.O();

            // Placed from the cell's column and row, not from posX and posY.
            this.sprite = new DraggableBlock(this, this.grid.cellToX(this.column), this.grid.rowToY(this.row), Main.steel0Texture, vbom);
            EditorScene.getInstance().a((org.andengine.c.c.d) this.sprite);
            // These four setup calls match the ones in buildSprite and replaceSprite, so every
            // steel sprite starts from the same state before any mask turn.
            this.sprite.a(0f, 0f);
            this.sprite.a(rotation);
            this.sprite.b(10);
            this.sprite.b(this.sprite.e() / 2, this.sprite.f() / 2);
        } else {
            // buildSprite reads grid, column and row, which this constructor never sets itself, so
            // they must already hold values from Tile's constructor.
            this.buildSprite();
        }
    }

    /**
     * rotation2 and animated keep their defaults of 0f and false. With sprite left unset, a later
     * replaceSprite does nothing.
     */
    public Steel(Main game, int column, int row) {
        // This constructor builds no sprite.
        super(game, column, row);
        this.type = 'u';
    }

    // METHODS

    private void buildSprite() {
        // Masks 0 to 14 all have a case and everything else uses steel15. 5 and 10, 7 and 14, and
        // 11 and 13 share textures. For example, 10 is steel5 turned 90 degrees.
        byte sprRotVal = this.grid.getSideMask(this);
        org.andengine.opengl.c.c.b texture;
        // mult stays 0 unless the second switch picks mask 10, 11 or 14. It scales both the tile's
        // extra turn and the opposite turn given to each corner piece.
        int mult = 0;
        org.andengine.opengl.d.e vbom;
        org.andengine.c.e.e coin;
        byte corners;

        // For example, mask 14 selects steel7Texture here and mult 1 below, so the tile passes 90
        // and each corner passes -90. Mask 7 selects the same texture with no turn.
        switch (sprRotVal) {
            case 0:
                texture = Main.steel0Texture;
                break;
            case 1:
                texture = Main.steel1Texture;
                break;
            case 2:
                texture = Main.steel2Texture;
                break;
            case 3:
                texture = Main.steel3Texture;
                break;
            case 4:
                texture = Main.steel4Texture;
                break;
            case 5:
            case 10:
                texture = Main.steel5Texture;
                break;
            case 6:
                texture = Main.steel6Texture;
                break;
            case 7:
            case 14:
                texture = Main.steel7Texture;
                break;
            case 8:
                texture = Main.steel8Texture;
                break;
            case 9:
                texture = Main.steel9Texture;
                break;
            case 11:
            case 13:
                texture = Main.steel13Texture;
                break;
            case 12:
                texture = Main.steel12Texture;
                break;
            default:
                texture = Main.steel15Texture;
                break;
        }

        vbom = this.game.O();
        // With animated false, the plain sprite is not registered with any scene in this method.
        if (this.animated) {
            this.sprite = new DraggableBlock(this, this.grid.cellToX(this.column), this.grid.rowToY(this.row), texture, vbom);
            EditorScene.getInstance().a((org.andengine.c.c.d) this.sprite);
        } else {
            this.sprite = new org.andengine.c.e.e(this.grid.cellToX(this.column), this.grid.rowToY(this.row), texture, vbom);
        }
        this.sprite.a(0f, 0f);
        this.sprite.a(this.rotation2);
        this.sprite.b(10);
        this.sprite.b(this.sprite.e() / 2, this.sprite.f() / 2);
        // Masks 10, 11 and 14 reuse another mask's texture and need a 90 degree turn.
        switch (sprRotVal) {
            case 10:
            case 11:
            case 14:
                mult = 1;
                break;
            default:
                break;
        }
        // For masks other than 10, 11 and 14 this passes 0, so the call is made on every build.
        this.sprite.b((float) (mult * 90));

        // Corner bits follow the texture names: 1 NE, 2 SE, 4 SW, 8 NW. Several may be set
        // together.
        corners = this.grid.getOpenSides(this, sprRotVal);
        // Each test masks one bit and compares it with that bit. For example, corners 5 adds the
        // NE and SW pieces and skips SE and NW.
        if ((corners & 1) == 1) {
            coin = new org.andengine.c.e.e(0f, 0f, Main.coinNETexture, vbom);
            // Each corner piece takes the opposite angle, mult * -90, of the tile.
            coin.b((float) (mult * -90));
            // Corner pieces pass 11 where the tile passes 10 in the same call.
            coin.b(11);
            // Each corner is created at 0,0 and handed to the tile sprite's c, so the sprite owns
            // all of its corner pieces.
            this.sprite.c(coin);
        }
        if ((corners & 2) == 2) {
            coin = new org.andengine.c.e.e(0f, 0f, Main.coinSETexture, vbom);
            coin.b((float) (mult * -90));
            coin.b(11);
            this.sprite.c(coin);
        }
        if ((corners & 4) == 4) {
            coin = new org.andengine.c.e.e(0f, 0f, Main.coinSWTexture, vbom);
            coin.b((float) (mult * -90));
            coin.b(11);
            this.sprite.c(coin);
        }
        if ((corners & 8) == 8) {
            coin = new org.andengine.c.e.e(0f, 0f, Main.coinNWTexture, vbom);
            coin.b((float) (mult * -90));
            coin.b(11);
            this.sprite.c(coin);
        }
    }

    @Override
    public void visit(fr.quavovik.laser.sprite.PieceSprite p) {
        // A locked piece adds one to campaignTotal. The piece is released either way.
        if (p.locked) {
            Settings.campaignTotal++;
        }
        EffectSpawner.getInstance().release(p);
    }

    /**
     * Called on tiles whose neighbours may have changed, since the mask and corners are read again
     * from the grid.
     */
    public void replaceSprite() {
        // Rebuilds with the same mask rules as buildSprite, always draggable. Does nothing while
        // sprite is null.
        if (this.sprite != null) {
            byte sprRotVal = this.grid.getSideMask(this);
            org.andengine.opengl.c.c.b texture;
            int mult;
            org.andengine.opengl.d.e vbom;
            org.andengine.c.e.e newSprite;
            org.andengine.c.e.e coin;
            byte corners;

            switch (sprRotVal) {
                case 0:
                    texture = Main.steel0Texture;
                    break;
                case 1:
                    texture = Main.steel1Texture;
                    break;
                case 2:
                    texture = Main.steel2Texture;
                    break;
                case 3:
                    texture = Main.steel3Texture;
                    break;
                case 4:
                    texture = Main.steel4Texture;
                    break;
                case 5:
                case 10:
                    texture = Main.steel5Texture;
                    break;
                case 6:
                    texture = Main.steel6Texture;
                    break;
                case 7:
                case 14:
                    texture = Main.steel7Texture;
                    break;
                case 8:
                    texture = Main.steel8Texture;
                    break;
                case 9:
                    texture = Main.steel9Texture;
                    break;
                case 11:
                case 13:
                    texture = Main.steel13Texture;
                    break;
                case 12:
                    texture = Main.steel12Texture;
                    break;
                default:
                    texture = Main.steel15Texture;
                    break;
            }

            vbom = this.game.O();
            // Unlike buildSprite, the replacement is always a DraggableBlock whatever animated
            // holds, and it is added through EditorScene's c rather than its a.
            newSprite = new DraggableBlock(this, this.grid.cellToX(this.column), this.grid.rowToY(this.row), texture, vbom);
            newSprite.a(0f, 0f);
            newSprite.a(this.rotation2);
            newSprite.b(10);
            newSprite.b(newSprite.e() / 2, newSprite.f() / 2);
            switch (sprRotVal) {
                case 10:
                case 11:
                case 14:
                    mult = 1;
                    break;
                default:
                    // mult is declared without a value in this method, so the default branch has
                    // to assign 0.
                    mult = 0;
                    break;
            }
            newSprite.b((float) (mult * 90));

            corners = this.grid.getOpenSides(this, sprRotVal);
            if ((corners & 1) == 1) {
                coin = new org.andengine.c.e.e(0f, 0f, Main.coinNETexture, vbom);
                coin.b((float) (mult * -90));
                coin.b(11);
                newSprite.c(coin);
            }
            if ((corners & 2) == 2) {
                coin = new org.andengine.c.e.e(0f, 0f, Main.coinSETexture, vbom);
                coin.b((float) (mult * -90));
                coin.b(11);
                newSprite.c(coin);
            }
            if ((corners & 4) == 4) {
                coin = new org.andengine.c.e.e(0f, 0f, Main.coinSWTexture, vbom);
                coin.b((float) (mult * -90));
                coin.b(11);
                newSprite.c(coin);
            }
            if ((corners & 8) == 8) {
                coin = new org.andengine.c.e.e(0f, 0f, Main.coinNWTexture, vbom);
                coin.b((float) (mult * -90));
                coin.b(11);
                newSprite.c(coin);
            }
            // The new sprite is added and the old one hidden before TileSpriteSwap replaces the
            // field.
            EditorScene.getInstance().c(newSprite);
            this.sprite.d(false);
            EditorScene.getInstance().a(new TileSpriteSwap(this, newSprite));
        }
    }
}
