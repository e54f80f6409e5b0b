/*
 * Timer callback paired with CampaignRestartButton. When its handler fires, it hands that handler
 * to the button's b and clears locked, so the next f() on the button registers again.
 */
package fr.quavovik.laser.scene;

class CampaignRestartUnlocker implements org.andengine.b.b.b.a{
        
        final CampaignRestartButton button;
        
        CampaignRestartUnlocker(CampaignRestartButton b){
                button = b;
        }       
        
        /**
         * Fires one second after the restart press, then clears locked.
         */
        public void a(org.andengine.b.b.b.b pTimerHandler) {
                button.b(pTimerHandler);
                button.locked = false;
        }
}
