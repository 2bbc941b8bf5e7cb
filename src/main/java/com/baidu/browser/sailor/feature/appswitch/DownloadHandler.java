/*
 * Applies download status messages to the app-switch activity's widgets on the handler's thread.
 * Message code 1 carries progress in arg1. Code 2 marks a pause and shows a resume button. Code 4
 * marks completion: it enables launch, hides the progress view and the download button, and shows
 * the browser radio button. State 3 is set on pause and state 2 when progress messages arrive
 * again. Any other code changes nothing.
 */
package com.baidu.browser.sailor.feature.appswitch;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.baidu.browser.sailor.util.HostResourceUtils;

public class DownloadHandler extends Handler {
    public final AppSwitchActivity activity;

    public DownloadHandler(AppSwitchActivity activity) {
        // The no-argument Handler constructor binds to the looper of the thread that creates it.
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (AppSwitchActivity.getProgressView(activity) != null) {
                    int progress = msg.arg1;
                    // Progress above 100 saves the current time in milliseconds as a new download
                    // id, starts the download again and shows 0. For example, arg1 of 101 restarts
                    // the download and the view shows 0.
                    if (progress > 100) {
                        BdDownloadHelper.getInstance(AppSwitchActivity.getHostContext(activity)).saveDownloadId(System.currentTimeMillis() + "");
                        activity.startDownload();
                        progress = 0;
                    }

                    AppSwitchActivity.getProgressView(activity).setProgress(progress);
                    AppSwitchActivity.getProgressView(activity).setVisibility(View.VISIBLE);
                }

                // When a pause (state 3) is followed by a progress message, the button text goes
                // back to downloading and the state becomes 2.
                if (AppSwitchActivity.getDownloadState(activity) == 3) {
                    int resId = HostResourceUtils.getStringResId(activity, "sailor_appswitch_btn_downlaoding");
                    AppSwitchActivity.getDownloadButton(activity).setText(resId);
                    AppSwitchActivity.setDownloadState(activity, 2);
                }
                break;
            case 2:
                if (AppSwitchActivity.getDownloadButton(activity) != null) {
                    int resId = HostResourceUtils.getStringResId(activity, "sailor_appswitch_btn_resume_downlaod");
                    AppSwitchActivity.getDownloadButton(activity).setText(resId);
                    AppSwitchActivity.getDownloadButton(activity).setVisibility(View.VISIBLE);
                }
                // The paused state is recorded even when there is no download button to update.
                AppSwitchActivity.setDownloadState(activity, 3);
                break;
            case 4:
                if (AppSwitchActivity.getLaunchButton(activity) != null) {
                    AppSwitchActivity.getLaunchButton(activity).setEnabled(true);
                }

                if (AppSwitchActivity.getProgressView(activity) != null) {
                    // Progress is set to 100 before the view is hidden, so it holds a complete
                    // value if it is shown again.
                    AppSwitchActivity.getProgressView(activity).setProgress(100);
                    AppSwitchActivity.getProgressView(activity).setVisibility(View.GONE);
                }
                if (AppSwitchActivity.getDownloadButton(activity) != null) {
                    int resId = HostResourceUtils.getStringResId(activity, "sailor_appswitch_btn_install");
                    AppSwitchActivity.getDownloadButton(activity).setText(resId);
                    AppSwitchActivity.getDownloadButton(activity).setVisibility(View.GONE);
                }

                if (AppSwitchActivity.getBrowserRadioButton(activity) != null) {
                    AppSwitchActivity.getBrowserRadioButton(activity).setVisibility(View.VISIBLE);
                }
                AppSwitchActivity.setDownloadState(activity, 4);
                break;
            default:
                break;
        }

        super.handleMessage(msg);
    }
}
