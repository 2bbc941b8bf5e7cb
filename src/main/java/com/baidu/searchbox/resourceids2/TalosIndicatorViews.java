/*
 * Supplies the loading, error and debug-label views for the indicator fetcher interface, each
 * built on the application context from RNRuntime. The loading view is kept in mLoadingView so the
 * start and end status callbacks can pick it out and run or stop its shimmer animation. Those
 * callbacks act only once createLoadingView has run.
 */
package com.baidu.searchbox.resourceids2;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.feed.widget.feedflow.FeedFullScreenNoDataView;
import com.baidu.searchbox.rn.ability.OnTalosIndicatorFetcher;
import com.baidu.searchbox.ui.BdShimmerView;
import com.baidu.searchbox.ui.DrawableCenterTextView;
import com.facebook.react.RNRuntime;

public class TalosIndicatorViews implements OnTalosIndicatorFetcher {

    /**
     * Holds the view from the latest createLoadingView call, and each call replaces it. It is null
     * before the first call, so no non-null view matches it in the status callbacks.
     */
    public BdShimmerView mLoadingView;

    @Override
    public View createLoadingView() {
        mLoadingView = new BdShimmerView(RNRuntime.getAppContext());
        mLoadingView.setType(1);
        // Starts hidden, so showing it is left to the caller.
        mLoadingView.setVisibility(View.GONE);
        return mLoadingView;
    }

    @Override
    public View createErrorView() {
        FeedFullScreenNoDataView errorView = new FeedFullScreenNoDataView(
                RNRuntime.getAppContext());
        TextView textBtn = (TextView) errorView
                .findViewById(ResourceIds.IdConstants.emptyview_btn);
        // Turns off click handling on the error view's button, which is looked up by its resource
        // id.
        textBtn.setClickable(false);
        return errorView;
    }

    @Override
    public View createDebugIndicatorView() {
        DrawableCenterTextView debugView = new DrawableCenterTextView(
                RNRuntime.getAppContext());
        debugView.setText(" Powered by Talos ");
        debugView.setVisibility(View.VISIBLE);
        debugView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        debugView.setTextColor(Color.RED);
        debugView.setBackgroundColor(Color.BLACK);
        // dip2px turns the density-independent 8 into pixels for the current screen; the same is
        // done for the 4 used on every padding side below.
        debugView.setCompoundDrawablePadding(DisplayUtils.dip2px(RNRuntime
                .getAppContext(), 8));
        debugView.setPadding(
                DisplayUtils.dip2px(RNRuntime.getAppContext(), 4),
                DisplayUtils.dip2px(RNRuntime.getAppContext(), 4),
                DisplayUtils.dip2px(RNRuntime.getAppContext(), 4),
                DisplayUtils.dip2px(RNRuntime.getAppContext(), 4)
        );
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = 49;

        // The listener is given both this provider and the label it is attached to.
        debugView.setOnClickListener(new DebugViewHider(this, debugView));
        debugView.setLayoutParams(params);
        return debugView;
    }

    @Override
    public void handleStartStatus(View view) {
        // Identity check: only the exact instance stored by createLoadingView starts animating,
        // and any other view passed in is ignored.
        if (view == mLoadingView) {
            mLoadingView.startShimmerAnimation();
        }
    }

    @Override
    public void handleEndStatus(View view) {
        if (view == mLoadingView) {
            mLoadingView.stopShimmerAnimation();
        }
    }
}
