/*
 * Shows a feed item with one cover image and, for video or gif items, a small label over it with
 * the duration. The layout is inflated by the base class's inflateLayout hook, and initViews looks
 * up the image and label, sizes the image and wraps it in an image holder. bindExtra decides what
 * is visible for the current item, and bindData loads the first image through that holder. Both
 * bind methods, and setPlaceholderVisible, reset the label's text colour, so it always ends up as
 * the same colour resource.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.feed.R;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemDataNews;
import com.baidu.searchbox.util.DrawableResourceUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class FeedOneImgView extends NewsFeedBaseView {

	/**
	 * Sized once in adjustImageSize; it is shown only when the item has at least one image.
	 */
	public SimpleDraweeView singleImage;
	/**
	 * Shared duration label: video items show a play icon beside it, gif items show plain text.
	 */
	public TextView videoLengthView;
	/**
	 * Shares singleImage with FeedTemplateImpl.loadCoverImage, which draws the cover into it.
	 */
	public FeedTemplateImpl.FeedImageHolder imageHolder;

	public FeedOneImgView(Context context) {
		this(context, null);
	}

	public FeedOneImgView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FeedOneImgView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The label view comes from the base class's delegate, so it already exists by the time
		// this runs.
		delegate.labelView.setHideReasonText(true);
	}

	@Override
	protected View inflateLayout(LayoutInflater inflater) {
		return inflater.inflate(R.layout.feed_tpl_single_image, this);
	}

	@Override
	protected void initViews(Context context) {
		setPadding(
				getResources().getDimensionPixelSize(R.dimen.feed_template_m1),
				0,
				getResources().getDimensionPixelSize(R.dimen.feed_template_m1),
				0);
		singleImage = (SimpleDraweeView) findViewById(R.id.feed_template_single_image_id);
		videoLengthView = (TextView) findViewById(R.id.feed_template_single_video_length_id);

		// When DrawableResourceUtils returns no drawable, the background falls back to the plain resource
		// id.
		Drawable bg = DrawableResourceUtils.getDrawable(R.drawable.feed_video_tips_bg);
		if (bg != null) {
			videoLengthView.setBackground(bg);
		} else {
			videoLengthView.setBackgroundResource(R.drawable.feed_video_tips_bg);
		}

		// The holder must be built before any bindData call, because loadCoverImage receives it.
		imageHolder = new FeedTemplateImpl.FeedImageHolder();
		imageHolder.imageView = singleImage;
		adjustImageSize(context);
	}

	/**
	 * Makes the image a third of the width left after the side margins, and keeps the
	 * height-to-width ratio of two integer resources. For example, with a 1080 px short side, m1 =
	 * 30 and m4 = 15: 1080 − 60 − 30 = 990, and 990 / 3 = 330 px wide. If the height and width
	 * integers were 2 and 3, the height would be round(2 × 330 / 3) = 220 px. The cast needs a
	 * RelativeLayout parent.
	 */
	protected void adjustImageSize(Context context) {
		Resources res = context.getResources();
		int minW;
		int minH;
		int shortSide = FeedTextUtils.getScreenShortSide(context);
		int padding = shortSide
				- 2 * res.getDimensionPixelSize(R.dimen.feed_template_m1)
				- 2 * res.getDimensionPixelSize(R.dimen.feed_template_m4);
		// Integer division drops any remainder, so 991 would also give 330.
		minW = padding / 3;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) singleImage
				.getLayoutParams();
		params.width = minW;
		float wh = getResources().getInteger(R.integer.feed_list_small_image_height);
		float wv = getResources().getInteger(R.integer.feed_list_small_image_width);
		minH = Math.round(wh * ((float)minW / wv));
		params.height = minH;
		singleImage.setLayoutParams(params);
	}

	/**
	 * Empty hook that bindExtra calls before anything else; subclasses can override it to clear
	 * their own video state.
	 */
	protected void resetVideoState() {
	}

	@Override
	protected void bindExtra(FeedBaseModel feedItem) {
		resetVideoState();
		if (feedItem != null && feedItem.itemData instanceof FeedItemDataNews) {
			FeedItemDataNews data = (FeedItemDataNews) feedItem.itemData;
			// Both views are hidden first so a reused view keeps nothing from the previous item.
			// Types other than video and gif leave the label hidden.
			singleImage.setVisibility(View.GONE);
			videoLengthView.setVisibility(View.GONE);
			if (data.images != null && data.images.size() > 0) {
				singleImage.setVisibility(View.VISIBLE);
				if ("video".equals(data.type)) {
					videoLengthView.setVisibility(View.VISIBLE);
					Drawable icon = DrawableResourceUtils.getDrawable(R.drawable.feed_video_tips_play);
					if (icon != null) {
						videoLengthView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
					} else {
						videoLengthView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feed_video_tips_play, 0, 0, 0);
					}
					if (!TextUtils.isEmpty(data.duration)) {
						videoLengthView.setCompoundDrawablePadding(getResources()
								.getDimensionPixelSize(R.dimen.feed_template_m10));
						videoLengthView.setText(data.duration);
					} else {
						// A video with no duration still shows the play icon, with no text next to
						// it.
						videoLengthView.setText("");
					}
				} else if ("gif".equals(data.type)
						&& !TextUtils.isEmpty(data.duration)) {
					videoLengthView.setVisibility(View.VISIBLE);
					videoLengthView.setText(data.duration);
					videoLengthView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				}
				// The side padding is applied whenever there is an image, even if the label stays
				// hidden.
				int pad = getResources().getDimensionPixelSize(R.dimen.feed_template_m8);
				videoLengthView.setPadding(pad, 0, pad, 0);
			}
		}
	}

	@Override
	protected void bindData(FeedBaseModel feedItem, boolean reset) {
		if (feedItem != null
				&& feedItem.itemData != null
				&& feedItem.itemData instanceof FeedItemDataNews) {
			FeedItemDataNews data = (FeedItemDataNews) feedItem.itemData;
			if (data.images != null && data.images.size() > 0) {
				String url = data.images.get(0).image;
				// Only the first image is loaded, and nothing is loaded for an empty URL.
				if (!TextUtils.isEmpty(url)) {
					FeedTemplateImpl.loadCoverImage(getContext(), url, imageHolder, reset, feedItem);
				}
			}
		}
		// Runs even when the item is null or not a news item.
		videoLengthView.setTextColor(
				delegate.mContext.getResources().getColor(
						R.color.feed_video_length_txt_color_cu));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	public void setPlaceholderVisible(boolean visible) {
		super.setPlaceholderVisible(visible);
		// The label colour is set again after the base class has changed the placeholder.
		videoLengthView.setTextColor(
				delegate.mContext.getResources().getColor(
						R.color.feed_video_length_txt_color_cu));
	}
}
