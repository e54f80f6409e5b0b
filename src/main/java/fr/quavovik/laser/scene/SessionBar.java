/*
 * Builds the singleton bar scene whose child sprite follows the Facebook session.
 * updateSessionState checks Session.getActiveSession().isOpened() and calls showSessionButton or
 * hideSessionButton to match.
 */
package fr.quavovik.laser.scene;

import com.facebook.Session;

import fr.quavovik.laser.Main;
import fr.quavovik.laser.Settings;

public class SessionBar extends BaseScene{
	
	private static Main activity;
	private static org.andengine.c.e.e barSprite, sessionButton;
	private static SessionBar instance7;
	
	private SessionBar() {
		activity = Settings.mainActivity;
		final org.andengine.opengl.d.e vbo = activity.O();
		
		// Same length computation as HelpMenu: unitSize 2 and scaleLarge 10.5 give 225.3,
		// truncated to 225.
		float length = Settings.unitSize*179;
		float scaledLength = length*0.6f;
		int finalLength = (int) (scaledLength + Settings.scaleLarge);
		barSprite = new org.andengine.c.e.e(0, 0, Main.fbBarTexture, vbo);
		barSprite.a(0, 0);
		barSprite.a(finalLength/barSprite.d());
		barSprite.d(Settings.screenWidth - barSprite.e() - (int) Settings.scaleLarge);
		c(barSprite);
		
		// A child of barSprite at (0, 10), starting in the d(false) state that hideSessionButton
		// also sets.
		sessionButton = new org.andengine.c.e.e(0, 10, Main.ledGreenOnTexture, vbo);
		barSprite.c(sessionButton);
		sessionButton.d(false);
		
	}
	
	public static SessionBar getSessionBar(){
		if(instance7 == null){
			instance7 = new SessionBar();
		}
		
		return instance7;
	}
	
	public void updateSessionState(){
		if(Session.getActiveSession().isOpened()){
        	showSessionButton();
        }else{
        	hideSessionButton();
        }
	}
	
	public void showSessionButton(){
    	sessionButton.d(true);
    }
	
	public void hideSessionButton(){
		sessionButton.d(false);
	}
}
