/*
 * Callback that passes the received event to N().b on the main activity, then calls quit on its
 * LevelList.
 */
package fr.quavovik.laser.scene2;

import fr.quavovik.laser.Settings;

class QuitCallback implements org.andengine.b.b.b.a {
    final LevelList owner;

    QuitCallback(LevelList list) {
        owner = list;
    }

    @Override
    public void a(org.andengine.b.b.b.b onPasswordEnteredEvent) {
        Settings.mainActivity.N().b(onPasswordEnteredEvent);
        owner.quit();
    }
}
