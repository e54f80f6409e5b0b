package fr.quavovik.laser.scene;

class ActionFinisher implements org.andengine.b.b.b.a{
        
        final ActionButton2 button;
        
        ActionFinisher(ActionButton2 b){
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
