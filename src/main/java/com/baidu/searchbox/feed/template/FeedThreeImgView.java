/*
 * Shows a news feed item as three equal-width cover images in a row, each with a text label laid
 * over it for a duration. The base view inflates the triple-image layout. Then initViews finds the
 * image and label views, wraps each image in a holder and sizes all three from the screen width.
 * After that, bindData loads the first three image URLs through those holders and decides which
 * labels show. Every overridden method first offers the call to the static hook and returns early
 * when the hook answers.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemDataNews;
import com.baidu.searchbox.util.DrawableResourceUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.facebook.drawee.view.SimpleDraweeView;

public class FeedThreeImgView extends NewsFeedBaseView {
    // Hot-patch hook; when set, it may take over any of the methods below.
    public static Interceptable $ic;
    /**
     * Width in pixels shared by all three images; it is set once in initViews and is 0 before
     * then.
     */
    public int imageWidth;
    /**
     * Height in pixels derived from imageWidth by the ratio of the p1 width and height dimensions.
     */
    public int imageHeight;
    public SimpleDraweeView imageViewOne;
    public SimpleDraweeView imageViewTwo;
    public SimpleDraweeView imageViewThree;

    /**
     * Each holder wraps one image view and is what loadCoverImage receives, so initViews must fill
     * these before any bind.
     */
    public FeedTemplateImpl.FeedImageHolder holderOne;
    public FeedTemplateImpl.FeedImageHolder holderTwo;
    public FeedTemplateImpl.FeedImageHolder holderThree;
    /**
     * Labels laid over the images; only the third one gets padding and an optional leading icon in
     * bindData.
     */
    public TextView durationViewOne;
    public TextView durationViewTwo;
    public TextView durationViewThree;

    public FeedThreeImgView(Context context) {
        this(context, null);
    }

    public FeedThreeImgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedThreeImgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null result replaces inflation, and its object value is returned as the layout
            // root.
            InterceptResult result = interceptable.invokeL(13381, this, inflater);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        // Inflates with this view as parent, so the template's children attach directly under it.
        return inflater.inflate(FeedResources.LayoutRes.feed_tpl_triple_image, this);
    }

    @Override
    protected void initViews(Context context) {
        Interceptable interceptable = $ic;
        // Any non-null hook result skips all the setup below, leaving every view field null.
        if (interceptable != null && interceptable.invokeL(13383, this, context) != null) {
            return;
        }
        setPadding(0, getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m2_title), 0, 0);
        imageViewOne = (SimpleDraweeView) findViewById(FeedResources.IdRes.feed_template_tripe_image_one_id);
        imageViewTwo = (SimpleDraweeView) findViewById(FeedResources.IdRes.feed_template_tripe_image_two_id);
        imageViewThree = (SimpleDraweeView) findViewById(FeedResources.IdRes.feed_template_tripe_image_three_id);

        holderOne = new FeedTemplateImpl.FeedImageHolder();
        holderOne.imageView = imageViewOne;
        holderTwo = new FeedTemplateImpl.FeedImageHolder();
        holderTwo.imageView = imageViewTwo;
        holderThree = new FeedTemplateImpl.FeedImageHolder();
        holderThree.imageView = imageViewThree;
        Resources resources = context.getResources();

        // Screen short side minus two m1 and two m4 margins, split three ways with integer
        // division; e.g. (1080 - 2*51 - 2*9) / 3 = 960 / 3 = 320.
        imageWidth = (FeedTextUtils.getScreenShortSide(context)
                - resources.getDimensionPixelSize(FeedResources.DimenRes.feed_template_m1) * 2 -
                resources.getDimensionPixelSize(FeedResources.DimenRes.feed_template_m4) * 2) / 3;
        int feedTemplateHeight = (int) resources.getDimension(FeedResources.DimenRes.feed_template_p1_h);
        int feedTemplateWidth = (int) resources.getDimension(FeedResources.DimenRes.feed_template_p1_w);
        // Keeps the p1 aspect ratio; e.g. width 320 with p1 sized 100 by 75 gives round(320 / 100
        // * 75) = 240.
        imageHeight = Math.round((float) imageWidth / (float) feedTemplateWidth * (float) feedTemplateHeight);

        // Each view's existing params are changed and set back so the new size takes effect; the
        // cast requires the image's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageViewOne.getLayoutParams();
        layoutParams.width = imageWidth;
        layoutParams.height = imageHeight;
        imageViewOne.setLayoutParams(layoutParams);
        layoutParams = (RelativeLayout.LayoutParams) imageViewTwo.getLayoutParams();
        layoutParams.width = imageWidth;
        layoutParams.height = imageHeight;
        imageViewTwo.setLayoutParams(layoutParams);
        layoutParams = (RelativeLayout.LayoutParams) imageViewThree.getLayoutParams();
        layoutParams.width = imageWidth;
        layoutParams.height = imageHeight;
        imageViewThree.setLayoutParams(layoutParams);

        durationViewOne = (TextView) findViewById(FeedResources.IdRes.feed_template_image_one_num_id);
        durationViewTwo = (TextView) findViewById(FeedResources.IdRes.feed_template_image_two_num_id);
        durationViewThree = (TextView) findViewById(FeedResources.IdRes.feed_template_image_three_num_id);

        // Uses the drawable from the resource util when there is one; when that returns null, each
        // label loads the background by resource id instead.
        Drawable bg = DrawableResourceUtils.getDrawable(FeedResources.DrawableIds.feed_video_tips_bg);
        if (bg != null) {
            durationViewOne.setBackground(bg);
            durationViewTwo.setBackground(bg);
            durationViewThree.setBackground(bg);

        } else {
            durationViewOne.setBackgroundResource(FeedResources.DrawableIds.feed_video_tips_bg);
            durationViewTwo.setBackgroundResource(FeedResources.DrawableIds.feed_video_tips_bg);
            durationViewThree.setBackgroundResource(FeedResources.DrawableIds.feed_video_tips_bg);
        }
    }

    @Override
    protected void bindExtra(FeedBaseModel model) {
        Interceptable interceptable = $ic;
        // Does nothing beyond the hook call; this template binds no extra data.
        if (interceptable != null && interceptable.invokeL(13393, this, model) != null) {
            return;
        }
    }

    @Override
    protected void bindData(FeedBaseModel model, boolean force) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLZ(13382, this, model, force) != null) {
            return;
        }
        if (model != null && model.itemData != null) {
            if (model.itemData instanceof FeedItemDataNews) {
                FeedItemDataNews itemData = (FeedItemDataNews) model.itemData;
                // Fewer than three images loads none, so the image views keep whatever they showed
                // before.
                if (itemData.images != null && itemData.images.size() > 2) {

                    String url = itemData.images.get(0).image;
                    FeedTemplateImpl.loadCoverImage(getContext(), url, holderOne, force, model);
                    url = itemData.images.get(1).image;
                    FeedTemplateImpl.loadCoverImage(getContext(), url, holderTwo, force, model);
                    url = itemData.images.get(2).image;
                    FeedTemplateImpl.loadCoverImage(getContext(), url, holderThree, force, model);

                }
            }
        }

        // Colours are reset on every bind, even for a null model, so initViews must have run
        // first.
        durationViewOne.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_video_length_txt_color_cu));
        durationViewTwo.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_video_length_txt_color_cu));
        durationViewThree.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_video_length_txt_color_cu));

        if (model != null && model.itemData instanceof FeedItemDataNews) {
            FeedItemDataNews newsData = (FeedItemDataNews) model.itemData;
            // All labels are hidden first, so only the branches below can make any visible; a
            // model that is not news leaves the labels' visibility unchanged.
            durationViewOne.setVisibility(View.GONE);
            durationViewTwo.setVisibility(View.GONE);
            durationViewThree.setVisibility(View.GONE);
            if (newsData != null && newsData.images != null && newsData.images.size() > 0) {
                int drawable = 0;
                // Type "image" with a non-empty duration shows only the third label, with the
                // duration text and an image icon. Type "gif" shows the same text on all three
                // labels and no icon. Any other type, or an empty duration, leaves all three
                // hidden.
                if ("image".equals(newsData.type) && !TextUtils.isEmpty(newsData.duration)) {
                    durationViewThree.setVisibility(View.VISIBLE);
                    durationViewThree.setText(newsData.duration);
                    drawable = FeedResources.DrawableIds.feed_image_tips;
                } else if("gif".equals(newsData.type) && !TextUtils.isEmpty(newsData.duration)) {
                    durationViewOne.setVisibility(View.VISIBLE);
                    durationViewTwo.setVisibility(View.VISIBLE);
                    durationViewThree.setVisibility(View.VISIBLE);
                    durationViewOne.setText(newsData.duration);
                    durationViewTwo.setText(newsData.duration);
                    durationViewThree.setText(newsData.duration);
                }
                // Padding, icon and gravity are reapplied to the third label on every bind. When
                // drawable stays 0 the icon is cleared, so a gif or other type never keeps an icon
                // from an earlier bind.
                int pd = getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m10);
                int gd = getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m8);
                durationViewThree.setPadding(gd, 0, gd, 0);
                durationViewThree.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
                durationViewThree.setCompoundDrawablePadding(pd);
                durationViewThree.setGravity(Gravity.CENTER_VERTICAL);
            }

        }
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(13387, this, v) != null) {
            return;
        }
        // Click handling is left to the base view unless the hook takes it.
        super.onClick(v);
    }
}
