/*
 * Runs a video feed tab. It inserts follow-up video items after a given feed item, picks which
 * visible video to auto-play as the list settles, chains playback to the next marked ad video, and
 * shows a one-time auto-play tip with its statistics event. The methods share the adapter's feed
 * list, the data manager reached through getPresenter, headerPosition, the pendingPosition and
 * pendingOffset scroll marks, and pendingFlag. The presenter's auto-play flag is switched off by
 * onViewPause and by setRefreshEnabled(false), and set by setPlaybackEnabled. Playback always
 * starts with the view's auto-play state set to true, then a simulated click or playIfVisible,
 * then the state set back to false.
 */
package com.baidu.searchbox.home.feed.video.pageview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.baidu.android.app.event.RxBus;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.feed.data.FeedDataManager;
import com.baidu.searchbox.feed.event.ClickEvent;
import com.baidu.searchbox.feed.event.ExposeEvent;
import com.baidu.searchbox.feed.model.DownloadAdItemData;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedModelGroup;
import com.baidu.searchbox.feed.template.FeedTabVideoView;
import com.baidu.searchbox.feed.util.FeedSessionManager;
import com.baidu.searchbox.feed.widget.feedflow.FeedLayoutManager;
import com.baidu.searchbox.home.feed.video.data.VideoDataManager;
import com.baidu.searchbox.home.feed.video.helper.VideoPrefs;
import com.baidu.searchbox.home.feed.video.lottery.VideoLotteryManager;
import com.baidu.searchbox.video.videoplayer.utils.BdVideoLog;
import com.baidu.searchbox.video.videoplayer.utils.SizeUtils;
import com.baidu.searchbox.video.videoplayer.utils.VideoStatistics;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频Tab页面
 */
public class VideoTabPageView extends VideoFeedPageView {

    /**
     * Built with this page at field initialisation, so it exists before any constructor body runs;
     * other objects get it through feedCallbackOf.
     */
    public FeedDataManager.VideoRecommendCallback feedCallback = new ChannelDataCallback(this);

    /**
     * These static accessors add no logic. They let an object that holds only a page reference
     * reach the instance methods and fields below.
     */
    public static FeedDataManager.VideoRecommendCallback feedCallbackOf(VideoTabPageView page) {
        return page.feedCallback;
    }

    public static void callAutoPlayNextVideo(VideoTabPageView page, FeedBaseModel feedItem) {
        page.autoPlayNextVideo(feedItem);
    }

    public static void callInsertVideoFeeds(VideoTabPageView page, FeedModelGroup feedModels,
            FeedBaseModel feedItem) {
        page.insertVideoFeeds(feedModels, feedItem);
    }

    public static void callSendAutoPlayHintUbc(VideoTabPageView page, String type) {
        page.sendAutoPlayHintUbc(type);
    }

    public static boolean callPlayVideoAt(VideoTabPageView page, RecyclerView.LayoutManager layoutManager,
            int position) {
        return page.playVideoAt(layoutManager, position);
    }

    /**
     * Returns the same cast as getPresenter, so it throws ClassCastException if feedModelManager
     * is not a VideoDataManager.
     */
    public static VideoDataManager presenterOf(VideoTabPageView page) {
        return page.getPresenter();
    }

    @Override
    public View createHeaderView(Activity activity, Bundle state) {
        View headerView = super.createHeaderView(activity, state);

        // The switch is loaded before the two subscriptions are registered. Both subscriptions use
        // this page as their subscriber key.
        getPresenter().loadAutoPlaySwitch();

        RxBus.subscribeStickyMain(this, ExposeEvent.class, new VideoFeedSubscriber(this));

        RxBus.subscribeStickyMain(this, ClickEvent.class, new ChannelEventSubscriber(this));

        return headerView;
    }

    @Override
    public void onViewPause() {
        super.onViewPause();

        // Auto-play is turned off whenever the view pauses.
        getPresenter().setAutoPlayEnabled(false);
    }

    public void setPlaybackEnabled(boolean enabled) {
        getPresenter().setAutoPlayEnabled(enabled);
    }

    void insertVideoFeeds(FeedModelGroup feedModels, FeedBaseModel feedItem) {
        // Only an errorCode of "0" counts as success. A null group, any other code, or an empty
        // item list leaves the feed unchanged.
        if (feedModels == null || !TextUtils.equals(feedModels.errorCode, "0")) {
            return;
        }

        ArrayList<FeedBaseModel> data = feedModels.items;
        if (data == null || data.size() <= 0) {
            return;
        }

        // Two counters move together: startPosition is the index in the adapter's list, and
        // startIndex is the item's own position field, which is what the adapter is notified with.
        int startPosition = feedAdapter.getFeedList().indexOf(feedItem);
        int startIndex = feedItem.position;
        if (startPosition == -1) {
            return;
        }

        // headerPosition后面的的插入视频，headerPosition就要增加
        int newHeaderPosition = -1;
        // headerPosition shifts only when the insertion point lies before it. For example, with
        // the header at 5, the item at index 2 and three new items, the header ends at 8.
        if (startPosition < headerPosition) {
            newHeaderPosition = headerPosition;
        }
        // 从startPosition位置后面逐个插入
        for (FeedBaseModel feedData : data) {
            startPosition++;
            startIndex++;
            insertVideoItem(feedData, startPosition, startIndex);
            if (newHeaderPosition > 0) {
                newHeaderPosition++;
            }
        }
        if (newHeaderPosition > 0) {
            headerPosition = newHeaderPosition;
        }

        // 插入视频后，刷新尾部item的位置
        int notifyStart = startIndex + 1;
        int notifyEnd = getLastVisiblePosition() + 2;
        if (notifyStart <= notifyEnd) {
            feedAdapter.notifyItemRangeChanged(notifyStart, notifyEnd - notifyStart + 1);
        }
    }

    private void insertVideoItem(FeedBaseModel feedData, int insertFeedPosition, int insertIndex) {
        // Every inserted model is tagged with source type "video", whether or not it is an ad.
        feedData.sourceType = "video";
        // Marking inserted ads as autoPlay makes them eligible for autoPlayNextVideo.
        if (feedData.itemData instanceof DownloadAdItemData) {
            DownloadAdItemData downloadAdItemData = (DownloadAdItemData) feedData.itemData;
            downloadAdItemData.inserted = true;
            downloadAdItemData.autoPlay = true;
        }
        // The model goes in at its list index, but the adapter is told about insertIndex. These
        // are equal only if the item's position field matches its list index.
        feedModelManager.insertFeed(insertFeedPosition, feedData);
        feedAdapter.notifyItemInserted(insertIndex);
    }

    void autoPlayNextVideo(FeedBaseModel feedItem) {
        // Chaining happens only on Wi-Fi, with Wi-Fi auto-play enabled, and when the list is not
        // scrolling.
        if (!NetworkUtils.isWifiNetworkConnected(mContext)
                || !SizeUtils.isWifiAutoPlayEnabled()
                || feedRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        int currentComponePosition = feedItem.position;

        layoutManager.findViewByPosition(currentComponePosition);
        int nextPosition = currentComponePosition + 1;
        // A next row of type 101 is stepped over, so the scroll target moves one row further. A
        // next row of type 100 ends the chain. Only the original next row's type is checked.
        int type = feedAdapter.getItemViewType(nextPosition);
        if (type == 101) {
            nextPosition++;
        }
        if (type != 100) {
            // 下一条数据被标记为可自动播放时，滚动过去并播放
            int insertPosition = feedAdapter.getFeedList().indexOf(feedItem);
            if (insertPosition != -1
                    && insertPosition + 1 < feedAdapter.getFeedList().size()) {
                FeedBaseModel currentModel =
                        feedAdapter.getFeedList().get(insertPosition + 1);
                if (currentModel.itemData instanceof DownloadAdItemData) {
                    DownloadAdItemData data = (DownloadAdItemData) currentModel.itemData;
                    if (data.autoPlay) {
                        // Other videos are paused and popups closed before scrolling, so only the
                        // chained video plays.
                        pauseVideos(true);
                        dismissPopups();
                        feedRecyclerView.smoothScrollToPosition(nextPosition);
                        // Right after the scroll starts, the target view may not be attached yet.
                        // In that case one retry is posted after the layout manager's
                        // smooth-scroll duration.
                        if (!playVideoAt(layoutManager, nextPosition)) {
                            feedRecyclerView.postDelayed(
                                    new PlayVideoRetryTask(this, nextPosition),
                                    FeedLayoutManager.getSmoothScrollDuration(mContext));
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true only when a FeedTabVideoView is attached at that adapter position and its play
     * icon was clicked. Returns false when auto-play is disabled or no such view is attached.
     */
    boolean playVideoAt(RecyclerView.LayoutManager layoutManager, int position) {
        if (!isAutoPlayEnabled()) {
            return false;
        }

        View view = layoutManager.findViewByPosition(position);
        if (view != null && view instanceof FeedTabVideoView) {
            FeedTabVideoView videoView = (FeedTabVideoView) view;
            // 模拟一次点击操作
            videoView.setAutoPlayState(true);
            clickView(videoView.getPlayIcon());
            videoView.setAutoPlayState(false);
            return true;
        }
        return false;
    }

    /**
     * Always true here; a subclass can override it to make playVideoAt refuse every request.
     */
    protected boolean isAutoPlayEnabled() {
        return true;
    }

    @Override
    protected void notifyRefreshedVideo(String nid) {
        ArrayList<View> visibleViews = getVisibleViews();
        if (visibleViews != null && visibleViews.size() > 0) {
            for (int j = 0; j < visibleViews.size(); j++) {
                View view = visibleViews.get(j);
                if (view == null) {
                    continue;
                }
                if (view instanceof FeedTabVideoView) {
                    FeedTabVideoView videoView = (FeedTabVideoView) view;
                    if (videoView != null) {
                        videoView.onNidMatched(nid);

                        VideoLotteryManager.getInstance().
                                increasePlayCount();
                        VideoLotteryManager.getInstance().
                                notifyLotteryStart();
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void setRefreshEnabled(boolean enable) {
        super.setRefreshEnabled(enable);

        if (!enable && feedModelManager != null) {
            getPresenter().setAutoPlayEnabled(false);
        }

        if (refreshView == null || feedModelManager == null) {
            return;
        }

        getPresenter().loadAutoPlaySwitch();
    }

    /**
     * findUp scans indices after itemVisibleCount and returns the first video view. The other
     * direction scans earlier indices and stops at a video. If no video is found, the last element
     * scanned, possibly null or a non-video view, is returned, and callers filter it with
     * instanceof. For example, with views [text, video, text, video] and index 1 searching up,
     * index 3 is returned.
     */
    private View findNextVideoView(ArrayList<View> visibleViews, int itemVisibleCount, boolean findUp) {
        View result = null;
        int i;
        if (findUp) {
            int viewCount = visibleViews.size();
            for (i = itemVisibleCount + 1; i < viewCount; i++) {
                result = visibleViews.get(i);
                if (result == null) {
                    continue;
                }
                if (result instanceof FeedTabVideoView) {
                    return result;
                }
            }
        } else {
            for (i = itemVisibleCount - 1; i >= 0; i--) {
                result = visibleViews.get(i);
                if (result == null) {
                    continue;
                }
                if (result instanceof FeedTabVideoView) {
                    break;
                }
            }
        }
        return result;
    }

    @Override
    protected void autoPlayVisibleVideo() {
        if (feedRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) {
            // While the user is dragging, auto-play is only deferred through hasPendingScroll.
            hasPendingScroll = true;

            return;
        }

        View targetView = null;

        Rect screenRect = getViewRectOnScreen(feedRecyclerView);
        if (getPresenter().isAutoPlayEnabled()
                && NetworkUtils.isWifiNetworkConnected(mContext)
                && getPresenter().isAutoPlaySwitchOn()
                && SizeUtils.isWifiAutoPlayEnabled()) {
            ArrayList<View> visibleViews = getVisibleViews();
            if (visibleViews != null && visibleViews.size() > 0) {
                boolean isPlaying = false;
                int itemVisibleCount = -1;
                // After this loop, isPlaying is true if any visible video plays. itemVisibleCount
                // holds the index of the last video whose pauseIfInvisible returned true, or -1 if
                // there is none.
                for (int i = 0; i < visibleViews.size(); i++) {
                    View view = visibleViews.get(i);
                    if (view == null) {
                        continue;
                    }

                    if (view instanceof FeedTabVideoView) {
                        FeedTabVideoView videoView = (FeedTabVideoView) view;
                        if (!isPlaying) {
                            isPlaying = videoView.isPlaying();
                        }
                        boolean pauseIfInvisible = videoView.pauseIfInvisible();
                        if (pauseIfInvisible) {
                            itemVisibleCount = i;
                        }
                    }
                }
                // A video is playing and none reported pauseIfInvisible, so the current playback
                // is left alone.
                if (isPlaying && itemVisibleCount == -1) {
                    return;
                }
                int componentMin = getFirstVisiblePosition();
                View firstVisibleView = feedRecyclerView.getLayoutManager().findViewByPosition(componentMin);
                if (firstVisibleView == null) {
                    return;
                }
                int[] locations = new int[2];
                firstVisibleView.getLocationOnScreen(locations);
                int firstViewTop = locations[1];

                // 与上次记录的首个可见项比较，判断滚动方向
                boolean scrollDown = false;
                // Direction is inferred from the first visible row against the stored
                // pendingPosition and pendingOffset. With pending 4 and offset 300, a first row of
                // 4 at top 320 or a first row of 6 reads as scrolling down, and a first row of 3
                // does not.
                if (componentMin >= pendingPosition) {
                    scrollDown = (componentMin == pendingPosition) ? (firstViewTop >= pendingOffset) : true;
                }

                // The playing video's screen location decides the search. At Top, the next video
                // is taken from later views; at Bottom, from earlier ones. Any other location
                // leaves no target.
                if (isPlaying && itemVisibleCount >= 0) {
                    View childAt = visibleViews.get(itemVisibleCount);
                    if (childAt == null) {
                        return;
                    }
                    if (childAt instanceof FeedTabVideoView) {
                        FeedTabVideoView videoView = (FeedTabVideoView) childAt;
                        FeedTabVideoView.VideoLocationInScreen location = videoView.computeScreenLocation(screenRect);
                        if (location == FeedTabVideoView.VideoLocationInScreen.Top) {
                            targetView = findNextVideoView(visibleViews, itemVisibleCount, true);
                        } else if (location == FeedTabVideoView.VideoLocationInScreen.Bottom) {
                            targetView = findNextVideoView(visibleViews, itemVisibleCount, false);
                        }
                    }
                } else {
                    if (layoutManager != null) {
                        componentMin = getFirstVisiblePosition();
                        int componentMax = getLastVisiblePosition();
                        // With nothing playing, the first video with a visible image is chosen,
                        // scanning from the top when scrolling down and from the bottom otherwise.
                        // If none matches, the last looked-up view remains and the instanceof
                        // check below filters it.
                        if (scrollDown) {
                            for (int j = componentMin; j <= componentMax; j++) {
                                targetView = layoutManager.findViewByPosition(j);
                                if (targetView != null
                                        && targetView instanceof FeedTabVideoView
                                        && ((FeedTabVideoView) targetView).isImageVisible()) {
                                    break;
                                }
                            }
                        } else {
                            for (int j = componentMax; j >= componentMin; j--) {
                                targetView = layoutManager.findViewByPosition(j);
                                if (targetView != null
                                        && targetView instanceof FeedTabVideoView
                                        && ((FeedTabVideoView) targetView).isImageVisible()) {
                                    break;
                                }
                            }
                        }
                    }
                }
                if (targetView != null && targetView instanceof FeedTabVideoView) {
                    FeedTabVideoView videoView = (FeedTabVideoView) targetView;
                    videoView.setAutoPlayState(true);
                    videoView.playIfVisible();
                    videoView.setAutoPlayState(false);
                    // The tip is not shown while the video is in "FULL_MODE".
                    if (!TextUtils.equals("FULL_MODE", videoView.getCurrentMode())) {
                        showAutoPlayTip(mContext);
                    }
                }
            }
        }
    }

    /**
     * Shows the auto-play toast and sends its "tooltip_show" event at most once, as long as the
     * stored flag stays true. A null context does nothing.
     */
    public void showAutoPlayTip(Context context) {
        if (context == null) {
            return;
        }

        // The preference is read once and then cached in pendingFlag.
        if (pendingFlag == null) {
            pendingFlag = VideoPrefs.getBoolean("auto_play_video_tip_showed", false);
        }

        if (!pendingFlag) {
            // The flag is written before the toast is built, so a failure while showing the toast
            // still counts the tip as shown.
            VideoPrefs.putBoolean("auto_play_video_tip_showed", true);
            pendingFlag = true;
            sendAutoPlayHintUbc("tooltip_show");

            ToastBuilder.
                    makeText(context.getApplicationContext(), R.string.video_auto_play_hint_once).
                    setDuration(10).
                    setToastCallback(new ToastClickListener(this, context)).
                    show();
        }
    }

    /**
     * Builds event "535" with the type and a millisecond timestamp; "source" is added only for
     * "tooltip_click". If any put fails, the error is logged and no event is sent.
     */
    void sendAutoPlayHintUbc(String type) {
        JSONObject value = new JSONObject();
        JSONObject ext = new JSONObject();
        try {
            value.put("type", type);
            if (TextUtils.equals(type, "tooltip_click")) {
                value.put("source", "0");
            }
            value.put("timestamp", System.currentTimeMillis());

            ext.put("clkid", FeedSessionManager.getInstance().getToken());
            ext.put("searchid", VideoStatistics.getStatsSource());
            ext.put("ext_page", "videoChannel");

            VideoStatistics.sendEventWithExtra("535", ext, value);
        } catch (JSONException e) {
            BdVideoLog.d("VideoTabPageView", "ubcEventAutoPlayHint json exception");
        }
    }

    @Override
    protected void dismissPopups() {
        super.dismissPopups();

        int childCount = layoutManager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = layoutManager.getChildAt(i);
            if (view != null && view instanceof FeedTabVideoView) {
                FeedTabVideoView videoView = (FeedTabVideoView) view;
                videoView.dismissLabelMenu();
            }
        }
    }

    /**
     * Every presenter call depends on feedModelManager being a VideoDataManager; any other type
     * throws ClassCastException here.
     */
    private VideoDataManager getPresenter() {
        return (VideoDataManager) feedModelManager;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        if (feedRecyclerView != null && feedRecyclerView.getAdapter() != null) {
            super.setRefreshing(refreshing);
            feedRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
