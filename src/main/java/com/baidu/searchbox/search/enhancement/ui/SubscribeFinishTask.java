/*
 * A Runnable that drops the view's state data from EnhancementManager and then slides the view
 * out.
 */
package com.baidu.searchbox.search.enhancement.ui;

import com.baidu.searchbox.search.enhancement.EnhancementManager;

/**
 * Remove enhancement data and slide view out
 */
public class SubscribeFinishTask implements Runnable {
    public final SubscribeRecommendView view;

    public SubscribeFinishTask(SubscribeRecommendView recommendView) {
        view = recommendView;
    }

    @Override
    public void run() {
        // The null check lets a view with no state data still slide out, skipping only the removal
        // call.
        if (SubscribeRecommendView.getStateData(view) != null) {
            EnhancementManager.removeEnhancement(SubscribeRecommendView.getStateData(view));
        }
        view.slideOut();
    }
}
