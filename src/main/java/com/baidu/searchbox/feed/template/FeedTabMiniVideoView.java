/*
 * Renders a feed card for a short video inside a tab: it inflates a fixed layout, caches its child
 * views and sizes the cover to half of the screen width less 8dp. bind accepts only models whose
 * itemData is a FeedVideoItem. It then sets the cover height from a clamped height-to-width ratio,
 * loads the cover image, and shows or hides the dislike button, the like count, the play count and
 * the title. Like and play counts from the item's bar overwrite the item's own counts before
 * display. Subclasses add views through initExtraViews and updateExtraViews, which run at the end
 * of initViews and just before bind reapplies colors.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedVideoItem;
import com.baidu.searchbox.feed.util.FeedUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 视频二级Tab定制卡片
 */
public class FeedTabMiniVideoView extends FeedRelativeLayout {

    public SimpleDraweeView coverImage;
    /**
     * Pairs the cover view with the mini-video image type so FeedTemplateImpl.loadCoverImage
     * receives both together.
     */
    public FeedTemplateImpl.FeedImageHolder coverHolder;
    public TextView titleText;
    public View countParent;
    public TextView countText;
    public ImageView playImage;
    public View likeParent;
    public TextView likeText;
    public ImageView dislikeImage;
    public ImageView likeImage;

    /**
     * Cover width in pixels, computed once in initViews; bind multiplies it by the clamped ratio
     * to get the cover height.
     */
    public int mVideoWidth;

    public ViewStub userStub;

    /**
     * Assigned only when bind accepts the model, so a rejected bind leaves the previously bound
     * values in place.
     */
    public FeedBaseModel feedItem;
    public FeedVideoItem videoData;

    public FeedTabMiniVideoView(Context context) {
        super(context);
        initViews();
    }

    public FeedTabMiniVideoView(Context context,
                                AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FeedTabMiniVideoView(Context context,
                                AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    protected void initViews() {
        // Inflating with this as the root adds the layout's views to this card, which is why the
        // findViewById calls below can find them.
        LayoutInflater.from(delegate.mContext).inflate(FeedResources.LayoutRes.feed_tab_mini_video_view, this);
        coverImage = (SimpleDraweeView) findViewById(FeedResources.IdRes.feed_tab_mini_video_iv_cover);
        coverHolder = new FeedTemplateImpl.FeedImageHolder();
        coverHolder.imageView = coverImage;
        coverHolder.imageType = FeedTemplateImpl.FeedImageHolder.TYPE_MINI_VIDEO;
        titleText = (TextView) findViewById(FeedResources.IdRes.feed_tab_mini_video_title);
        countParent = findViewById(FeedResources.IdRes.feed_tab_mini_video_count_parent);
        countText = (TextView) findViewById(FeedResources.IdRes.feed_tab_mini_video_count);
        likeParent = findViewById(FeedResources.IdRes.feed_tab_mini_video_like_parent);
        likeText = (TextView) findViewById(FeedResources.IdRes.feed_tab_mini_video_like);
        dislikeImage = (ImageView) findViewById(FeedResources.IdRes.feed_tab_mini_video_dislike);
        // Dislike clicks are routed to this view's own onClick handler.
        dislikeImage.setOnClickListener(this);
        playImage = (ImageView) findViewById(FeedResources.IdRes.feed_tab_mini_video_count_img);
        likeImage = (ImageView) findViewById(FeedResources.IdRes.feed_tab_mini_video_like_img);
        userStub = (ViewStub) findViewById(FeedResources.IdRes.feed_tab_mini_video_user_viewstub);

        // Example: a 1080px-wide screen with 8dp equal to 24px gives a content width of 1056 and a
        // cover width of 528.
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        int padding = DisplayUtils.dip2px(getContext(), 8.0f);
        int contentWidth = screenWidth - padding;
        mVideoWidth = (int) (contentWidth * 0.5);
        // Called last so that subclass hooks can rely on every base view already being found.
        initExtraViews();
    }

    protected void initExtraViews() {

    }

    /**
     * Reloads the text colors and icons from resources; bind and setPlaceholderVisible both call
     * it, so these follow the current resources.
     */
    private void updateColors() {
        titleText.setTextColor(this.getResources().getColor(FeedResources.ColorIds.feed_tab_mini_video_title));
        countText.setTextColor(this.getResources().getColor(FeedResources.ColorIds.feed_tab_mini_video_title));
        likeText.setTextColor(this.getResources().getColor(FeedResources.ColorIds.feed_tab_mini_video_title));

        dislikeImage.setImageDrawable(this.getResources().getDrawable(FeedResources.DrawableIds.feed_mini_video_dislike_icon));
        playImage.setImageDrawable(this.getResources().getDrawable(FeedResources.DrawableIds.feed_mini_video_play_icon));
        likeImage.setImageDrawable(this.getResources().getDrawable(FeedResources.DrawableIds.feed_mini_video_like_icon));
    }

    @Override
    public void bind(FeedBaseModel data,
                     boolean isHotword,
                     boolean firstRealOnBind,
                     boolean isActive) {
        super.bind(data, isHotword, firstRealOnBind, isActive);
        // super.bind has already run, so base binding still happens; for non-video items this
        // card's own views are left untouched.
        if (data == null || data.itemData == null || !(data.itemData instanceof FeedVideoItem)) {
            return;
        }
        feedItem = data;
        videoData = (FeedVideoItem) data.itemData;
        double hwRatio = videoData.hwRatio;
        // A NaN or zero ratio falls back to a square; any other value is clamped to 0.5625..1.6.
        // With a width of 528, a ratio of 2.0 becomes 1.6, giving a height of 844, and a ratio of
        // 0.3 becomes 0.5625, giving 297.
        if (Double.isNaN(hwRatio) || hwRatio == 0) {
            hwRatio = 1;
        } else if (hwRatio < 0.5625) {
            hwRatio = 0.5625;
        } else if (hwRatio > 1.6) {
            hwRatio = 1.6;
        }
        int height = (int) (hwRatio * mVideoWidth);

        // The new height is written into the cover's existing params object; the cast requires
        // those params to be RelativeLayout params.
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) coverHolder.imageView.getLayoutParams();
        param.height = height;

        String url = videoData.image;
        // Loading is skipped for a null or empty URL.
        if (!TextUtils.isEmpty(url)) {
            FeedTemplateImpl.loadCoverImage(getContext(), url, coverHolder, isHotword, data);
        }

        // The dislike button is shown only when close is exactly the string "1".
        if ("1".equals(videoData.close)) {
            dislikeImage.setVisibility(VISIBLE);
        } else {
            dislikeImage.setVisibility(GONE);
        }

        // This changes the model itself, and only when the bar, its like entry and the item's like
        // entry all exist.
        if (videoData.bar != null && videoData.bar.like != null && videoData.like != null) {
            videoData.like.count = videoData.bar.like.count;
        }
        // A negative count hides the like row; zero still shows "0" followed by the label text.
        if (videoData.like != null && videoData.like.count >= 0) {
            likeParent.setVisibility(VISIBLE);
            likeText.setText(formatCount(videoData.like.count) + videoData.like.text);
        } else {
            likeParent.setVisibility(GONE);
        }

        if (videoData.bar != null && videoData.bar.playCount != null && videoData.playCount != null) {
            videoData.playCount.count = videoData.bar.playCount.count;
        }
        // With a play count, the row is shown above 3dp of title padding. Without one, the row is
        // GONE if the like row is also hidden; otherwise it is INVISIBLE, which keeps its space
        // next to the visible like row.
        if (videoData.playCount != null && videoData.playCount.count >= 0) {
            titleText.setPadding(0, 0, 0, getDimenPixelSize(FeedResources.DimenRes.dimens_3dp));
            countParent.setVisibility(VISIBLE);
            countText.setText(formatCount(videoData.playCount.count) + videoData.playCount.text);
        } else if (likeParent.getVisibility() == GONE) {
            titleText.setPadding(0, 0, 0, getDimenPixelSize(FeedResources.DimenRes.feed_arrow_popup_mini_below_adjust));
            countParent.setVisibility(GONE);
        } else {
            titleText.setPadding(0, 0, 0, getDimenPixelSize(FeedResources.DimenRes.dimens_3dp));
            countParent.setVisibility(INVISIBLE);
        }
        if (!TextUtils.isEmpty(videoData.title)) {
            titleText.setVisibility(VISIBLE);
            titleText.setText(videoData.title);
        } else {
            titleText.setVisibility(GONE);
        }

        // Runs after every base view has been filled, so subclasses can read the final state.
        updateExtraViews();
        updateColors();
    }

    protected void updateExtraViews() {

    }

    /**
     * Zero returns "0" directly; any other count is turned into a string, parsed back with
     * parseIntSafe and then passed to FeedUtil.formatCount.
     */
    private String formatCount(int count) {
        if (count == 0) {
            return "0";
        }
        String content = count + "";
        int playCount = FeedUtil.parseIntSafe(content);
        return FeedUtil.formatCount(delegate.mContext, playCount);
    }

    private int getDimenPixelSize(int resourceId) {
        // Dimensions are resolved through FeedState's application context, not through this view's
        // context.
        return FeedState.getAppContext().getResources().getDimensionPixelSize(resourceId);
    }

    @Override
    public void setPlaceholderVisible(boolean placeholderVisible) {
        // Reapplies colors and icons after the base class changes placeholder visibility.
        super.setPlaceholderVisible(placeholderVisible);
        updateColors();
    }

    @Override
    public void updateFontSize() {
        delegate.updateFontSize();
        // The title size follows FeedState's mini-video font size, in pixels, through
        // setTextSizePx.
        setTextSizePx(FeedState.getMiniVideoFontSizePixels());
    }

    @Override
    public void setTextSizePx(int textSizePx) {
        // Nothing happens while titleText is unassigned, which is the case until initViews runs;
        // the size is applied in raw pixels, not sp.
        if (titleText != null) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        }
    }
}
