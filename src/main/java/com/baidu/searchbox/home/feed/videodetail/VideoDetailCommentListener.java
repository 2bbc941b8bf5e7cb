/*
 * Scroll callbacks from LoopScrollHelper that keep VideoDetailNaActivity in step with the comment
 * area. They store an incoming count on the detail, show it as the toolbar's comments tip and
 * report it. They also set the toolbar title from tags, close the linkage container when looping
 * continues, and schedule a header video resume after a loop reset. All state they read and write
 * lives on the shared activity.
 */
package com.baidu.searchbox.home.feed.videodetail;

import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.feed.data.ReportManager;
import com.baidu.searchbox.feed.model.DislikeState;

public class VideoDetailCommentListener implements LoopScrollHelper.ScrollCallbacks {
    public final VideoDetailNaActivity activity;

    public VideoDetailCommentListener(VideoDetailNaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountChanged(int playCount) {
        if (!activity.isFinishing() && activity.shareInfo != null && activity.shareInfo.detail != null) {
            activity.shareInfo.detail.playCount = playCount;
            String countStr = CountFormatter.formatCount(activity.mContext, activity.shareInfo.detail.playCount);
            // An empty formatted count clears the tip by passing null rather than an empty string.
            activity.mToolBar.setCommentsTip(TextUtils.isEmpty(countStr) ? null : countStr);

            DislikeState dislikeState = new DislikeState();
            // Celebrity pages key the report by feedId, falling back to the detail's mNid when
            // feedId is empty, and send it to the "feed" manager instead of "video".
            if ("celebrity".equals(activity.mType) && !TextUtils.isEmpty(activity.feedId)) {
                dislikeState.itemId = activity.feedId;
            } else {
                dislikeState.itemId = activity.shareInfo.detail.mNid;
            }
            dislikeState.type = "comment";
            dislikeState.handled = false;
            dislikeState.count = countStr;
            ReportManager.getInstanceFor("celebrity".equals(activity.mType) ? "feed" : "video").addItem(dislikeState);
        }
    }

    @Override
    public void onTagChanged(String tag) {
        if (!activity.isFinishing() && activity.commentView != null) {
            // One-shot flag: it is cleared before loopScroll, so only the first tag change after
            // it was set scrolls to the comments.
            if (activity.shouldOpenComment) {
                activity.shouldOpenComment = false;
                activity.detailAdapter.loopScroll();
            }
            if (!TextUtils.isEmpty(tag)) {
                activity.setToolbarTitleText(tag);
            }
        }
    }

    @Override
    public void onWrapToStart() {

    }

    @Override
    public void onLoopContinue() {
        if (activity.linkageContainer.isOpen()) {
            activity.linkageContainer.setOpen(false, true);
        }
    }

    @Override
    public void onLoopReset() {
        // The resume is scheduled only when a refresh is pending, looping is on and the presenter
        // is not yet resumed. The task runs on the main handler after 1000 ms and does not
        // re-check these conditions then.
        if (activity.detailPresenter != null && activity.detailPresenter.pendingRefresh &&
                activity.detailAdapter.loopEnabled && !activity.detailPresenter.resumed) {
            AppContextHolder.getMainHandler().postDelayed(new ResumeHeaderVideoTask(this), 1000);
        }
    }
}
