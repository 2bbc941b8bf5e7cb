/*
 * Forwards the whole text of a sticker's edit box after each change to the listener that
 * SocialShareSticker.getStrikerListener returns for mSticker; the before and during callbacks do
 * nothing.
 */
package com.baidu.searchbox.share.social.share.shotshare;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands each change of a sticker's edit box to the sticker's {@link StickerTextListener}.
 */
public class StickerTextWatcher implements TextWatcher {
    public final SocialShareSticker mSticker;

    public StickerTextWatcher(SocialShareSticker sticker) {
        mSticker = sticker;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // With no listener set, edits are dropped.
        if (SocialShareSticker.getStrikerListener(mSticker) != null) {
            SocialShareSticker.getStrikerListener(mSticker).onTextChanged(s.toString());
        }
    }
}
