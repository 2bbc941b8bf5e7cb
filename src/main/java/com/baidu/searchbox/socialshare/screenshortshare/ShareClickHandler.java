/*
 * Acts on taps from the screenshot layer, choosing the action by the string tag the view set on
 * the tapped view just before the call. Every recognised tag finishes the activity. Share and
 * feedback then post their follow-up work to the share view, and each of the three actions logs a
 * UBC event.
 */
package com.baidu.searchbox.socialshare.screenshortshare;

import android.view.View;

import com.baidu.searchbox.share.social.statistics.ShareStatistics;
import com.baidu.ubc.UBC;

public class ShareClickHandler implements SystemScreenshotShareView.ShareClickListener {

    public final SystemScreenshotShareActivity activity;

    public ShareClickHandler (SystemScreenshotShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareClick(View v) {
        // The tag strings must match those set in SystemScreenshotShareView and RootClickListener
        // exactly, or the tap does nothing.
        if (v.getTag().equals("COVER_SHARE_TAG")) {
            
            UBC.onEvent("378", ShareStatistics.buildJson("type", "click"));
            this.activity.finish();
            // The editor is opened from a task posted to the view rather than directly, so it runs
            // after the current click and after finish() has been requested.
            SystemScreenshotShareActivity.getShareView(activity).post(new ShowEditorRunnable(this));
        }
        if (v.getTag().equals("COVER_FEEDBACK_TAG")) {
            
            this.activity.finish();
            // Feedback is sent the same way, from a posted task after finish() has been requested.
            SystemScreenshotShareActivity.getShareView(activity).post(new FeedbackRunnable(this));
            FeedbackStats.reportFeedbackClick();
        }

        // A background tap only closes the layer and logs type close, unlike the other two
        // branches, which post follow-up work.
        if (v.getTag().equals("ROOT_VIEW_TAG")) {
            this.activity.finish();
            UBC.onEvent("378", ShareStatistics.buildJson("type", "close"));
        }
    }
}
