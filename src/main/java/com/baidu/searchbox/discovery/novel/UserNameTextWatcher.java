/*
 * Keeps the username dialog's tip and button in step with the edit text. Before each edit it
 * restores the default tip text and normal colour, clearing any error tip the handler set. After
 * each edit it sets the button to state 1 when the field is empty and state 0 otherwise.
 */
package com.baidu.searchbox.discovery.novel;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.baidu.searchbox.R;

public class UserNameTextWatcher implements TextWatcher {
    public final NovelInputUserNameActivity.UsernameDialogFragment dialogFragment;

    public UserNameTextWatcher(NovelInputUserNameActivity.UsernameDialogFragment fragment) {
        this.dialogFragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Runs on every keystroke, so an error tip lasts only until the user next changes the
        // text.
        NovelInputUserNameActivity.UsernameDialogFragment.getTipTextViewOf(this.dialogFragment).setTextColor(this.dialogFragment.getResources().getColor(R.color.novel_input_tip_normal_color));
        NovelInputUserNameActivity.UsernameDialogFragment.getTipTextViewOf(this.dialogFragment).setText(R.string.novel_comment_tip);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The field is read again here rather than using the change arguments. For example,
        // deleting the last character gives an empty field and state 1.
        if (TextUtils.isEmpty(NovelInputUserNameActivity.UsernameDialogFragment.getEditTextOf(this.dialogFragment).getText())) {
            NovelInputUserNameActivity.UsernameDialogFragment.updateButtonStateOf(this.dialogFragment, 1);
        } else {
            NovelInputUserNameActivity.UsernameDialogFragment.updateButtonStateOf(this.dialogFragment, 0);
        }
    }
}
