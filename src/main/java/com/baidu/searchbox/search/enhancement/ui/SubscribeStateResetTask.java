/*
 * A Runnable that switches the recommend view to its loading look: the add button is hidden, the
 * progress bar shown and the state level set to 2. It assumes the state data is non-null.
 */
package com.baidu.searchbox.search.enhancement.ui;

import android.view.View;

/**
 * Reset subscribe state to waiting data
 */
public class SubscribeStateResetTask implements Runnable{
    public final SubscribeRecommendView view;

    public SubscribeStateResetTask(SubscribeRecommendView recommendView) {
        view = recommendView;
    }

    @Override
    public void run() {
        SubscribeRecommendView.getAddButton(view).setVisibility(View.GONE);
        SubscribeRecommendView.getProgressBar(view).setVisibility(View.VISIBLE);
        SubscribeRecommendView.getStateData(view).setLevel(2);
    }
}
