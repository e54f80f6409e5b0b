/*
 * Builds the menu backdrop of a background and a bar, then one of two layouts around the board of
 * scene2.GameScene. buildCompactLayout stacks a top panel at yOffset and places the logo sprite
 * below it, offset by the grid height. buildExpandedLayout anchors the header, top panel, footer
 * and logo on the board's originY. Both share the topPanel == null guard, so only the first one
 * called builds anything, and expandedLayout records which one ran.
 */
package fr.quavovik.laser.scene;

import fr.quavovik.laser.Main;
import fr.quavovik.laser.Settings;

import org.andengine.c.e.e;

public class MenuScene extends BaseScene{
	
	protected static Main activity;
    protected e background, bottomBar, topPanel, logo, header, footer;
    protected static boolean expandedLayout = false;
	
    protected MenuScene(){
		activity = Settings.mainActivity;
		final org.andengine.opengl.d.e vbo = activity.O();
		
		background = new e(0, 0, Main.campaignButtonTexture, vbo);
		background.a(0, 0);
		background.a(Settings.screenWidth/background.c());
		c(background);
		
		bottomBar = new e(0, Settings.scaleLarge, Main.lines1Texture, vbo);
		bottomBar.a(0, 0);
		// Uses background's c(), not its own, so the bar gets the same factor as background.
		bottomBar.a(Settings.screenWidth/background.c());
		bottomBar.b(11);
		c(bottomBar);
        
	}
	
	public void buildCompactLayout(){
		
		// Runs on every call, even after the layout exists, and only for a screen exactly 768 wide
		// by 1024 high.
		if((Settings.screenHeight == 1024)&&(Settings.screenWidth == 768)){
			hideOverlay();
		}
		
		if(topPanel == null){
			
			expandedLayout = false;
			
			final org.andengine.opengl.d.e vbo = activity.O();
			topPanel = new e(0, yOffset, Main.gridTopTexture, vbo);
			topPanel.a(0, 0);
			topPanel.a(Settings.screenWidth/topPanel.c());
			c(topPanel);
			// With yOffset 0 and f() 120, yOffset becomes 120; a gridHeight of 600 then puts the
			// logo at 720.
			yOffset += topPanel.f();
			
			logo = new e(0, yOffset + fr.quavovik.laser.scene2.GameScene.board.gridHeight, Main.gridBottomTexture, vbo);
			logo.a(0, 0);
			logo.a(Settings.screenWidth/logo.c());
			c(logo);
			logo.b(9);
			
			H();
			
		}
	}
	
	public void buildExpandedLayout(){
		
		if(topPanel == null){
			
			expandedLayout = true;
			
			final org.andengine.opengl.d.e vbo = activity.O();
			
			header = new e(0, background.v() + background.f(), Main.underGameButtonTexture, vbo);
			header.a(0, 0);
			header.a(Settings.screenWidth/header.c());
			header.b(-1);
			c(header);
			
			topPanel = new e(0, 0, Main.gridTopTexture, vbo);
			topPanel.a(0, 0);
			topPanel.a(Settings.screenWidth/topPanel.c());
			// With originY 300 and f() 100, this passes 200.
			topPanel.e(fr.quavovik.laser.scene2.GameScene.board.originY - topPanel.f());
			topPanel.b(-1);
			c(topPanel);
			
			footer = new e(0, 0, Main.darkBackgroundTexture, vbo);
			footer.a(0, 0);
			footer.a(Settings.screenWidth/footer.c());
			footer.e(topPanel.v() - footer.f());
			footer.b(-2);
			c(footer);
			
			logo = new e(0, fr.quavovik.laser.scene2.GameScene.board.originY + fr.quavovik.laser.scene2.GameScene.board.gridHeight, Main.gridBottomTexture, vbo);
			logo.a(0, 0);
			logo.a(Settings.screenWidth/logo.c());
			logo.b(-1);
			c(logo);
			
			H();
			
		}
		
	}
}
