/*
 * Timer callback that calls advance(false) on the story scene, reached through its
 * PageModifierListener, so pages move on without a touch.
 */
package fr.quavovik.laser.scene2;

class ModifierTimerCallback implements org.andengine.b.b.b.a {
        final PageModifierListener listener;
        ModifierTimerCallback(PageModifierListener bar) {
                this.listener = bar;
        }
        @Override
        public void a(final org.andengine.b.b.b.b pTimerHandler) {
                listener.scene.advance(false);
        }
}
