/*
 * Holds a show-or-hide flag fixed at construction and passes it to the nick name activity's
 * showProgressBar when run.
 */
package com.baidu.searchbox.account.im;

/**
 * Show progress bar.
 * 
 */
public class ShowNickNameProgressRunnable implements Runnable {
    public final GroupNickNameActivity mActivity;
    public final boolean mShowProgress;
    
    public ShowNickNameProgressRunnable(GroupNickNameActivity activity, boolean show) {
        this.mActivity = activity;
        this.mShowProgress = show;
    }
    
    public void run() {
        this.mActivity.showProgressBar(this.mShowProgress);
    }
}
