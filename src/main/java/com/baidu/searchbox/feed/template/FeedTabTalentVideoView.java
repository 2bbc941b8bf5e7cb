/*
 * Renders a talent-video tab card: a cover image plus play-count and duration labels. It sizes the
 * cover the same way as the mini-video card: half the screen width less 8dp, times a ratio clamped
 * to [0.5625, 1.6]. Text colors are set at the end of initViews and again whenever placeholder
 * visibility changes. bind reads every value straight from a FeedVideoItem and hides each label
 * whose text is empty.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedVideoItem;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 达人 视频二级Tab 定制卡片
 */
public class FeedTabTalentVideoView extends FeedRelativeLayout {
    public SimpleDraweeView coverImage;
    public FeedTemplateImpl.FeedImageHolder coverHolder;
    public TextView playCountText;
    public TextView durationText;

    /**
     * Half of (screen width - 8dp), fixed at construction and used only to compute the cover
     * height in bind.
     */
    public int mVideoWidth;

    public FeedTabTalentVideoView(Context context) {
        super(context);
        initViews();
    }

    public FeedTabTalentVideoView(Context context,
                                  AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FeedTabTalentVideoView(Context context,
                                  AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Called by every constructor after super; it ends by applying the text colors, so the labels
     * are colored before the first bind.
     */
    protected void initViews() {
        LayoutInflater.from(delegate.mContext).inflate(FeedResources.LayoutRes.feed_tab_talent_video_view, this);
        coverImage = (SimpleDraweeView) findViewById(FeedResources.IdRes.feed_tab_talent_iv_cover);
        coverHolder = new FeedTemplateImpl.FeedImageHolder();
        coverHolder.imageView = coverImage;
        coverHolder.imageType = FeedTemplateImpl.FeedImageHolder.TYPE_TAB_VIDEO;
        playCountText = (TextView) findViewById(FeedResources.IdRes.feed_tab_talent_tv_play_count);
        durationText = (TextView) findViewById(FeedResources.IdRes.feed_tab_talent_tv_duration);

        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        int padding = DisplayUtils.dip2px(getContext(), 8.0f);
        int contentWidth = screenWidth - padding;
        mVideoWidth = (int) (contentWidth * 0.5);
        updateTextColors();
    }

    @Override
    public void bind(FeedBaseModel data,
                     boolean isHotword,
                     boolean firstRealOnBind,
                     boolean isActive) {
        super.bind(data, isHotword, firstRealOnBind, isActive);
        // Data that is not a FeedVideoItem leaves the card showing whatever it showed before,
        // after super.bind has run.
        if (data == null || data.itemData == null || !(data.itemData instanceof FeedVideoItem)) {
            return;
        }
        FeedVideoItem videoData = (FeedVideoItem) data.itemData;
        double hwRatio = videoData.hwRatio;
        // Same clamp as the mini-video card. A NaN or zero ratio gives a square cover, so with a
        // 500px width a ratio of 0 gives a height of 500, and 3.0 gives 1.6*500 = 800.
        if (Double.isNaN(hwRatio) || hwRatio == 0) {
            hwRatio = 1;
        } else if (hwRatio < 0.5625) {
            hwRatio = 0.5625;
        } else if (hwRatio > 1.6) {
            hwRatio = 1.6;
        }
        int height = (int) (hwRatio * mVideoWidth);

        // Only the height changes; the width keeps the layout's value, and the params object is
        // changed in place.
        ViewGroup.LayoutParams param = coverHolder.imageView.getLayoutParams();
        param.height = height;

        String url = videoData.image;
        if (!TextUtils.isEmpty(url)) {
            FeedTemplateImpl.loadCoverImage(getContext(), url, coverHolder, isHotword, data);
        }

        // playCntText is shown exactly as given; no count formatting happens here.
        if (!TextUtils.isEmpty(videoData.playCntText)) {
            playCountText.setVisibility(VISIBLE);
            playCountText.setText(videoData.playCntText);
        } else {
            playCountText.setVisibility(GONE);
        }
        // duration is likewise a ready-made string, and the label collapses when it is empty.
        if (!TextUtils.isEmpty(videoData.duration)) {
            durationText.setVisibility(VISIBLE);
            durationText.setText(videoData.duration);
        } else {
            durationText.setVisibility(GONE);
        }
    }

    /**
     * The null checks let this run whether or not the labels were found in the inflated layout.
     */
    private void updateTextColors() {
        if (playCountText != null) {
            playCountText.setTextColor(this.getResources().getColor(FeedResources.ColorIds.feed_type_txt_bg_color_nu));
        }
        if (durationText != null) {
            durationText.setTextColor(this.getResources().getColor(FeedResources.ColorIds.feed_video_length_txt_color_cu));
        }
    }

    /**
     * Only reapplies the text colors; the flag itself is not used here.
     */
    @Override
    public void setPlaceholderVisible(boolean placeholderVisible) {
        updateTextColors();
    }
}
