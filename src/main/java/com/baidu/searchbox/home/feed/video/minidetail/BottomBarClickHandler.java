/*
 * Turns bottom bar item clicks into actions on the owning mini video detail activity, chosen by
 * the item id from the BottomBarInfo. The return value is true for each id listed in the switch,
 * even when that branch ends up doing nothing, and false for every other id.
 */
package com.baidu.searchbox.home.feed.video.minidetail;

import android.view.View;

import com.baidu.browser.bottombar.BottomBarClickListener;
import com.baidu.browser.bottombar.BottomBarInfo;
import com.baidu.searchbox.sociality.bdcomment.CommentStatistics;

public class BottomBarClickHandler implements BottomBarClickListener {
    public final MiniVideoDetailNaActivity activity;

    public BottomBarClickHandler(MiniVideoDetailNaActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemClick(View view, BottomBarInfo info) {
        boolean result = true;
        // Each handled id calls one activity action. Only the comment input box branch checks the
        // current feed item's data before it acts.
        switch (info.getItemId()) {
            // comment icon
            case 7:
                MiniVideoDetailNaActivity.showCommentPopup(activity);
                break;
            case 9:
                activity.dismissMenu();
                MiniVideoDetailNaActivity.shareContent(activity, "all");
                break;
            // comment input box
            case 10: {
                // When the feed item is missing or its extra is not a MiniDetailResponse, the
                // branch breaks with result still true, so the click is reported as handled
                // although nothing runs.
                if (MiniVideoDetailNaActivity.getFeedItem(activity) == null
                        || !(MiniVideoDetailNaActivity.getFeedItem(activity).extra instanceof MiniDetailResponse)) {
                    break;
                }
                MiniDetailResponse response = (MiniDetailResponse) MiniVideoDetailNaActivity.getFeedItem(activity).extra;
                if (response != null && response.data != null && response.data.meta != null) {
                    if (response.data.meta.comment != null) {
                        // The login event is logged just before openTopic, with the comment's
                        // topic id, log id and nid; when the comment metadata is null, neither
                        // step runs.
                        CommentStatistics.logCommentLoginEvent(
                                "",
                                "",
                                "mini_video",
                                "publish_call",
                                response.data.meta.comment.mTopicId,
                                response.data.meta.comment.mLogid,
                                response.data.meta.comment.mNid
                        );
                        activity.openTopic();
                    }
                }
                break;
            }
            case 13:
                MiniVideoDetailNaActivity.praiseFromStatic(activity, true);
                break;
            // An unlisted id, for example 8, performs no action and makes the method return false.
            default:
                result = false;
        }
        return result;
    }
}
