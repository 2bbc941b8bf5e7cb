/*
 * Watches the remark-name field of the owning activity. It shows the clear button only while text
 * is present, and it holds the text to 12 length units as measured by StreamUtils.getTextLength by
 * removing one character whenever that limit is passed. Because setText notifies the field's
 * watchers again, each removal re-enters onTextChanged until the text fits.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.baidu.android.common.logging.Log;

public class RemarkNameTextWatcher implements TextWatcher {
    public final AccountRemarkNameActivity activity;

    public RemarkNameTextWatcher(AccountRemarkNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (TextUtils.isEmpty(charSequence)) {
            AccountRemarkNameActivity.getClearButton(activity).setVisibility(View.GONE);
        } else {
            AccountRemarkNameActivity.getClearButton(activity).setVisibility(View.VISIBLE);
            try {
                // Drop the last inserted character once the text grows past 12 length units
                int len = com.baidu.searchbox.common.util.StreamUtils.getTextLength(charSequence.toString());
                if (len > 12) {
                    // i is where the change starts and i3 is how many characters were inserted, so
                    // the cut lands on the last inserted character (start 10, count 3 gives index
                    // 12). When nothing was inserted, the final character is removed instead.
                    int cut = i3 > 0 ? i + i3 - 1 : charSequence.length() - 1;
                    AccountRemarkNameActivity.getRemarkEditText(activity).setText(TextUtils.concat(charSequence.subSequence(0, cut),
                            charSequence.subSequence(cut + 1, charSequence.length())));
                    // The caret is clamped to the shortened text's length so setSelection never
                    // gets an index past its end.
                    AccountRemarkNameActivity.getRemarkEditText(activity).setSelection(
                            Math.min(cut, AccountRemarkNameActivity.getRemarkEditText(activity).getText().length()));
                }
            } catch (Exception e) {
                // Any failure while trimming is swallowed and is logged only when DEBUG is set.
                if (AccountRemarkNameActivity.DEBUG) {
                    Log.e("AccountRemarkNameActivity", "onTextChanged");
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
