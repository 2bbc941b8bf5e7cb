package com.baidu.searchbox.share.social.share.shotshare;

import android.view.ViewTreeObserver;

/**
 * A new layout pass puts the sticker back where its layout params say. Once the user has dragged
 * it, this moves it back to the position recorded on the last touch-up.
 */
public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SocialShareImageEditorActivity mActivity;

    public GlobalLayoutListener(SocialShareImageEditorActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onGlobalLayout() {
        SocialShareSticker sticker = mActivity.sticker;
        if (sticker == null || !mActivity.stickerTouched) {
            return;
        }
        if (sticker.getLeft() != mActivity.stickerLeft || sticker.getTop() != mActivity.stickerTop) {
            sticker.layout(mActivity.stickerLeft, mActivity.stickerTop,
                    mActivity.stickerLeft + sticker.getWidth(), mActivity.stickerTop + sticker.getHeight());
        }
    }
}
