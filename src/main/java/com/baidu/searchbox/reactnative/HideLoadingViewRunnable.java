/*
 * Runs on the main thread after LoadingViewModule.hideLoadingView posts it, and hides the view
 * registered under viewId. If the weak reference still holds a view that isn't already GONE, it
 * first lets the Talos indicator fetcher end its status, when one is registered, and then sets the
 * view GONE.
 */
package com.baidu.searchbox.reactnative;

import android.view.View;

import com.baidu.searchbox.rn.ability.OnTalosIndicatorFetcher;
import com.baidu.searchbox.rn.ability.TalosAbilityFactory;

import java.lang.ref.WeakReference;

public class HideLoadingViewRunnable implements Runnable {

    public final LoadingViewModule loadingViewModule;
    public final int viewId;

    public HideLoadingViewRunnable(LoadingViewModule loadingViewModule, int viewId) {
        this.loadingViewModule = loadingViewModule;
        this.viewId = viewId;
    }

    @Override
    public void run() {
        WeakReference<View> ref = loadingViewModule.viewMap.get(viewId);
        if (ref != null) {
            View view = ref.get();
            // A view that is already GONE is skipped, so a second post for the same id doesn't
            // call handleEndStatus again.
            if (view != null && view.getVisibility() != View.GONE) {
                OnTalosIndicatorFetcher indicatorFetcher = TalosAbilityFactory.getInstance().getTalosIndicatorFetcher();
                if (indicatorFetcher != null) {
                    indicatorFetcher.handleEndStatus(view);
                }
                view.setVisibility(View.GONE);
            }
        }
    }
}
