/*
 * Each click replaces the text of the stored TextView with a fresh name from
 * LevelGrid.randomLevelName, whatever view was clicked.
 */
package fr.quavovik.laser;

import android.view.View;
import android.widget.TextView;

class RandomNameListener implements View.OnClickListener {
    final Main activity;
    private final TextView nameView;

    RandomNameListener(Main activity, TextView nameView) {
        this.activity = activity;
        this.nameView = nameView;
    }

    @Override
    public void onClick(View v) {
        nameView.setText(LevelGrid.randomLevelName());
    }
}
