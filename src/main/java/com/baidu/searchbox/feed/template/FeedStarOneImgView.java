/*
 * Shows a feed item as a star title bar above a big-image block, both inflated from
 * feed_tpl_star_big_image into this view. inflateLayout finds the two children and initViews pads
 * and configures them, so initViews must run after inflateLayout. bind runs the base bind and then
 * the image block's bind, shows or hides the title line, and strips the image block's own
 * background and click handling. bindData and bindExtra both bind the title bar, and every method
 * first defers to the static $ic hook.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.searchbox.feed.R;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class FeedStarOneImgView extends NewsFeedBaseView {
    public static Interceptable $ic;
    public FeedItemStarTitleBar titleBar;
    public FeedBigImgView bigImageView;
    public FeedStarOneImgView(Context context) {
        this(context, null);
    }

    public FeedStarOneImgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedStarOneImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(13203, this, inflater);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        // Inflating with this as root attaches the layout to this view and returns this view, so
        // the lookups search the whole item.
        View view = inflater.inflate(R.layout.feed_tpl_star_big_image, this);
        // Both casts throw ClassCastException if the layout puts another view type under these
        // ids, and a missing id leaves the field null for initViews.
        titleBar = (FeedItemStarTitleBar) view.findViewById(R.id.feed_star_title_bar_id);
        bigImageView = (FeedBigImgView) view.findViewById(R.id.feed_star_big_img_id);
        return view;
    }

    @Override
    protected void initViews(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(13205, this, context) == null) {
            // The top padding separates items from each other. The title bar gets feed_template_m1
            // on both sides, while the image block's own padding is set to zero.
            setPadding(0, getResources().getDimensionPixelSize(R.dimen.feed_template_m2_star), 0, 0);
            bigImageView.initViews(context);
            // Titles in this template may wrap to at most three lines.
            bigImageView.setMaxTitleLine(3);
            bigImageView.setPadding(0, 0, 0, 0);
            titleBar.setPadding(getResources().getDimensionPixelSize(R.dimen.feed_template_m1), 0,
                    getResources().getDimensionPixelSize(R.dimen.feed_template_m1), 0);
        }
    }

    @Override
    public void bind(FeedBaseModel data, boolean newStyle, boolean isRefreshing, boolean startRequested) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = data;
            args[1] = newStyle;
            args[2] = isRefreshing;
            args[3] = startRequested;
            if (interceptable.invokeCommon(13202, this, args) != null) {
                return;
            }
        }
        super.bind(data, newStyle, isRefreshing, startRequested);
        // The image block binds the same model with the same flags after the base bind.
        bigImageView.bind(data, newStyle, isRefreshing, startRequested);
        // itemData must be a FeedItemData, or the cast throws. A null or empty title hides the title
        // line rather than leaving blank space.
        if (TextUtils.isEmpty(data.itemData.title)) {
            bigImageView.mTitle.setVisibility(View.GONE);
        } else {
            bigImageView.mTitle.setVisibility(View.VISIBLE);
        }
        // Clearing these after bigImageView.bind removes any background or listener that bind set,
        // and a non-clickable child with no listener leaves touches to its parent.
        bigImageView.setBackground(null);
        bigImageView.setOnClickListener(null);
        bigImageView.setClickable(false);
    }

    @Override
    protected void bindExtra(FeedBaseModel data) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(13208, this, data) == null) {
            // bindExtra and bindData both bind the title bar, so it is refreshed whichever of them
            // the base class calls.
            titleBar.bindData(data);
        }
    }

    @Override
    protected void bindData(FeedBaseModel data, boolean newStyle) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLZ(13204, this, data, newStyle) == null) {
            titleBar.bindData(data);
        }
    }
}
