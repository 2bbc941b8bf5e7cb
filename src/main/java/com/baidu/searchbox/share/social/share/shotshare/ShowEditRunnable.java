/*
 * Puts a sticker into text-editing mode: hides the animated sticker, shows the gray overlay, moves
 * the cursor after the existing text in grayStiker's edit field and forces the soft keyboard open
 * for it.
 */
package com.baidu.searchbox.share.social.share.shotshare;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ShowEditRunnable implements Runnable {
    public final SocialShareImageEditorActivity mActivity;

    public ShowEditRunnable(SocialShareImageEditorActivity activity) {
        mActivity = activity;
    }

    @Override
    public void run() {
        mActivity.animationSticker.setVisibility(View.INVISIBLE);
        //显示灰色蒙板层
        mActivity.grayZone.setVisibility(View.VISIBLE);
        mActivity.grayStiker.getEditView()
                .setSelection(mActivity.grayStiker.getEditView().length());
        ((InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(
                mActivity.grayStiker.getEditView(),
                InputMethodManager.SHOW_FORCED);
    }
}
