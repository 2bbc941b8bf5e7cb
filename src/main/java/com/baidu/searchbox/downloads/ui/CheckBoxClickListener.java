/*
 * Click handler that flips the given checkbox and copies its new checked state into the activity's
 * loadingEnabled flag, which DeletePicsTask later passes to deleteSelectedDownloads.
 */
package com.baidu.searchbox.downloads.ui;

import android.view.View;

import com.baidu.searchbox.ui.DownloadCheckBox;

/**
 * Listener for toggling a checkbox.
 *
 */
public class CheckBoxClickListener implements View.OnClickListener{
    public final PictureCategoryActivity activity;
    public final DownloadCheckBox checkBox;

    public CheckBoxClickListener(PictureCategoryActivity activity, DownloadCheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        // Any click on the view this listener is attached to toggles the box, not just a click on
        // the box itself.
        checkBox.setChecked(!checkBox.isChecked());
        activity.loadingEnabled = checkBox.isChecked();
    }
}
