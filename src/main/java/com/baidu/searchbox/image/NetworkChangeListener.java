package com.baidu.searchbox.image;

import rx.functions.Action1;

/**
 * Refreshes a drawee view's image when the image display setting changes.
 */
public class NetworkChangeListener implements Action1<ImageEvent> {
    private final BdDraweeView mView;

    public NetworkChangeListener(BdDraweeView view) {
        mView = view;
    }

    @Override
    public void call(ImageEvent event) {
        mView.refreshImage();
    }
}
