/*
 * Switches the native reader content view between the loading, error and content states, based on
 * the mode fixed at construction.
 */
package com.baidu.searchbox.comic.reader;

import android.view.View;

public class ContentStateRunnable implements Runnable {

    public final NativeReaderContentView contentView;
    public final int mode;

    public ContentStateRunnable(NativeReaderContentView contentView, int mode) {
        this.contentView = contentView;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Mode 1 shows loading and mode 2 shows the error. Any other value stops the shimmer,
        // hides both overlays and reveals the content.
        switch (mode) {
            case 1:
                contentView.showLoading();
                break;
            case 2:
                contentView.onError();
                break;
            default:
                contentView.mLoadingView.stopShimmerAnimation();
                contentView.errorView.setVisibility(View.GONE);
                contentView.mLoadingView.setVisibility(View.GONE);
                NativeReaderContentView.getContentView(contentView).setVisibility(View.VISIBLE);
                break;
        }
    }
}
