/*
 * Applies a rename from the rename dialog. It removes the level file stored under the old name,
 * renames the editor layout to the text in levelNameView and saves it. It then refreshes Main's
 * level index and discards managed dialog 1.
 */
package fr.quavovik.laser;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import fr.quavovik.laser.scene2.EditorScene;

class RenameLevelListener implements View.OnClickListener {

    final Main activity;

    private final Dialog dialog;
    private final TextView levelNameView;
    /**
     * Captured when the dialog is built, so the file removed on click is the one named before any
     * edit in the text field.
     */
    private final String oldLevelName;

    RenameLevelListener(Main activity, TextView levelNameView, String oldLevelName, Dialog dialog) {
        this.activity = activity;
        this.levelNameView = levelNameView;
        this.oldLevelName = oldLevelName;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Runs before renameLevel and saveLevel. The deleted file is always the one built from
        // oldLevelName plus ".lvl".
        activity.deleteFile(
                oldLevelName + ".lvl");
        EditorScene.layout.renameLevel(levelNameView.getText().toString());

        EditorScene.layout.saveLevel();

        // Called after the save, so the index lookup runs once the renamed level has been written.
        activity.findLevelIndex(true);
        activity.removeDialog(1);
        dialog.dismiss();
    }

}
