/*
 * Shows clickable toasts over an activity when downloads begin or finish. registerDownloadReceiver
 * subscribes DownloadEventReceiver to the begin and complete broadcasts, and those call
 * onDownloadStart or showFinishTip. The toast buttons lead to OpenDownloadListClickListener or
 * CompletedToastClickListener. Registration and unregistration use the same receiver instance on
 * mActivity.
 */
package com.baidu.searchbox.downloads.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;

public class DownloadNotifier {
    public Activity mActivity;
    public BroadcastReceiver downloadReceiver = new DownloadEventReceiver(this);

    /**
     * Static accessor the toast listeners use to reach the activity.
     */
    public static Activity getActivity(DownloadNotifier notifier) {
        return notifier.mActivity;
    }

    public DownloadNotifier(Activity activity) {
        this.mActivity = activity;
    }

    public void onDownloadStart() {
        // Skips the toast when no activity is attached.
        if (this.mActivity != null) {
            ToastBuilder.makeText(this.mActivity, this.mActivity.getString(R.string.download_start_tip)).setButtonText(this.mActivity.getString(R.string.download_start_click_tip)).setDuration(4).setClickCallback(new OpenDownloadListClickListener(this)).showClickableToast();
        }
    }

    public void showFinishTip(long downloadId, int category) {
        if (this.mActivity != null) {
            String txt = this.mActivity.getString(R.string.download_finish_visit_btn);
            // Category 6 gets a different button label from every other category.
            if (category == 6) {
                txt = this.mActivity.getString(R.string.download_story_string);
            }
            ToastBuilder.makeText(this.mActivity, this.mActivity.getString(R.string.download_finish_tip_end)).setLeftIcon(R.drawable.download_done_left).setButtonText(txt).setDuration(5).setClickCallback(new CompletedToastClickListener(this, category, downloadId)).showIconClickableToast();
        }
    }


    public void registerDownloadReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.baidu.searchbox.download.BEGIN");
        filter.addAction("com.baidu.searchbox.download.COMPLETE");
        this.mActivity.registerReceiver(this.downloadReceiver, filter);
    }

    public void unregisterDownloadReceiver() {
        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered. Catching it lets this run whether or not registration happened.
        try {
            this.mActivity.unregisterReceiver(this.downloadReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
