/*
 * Dialog click handler for the app-success screen: whichever button is pressed, it deletes the
 * activity's record and then opens the activity's stored file name and MIME type in the file
 * viewer.
 */
package com.baidu.searchbox.downloads.ui;

import android.content.DialogInterface;

public class AppSuccessDialogClickListener implements DialogInterface.OnClickListener {
    public final AppSuccessActivity activity;

    public AppSuccessDialogClickListener(AppSuccessActivity appSuccessActivity) {
        activity = appSuccessActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Deletion runs before the viewer launch. The which argument is not checked, so every
        // button does the same thing.
        activity.deleteRecord();
        activity.launchFileViewer(activity.mFileName, activity.mMimeType);
    }

}
