/*
 * A Runnable that shows a completed subscription on the recommend view. The add button gets the
 * success background and reappears, and the progress bar hides. The title, state level and load
 * URL are copied from the stored SubscribeItem, and the timeout is then scheduled with the same
 * arguments the error path uses.
 */
package com.baidu.searchbox.search.enhancement.ui;

import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.search.enhancement.data.SubscribeItem;

/**
 * Toggle subscribe view to success state
 */
public class SubscribeSuccessTask implements Runnable {
    public final SubscribeRecommendView view;
    public final SubscribeItem data;

    public SubscribeSuccessTask(SubscribeRecommendView recommendView, SubscribeItem subscribeData) {
        view = recommendView;
        data = subscribeData;
    }

    @Override
    public void run() {
        SubscribeRecommendView.getAddButton(view).setBackgroundResource(R.drawable.subscribe_recommend_success);
        SubscribeRecommendView.getAddButton(view).setVisibility(View.VISIBLE);
        SubscribeRecommendView.getProgressBar(view).setVisibility(View.GONE);
        // data and its subscribe info must be non-null, since each getter here is called without a
        // check.
        SubscribeRecommendView.getTitleView(view).setText(data.getTitle());
        SubscribeRecommendView.getStateData(view).setLevel(data.getStatus());
        SubscribeRecommendView.setLoadUrl(view, data.getSubscribeInfo().getUrl());
        view.scheduleTimeout(true, 5000);
    }
}
