/*
 * Maps taps on the download button to the action for the activity's current download state: start,
 * pause, resume, or install once the file is downloaded.
 */
package com.baidu.browser.sailor.feature.appswitch;

import android.view.View;

public class ButtonClickListener implements View.OnClickListener {
    public final AppSwitchActivity activity;

    public ButtonClickListener(AppSwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 1: not started, 2: downloading, 3: paused, 4: downloaded
        switch (AppSwitchActivity.getDownloadState(activity)) {
            case 1:
                activity.startDownload();
                break;
            case 2:
                activity.pauseDownload();
                break;
            case 3:
                activity.resumeDownload();
                break;
            case 4:
                // Only when the state is 4 does a tap install instead of downloading; any value
                // outside 1 to 4 does nothing.
                AppSwitchActivity.installBrowser(activity);
                break;
            default:
                break;
        }

    }
}
