/*
 * A TextWatcher bound to one CountDownEditText that rejects emoji or space-only input and trims
 * text past the length limit. beforeTextChanged saves the text, and onTextChanged checks only the
 * inserted span, writing the saved text back under the isRestoring flag when that span is
 * rejected. afterTextChanged recounts and trims the text, then asks the view to redraw its
 * counter. Because setText runs all three callbacks again, the flag makes the nested pass skip
 * saving and filtering, and that pass clears the flag.
 */
package com.baidu.searchbox.account.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.StreamUtils;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class CountDownTextWatcher implements TextWatcher {
    public static Interceptable $ic;
    public final CountDownEditText editText;

    public CountDownTextWatcher(CountDownEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = s;
            args[1] = Integer.valueOf(start);
            args[2] = Integer.valueOf(count);
            args[3] = Integer.valueOf(after);
            if (interceptable.invokeCommon(38299, this, args) != null) {
                return;
            }
        }
        // A snapshot is needed only when a filter is on. During a restore, the nested call would
        // overwrite it with the rejected text, and the caller still reads it for setSelection.
        if ((CountDownEditText.isAllowEmoji(this.editText) && CountDownEditText.isAllowSpace(this.editText)) || CountDownEditText.isRestoring(this.editText)) {
            return;
        }
        // Remember the text so rejected input can be undone
        CountDownEditText.setCurText(this.editText, s.toString());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = s;
            args[1] = Integer.valueOf(start);
            args[2] = Integer.valueOf(before);
            args[3] = Integer.valueOf(count);
            if (interceptable.invokeCommon(38300, this, args) != null) {
                return;
            }
        }
        boolean isEmoji = false;
        boolean isBlankChar = false;
        if (!CountDownEditText.isAllowEmoji(this.editText) || !CountDownEditText.isAllowSpace(this.editText)) {
            if (!CountDownEditText.isRestoring(this.editText)) {
                // The span runs from start to start + count, so a deletion, where count is 0,
                // yields an empty string.
                String lastChar = s.subSequence(start, start + count).toString();
                if (!CountDownEditText.isAllowEmoji(this.editText)) {
                    isEmoji = StreamUtils.containsEmoji(lastChar);
                }
                if (!CountDownEditText.isAllowSpace(this.editText) && !TextUtils.isEmpty(lastChar)) {
                    // True only when the span holds nothing but spaces: " " or "  " becomes empty
                    // and is rejected, while "a " becomes "a" and passes.
                    isBlankChar = TextUtils.isEmpty(lastChar.replaceAll(" ", ""));
                }
                // Disallowed input: restore the previous text
                if (isEmoji || isBlankChar) {
                    // The flag is set before setText, whose nested onTextChanged takes the else
                    // branch below and clears it.
                    CountDownEditText.setRestoring(this.editText, true);
                    this.editText.setText(CountDownEditText.getCurText(this.editText));
                    // Puts the cursor at the end of the restored text.
                    this.editText.setSelection(CountDownEditText.getCurText(this.editText).length());
                    if (!CountDownEditText.isAllowEmoji(this.editText) && isEmoji) {
                        // Falls back to a fresh toast built from the tip string when the view has
                        // no custom toast.
                        if (CountDownEditText.getEmojiToast(this.editText) == null) {
                            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.count_down_edittext_disable_emoji_tip).show();
                        } else {
                            CountDownEditText.getEmojiToast(this.editText).show();
                        }
                    }
                }
            } else {
                // Reached in the callback nested inside the restore; clearing the flag here lets
                // the next user edit be filtered again.
                CountDownEditText.setRestoring(this.editText, false);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(38298, this, s) == null) {
            if (CountDownEditText.getMaxCount(this.editText) != -100) {
                // Recounts the whole text on every change while a limit is set; onDraw shows this
                // value.
                CountDownEditText.setCurCount(this.editText, StreamUtils.getTextLength(this.editText.getText().toString()));
                // Cut the text back to the allowed length
                if (CountDownEditText.getCurCount(this.editText) > CountDownEditText.getMaxCount(this.editText)) {
                    String sStr = s.toString();
                    // Keeps the prefix up to the position Utility.getCharPosWithWordsLength
                    // returns for maxCount. The setText call runs this method again, which
                    // recounts the shorter text.
                    String newStr = sStr.substring(0, Utility.getCharPosWithWordsLength(sStr, CountDownEditText.getMaxCount(this.editText)));
                    this.editText.setText(newStr);
                    this.editText.setSelection(newStr.length());
                }
            }
            // Redraws on every change, so the counter tracks the new count.
            this.editText.invalidate();
        }
    }
}
