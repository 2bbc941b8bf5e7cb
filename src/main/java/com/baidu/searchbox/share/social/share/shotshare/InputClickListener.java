package com.baidu.searchbox.share.social.share.shotshare;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A click on the gray mask ends the sticker text edit: the keyboard and the mask go away, the
 * sticker shows again and the share button is enabled again.
 */
public class InputClickListener implements View.OnClickListener {
    public final SocialShareImageEditorActivity mActivity;

    public InputClickListener(SocialShareImageEditorActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mActivity.grayStiker.getWindowToken(), 0);
        mActivity.grayZone.setVisibility(View.INVISIBLE);
        mActivity.animationSticker.setVisibility(View.INVISIBLE);
        mActivity.sticker.setVisibility(View.VISIBLE);
        mActivity.rightZone.setEnabled(true);
        mActivity.rightText.setEnabled(true);
    }
}
