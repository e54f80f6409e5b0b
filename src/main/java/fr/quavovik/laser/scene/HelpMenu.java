/*
 * Builds the singleton help scene: a StartButton panel, a badge holding the help text, and a bar
 * sprite with a child sprite that follows whether the active Facebook session is open. showHelp
 * refreshes these and rebuilds the text, then sets pending. The next a_ call sees pending and
 * posts one HelpMenuShower to the UI thread, which shows the login button and refreshes the
 * inherited overlay.
 */
package fr.quavovik.laser.scene;

import android.opengl.GLES20;

import com.facebook.Session;

import fr.quavovik.laser.Main;
import fr.quavovik.laser.R;
import fr.quavovik.laser.Settings;
import fr.quavovik.laser.sprite.StartButton;

import org.andengine.c.f.a_2;
import org.andengine.c.f.b_2;

public class HelpMenu extends BaseScene{
	
	private static StartButton panel;
	private static Main activity;
	private static org.andengine.c.e.e background, facebookButton, badge;
	private static org.andengine.c.f.d helpText;
	private static boolean pending = false;
	private static HelpMenu instance6;
	
	private HelpMenu() {
		activity = Settings.mainActivity;
		final org.andengine.opengl.d.e vbo = activity.O();
		
		// A unitSize of 4 gives a y of -32.
		float offset = -Settings.unitSize*8;
		panel = new StartButton(0, offset, vbo);
		panel.a(0, 0);
		panel.a(Settings.unitSize*0.6f);
		c(panel);
		a((org.andengine.c.c.d) panel);
		
		badge = new org.andengine.c.e.e(panel.e(), 0, Main.screen2Texture, vbo);
		badge.a(0, 0);
		// The factor is 1.0 at screenWidth 1280; a width of 1920 gives 1.5.
		badge.a(Settings.screenWidth/1280.0f);
		c(badge);
		
		
		// Same arithmetic as SessionBar: unitSize 2 and scaleLarge 10.5 give 358, then 214.8, plus
		// 10.5 is 225.3, truncated to 225.
		float length = Settings.unitSize*179;
		float scaledLength = length*0.6f;
		int finalLength = (int) (scaledLength + Settings.scaleLarge);
		background = new org.andengine.c.e.e(0, 0, Main.fbBarTexture, vbo);
		background.a(0, 0);
		background.a(finalLength/background.d());
		background.d(Settings.screenWidth - background.e() - (int) Settings.scaleLarge);
		c(background);
		
		facebookButton = new org.andengine.c.e.e(0, 10, Main.ledGreenOnTexture, vbo);
		background.c(facebookButton);
		facebookButton.d(false);
		
	}
	
	public static HelpMenu getHelpMenu(){
		if(instance6 == null){
			instance6 = new HelpMenu();
		}
		
		return instance6;
	}
	
	public void showHelp(){
		pending = true;
		
		if(Session.getActiveSession().isOpened()){
        	showFacebookButton();
        }else{
        	hideFacebookButton();
        }
		
		// menuState 7 is written by FadeInFinisher when a transition with index 7 completes.
		if(Settings.menuState == 7){
			badge.d(true);
		}else{
			badge.d(false);
		}
		
		// The previous text is removed through a queued HelpTextRemover rather than at once, and a
		// new text is built on every call.
		if(helpText != null){
			final b_2 oldText = helpText;
			oldText.d(false);
			a(new HelpTextRemover(this, oldText));
		}
		
		final org.andengine.opengl.d.e vbo = activity.O();
		final String text = activity.getResources().getString(R.string.helpMenu);
		final float textLength = 1080;
		helpText = new org.andengine.c.f.d(25, 19, Main.fontJupiter, text, new org.andengine.c.f.e(a_2.WORDS, textLength, org.andengine.f.b_2.LEFT, 30), vbo);
		helpText.a(0, 0);
		helpText.a(0.7f);
		helpText.a(0x21/255f, 0xd4/255f, 0x70/255f);
		// The standard alpha-blending factor pair.
		helpText.b(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		badge.c(helpText);
	}
	
	@Override
	protected void a_(org.andengine.opengl.util.e pGLState, org.andengine.b.a.b pCamera){
		// Clearing pending first means each showHelp posts at most one HelpMenuShower.
		if(pending){
			pending = false;
			activity.runOnUiThread(new HelpMenuShower(this));
		}
	}
	
	public void showFacebookButton(){
    	facebookButton.d(true);
    }
	
	public void hideFacebookButton(){
		facebookButton.d(false);
	}
}
