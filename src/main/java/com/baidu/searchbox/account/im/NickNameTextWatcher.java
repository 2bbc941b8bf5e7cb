/*
 * Keeps the group nick name's display length at most 12 as the user types. While there is text, it
 * shows the count panel with the current display count. When an edit goes past the limit, it
 * removes the characters just inserted and puts the cursor back where they began. It reads and
 * writes the activity's input, count text and panel fields directly.
 */
package com.baidu.searchbox.account.im;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.common.util.StreamUtils;

/**
 * 
 * Limits the nick name input length as the text changes.
 * 
 *
 */
public class NickNameTextWatcher implements TextWatcher {
    public final GroupNickNameActivity mActivity;
    
    public NickNameTextWatcher(GroupNickNameActivity activity) {
        this.mActivity = activity;
    }
    
    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (TextUtils.isEmpty(charSequence)) {
            this.mActivity.mLlRestNum.setVisibility(View.GONE);
        } else {
            // The limit check uses getDisplayLength, while the number shown comes from
            // getDisplayCount.
            boolean isvalid = StreamUtils.getDisplayLength(charSequence.toString()) <= 12F ? true : false;
            if (isvalid) {
                this.mActivity.mTvNumNow.setText("" + StreamUtils.getDisplayCount(charSequence.toString()));
            } else {
                try {
                    // Drops the count characters inserted at start: typing 2 at start 5 keeps 0..5
                    // plus everything after 7.
                    this.mActivity.mInput.setText(charSequence.subSequence(0, start) + ""
                            + charSequence.subSequence(start + count, charSequence.length()));
                    this.mActivity.mInput.setSelection(start);
                } catch (Exception ex) {
                    // Failures are otherwise ignored and logged only when DEBUG is set.
                    if (GroupNickNameActivity.DEBUG) {
                        Log.e("GroupNickNameActivity", "onTextChanged err :" + ex.getStackTrace());
                    }
                }
            }
            this.mActivity.mLlRestNum.setVisibility(View.VISIBLE);
        }
    }
}
