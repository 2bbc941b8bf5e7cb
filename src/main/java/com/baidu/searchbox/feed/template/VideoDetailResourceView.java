/*
 * Recommended-resource card on the video detail page: a thumbnail, a one-line title, an optional
 * two-line description, a mark label and an action button. initViews finds the children, wraps the
 * thumbnail in videoCardHolder and sizes it from the screen width. bindExtra shows the thumbnail
 * only for a non-empty poster and applies colors, while bindData loads the cover through
 * videoCardHolder. bind stores the model in feedItem, tags actionView with it for the click
 * listener, and posts a refresh task that ellipsizes the description once the description view has
 * a width.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.feed.R;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.PosterItem;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.ref.WeakReference;

/**
 * 视频详情页推荐资源位
 */
public class VideoDetailResourceView extends NewsFeedBaseView {
    public SimpleDraweeView thumbnailView;
    /**
     * Wraps thumbnailView so FeedTemplateImpl.loadCoverImage can load the poster into it.
     */
    public FeedTemplateImpl.FeedImageHolder videoCardHolder;
    /**
     * Last model passed to bind; the posted refresh task reads it later, when it runs.
     */
    public FeedBaseModel feedItem;
    public TextView markView;
    public TextView actionView;

    public Context mContext;

    public VideoDetailResourceView(Context context) {
        this(context, null);
    }

    public VideoDetailResourceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoDetailResourceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        delegate.labelView.setHideReasonText(true);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.feed_tpl_video_detail_resource, this);
    }

    @Override
    protected void initViews(Context context) {
        int paddingLR = getResources().getDimensionPixelSize(R.dimen.feed_template_m1);
        setPadding(paddingLR, 0, paddingLR, 0);
        thumbnailView = (SimpleDraweeView) findViewById(R.id.feed_template_single_image_id);
        markView = (TextView) findViewById(R.id.other_video_card_mark_view);
        actionView = (TextView) findViewById(R.id.other_video_card_action_view);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        mTitle.setMaxLines(1);
        delegate.labelView.setNormalTextSize(DisplayUtils.dip2px(context, 12));
        // The listener gets this view; the model it acts on comes from the tag that bind sets on
        // actionView.
        actionView.setOnClickListener(new VideoDetailResourceClickListener(this));

        videoCardHolder = new FeedTemplateImpl.FeedImageHolder();
        videoCardHolder.imageView = thumbnailView;

        adjustImageSize(context);
    }

    protected void adjustImageSize(Context context) {
        Resources resources = context.getResources();
        // Width is the screen's short side minus two m1 and two m4 margins, divided by 4.15 and
        // rounded; for example with 1080, m1 30 and m4 15: (1080 - 60 - 30) / 4.15 = 238.55,
        // rounded to 239.
        int adjustImageWidth = Math.round(
                (FeedTextUtils.getScreenShortSide(context)
                        - resources.getDimensionPixelSize(R.dimen.feed_template_m1) * 2
                        - resources.getDimensionPixelSize(R.dimen.feed_template_m4) * 2) / 4.15f);
        // The cast requires the thumbnail's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) thumbnailView.getLayoutParams();
        layoutParams.width = adjustImageWidth;
        int adjustImageHeight = resources.getDimensionPixelSize(R.dimen.feed_video_recommend_resource_v_icon_h);
        int adjustIntW = resources.getDimensionPixelSize(R.dimen.feed_video_recommend_resource_v_icon_w);
        // Height keeps the v_icon w:h ratio; with w 120 and h 160, a 239px width gives 239 / 120 *
        // 160 = 318.67, rounded to 319.
        layoutParams.height = Math.round(
                adjustImageWidth / (float) adjustIntW * adjustImageHeight);
        thumbnailView.setLayoutParams(layoutParams);
    }

    @Override
    protected void bindExtra(FeedBaseModel currentDataItem) {
        if (currentDataItem != null && currentDataItem.itemData instanceof PosterItem) {
            PosterItem item = (PosterItem) currentDataItem.itemData;
            // Hidden first so a recycled view never keeps a thumbnail from a previous item that
            // had a poster.
            thumbnailView.setVisibility(GONE);
            if (item != null && !TextUtils.isEmpty(item.poster)) {
                thumbnailView.setVisibility(VISIBLE);
            }
        }
        // Runs for every item, including ones that are not posters.
        applyTheme();
    }

    @Override
    protected void bindData(FeedBaseModel currentDataItem, boolean saveState) {
        if (currentDataItem != null && currentDataItem.itemData instanceof PosterItem) {
            PosterItem item = (PosterItem) currentDataItem.itemData;
            // No load is started for an empty poster; bindExtra has already hidden the thumbnail
            // in that case.
            if (item != null && !TextUtils.isEmpty(item.poster)) {
                FeedTemplateImpl.loadCoverImage(getContext(), item.poster, videoCardHolder, saveState, currentDataItem);
            }
        }
    }

    @Override
    public void bind(FeedBaseModel currentDataItem, boolean isFirst, boolean isLast, boolean saveState) {
        super.bind(currentDataItem, isFirst, isLast, saveState);
        feedItem = currentDataItem;
        if (shouldShowDescView(currentDataItem) && delegate.descView != null) {
            delegate.descView.setClickable(false);
            delegate.descView.setMaxLines(2);
            delegate.descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            // Posted rather than run now because the description view may not be laid out yet, and
            // the task needs its measured width.
            delegate.descView.post(new VideoDetailResourceRefreshTask(this));
        }
        // The mark label is hidden on every bind.
        markView.setVisibility(GONE);
        if (currentDataItem != null && currentDataItem.itemData != null && currentDataItem.itemData instanceof PosterItem) {
            PosterItem item = (PosterItem) currentDataItem.itemData;
            PosterItem.ActionCommand cmd = item.action;
            // If action is null, actionView is cleared and made not clickable.
            actionView.setTag(currentDataItem);
            // The button is clickable only when the command string is non-empty, even if its text
            // is shown.
            if (cmd != null) {
                actionView.setText(cmd.text);
                actionView.setClickable(!TextUtils.isEmpty(cmd.cmd));
            } else {
                actionView.setText("");
                actionView.setClickable(false);
            }
        }
    }

    @Override
    protected CharSequence getTitleText(FeedItemData itemData, boolean shouldHideReadItem) {
        String title = "";
        if (itemData instanceof PosterItem) {
            PosterItem item = (PosterItem) itemData;
            title = TextUtils.isEmpty(item.title) ? "" : item.title.trim();
        }
        return title;
    }

    /**
     * Called by the refresh task on the UI thread once the description view has a positive width;
     * model.itemData and its desc must be non-null.
     */
    void setDescriptionText(FeedBaseModel model) {
        FeedDescView desView = delegate.descView;

        // 描述文字最多占用一行半的宽度
        float width = (desView.getWidth() - desView.getPaddingLeft() - desView.getPaddingRight()) * 1.5f;
        // Ellipsizes to 1.5 times the inner width; a 600px view with no padding gives a 900px
        // budget, so a long text fills one line and ends partway through the second with an
        // ellipsis.
        CharSequence singleLineDesc = TextUtils.ellipsize(model.itemData.desc.text, desView.getPaint(),
                width,
                TextUtils.TruncateAt.END);
        // An empty result leaves the view's existing text unchanged.
        if (!TextUtils.isEmpty(singleLineDesc)) {
            desView.setText(singleLineDesc);
        }
    }

    private void applyTheme() {
        markView.setTextColor(getResources().getColor(R.color.feed_video_detail_resource_mark_color));
        if (delegate.descView != null) {
            delegate.descView.setTextColor(getResources().getColor(R.color.feed_site_txt_color_cu));
        }
        actionView.setTextColor(getResources().getColor(
                R.color.feed_tpl_video_detail_resource_btn_textcolor_selector));
    }

    /**
     * Holds the view weakly so a pending post does not keep a detached view alive.
     */
    private static class VideoDetailResourceRefreshTask implements Runnable {
        WeakReference<VideoDetailResourceView> viewRef;

        VideoDetailResourceRefreshTask(VideoDetailResourceView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            if (viewRef != null && viewRef.get() != null) {
                VideoDetailResourceView view = viewRef.get();
                // Conditions are checked again because the bound item or the layout may have
                // changed between post and run, and a zero width would leave no room for text.
                if (view.shouldShowDescView(view.feedItem) && view.delegate.descView != null && view.delegate.descView.getWidth() > 0) {
                    view.setDescriptionText(view.feedItem);
                }
            }
        }
    }

}
