/*
 * Touch handler for GameScene's next-level button. A g() acts only after an f() on this button and
 * while EffectSpawner.enabled is set. It increments scene.level and then takes one of three paths.
 * Past LevelManager's line count it tries the next set. Beyond saved progress outside mode 1 it
 * posts a login or level dialog to the UI thread. Otherwise it calls goToNextLevel. Progress and
 * line count are read fresh on every accepted release.
 */
package fr.quavovik.laser.scene;

import com.facebook.Session;

import fr.quavovik.laser.EffectSpawner;
import fr.quavovik.laser.LevelManager;
import fr.quavovik.laser.Main;
import fr.quavovik.laser.Settings;

import org.andengine.c.e.e;
import org.andengine.d.b.a_2;

/**
 * Advances one level. Past the set's last level it tries the next set; past saved progress + 1 it
 * opens a dialog instead.
 */
class CampaignNextButton extends e{
        
    final GameScene scene;
    /**
     * Set by f() and needed before g() can act, so a release that began elsewhere only clears it.
     */
    private boolean pressed = false;
    
    public CampaignNextButton(GameScene s, final float pX, final float pY, final org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, Main.nextIconTexture, pVertexBufferObjectManager);
        scene = s;
    }

	@Override
   public boolean a(a_2 touchEvent, float pX, float pY){             
           
            // Touch has started
            if(touchEvent.f()){
                 pressed = true;
                    
            // Touch has ended
            }else if(touchEvent.g() && pressed && EffectSpawner.enabled){
                    // Highest reachable level. For example, saved progress 4 allows up to 5.
                    int progress = Settings.getInstance().getLevelProgress(Settings.gameMode) + 1;     
                    int levelCount = LevelManager.countLevelLines(Settings.gameMode);
                         pressed = false;                       
                         
                         // Incremented before any check, so each branch below sees the candidate
                         // level and then keeps it, replaces it or leaves it for the dialog.
                         scene.level++;
                                 
                         // Example: with 10 lines, level 10 becomes 11 here. If nextLevel()
                         // returns true the scene restarts at level 1 of the new set; otherwise it
                         // goes back to 10 with nothing loaded.
                         if (scene.level > levelCount){
                                 if (LevelManager.nextLevel()){
                                         scene.level = 1;
                                         scene.goToNextLevel();
                                 }else{
                                         // With no next set, it stays on the last level.
                                         scene.level = levelCount;
                                 }
                                 
                         }else if((scene.level > progress)&&(Settings.gameMode != 1)){
                        	 // Mode 1 never reaches here. scene.level keeps its incremented value
                        	 // until the dialog closes: an unlock loads it, anything else steps it
                        	 // back. Dialog 13 opens with an open session, dialog 12 otherwise.
                        	 if((Session.getActiveSession() != null)&&(Session.getActiveSession().isOpened())){
                        	     Settings.mainActivity.runOnUiThread(new LevelDialogOpener(this));
                        	 }else{
                        		 Settings.mainActivity.runOnUiThread(new LoginDialogOpener(this));
                        	 }
                         }else{
                                 // Reached when the new level lies within both the set and the
                                 // unlocked range. For example, saved progress 4 and new level 5
                                 // lead here. In mode 1, every level up to the line count ends
                                 // here.
                                 scene.goToNextLevel();
                         }
                     
                 // Touch was outside the collision box
            }else if(touchEvent.g()){
                 pressed = false;
            }
            // Returns true for every event, including releases ignored while EffectSpawner.enabled
            // is false.
            return true;
    }

}
