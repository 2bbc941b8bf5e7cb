package com.baidu.searchbox.home.feed;

import android.view.View;

public class ShowBackToTopTask implements Runnable {
    public final FeedDetailBackToTopController presenter;

    public ShowBackToTopTask(FeedDetailBackToTopController presenter){
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (presenter.activity.isWebLoaded()) {
            presenter.activity.mBackToTopView.animate().cancel();
            presenter.activity.mBackToTopView.setVisibility(View.VISIBLE);
            presenter.activity.mBackToTopView.setAlpha(1F);
        }
    }
}
