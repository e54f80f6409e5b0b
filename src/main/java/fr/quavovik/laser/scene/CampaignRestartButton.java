/*
 * Touch handler for GameScene's restart button. A completed press calls scene.startLevel and sets
 * locked. It also registers a timer whose CampaignRestartUnlocker clears locked. locked is
 * package-private because that unlocker class writes it.
 */
package fr.quavovik.laser.scene;

import fr.quavovik.laser.EffectSpawner;
import fr.quavovik.laser.Main;

import org.andengine.c.e.e;
import org.andengine.d.b.a_2;

/**
 * Restart button. After a restart it ignores presses for 1 second, until CampaignRestartUnlocker clears
 * locked.
 */
class CampaignRestartButton extends e{
        
    final GameScene scene;
    /**
     * While true, f() cannot set pressed, so no release can trigger another restart until the
     * unlocker clears it.
     */
    boolean locked = false;
    private boolean pressed = false;
    
	public CampaignRestartButton(GameScene s, final float pX, final float pY, final org.andengine.opengl.d.e pVertexBufferObjectManager) {
      super(pX, pY, Main.redoIconTexture, pVertexBufferObjectManager);
      scene = s;
    }
	
    @Override
    public boolean a(a_2 touchEvent, float pX, float pY){           
           
            // Touch has started
            if(touchEvent.f() && !locked){
                pressed = true;
                    
            // Touch has ended
            }else if(touchEvent.g() && pressed && EffectSpawner.enabled){
                        pressed = false;
                        // Locked before the timer and the restart, so a second tap in between
                        // cannot restart again.
                        locked = true;
                        // A new timer handler is built for each restart, using 1f and an unlocker
                        // bound to this button.
                        a(new org.andengine.b.b.b.b(1f, new CampaignRestartUnlocker(this)));
                        scene.startLevel();
                        
                // Touch was outside the collision box
            }else if(touchEvent.g()){
                pressed = false;
            }
            return true;
    }
 }
