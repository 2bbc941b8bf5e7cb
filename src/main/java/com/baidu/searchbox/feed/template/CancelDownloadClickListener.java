package com.baidu.searchbox.feed.template;

import android.content.DialogInterface;

/** "Cancel" in the not-on-Wi-Fi warning: closes it and downloads nothing. */
class CancelDownloadClickListener implements DialogInterface.OnClickListener {
    CancelDownloadClickListener(FeedAdOperateDownloadViewHolder.ButtonActionHandler handler) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
