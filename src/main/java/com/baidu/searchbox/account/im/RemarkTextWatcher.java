package com.baidu.searchbox.account.im;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.common.util.StreamUtils;

/**
 * 
 * Limits the remark name input length as the text changes.
 * 
 *
 */
public class RemarkTextWatcher implements TextWatcher {
    public final GroupRemarkNameActivity mActivity;
    
    public RemarkTextWatcher(GroupRemarkNameActivity activity) {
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
        // Empty text hides the clear button; any non-empty text shows it again.
        if (TextUtils.isEmpty(charSequence)) {
            this.mActivity.mClearInput.setVisibility(View.GONE);
        } else {
            // The limit is a display count of 15, unlike the nick name's display length of 12.
            // Past it, only the last inserted character is dropped, not the whole inserted range.
            boolean isvalid = StreamUtils.getDisplayCount(charSequence.toString()) <= 15 ? true : false;
            if (isvalid) {
                //do nothing;
            } else {
                try {
                    // When this watcher is on mInput, setText fires it again, so a long paste
                    // loses one character per pass until the count fits. Exceptions are swallowed
                    // and logged only in debug builds.
                    int cut = count > 0 ? start + count - 1 : charSequence.length() - 1;
                    this.mActivity.mInput.setText(TextUtils.concat(charSequence.subSequence(0, cut),
                            charSequence.subSequence(cut + 1, charSequence.length())));
                    this.mActivity.mInput.setSelection(Math.min(cut, this.mActivity.mInput.getText().length()));
                } catch (Exception ex) {
                    if (GroupRemarkNameActivity.DEBUG) {
                        Log.e("GroupRemarkNameActivity", "onTextChanged err :" + ex.getStackTrace());
                    }
                }
            }
            this.mActivity.mClearInput.setVisibility(View.VISIBLE);
        }
    }
}
