// Stand-in for AndEngine's AnimatedSprite (obfuscated name org.andengine.c.e.a_2): a sprite on a tiled region whose current tile steps through frames in engine time.
package org.andengine.c.e;

public class a_2 extends e {
	private final int tileCount;
	private int currentTile;
	private boolean running;
	private long[] durations;
	private int[] frames;
	private int initialLoops, remainingLoops, frame;
	private float frameElapsed;
	private b listener;

	public a_2(float x, float y, org.andengine.opengl.c.c.f region, org.andengine.opengl.d.e vbom) {
		super(x, y, region, vbom);
		tileCount = region.tileCount();
	}

	/** setCurrentTileIndex */
	public void d(int tile) {
		currentTile = tile;
	}

	/** isAnimationRunning */
	public boolean a() {
		return running;
	}

	/** stopAnimation(tile) */
	public void a(int tile) {
		running = false;
		currentTile = tile;
	}

	/** animate every tile, looping */
	public a_2 a(long frameMillis) {
		return a(frameMillis, true);
	}

	public a_2 a(long frameMillis, boolean loop) {
		return a(frameMillis, loop, null);
	}

	public a_2 a(long frameMillis, boolean loop, b listener) {
		long[] each = new long[tileCount];
		int[] tiles = new int[tileCount];
		for (int i = 0; i < tileCount; i++) {
			each[i] = frameMillis;
			tiles[i] = i;
		}
		return start(each, tiles, loop ? -1 : 0, listener);
	}

	/** animate the given tiles for the given durations; loopCount more rounds after the first (-1: for ever) */
	public a_2 a(long[] frameMillis, int[] tiles, int loopCount) {
		return start(frameMillis, tiles, loopCount, null);
	}

	private a_2 start(long[] frameMillis, int[] tiles, int loopCount, b listener) {
		durations = frameMillis;
		frames = tiles;
		initialLoops = loopCount;
		remainingLoops = loopCount;
		this.listener = listener;
		frame = 0;
		frameElapsed = 0;
		running = true;
		currentTile = frames[0];
		// This stub fires onAnimationStarted at once, from animate. AndEngine fires it on the
		// first update instead, followed by a frame change from -1 to 0, which this stub never
		// reports.
		if (listener != null) {
			listener.a(this, loopCount);
		}
		return this;
	}

	@Override
	protected void onManagedUpdate(float secondsElapsed) {
		super.onManagedUpdate(secondsElapsed);
		if (!running) {
			return;
		}
		frameElapsed += secondsElapsed;
		while (running && frameElapsed >= durations[frame] / 1000F) {
			frameElapsed -= durations[frame] / 1000F;
			int old = frame;
			if (frame + 1 < frames.length) {
				frame++;
			} else if (remainingLoops != 0) {
				if (remainingLoops > 0) {
					remainingLoops--;
				}
				if (listener != null) {
					listener.b(this, remainingLoops, initialLoops);
				}
				frame = 0;
			} else {
				running = false;
				if (listener != null) {
					listener.a(this);
				}
				return;
			}
			currentTile = frames[frame];
			if (listener != null) {
				listener.a(this, old, frame);
			}
		}
	}
}
