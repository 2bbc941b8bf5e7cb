/*
 * Caps chat input at 30 units as measured by StreamUtils.getTextLength, trimming the field's text
 * while it is typed.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.util.StreamUtils;

public class InputTextWatcher implements TextWatcher {

    public final ChatPresenter owner;

    public InputTextWatcher(ChatPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // Each pass removes only the last char and calls setText, which fires this method again.
        // Text measuring 33, at one unit per char, is cut three times until it measures 30.
        if (!TextUtils.isEmpty(s)
                && StreamUtils.getTextLength(s.toString()) > 30) {
            try {
                owner.inputEditText.setText(s.subSequence(0, s.length() - 1));
                // The cursor goes to the end of the shortened text. Any exception here is
                // swallowed and logged only in debug builds.
                owner.inputEditText.setSelection(s.length() - 1);
            } catch (Exception e) {
                if (AppContextHolder.DEBUG) {
                    e.printStackTrace();
                    Log.e(ChatPresenter.TAG, "onTextChanged err :" + e.getStackTrace());
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
