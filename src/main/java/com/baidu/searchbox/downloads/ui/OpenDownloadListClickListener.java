/*
 * Click callback for the download-started toast. It opens DownloadActivity from the notifier's
 * activity with EXTRA_ENTER_COMPLETED_TAB false, where the finish toast passes true.
 */
package com.baidu.searchbox.downloads.ui;

import android.content.Intent;

import com.baidu.android.ext.widget.toast.ToastBuilder;

public class OpenDownloadListClickListener implements ToastBuilder.ToastClickCallback {
    public final DownloadNotifier notifier;

    public OpenDownloadListClickListener(DownloadNotifier notifier) {
        this.notifier = notifier;
    }

    @Override
    public void onToastClick() {
        Intent intent = new Intent(DownloadNotifier.getActivity(notifier), DownloadActivity.class);
        intent.putExtra("EXTRA_ENTER_COMPLETED_TAB", false);
        DownloadNotifier.getActivity(notifier).startActivity(intent);
    }
}
