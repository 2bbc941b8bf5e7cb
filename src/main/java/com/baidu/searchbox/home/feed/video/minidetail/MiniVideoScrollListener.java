/*
 * Reacts to paging in the mini video detail pager by updating state kept on the activity through
 * its static accessors. Drag offsets shift the floating video container. A chosen page resizes the
 * player holder to the video's aspect ratio, then plays or releases the video, applies the feed
 * item and logs the swipe direction. The pending page index carries the last chosen position
 * between calls so the next choice can tell left from right, and onReset sets it back to 0.
 */
package com.baidu.searchbox.home.feed.video.minidetail;

import com.baidu.searchbox.feed.model.FeedVideoItem;
import com.baidu.searchbox.home.feed.video.helper.PerformanceFlowUtil;
import com.baidu.searchbox.video.play.VideoPlayConfig;
import com.baidu.searchbox.video.videoplayer.utils.VideoStatistics;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;

public class MiniVideoScrollListener implements MiniDetailAdapter.PageCallback {
    public final MiniVideoDetailNaActivity activity;

    public MiniVideoScrollListener(MiniVideoDetailNaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageOffset(int position, int positionOffsetPixels) {
        // The offset is negated before use, so an offset of 120 pixels sets a translation of -120.
        MiniVideoDetailNaActivity.getFloatVideoContainer(this.activity).setTranslationX(-positionOffsetPixels);
    }

    @Override
    public void onPageChosen(int position, FeedVideoItem data) {
        prepareFrame();
        // The guide is marked as shown only after a later page differs from the first one
        // recorded. A current index of -1 means none has been recorded yet, and a pager with one
        // page never marks it here.
        if (!VideoPlayConfig.isGuideShown() && MiniVideoDetailNaActivity.getPagerController(this.activity).getCount() > 1) {
            if (MiniVideoDetailNaActivity.getCurrentPageIndex(this.activity) == -1) {
                MiniVideoDetailNaActivity.setCurrentPageIndex(this.activity, position);
            } else if (MiniVideoDetailNaActivity.getCurrentPageIndex(this.activity) != position) {
                VideoPlayConfig.markGuideShown();
            }
        }
        int videoWidth = -1;
        int videoHeight = -1;
        if (data != null) {
            if (data.mWidth > 0) {
                videoWidth = data.mWidth;
            }
            if (data.mHeight > 0) {
                videoHeight = data.mHeight;
            }
        }
        // Unless both dimensions are positive, the holder height becomes -1 (MATCH_PARENT).
        // Otherwise the height is scaled to the screen's short side and capped at the long side.
        // For example, a 720x1280 video on a 1080x1920 screen gives 1280*1080/720 = 1920.
        if (videoWidth <= 0 || videoHeight <= 0) {
            MiniVideoDetailNaActivity.getPlayerHolder(this.activity).getLayoutParams().height = -1;
        } else {
            float resolveHeight = Math.min(videoHeight * MiniVideoDetailNaActivity.getScreenShortSide(this.activity) / videoWidth, MiniVideoDetailNaActivity.getScreenLongSide(this.activity));
            MiniVideoDetailNaActivity.getPlayerHolder(this.activity).getLayoutParams().height = (int) resolveHeight;
        }
        boolean isOffline;
        // An item counts as offline only when its detail data has noMeta set; a missing response
        // or data is treated as online.
        if (data == null || data.extra == null || ((MiniDetailResponse) data.extra).data == null || !((MiniDetailResponse) data.extra).data.noMeta) {
            isOffline = false;
        } else {
            isOffline = true;
        }
        // Offline items stop playback instead of playing. canScroll is cleared after every online
        // play, and its previous value decides the fromLanding argument of prepareVideo.
        if (!isOffline && data != null && MiniVideoDetailNaActivity.getPlayerController(this.activity) != null) {
            MiniVideoDetailNaActivity.getPlayerController(this.activity).prepareVideo(data.videoInfo, !MiniVideoDetailNaActivity.isCanScroll(this.activity));
            MiniVideoDetailNaActivity.setCanScroll(this.activity, false);
        } else if (isOffline && MiniVideoDetailNaActivity.getPlayerController(this.activity) != null) {
            MiniVideoDetailNaActivity.getPlayerController(this.activity).releasePlayer(true);
        }
        MiniVideoDetailNaActivity.setFeedItem(this.activity, data);
        MiniVideoDetailNaActivity.applyFeedItem(this.activity, MiniVideoDetailNaActivity.getFeedItem(this.activity));
        // A swipe is logged only when an earlier page was recorded and differs from this one.
        // Moving to a higher position logs left_glide and a lower one logs right_glide; for
        // example, going from 2 to 3 logs left_glide.
        if (!(MiniVideoDetailNaActivity.getPendingPageIndex(this.activity) == -1 || MiniVideoDetailNaActivity.getPendingPageIndex(this.activity) == position)) {
            String key = "right_glide";
            if (position > MiniVideoDetailNaActivity.getPendingPageIndex(this.activity)) {
                key = "left_glide";
            }
            MiniVideoStatistics.logUbcEvent(key, MiniVideoDetailNaActivity.getVideoId(this.activity), MiniVideoDetailNaActivity.getVid(this.activity), this.activity.getSourceParam());
        }
        // Stored after the comparison so the next chosen page is compared against this one.
        MiniVideoDetailNaActivity.setPendingPageIndex(this.activity, position);
        MiniVideoDetailNaActivity.getFloatInfoLayout(this.activity).clearPraiseViews();
    }

    @Override
    public void onItemPlayed(FeedVideoItem data) {
        MiniVideoDetailNaActivity.applyFeedItem(this.activity, data);
        // Same noMeta test as onPageChosen; here the item is applied before an offline item
        // releases the player.
        if (data != null && data.extra != null && ((MiniDetailResponse) data.extra).data != null && ((MiniDetailResponse) data.extra).data.noMeta && MiniVideoDetailNaActivity.getPlayerController(this.activity) != null) {
            MiniVideoDetailNaActivity.getPlayerController(this.activity).releasePlayer(true);
        }
    }

    @Override
    public void onReset() {
        // Every reset logs left_glide and restores the pending index to 0, so the next chosen page
        // is compared with the first page.
        MiniVideoDetailNaActivity.setPendingPageIndex(this.activity, 0);
        MiniVideoStatistics.logUbcEvent("left_glide", MiniVideoDetailNaActivity.getVideoId(this.activity), MiniVideoDetailNaActivity.getVid(this.activity), this.activity.getSourceParam());
        if (!VideoPlayConfig.isGuideShown()) {
            VideoPlayConfig.markGuideShown();
        }
    }

    // Starts the first-frame performance flow unless the page was changed by scrolling.
    private void prepareFrame() {
        if (!MiniVideoDetailNaActivity.isCanScroll(this.activity)) {
            PerformanceFlowUtil.beginFlow();
            PerformanceFlowUtil.startSlot("initFrame", null);
            VideoStatistics.reportPlayFlowPhase(false, true, VPlayerManager.getPlayer().getResumeCount());
        }
    }
}
