/*
 * Click listener that hides the debug label it was built with by setting it to GONE, which also
 * removes the label from layout until something makes it visible again.
 */
package com.baidu.searchbox.resourceids2;

import android.view.View;

import com.baidu.searchbox.ui.DrawableCenterTextView;

/**
 * 用于隐藏 debugView 的 onClick 回调
 */
public class DebugViewHider implements View.OnClickListener {
    public final TalosIndicatorViews indicatorViews;
    public final DrawableCenterTextView debugView;

    public DebugViewHider(TalosIndicatorViews pTestIndicatorViewsTest,
                          DrawableCenterTextView pDebugView) {
        this.indicatorViews = pTestIndicatorViewsTest;
        this.debugView = pDebugView;
    }

    @Override
    public void onClick(View view) {
        debugView.setVisibility(View.GONE);
    }
}
