/*
 * A feed list item that shows a muted video player in big-image mode and receives that player's
 * playback callbacks. initViews pads the item and sizes the player from the screen's short side
 * and a configured image ratio. bind keeps the model and flags, then hands the video info to the
 * player when the item holds video data. When playback ends, the item is marked read and the base
 * bind runs again with the saved flags. The other player callbacks and the bindData and bindExtra
 * hooks do nothing.
 */
package com.baidu.searchbox.feed.template.mutevideo;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.model.DownloadAdItemData;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemDataVideo;
import com.baidu.searchbox.feed.template.FeedTextUtils;
import com.baidu.searchbox.feed.template.NewsFeedBaseView;

/**
 * feed 静音播放视频（大图模式）
 */
public class FeedMuteVideoView extends NewsFeedBaseView implements MuteVideoView.MutePlayListener {
    public MuteVideoView muteVideoView;
    /**
     * Saved by bind so onEnd can mark the same item read and rebind it later.
     */
    public FeedBaseModel feedData;
    public boolean isFirstShow;

    public FeedMuteVideoView(Context context) {
        this(context, null);
    }

    public FeedMuteVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedMuteVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater) {
        return inflater.inflate(FeedResources.LayoutRes.feed_tpl_mute_video_view, this);
    }

    @Override
    protected void initViews(Context context) {
        Resources res = getResources();
        // The top padding comes from the title dimension. The bottom padding is zero.
        int leftRightPadding = res.getDimensionPixelSize(FeedResources.DimenRes.feed_template_m1);
        int topPadding = res.getDimensionPixelSize(FeedResources.DimenRes.feed_template_m2_title);
        setPadding(leftRightPadding, topPadding, leftRightPadding, 0);

        muteVideoView = (MuteVideoView) findViewById(FeedResources.IdRes.feed_template_mute_video_id);
        muteVideoView.setMutePlayListener(this);

        /// 设置视频播放框大小
        res = context.getResources();
        // The player width is the screen's short side minus the same left and right margin used
        // for the padding, so the player fills the padded area. Using the short side keeps this
        // width the same in either orientation.
        int width = FeedTextUtils.getScreenShortSide(context) - (res.getDimensionPixelSize(FeedResources.DimenRes.feed_template_m1) * 2);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) muteVideoView.getLayoutParams();
        layoutParams.width = width;
        int biggerPicHeight = res.getInteger(FeedResources.IntegerRes.feed_list_big_image_height);
        int biggerPicWidth = res.getInteger(FeedResources.IntegerRes.feed_list_big_image_width);
        // The 1.0f forces float division, so the ratio is not cut down to an integer first. For
        // example, a width of 1000 with a ratio of 16 wide by 9 high gives 1000 / 16 * 9 = 562.5,
        // which rounds to 563.
        layoutParams.height = Math.round(width * 1.0f / biggerPicWidth * biggerPicHeight);
        muteVideoView.setLayoutParams(layoutParams);
    }

    @Override
    public void bind(FeedBaseModel feedModel, boolean refresh, boolean isVisibleToUser, boolean smoothScroll) {
        super.bind(feedModel, refresh, isVisibleToUser, smoothScroll);
        this.feedData = feedModel;
        this.isFirstShow = refresh;
        // isLastVisible takes the smoothScroll argument, and onEnd passes it back as the last bind
        // argument.
        this.isLastVisible = smoothScroll;

        // A null model or non-video item data leaves the player unbound and keeps the previous
        // videoExtra.
        if (feedModel != null && feedModel.itemData instanceof FeedItemDataVideo) {
            videoExtra = ((FeedItemDataVideo) feedModel.itemData).videoInfo2;
            muteVideoView.bindFeedItem(feedModel, refresh, isVisibleToUser, videoExtra);
        }
    }

    public boolean isLastVisible;
    public DownloadAdItemData.VideoEntity videoExtra;

    @Override
    protected void bindData(FeedBaseModel feedModel, boolean isVisibleToUser) {

    }

    @Override
    protected void bindExtra(FeedBaseModel feedModel) {
    }

    @Override
    public void setPlaceholderVisible(boolean visible) {
        super.setPlaceholderVisible(visible);
        // Skips the theme refresh while muteVideoView has not been set by initViews.
        if (muteVideoView != null) {
            muteVideoView.updateTheme();
        }
    }

    @Override
    public void onPlay() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onEnd() {
        // Acts only on the first end for an unread item. Later ends find isRead already true and
        // do nothing.
        if (feedData != null && !feedData.isRead) {
            feedData.isRead = true;
            // Calls super.bind rather than this.bind, so bindFeedItem is not called on the player
            // again. Visibility is passed as true.
            super.bind(feedData, isFirstShow, true, isLastVisible);
        }
    }

    @Override
    public void onError(int error) {

    }

    @Override
    public void onInfo(int infoType, Object extra) {

    }
}
