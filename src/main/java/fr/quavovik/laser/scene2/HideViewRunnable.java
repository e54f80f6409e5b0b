/*
 * Runnable that hides Main.loginButton with View.GONE, which removes it from the layout as well as
 * from view.
 */
package fr.quavovik.laser.scene2;

import android.view.View;

import fr.quavovik.laser.Main;

class HideViewRunnable implements Runnable {
        final ReplayButton button;
        HideViewRunnable(ReplayButton bar) {
                this.button = bar;
        }
        public void run() {
                Main.loginButton.setVisibility(View.GONE);
        }
}
