package com.baidu.searchbox.share.social.share.shotshare;

/**
 * Text typed into the gray sticker's edit box is shown on the sticker and on its animation copy.
 */
public class StickerTextSyncListener implements StickerTextListener {
    public final SocialShareImageEditorActivity mActivity;

    public StickerTextSyncListener(SocialShareImageEditorActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onTextChanged(String s) {
        mActivity.sticker.setStickTxt(s);
        mActivity.animationSticker.setStickTxt(s);
    }
}
