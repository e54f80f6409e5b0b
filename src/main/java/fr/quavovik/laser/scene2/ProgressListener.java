/*
 * Single-method callback that reports progress as an int named percentageDone.
 */
package fr.quavovik.laser.scene2;

public interface ProgressListener {

	void onProgress(int percentageDone);
}
