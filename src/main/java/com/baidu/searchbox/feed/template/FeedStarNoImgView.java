/*
 * A star-themed, text-only feed card. inflateLayout builds it from feed_tpl_star_text: a star
 * title bar above a title capped at three lines. initViews sets top padding on the card and equal
 * side padding on both children. bindData passes the model to the title bar. As in the other
 * templates, each overridden method first checks the static $ic interceptable and skips its body
 * when that returns a result.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.feed.R;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class FeedStarNoImgView extends NewsFeedBaseView {
    public static Interceptable $ic;
    public FeedItemStarTitleBar titleBar;
    public FeedStarNoImgView(Context context) {
        this(context, null);
    }

    public FeedStarNoImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FeedStarNoImgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(13192, this, inflater);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        // Inflates with this card as root, so the returned view is the card itself and the lookups
        // below search its new children.
        View view = inflater.inflate(R.layout.feed_tpl_star_text, this);
        titleBar = (FeedItemStarTitleBar) view.findViewById(R.id.feed_star_title_bar_id);
        mTitle = (TextView) view.findViewById(R.id.feed_template_base_title_id);
        mTitle.setMaxLines(3);
        return view;
    }


    @Override
    public void setPlaceholderVisible(boolean visible) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(13194, this, visible) == null) {
            super.setPlaceholderVisible(visible);
        }
    }


    @Override
    protected void initViews(Context context) {
        Interceptable interceptable = $ic;
        // Relies on inflateLayout having assigned titleBar and mTitle; before that, these calls
        // would throw NullPointerException.
        if (interceptable == null || interceptable.invokeL(13195, this, context) == null) {
            setPadding(0, getResources().getDimensionPixelSize(R.dimen.feed_template_m2_star), 0, 0);
            titleBar.setPadding(getResources().getDimensionPixelSize(R.dimen.feed_template_m1), 0,
                    getResources().getDimensionPixelSize(R.dimen.feed_template_m1), 0);
            mTitle.setPadding(getResources().getDimensionPixelSize(R.dimen.feed_template_m1), 0,
                    getResources().getDimensionPixelSize(R.dimen.feed_template_m1), 0);
        }
    }

    @Override
    protected void bindExtra(FeedBaseModel data) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(13198, this, data) == null) {
            // Returns in both branches, so this card adds no extra binding here.
            return;
        }
    }

    @Override
    protected void bindData(FeedBaseModel data, boolean newStyle) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLZ(13193, this, data, newStyle) == null) {
            // Only the star title bar receives the model in this override.
            titleBar.bindData(data);
        }
    }
}
