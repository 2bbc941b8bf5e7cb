/*
 * Click listener bound to one keyword and its position in a RecommendScrollView: a click first
 * slides the recommendation data out and then runs the search for that keyword.
 */
package com.baidu.searchbox.search.enhancement.ui;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class ScrollItemClickListener implements View.OnClickListener {
    public static Interceptable $ic;

    public final RecommendScrollView scrollView;
    /**
     * Keyword and position are fixed at construction, so each clickable item needs its own
     * listener instance.
     */
    public final String keyword;
    public final int position;

    public ScrollItemClickListener(final RecommendScrollView scrollView, final String keyword, final int position) {
        this.scrollView = scrollView;
        this.keyword = keyword;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(43134, this, v) != null) {
            return;
        }
        scrollView.mRecommendData.slideOut();
        scrollView.searchRecommend(keyword, position);
    }

}
