/*
 * Hides the member-list loading text, reaching the activity through the fetch callback, which
 * posts this at the start of its onResult.
 */
package com.baidu.searchbox.account.im;

/**
 * Hide loading text view.
 * 
 *
 */
public class HideLoadingTextRunnable implements Runnable {
    public final GroupMemberFetchCallback mCallback;

    public HideLoadingTextRunnable(GroupMemberFetchCallback callback) {
        this.mCallback = callback;
    }
    
    public void run() {
        this.mCallback.mActivity.hideLoadingTextView();
    }
}
