/*
 * Listens to the fade-in modifier of the first page. The finish handler sets iStoryImage to 1 and
 * schedules a 5-unit timer through Settings.mainActivity, whose ModifierTimerCallback then calls
 * advance(false). The start handler does nothing, and the a and b overrides cast and forward.
 */
package fr.quavovik.laser.scene2;

import fr.quavovik.laser.Settings;

import org.andengine.c.c_2;

class PageModifierListener implements org.andengine.f.h.i {
        final StoryScene scene;
        PageModifierListener(StoryScene bar) {
                this.scene = bar;
        }
        public void onModifierFinished(org.andengine.f.h.g<c_2> event, c_2 p) {
                // advance ignores 0, so this is what enables it. Because 1 is odd, the first
                // advance runs slideBackward.
                StoryScene.iStoryImage = 1;

                final org.andengine.b.b.b.b delayedNextImage = new org.andengine.b.b.b.b(5f, new ModifierTimerCallback(this));
                Settings.mainActivity.N().a(delayedNextImage);
        }
        public void onModifierStarted(org.andengine.f.h.g<c_2> event, c_2 p) {

        }

        @Override
        public void a(org.andengine.f.h.g modifier, Object item) {
                onModifierFinished(modifier, (c_2) item);
        }

        @Override
        public void b(org.andengine.f.h.g modifier, Object item) {
                onModifierStarted(modifier, (c_2) item);
        }
}
