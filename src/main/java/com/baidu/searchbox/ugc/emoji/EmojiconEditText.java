package com.baidu.searchbox.ugc.emoji;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * The text box of the publish screens. It tells its listener the text length after each change,
 * the back key while the keyboard is up, and cut, copy and paste.
 */
public class EmojiconEditText extends EditText {
    public InputCountListener listener;
    public int lastLength;

    public interface InputCountListener {
        /** The text grew (or was replaced) to count characters. */
        void onInputCountChanged(int count);

        /** Characters were deleted, count are left. */
        void onInputCleared(int count);

        /** The back key was pressed while typing. */
        void back();

        /** A text context menu item (cut, copy, paste ...) was chosen. */
        void onInputEvent(int event);
    }

    public EmojiconEditText(Context context) {
        this(context, null);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                if (listener != null) {
                    if (length < lastLength) {
                        listener.onInputCleared(length);
                    } else {
                        listener.onInputCountChanged(length);
                    }
                }
                lastLength = length;
            }
        });
    }

    public void setListener(InputCountListener listener) {
        this.listener = listener;
    }

    /** No more than max characters can be typed or pasted. */
    public void setMaxSize(int max) {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && listener != null) {
            listener.back();
        }
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        boolean handled = super.onTextContextMenuItem(id);
        if (listener != null) {
            listener.onInputEvent(id);
        }
        return handled;
    }
}
