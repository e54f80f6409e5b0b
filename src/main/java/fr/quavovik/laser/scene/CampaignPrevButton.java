/*
 * Touch handler for GameScene's previous-level button. A release after a press on the button
 * decrements scene.level. Within the set, the value goes through Settings.setCurrentLevel and the
 * level reloads. Below 1, LevelManager.previousLevel decides between switching sets and staying
 * put. Saved progress is read only after a set change, never to block the step back.
 */
package fr.quavovik.laser.scene;

import fr.quavovik.laser.EffectSpawner;
import fr.quavovik.laser.LevelManager;
import fr.quavovik.laser.Main;
import fr.quavovik.laser.Settings;

import org.andengine.c.e.e;
import org.andengine.d.b.a_2;

/**
 * Steps back one level. Below level 1 it tries the previous level set.
 */
class CampaignPrevButton extends e{
        
        final GameScene scene;
        /**
         * Set by f() and cleared on every g(), so only a release that follows a press on this
         * button moves the level.
         */
        private boolean pressed = false;
        
        public CampaignPrevButton(GameScene s, final float pX, final float pY, final org.andengine.opengl.d.e pVertexBufferObjectManager) {
            super(pX, pY, Main.prevIconTexture, pVertexBufferObjectManager);
            scene = s;
        }
    
            @Override
            public boolean a(a_2 touchEvent, float pX, float pY){           
           
                    // Touch has started
		            if(touchEvent.f()){
		                pressed = true;
		                    
		            // Touch has ended
		            }else if(touchEvent.g() && pressed && EffectSpawner.enabled){
		                        pressed = false;
		                        
		                       // While EffectSpawner.enabled is false, the up falls to the last
		                       // branch and only clears pressed.
		                       scene.level--;
		                        
		                            // Example: from level 1 the decrement gives 0, so a set change
		                            // is tried; from level 3 it gives 2 and the else branch runs.
		                            if (scene.level < 1){
		                                    if (LevelManager.previousLevel()){
		                                            // After moving to the previous set, the level is
		                                            // saved progress + 1. For example, progress 4 lands
		                                            // on level 5.
		                                            scene.level = Settings.getInstance().getLevelProgress(Settings.gameMode) + 1;
		                                            // Reloads only when the set changed. By then
		                                            // scene.level comes from Settings for
		                                            // Settings.gameMode as it stands after previousLevel
		                                            // returned.
		                                            scene.reloadLevel();
		                                    }else{
		                                            // With no earlier set, it stays at level 1 without
		                                            // reloading.
		                                            scene.level = 1;
		                                    }
		                                    
		                            }else{
		                                    // setCurrentLevel's return value replaces scene.level,
		                                    // so the result can differ from the level requested.
		                                    scene.level = Settings.getInstance().setCurrentLevel(Settings.gameMode,scene.level);
		                                    // Reloads with the level setCurrentLevel returned, not
		                                    // necessarily the decremented value.
		                                    scene.reloadLevel();
		                            }
		                        
		                // Touch was outside the collision box
		            }else if(touchEvent.g()){
		                pressed = false;
		            }
		            // Always true, unlike DialogButton.
		            return true;
            }
    }
