/*
 * Callback that passes the received event to N().b on the main activity, then calls nextLevel on
 * its LevelList.
 */
package fr.quavovik.laser.scene2;

import fr.quavovik.laser.Settings;

class NextLevelCallback implements org.andengine.b.b.b.a {
    final LevelList owner;

    NextLevelCallback(LevelList list) {
        owner = list;
    }

    @Override
    public void a(org.andengine.b.b.b.b onPasswordEnteredEvent) {
        Settings.mainActivity.N().b(onPasswordEnteredEvent);
        owner.nextLevel();
    }
}
