/*
 * Single-method hook; GameScene implements it so call() runs SceneSwitcher.fetchFriendsCamp().
 */
package fr.quavovik.laser.friends;

public interface Callback {
	public void call();
}
