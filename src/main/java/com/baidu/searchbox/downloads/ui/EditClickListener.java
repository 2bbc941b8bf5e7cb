/*
 * Title-bar Edit button handler that turns on checkbox mode in the download activity. It reaches
 * the activity through the page change listener that created it.
 */
package com.baidu.searchbox.downloads.ui;

import android.view.View;

public class EditClickListener implements View.OnClickListener {
    public final DownloadPageChangeListener listener;

    public EditClickListener(DownloadPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.activity.setCheckBoxMode(true);
    }

}
