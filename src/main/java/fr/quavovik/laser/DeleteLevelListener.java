package fr.quavovik.laser;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import fr.quavovik.laser.scene2.EditorScene;

class DeleteLevelListener implements View.OnClickListener {

    final Main activity;

    private final Dialog dialog;
    private final TextView levelNameView;
    private final String levelFile;

    DeleteLevelListener(Main activity, TextView levelNameView, String levelFile, Dialog dialog) {
        this.activity = activity;
        this.levelNameView = levelNameView;
        this.levelFile = levelFile;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.deleteFile(
                new StringBuilder(String.valueOf(levelFile)).append(".lvl").toString());
        EditorScene.layout.renameLevel(levelNameView.getText().toString());

        EditorScene.layout.saveLevel();

        activity.findLevelIndex(true);
        activity.removeDialog(1);
        dialog.dismiss();
    }

}
