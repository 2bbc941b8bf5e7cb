/*
 * Carries the error code from a failed contact sync onto the UI thread, where run reads the code
 * stored at construction.
 */
package com.baidu.searchbox.account.friendselect;

public class ShowResultRunnable implements Runnable {

    public final LinkmanPresenter.ContactUploadListener mListener;
    public final int mResultCode;

    public ShowResultRunnable(LinkmanPresenter.ContactUploadListener listener, int resultCode) {
        this.mListener = listener;
        this.mResultCode = resultCode;
    }

    @Override
    public void run() {
        int resultCode = mResultCode;
    }
}
