/*
 * Handles taps on the video detail page's bottom bar by switching on the tapped item's id and
 * acting on the owning activity. Ids 7, 8, 9 and 10 each run their own branch. When a branch goes
 * ahead, it passes false to ShortVideoController.applyPlayState and bumps a CommentMonitor
 * counter; id 9 also adds to CommentStats and reports it through AiFeatureManager. lastClickTime
 * is the only state the listener keeps, and it throttles the reply action under id 10.
 */
package com.baidu.searchbox.home.feed.videodetail;

import android.view.View;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.browser.bottombar.BottomBarClickListener;
import com.baidu.browser.bottombar.BottomBarInfo;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.feature.CommentMonitor;
import com.baidu.searchbox.feature.CommentStats;
import com.baidu.searchbox.collector.AiFeatureManager;
import com.baidu.searchbox.sociality.bdcomment.CommentDialogManager;
import com.baidu.searchbox.share.social.share.SocialShare;

public class VideoDetailBottomBarListener implements BottomBarClickListener {

    public final VideoDetailNaActivity activity;
    /**
     * Time in milliseconds of the last accepted id-10 reply tap; it starts at 0, so the first tap
     * always passes the throttle.
     */
    public long lastClickTime;

    public VideoDetailBottomBarListener(VideoDetailNaActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemClick(View view, BottomBarInfo info) {
        // Returns false for id 8 and for unlisted ids, and true for 7, 9 and 10. default sits
        // before case 7, but Java matches cases by value, so id 7 still reaches its own branch.
        switch (info.getItemId()) {
            case 8:
                ShortVideoController.applyPlayState(false);
                CommentMonitor.getInstance(activity).increment("clc_fav", 1);
                return false;
            case 9:
                // Closes any open comment dialog and the activity menu before shareVideo is called
                // with "all".
                CommentDialogManager.dismissDialog();
                activity.dismissMenu();
                activity.shareVideo("all");
                ShortVideoController.applyPlayState(false);
                CommentMonitor.getInstance(activity).increment("share_num", 1);
                CommentStats.getInstance(activity).accumulate("share_total_num", 1L);
                AiFeatureManager.getInstance().reportModule(CommentStats.getInstance(activity));
                return true;
            case 10:
                SocialShare.getInstance(activity).hide();
                // Without a presenter or share detail, no reply is submitted: the bad-network
                // toast appears only when offline, and otherwise the tap does nothing here but is
                // still counted below.
                if (activity.detailPresenter == null || activity.shareInfo == null || activity.shareInfo.detail == null) {
                    if (!NetworkUtils.isNetworkConnected(activity.mContext)) {
                        ToastBuilder.makeText(activity.mContext, R.string.feed_update_toast_bad_net).show();
                    }
                } else {
                    // ignore repeated taps within 800 ms
                    long now = System.currentTimeMillis();
                    // The comparison is strict: with lastClickTime 1000, a tap at 1800 gives 1000,
                    // which is not greater, so it is dropped; a tap at 1801 is accepted and
                    // becomes the new lastClickTime.
                    if (now - 800L > lastClickTime) {
                        lastClickTime = now;
                        activity.commentView.submitReply(activity, activity.shareInfo.detail.videoUrl, "", true, -1, null);
                        ShortVideoController.applyPlayState(false);
                    }
                }
                // Counted on every id-10 tap, whether or not a reply was submitted.
                CommentMonitor.getInstance(activity).increment("is_comment", 1);
                return true;
            default:
                return false;
            case 7:
                if (!NetworkUtils.isNetworkConnected(activity.mContext)) {
                    ToastBuilder.makeText(activity.mContext, R.string.feed_update_toast_bad_net).show();
                } else {
                    // When the adapter is not set, the scroll is skipped, but the play state still
                    // changes and the tap is still counted.
                    if (activity.detailAdapter != null) {
                        activity.detailAdapter.loopScroll();
                    }
                    ShortVideoController.applyPlayState(false);
                    CommentMonitor.getInstance(activity).increment("clc_comment_icon", 1);
                }
                return true;
        }
    }
}
