/*
 * Supplies a web view as the refreshable content of a pull-to-refresh container and tells the
 * container when a pull may start: a pull down only at the very top of the page, a pull up only at
 * its bottom. Both checks read the page's current inner web view when there is one and fall back
 * to the container-held view otherwise. When the static $ic hook is set and returns a result, that
 * result replaces the method's own body.
 */
package com.baidu.searchbox.ui.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.ng.browser.BaseWebView;
import com.baidu.searchbox.ng.browser.init.BrowserInitializer;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class PullToRefreshWebView extends PullToRefreshBase {
    public static Interceptable $ic;

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return createWebView(context, attrs);
    }

    public PullToRefreshWebView(Context context) {
        this(context, null);
    }

    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected BaseWebView createWebView(Context context, AttributeSet attrs) {
        InterceptResult result;
        if ($ic != null && (result = $ic.invokeLL(8173, this, context, attrs)) != null) {
            return (BaseWebView) result.objValue;
        }
        // Browser initialization runs first so the web view is built after it.
        BrowserInitializer.getInstance(context).init();
        return new BaseWebView(context, null);
    }

    @Override
    protected boolean isReadyForPullDown() {
        InterceptResult result;
        if ($ic != null && (result = $ic.invokeV(8170, this)) != null) {
            return result.booleanValue;
        }
        View realRefrenceView = ((BaseWebView) this.mRefreshableView).getCurrentWebView();
        if (realRefrenceView == null) {
            realRefrenceView = this.mRefreshableView;
        }
        // Only a scroll of exactly zero counts as the top; any positive scroll blocks a pull down.
        return realRefrenceView.getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullUp() {
        InterceptResult result;
        if ($ic != null && (result = $ic.invokeV(8171, this)) != null) {
            return result.booleanValue;
        }
        View realRefrenceView = ((BaseWebView) this.mRefreshableView).getCurrentWebView();
        if (realRefrenceView == null) {
            realRefrenceView = this.mRefreshableView;
        }
        float contentHeight = ((BaseWebView) this.mRefreshableView).getContentHeight();
        // The bottom is reached when the scroll plus the view height covers the scaled content
        // height, floored. Example: content height 1000 at scale 1.5 gives 1500, so with a view
        // height of 800 a pull up is allowed once scrollY reaches 700.
        return realRefrenceView.getScrollY() >= ((float) Math.floor((double) (((BaseWebView) this.mRefreshableView).getScale() * contentHeight))) - ((float) realRefrenceView.getHeight());
    }
}
