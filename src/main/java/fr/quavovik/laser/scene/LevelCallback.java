package fr.quavovik.laser.scene;

/**
 * expectedState is the help sequence this timer was set for. Once GameScene.helpSequence moves on,
 * the callback does nothing.
 */
class LevelCallback implements org.andengine.b.b.b.a{
        
        final GameScene scene;
        private final int expectedState, nextLevel;
        
        LevelCallback(GameScene s, int c, int l){
                scene = s;
                expectedState = c;
                nextLevel = l;
        }
        
        public void a(org.andengine.b.b.b.b event) {
             // Only go on if the help sequence is still the one this timer was set for
                if(expectedState == GameScene.helpSequence){
                        scene.showHelp(nextLevel + 1, expectedState);
                }
        }
}
