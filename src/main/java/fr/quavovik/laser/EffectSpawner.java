/*
 * Lazily created singleton that takes PieceSprite objects from SpritePool, loads them from a Tile,
 * records them in a shared list and hands them to GameScene. All three spawn methods do nothing
 * while enabled is false. Once SpritePool.d() exceeds 200, a call only flushes instead of
 * spawning. release() takes one sprite out of the list and recycles it.
 */
package fr.quavovik.laser;

import fr.quavovik.laser.pool.SpritePool;
import fr.quavovik.laser.scene2.GameScene;
import fr.quavovik.laser.sprite.PieceSprite;
import fr.quavovik.laser.sprites.Tile;

import java.util.ArrayList;

public class EffectSpawner {
	private static EffectSpawner instance;
	public static boolean enabled;
	/**
	 * Static, but created in the private constructor, so it stays null until getInstance() first
	 * runs; flush and release use it directly.
	 */
	private static ArrayList<PieceSprite> pool;

	private EffectSpawner() {
		pool = new ArrayList<PieceSprite>(200);
	}

	public static EffectSpawner getInstance() {
		if (instance == null)
			instance = new EffectSpawner();
		return instance;
	}

	/**
	 * Passes the whole list to SpritePool.recycleAll and then empties it, so the list only tracks
	 * sprites spawned since the last flush.
	 */
	public void flush() {
		SpritePool.getInstance().recycleAll(pool);
		pool.clear();
	}

	public void spawnAround(Tile tile) {
		if (!enabled)
			return;
		// Over the 200 threshold this call spawns nothing; for example, at 201 the four sprites
		// for this tile are skipped and only the flush happens.
		if (SpritePool.getInstance().d() > 200)
			flush();
		else {
			PieceSprite sprite;
			// Loads one sprite for each rotation from 0 to 3 from the same tile, whereas spawn
			// uses tile.rotation.
			for (int r = 0; r < 4; r++) {
				sprite = (PieceSprite) SpritePool.getInstance().f();
				// Low quality mode passes 0 instead of the board's pieceCount.
				if (!Settings.lowQualityMode)
					sprite.load(tile, r, false, GameScene.board.pieceCount, null);
				else
					sprite.load(tile, r, false, 0, null);
				pool.add(sprite);
				// Each sprite is handed to GameScene.c only when r() is false, but H() runs once
				// after the loop whatever r() returned.
				if (!sprite.r()) {
					GameScene.getInstance().c(sprite);
				}
			}
			GameScene.getInstance().H();
		}
	}

	public void spawn(Tile tile, boolean dash) {
		// Tiles of type 48 get no sprite; spawnAround has no such check.
		if (!enabled || tile.type == 48)
			return;
		if (SpritePool.getInstance().d() > 200)
			flush();
		else {
			PieceSprite sprite = (PieceSprite) SpritePool.getInstance().f();
			if (!Settings.lowQualityMode)
				sprite.load(tile, tile.rotation, dash, GameScene.board.pieceCount, null);
			else
				sprite.load(tile, tile.rotation, dash, 0, null);
			pool.add(sprite);
			if (!sprite.r()) {
				GameScene.getInstance().c(sprite);
				GameScene.getInstance().H();
			}
		}
	}

	public void spawnWithData(Tile tile, boolean dash, byte[] data) {
		if (!enabled || tile.type == 48)
			return;
		if (SpritePool.getInstance().d() > 200)
			flush();
		else {
			PieceSprite sprite = (PieceSprite) SpritePool.getInstance().f();
			if (!Settings.lowQualityMode)
				sprite.load(tile, tile.rotation, dash, 0, data);
			else
				sprite.load(tile, tile.rotation, dash, 0, null);
			pool.add(sprite);
			if (!sprite.r()) {
				GameScene.getInstance().c(sprite);
				GameScene.getInstance().H();
			}
		}
	}

	public synchronized void release(PieceSprite sprite) {
		// showFeedback(null) runs before the sprite leaves the list and goes back to SpritePool.
		sprite.showFeedback(null);
		pool.remove(sprite);
		SpritePool.getInstance().recycle(sprite);
	}
}
