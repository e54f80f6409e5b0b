/*
 * Gives every scene a shade used to fade between scenes, plus a frame sprite and a button whose
 * touch handling can open dialog 9. transitionTo runs a TransitionAction on this scene's shade.
 * That action's a(c_2) hook starts fadeIn on the next scene, switches the HUD and scene, and
 * queues a TransitionFinisher; the next scene's FadeInAction then queues a FadeInFinisher that
 * writes Settings.menuState. frameSprite, dialogButton and overlayVisible are static, so each
 * subclass constructor replaces the shared sprites, and hideOverlay or refreshOverlay act on the
 * latest ones.
 */
package fr.quavovik.laser.scene;

import fr.quavovik.laser.Main;
import fr.quavovik.laser.Settings;

import org.andengine.c.a.a;
import org.andengine.c.b.b;
import org.andengine.c.c_2;
import org.andengine.c.e.e;
import org.andengine.d.b.a_2;

public class BaseScene extends org.andengine.b.a.a.a{
	
	protected static e dialogButton, frameSprite;
	/**
	 * True after the constructor and after refreshOverlay on first run, false after hideOverlay;
	 * fadeIn and transitionTo use it to pick bottomY or screenHeight for the shade's g() value.
	 */
	private static boolean overlayVisible = false;
	/**
	 * Backs getInstance only; subclasses keep their own instances.
	 */
	private static BaseScene instance8;
	public float yOffset = 0;
	b shade;
	
	
	protected BaseScene(){
		final org.andengine.opengl.d.e vbo = Settings.mainActivity.O();

		// Fade overlay
		if(shade == null){
			shade = new b(0, 0, 50, 50, vbo);
			shade.a(0, 0, 0);
			shade.a(0, 0);
			shade.f(Settings.screenWidth/shade.c());
			shade.d(false);
		}
		
		
		frameSprite = new e(0, 0, Main.adFrameTexture, vbo);
		frameSprite.a(0, 0);
		// 1/(2/density) equals density/2, the same factor dialogButton gets below; density 1.5
		// gives 0.75.
		frameSprite.a(1.0f / (2.0f / Settings.density));
		frameSprite.e(Settings.screenHeight-frameSprite.f());
		// With screenWidth 720 and e() 240, this passes 240.
		frameSprite.d((Settings.screenWidth - frameSprite.e())*0.5f);
		frameSprite.b(10);
		c(frameSprite);
		
		dialogButton = new DialogButton(this, 0, 0, Main.adButtonTexture, vbo);
		dialogButton.a(0, 0);
		dialogButton.a(Settings.density/2.0f);
		dialogButton.e(Settings.screenHeight - dialogButton.f());
		dialogButton.d((Settings.screenWidth - dialogButton.e())*0.5f);
		dialogButton.b(11);
		c(dialogButton);
		a((org.andengine.c.c.d) dialogButton);
		
		H();
		overlayVisible = true;
	}
	
	/**
	 * Run by TransitionAction on the scene being entered; same setup as transitionTo, but with
	 * values 1 to 0 and the index handed on to FadeInFinisher.
	 */
	private void fadeIn(int index) {
		if(overlayVisible){
			shade.g(Settings.bottomY/shade.d());
		}else{
			shade.g(Settings.screenHeight/shade.d());
		}
		
		shade.h(1);
		shade.d(true);
		shade.a(new FadeInAction(this, 0.5f, 1, 0, index));
		if(!shade.r()){
			c(shade);
		}
	}
	
	class FadeInAction extends a{
		
		final BaseScene scene;
		private final int index;
		
		FadeInAction(BaseScene s, float pDuration, float pFromValue, float pToValue, int i) {
			super(pDuration, pFromValue, pToValue);
			scene = s;
			index = i;
		}

		@Override
		protected void a(c_2 pShape) {
			super.a(pShape);
			scene.a(new FadeInFinisher(this, index));
		}
	}
	
	class FadeInFinisher implements Runnable{
		
		final FadeInAction action;
		private final int levelIndex;
		
		FadeInFinisher(FadeInAction a, int index){
			action = a;
			levelIndex = index;
		}
		
		public void run() {
			action.scene.shade.d(false);
			action.scene.shade.F();
			// menuState changes only here, once the incoming fade ends; HelpMenu.showHelp reads it
			// to choose the badge state.
			Settings.menuState = levelIndex;
		}
	}
	
	public static BaseScene getInstance(){
		if(instance8 == null){
			instance8 = new BaseScene();
		}
		
		return instance8;
	}
	
	/**
	 * scene becomes the activity's scene and Main.currentScene, nextScene supplies the HUD and its
	 * own fade, and index reaches Settings.menuState when that fade finishes.
	 */
	public void transitionTo(org.andengine.c.c.e scene, BaseScene nextScene, int index){
		
		if(overlayVisible){
			shade.g(Settings.bottomY/shade.d());
		}else{
			shade.g(Settings.screenHeight/shade.d());
		}

		shade.h(0);
		shade.d(true);
		shade.a(new TransitionAction(this, 0.5f, 0, 1, nextScene, index, scene));
		if(!shade.r()){
			c(shade);
		}
		
	}

	class TransitionAction extends a{
		
		final BaseScene scene;
		private final BaseScene nextScene;
		private final int levelIndex;
		private final org.andengine.c.c.e element;

		TransitionAction(BaseScene s, float pDuration, float pFromValue, float pToValue, BaseScene s2, int i, org.andengine.c.c.e ae) {
			super(pDuration, pFromValue, pToValue);
			scene = s;
			nextScene = s2;
			levelIndex = i;
			element = ae;
		}

		@Override
		protected void a(c_2 pShape) {
			super.a(pShape);
			// The incoming fade starts before the HUD and scene change; this scene's shade is
			// handled afterwards by TransitionFinisher.
			nextScene.fadeIn(levelIndex);
			Settings.mainActivity.setHud(nextScene);
			Main.currentScene = element;
			Settings.mainActivity.setScene(element);
			scene.a(new TransitionFinisher(this));
		}
	}

	class TransitionFinisher implements Runnable{
		
		final TransitionAction action;
		
		TransitionFinisher(TransitionAction a){
			action = a;
		}
		
		public void run() {
			action.scene.shade.d(false);
			action.scene.shade.F();
		}
	}
	
	class DialogButton extends e{
		
		final BaseScene scene;
		private boolean pressed;
		
		DialogButton(BaseScene s, float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager){
			super(pX, pY, pTextureRegion,  pVertexBufferObjectManager);
			scene = s;
		}
		
		
		/**
		 * An end event opens the dialog only after this button has seen a start event; every
		 * branch returns false.
		 */
		@Override
        public boolean a(a_2 touchEvent, float pX, float pY){			
            // Touch has started
           
	        	if(touchEvent.f()){
	        		pressed = true;
	        		
	            // Touch has ended
	        	}else if(touchEvent.g() && pressed){
	    			pressed = false;
	    			// Android dialogs are shown from the UI thread, hence runOnUiThread.
	    			Settings.mainActivity.runOnUiThread(new DialogOpener(this));
	    			
	            // Touch was outside the collision box
	        	}else if (touchEvent.g()){
	        		pressed = false;
	        	}
        	
        	return false;
        }
		
	}
	
	class DialogOpener implements Runnable{
		
		final DialogButton button;
		
		DialogOpener(DialogButton b){
			button = b;
		}
		
		public void run() {
			Settings.mainActivity.showDialog(9);
			
		}
	}

	public void updateTitle(){
		
	}
	
	public void updateButtons(){
	}
	
	/**
	 * Reverses refreshOverlay: both sprites get d(false) and h(0), Main.adView is hidden through
	 * SceneHider, and b(...) undoes the a(dialogButton) call.
	 */
	public void hideOverlay(){
		frameSprite.d(false);
		frameSprite.h(0);
		dialogButton.d(false);
        dialogButton.h(0);
        Settings.mainActivity.runOnUiThread(new SceneHider(this));
        b((org.andengine.c.c.d) dialogButton);
		overlayVisible = false;
	}
	
	public void refreshOverlay(){
		// Outside first run this does the same as hideOverlay.
		if(Settings.firstRun){
			frameSprite.d(true);
			frameSprite.h(1);
			dialogButton.d(true);
            dialogButton.h(1);
            Settings.mainActivity.runOnUiThread(new SceneShower(this));
			a((org.andengine.c.c.d) dialogButton);
			overlayVisible = true;
		}else{
			hideOverlay();
		}
	}
}
