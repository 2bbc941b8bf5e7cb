/*
 * Creates the views a ViewSwitcher flips between; each one is a new inflation of the hot news grid
 * layout using the HotNewsView's context.
 */
package com.baidu.searchbox.feed.template;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ViewSwitcher;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class HotNewsViewFactory implements ViewSwitcher.ViewFactory {
    public static Interceptable $ic;
    /**
     * Provides the context used for inflation.
     */
    public final HotNewsView hotNewsView;

    public HotNewsViewFactory(HotNewsView view) {
        this.hotNewsView = view;
    }

    @Override
    public View makeView() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(14393, this);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        // With a null parent the view gets no layout params from inflation, and the ViewSwitcher
        // supplies default params when it adds the view.
        return LayoutInflater.from(this.hotNewsView.getContext()).inflate(FeedResources.LayoutRes.feed_hot_news_grid, null);
    }
}
