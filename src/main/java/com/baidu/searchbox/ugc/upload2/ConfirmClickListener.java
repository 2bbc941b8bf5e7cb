/*
 * Handles the positive button of the mobile-data dialog by passing the chosen video's Uri to the
 * manager, which queues an UploadTask on its executor.
 */
package com.baidu.searchbox.ugc.upload2;

import android.content.DialogInterface;
import android.net.Uri;

public class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final VideoUploadManager owner;
    public final Uri uri;

    public ConfirmClickListener(VideoUploadManager owner, Uri uri) {
        this.owner = owner;
        this.uri = uri;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        owner.runUploadTask(uri);
    }

}
