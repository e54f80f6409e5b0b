/*
 * Queued by showHelp to call F() on the superseded help text once it has been hidden.
 */
package fr.quavovik.laser.scene;

import org.andengine.c.f.b_2;

class HelpTextRemover implements Runnable{
        
	final HelpMenu menu;
	private final b_2 text;
	
	HelpTextRemover(HelpMenu m, b_2 t){
        menu = m;
        text = t;
	}
        
	public void run() {
		text.F();
	}
}
