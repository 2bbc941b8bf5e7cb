package com.baidu.searchbox.ugc.activity;

import android.content.DialogInterface;

/**
 * The camera permission dialog's OK button: it only closes the dialog.
 */
public class DismissDialogListener implements DialogInterface.OnClickListener {
    public final LocalAlbumActivity albumActivity;

    public DismissDialogListener(LocalAlbumActivity activity) {
        this.albumActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
