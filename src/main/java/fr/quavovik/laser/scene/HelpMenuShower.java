/*
 * Posted by HelpMenu.a_ to the UI thread: shows Main.loginButton, then refreshes the inherited
 * overlay.
 */
package fr.quavovik.laser.scene;

import android.widget.Button;

import fr.quavovik.laser.Main;

class HelpMenuShower implements Runnable{
        
	final HelpMenu menu;
	
	HelpMenuShower(HelpMenu m){
        menu = m;
	}
        
	public void run() {
		Main.loginButton.setVisibility(Button.VISIBLE);
		menu.refreshOverlay();
	}
}
