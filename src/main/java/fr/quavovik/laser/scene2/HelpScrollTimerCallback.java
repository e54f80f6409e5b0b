/*
 * Timer callback for HelpScene: when it fires, it passes its own handler to b() on
 * HelpScene.activity.N(), then calls the scene's updateScroll.
 */
package fr.quavovik.laser.scene2;

class HelpScrollTimerCallback implements org.andengine.b.b.b.a {
        final HelpScene scene;
        HelpScrollTimerCallback(HelpScene bar) {
                this.scene = bar;
        }
        @Override
        public void a(final org.andengine.b.b.b.b pTimerHandler) {
                HelpScene.activity.N().b(pTimerHandler);
                scene.updateScroll();
        }
}
