/*
 * Builds a level-list card by adding child sprites and texts through c. A difficulty badge is
 * chosen from the level height, followed by the author text, a random decoration, a localized "by"
 * label and the version text placed after it. A NEW banner is added when the level is new. A
 * solved level gets a five-star row from its ratio, and an unsolved level (ratio -1) gets an nn
 * label instead.
 */
package fr.quavovik.laser.sprite;

import fr.quavovik.laser.LevelData;
import fr.quavovik.laser.Main;
import fr.quavovik.laser.R;
import fr.quavovik.laser.Settings;

import org.andengine.c.e.e;
import org.andengine.c.f.a_2;
import org.andengine.c.f.b_2;
import org.andengine.opengl.c.c.b;

public class LevelCard extends e {

	/**
	 * Scales a 354-unit height from a 1280-wide layout. On a 1920-wide screen this gives 1920 *
	 * 354 / 1280 = 531.
	 */
	public static final float cardHeight = Settings.screenWidth * 354 / 1280f;
	/**
	 * The same ratio as a plain factor, for example 1.5 on a 1920-wide screen.
	 */
	public static final float cardScale = Settings.screenWidth / 1280f;
	
	public int position;
	public LevelData level;
	
	public LevelCard(LevelData pLevel, int index, float pX, float pY, b pRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pRegion, pVertexBufferObjectManager);

		this.level = pLevel;
		this.position = index;
		
		// Difficulty Texture
		b diffTex = null;
		// Only heights 1, 2 and 4 map to a badge. Any other value, 3 included, leaves diffTex
		// null, and no badge is added.
		if (pLevel.height == 1) {
			// easy
			diffTex = Main.easyTexture;
		} else if (pLevel.height == 2) {
			// medium
			diffTex = Main.mediumTexture;
		} else if (pLevel.height == 4) {
			// nightmare
			diffTex = Main.nightmareTexture;
		}
		if (diffTex != null) {
			final e txt = new e(0.0f, 150.0f, diffTex, pVertexBufferObjectManager);
			c(txt);
		}
		
		b_2 np = new b_2(33f, 60f, Main.fontTypewriter,
				pLevel.authorName, pVertexBufferObjectManager);
		np.d(33f); np.e(60f);
		np.h(0.7f);
		c(np);
		
		// Random decoration
		int val = Settings.random.nextInt(3);
		// nextInt(3) returns 0, 1 or 2, and 0 adds no decoration.
		if (val == 1) {
			final e at2 = new e(462f, 181f, Main.decor1Texture, pVertexBufferObjectManager);
			c(at2);
		} else if (val == 2) {
			final e at15 = new e(462f, 181f, Main.decor2Texture, pVertexBufferObjectManager);
			c(at15);
		}
		
		// "by" text
		b_2 lt = new b_2(481f, 237f, Main.fontNgage,
				Settings.mainActivity.getString(R.string.by), pVertexBufferObjectManager);
		lt.d(481f); lt.e(237f);
		if (lt.d() == 0.0f) lt.e(269.09998f);
		c(lt);
		
		// Text after "by"
		b_2 el = new b_2(lt.u() + lt.e() + 20, 220f, Main.fontAtWriter,
				pLevel.version,
				new org.andengine.c.f.c(a_2.NONE, 0.0f, org.andengine.f.b_2.LEFT, 60.0f),
				pVertexBufferObjectManager);
		// The version text starts 20 past lt.u() + lt.e(), so its place follows the localized "by"
		// label.
		el.d(lt.u() + lt.e() + 20);
		el.e(220f);
		c(el);
		
		// Add NEW banner if necessary.
		if (pLevel.isNew) {
			final e nl = new e(0f, 0f, Main.unlockedTexture, pVertexBufferObjectManager);
			nl.d(c() - nl.c());
			nl.e(d() - nl.d());
			c(nl);
		}
		
		// Add stars if solved.
		if (pLevel.ratio != -1) {
			e fullStar5 = null;
			if (pLevel.ratio > 4.666f) fullStar5 = new e(0f, 51f, Main.starTexture, pVertexBufferObjectManager);
			else if (!(pLevel.ratio <= 4.333f)) fullStar5 = new e(0f, 51f, Main.starDemiTexture, pVertexBufferObjectManager);
			e fullStar4 = null;
			if (pLevel.ratio > 3.666f) fullStar4 = new e(0f, 51f, Main.starTexture, pVertexBufferObjectManager);
			else if (!(pLevel.ratio <= 3.333f)) fullStar4 = new e(0f, 51f, Main.starDemiTexture, pVertexBufferObjectManager);
			e fullStar3 = null;
			if (pLevel.ratio > 2.666f) fullStar3 = new e(0f, 51f, Main.starTexture, pVertexBufferObjectManager);
			else if (!(pLevel.ratio <= 2.333f)) fullStar3 = new e(0f, 51f, Main.starDemiTexture, pVertexBufferObjectManager);
			e fullStar2 = null;
			if (pLevel.ratio > 1.666f) fullStar2 = new e(0f, 51f, Main.starTexture, pVertexBufferObjectManager);
			else if (!(pLevel.ratio <= 1.333f)) fullStar2 = new e(0f, 51f, Main.starDemiTexture, pVertexBufferObjectManager);
			e fullStar1 = null;
			if (pLevel.ratio > 0.666f) fullStar1 = new e(0f, 51f, Main.starTexture, pVertexBufferObjectManager);
			else if (!(pLevel.ratio <= 0.333f)) fullStar1 = new e(0f, 51f, Main.starDemiTexture, pVertexBufferObjectManager);
			// Star k is placed at c() - 50 minus (6 - k) times its own c(). Star 1 gets the
			// multiplier 5 and star 5 gets 1. A missing star leaves a gap rather than shifting the
			// others.
			if (fullStar1 != null) {
				fullStar1.d(c() - 50 - 5 * fullStar1.c());
				c(fullStar1);
			}
			if (fullStar2 != null) {
				fullStar2.d(c() - 50 - 4 * fullStar2.c());
				c(fullStar2);
			}
			if (fullStar3 != null) {
				fullStar3.d(c() - 50 - 3 * fullStar3.c());
				c(fullStar3);
			}
			if (fullStar4 != null) {
				fullStar4.d(c() - 50 - 2 * fullStar4.c());
				c(fullStar4);
			}
			if (fullStar5 != null) {
				fullStar5.d(c() - 50 - fullStar5.c());
				c(fullStar5);
			}
		} else {
			// An unsolved level shows the nn label at 926, 40 instead of stars.
			final e nnLabel = new e(926f, 40f, Main.nnTexture, pVertexBufferObjectManager);
			c(nnLabel);
		}
	}
}
