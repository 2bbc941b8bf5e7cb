/*
 * Handles the negative button of the mobile-data dialog by reporting status 5, which
 * callJsUploadStatus does not forward, so the page receives nothing.
 */
package com.baidu.searchbox.ugc.upload2;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {

    public final VideoUploadManager owner;

    public CancelClickListener(VideoUploadManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        owner.callJsUploadStatus(5, null, 0, null, 0);
    }

}
