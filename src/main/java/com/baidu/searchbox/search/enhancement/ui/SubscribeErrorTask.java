/*
 * A Runnable that undoes an in-progress add on the recommend view. It shows an error toast, puts
 * the add button back on screen, hides the progress bar, sets the state data's level to 1 and
 * schedules the timeout with the same arguments the success path uses.
 */
package com.baidu.searchbox.search.enhancement.ui;

import android.view.View;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;

/**
 * Show error and reset subscribe state to waiting add
 */
public class SubscribeErrorTask implements Runnable{
    public final SubscribeRecommendView view;

    public SubscribeErrorTask(SubscribeRecommendView recommendView) {
        view = recommendView;
    }

    @Override
    public void run() {
        ToastBuilder.makeText(AppContextHolder.getAppContext(),
                R.string.subscribe_add_error_text).showToast();
        SubscribeRecommendView.getAddButton(view).setVisibility(View.VISIBLE);
        SubscribeRecommendView.getProgressBar(view).setVisibility(View.GONE);
        SubscribeRecommendView.getStateData(view).setLevel(1);
        view.scheduleTimeout(true, 5000);
    }
}
