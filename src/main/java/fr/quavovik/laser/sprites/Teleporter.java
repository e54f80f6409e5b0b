/*
 * A teleporter tile. The constructors build an a_2 sprite, draggable and registered with
 * EditorScene when editing. visit plays a sound unless lowQualityMode is on, marks the piece's
 * orientation bit in payload[slot], and gives every child the piece's orientation as its rotation.
 * It then spawns the piece on each child through EffectSpawner, counts locked pieces and releases
 * the piece. Settings.lowQualityMode is both read and set here, so one teleporter can change how
 * every later visit behaves.
 */
package fr.quavovik.laser.sprites;

import fr.quavovik.laser.EffectSpawner;
import fr.quavovik.laser.Main;
import fr.quavovik.laser.Settings;
import fr.quavovik.laser.scene2.EditorScene;
import fr.quavovik.laser.sprite.DraggablePiece;
import fr.quavovik.laser.sprite.PieceSprite;
import fr.quavovik.laser.audio.SoundEffects;

import java.util.ArrayList;

import org.andengine.c.c.d;
import org.andengine.c.e.a_2;

/**
 * A tile that, when visited, records the piece's orientation in payload[slot] and passes the
 * piece's rotation and flip on to every child tile.
 */
public class Teleporter extends Tile {
    /**
     * Index into each piece's payload array. visit reads and writes payload[slot], so it must be
     * below that array's length or the access throws.
     */
    public int slot;
    /**
     * Starts empty, so a teleporter with no children only plays its sound, counts a locked piece
     * and releases it.
     */
    public ArrayList<Tile> children = new ArrayList<>();

    public Teleporter(Main activity, float angle) {
        this(activity, 0.f, 0.f, angle, true);
    }

    public Teleporter(Main activity, float x, float y, float angle, boolean draggable) {
        super(activity, x, y, draggable);
        type = 120;

        org.andengine.opengl.d.e vbom = activity.O();

        // saveDirty comes before draggable. Such a teleporter gets a plain a_2 that is not
        // registered with EditorScene and does not get the a(150L) call of the non-draggable
        // branch.
        if (Settings.saveDirty) {
            sprite = new a_2(x, y, Main.tpAnimRegion, vbom);
        } else if (draggable) {
            sprite = new DraggablePiece(this, x, y, Main.tpAnimRegion, vbom);
            EditorScene.getInstance().a((d)sprite);
        } else {
            sprite = new a_2(x, y, Main.tpAnimRegion, vbom);
            ((a_2)sprite).a(150L);
        }

        sprite.b(299);

        sprite.a(0.f, 0.f);
        sprite.a(angle);
    }

    @Override
    public void visit(PieceSprite sprite) {
        if (!Settings.lowQualityMode) {
            SoundEffects.getInstance().playTeleport();
        }


        // Orientations 0, 1, 2 and 3 map to 1, 2, 8 and 4, because 2+1=3 is remapped. Each
        // orientation therefore owns one bit of payload[slot].
        byte code = (byte) (sprite.orientation + 1);
        if (code == 3) {
            code = 8; // one distinct bit per orientation
        }
        // Both values are read once before the loop, so every child gets the same rotation and
        // flip.
        boolean flipped = sprite.flipped;
        int rot = sprite.orientation;

        if (children != null) {
            // Seeing the same bit twice turns lowQualityMode on. From then on the bit is no longer
            // written, and children spawn without the payload.
            if (sprite.payload != null && !Settings.lowQualityMode && (sprite.payload[slot] & code) == code) {
                Settings.lowQualityMode = true;
                SoundEffects.getInstance().playAlarm();
            } else if (sprite.payload != null && !Settings.lowQualityMode){
                sprite.payload[slot] |= code;
            }

            // Nothing in this class clears lowQualityMode, so once the alarm has played this loop
            // uses spawn on every later visit.
            for (int i = 0; i < children.size(); ++i) {
                children.get(i).rotation = rot;

                if (!Settings.lowQualityMode) {
                    EffectSpawner.getInstance().spawnWithData(children.get(i), flipped, sprite.payload);
                } else {
                    EffectSpawner.getInstance().spawn(children.get(i), flipped);
                }
            }
        }

        // Locked pieces are counted even when there are no children to forward to.
        if (sprite.locked) {
            ++Settings.campaignTotal;
        }

        // The release comes after the loop, so the piece's payload has already been passed to
        // every child.
        EffectSpawner.getInstance().release(sprite);
    }
}
