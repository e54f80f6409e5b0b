/*
 * Callback that passes the received event to N().b on the main activity, then calls reset on its
 * LevelList.
 */
package fr.quavovik.laser.scene2;

import fr.quavovik.laser.Settings;

class ResetCallback implements org.andengine.b.b.b.a {
    final LevelList owner;

    ResetCallback(LevelList list) {
        owner = list;
    }

    @Override
    public void a(org.andengine.b.b.b.b onPasswordEnteredEvent) {
        Settings.mainActivity.N().b(onPasswordEnteredEvent);
        owner.reset();
    }
}
