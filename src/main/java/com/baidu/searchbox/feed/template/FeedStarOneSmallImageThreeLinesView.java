/*
 * A star-themed feed card with one small image and up to three text lines. It inflates
 * feed_tpl_star_image1_3_lines into itself and keeps a star title bar and a nested
 * FeedOneImgThreeLinesView. initViews initializes the nested view and gives it and the title bar
 * the same feed_template_m1 side padding. bind binds the nested view with the base bind's
 * arguments, then removes its background and click handling. Both bindExtra and bindData send the
 * model to the title bar.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.searchbox.feed.R;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class FeedStarOneSmallImageThreeLinesView extends NewsFeedBaseView{
    public static Interceptable $ic;
    public FeedItemStarTitleBar titleBar;
    public FeedOneImgThreeLinesView imageView;
    public FeedStarOneSmallImageThreeLinesView(Context context) {
        this(context, null);
    }

    public FeedStarOneSmallImageThreeLinesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedStarOneSmallImageThreeLinesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(13213, this, inflater);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        // Inflates with this card as root, so the returned view is the card and the lookups below
        // search its new children.
        View view = inflater.inflate(R.layout.feed_tpl_star_image1_3_lines, this);
        titleBar = (FeedItemStarTitleBar) view.findViewById(R.id.feed_star_title_bar_id);
        imageView = (FeedOneImgThreeLinesView) view.findViewById(R.id.feed_star_small_img_id);
        return view;
    }

    @Override
    protected void initViews(Context context) {
        Interceptable interceptable = $ic;
        // Depends on inflateLayout having set imageView and titleBar; before that, these calls
        // would throw NullPointerException.
        if (interceptable == null || interceptable.invokeL(13215, this, context) == null) {
            setPadding(0, getResources().getDimensionPixelSize(R.dimen.feed_template_m2_star), 0, 0);
            imageView.initViews(context);
            // Unlike the big-image card, which zeroes its child's padding, the nested view keeps
            // side padding equal to the title bar's, so both line up at the same inset.
            imageView.setPadding(getResources().getDimensionPixelSize(R.dimen.feed_template_m1), 0,
                    getResources().getDimensionPixelSize(R.dimen.feed_template_m1), 0);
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
            if (interceptable.invokeCommon(13212, this, args) != null) {
                return;
            }
        }
        // Base binding first, then the nested view is bound with the same four arguments, so both
        // show the same item.
        super.bind(data, newStyle, isRefreshing, startRequested);
        imageView.bind(data, newStyle, isRefreshing, startRequested);
        // Applied after the nested bind so it takes precedence. The nested view loses its
        // background and no longer takes clicks, leaving them to this card.
        imageView.setBackground(null);
        imageView.setOnClickListener(null);
        imageView.setClickable(false);
    }

    @Override
    protected void bindExtra(FeedBaseModel data) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(13218, this, data) == null) {
            // bindExtra and bindData both bind the title bar, so it may be bound twice in one bind
            // with the same model.
            titleBar.bindData(data);
        }
    }

    @Override
    protected void bindData(FeedBaseModel data, boolean newStyle) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLZ(13214, this, data, newStyle) == null) {
            titleBar.bindData(data);
        }
    }
}
