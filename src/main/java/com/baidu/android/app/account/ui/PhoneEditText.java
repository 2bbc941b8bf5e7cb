/*
 * An EditText that uses the phone keyboard. After every change, a watcher reports getPhoneNum, the
 * text with every non-digit removed, to one listener.
 */
package com.baidu.android.app.account.ui;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The phone number input of the sign-in pages. It tells its listener the number (its digits
 * alone) on every change.
 */
public class PhoneEditText extends EditText {
    /**
     * This field is read on each change; while it is null, changes go unreported.
     */
    private OnPhoneChangedListener mListener;

    public PhoneEditText(Context context) {
        this(context, null);
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_PHONE);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mListener != null) {
                    // Only digits are reported, so spaces or dashes that were typed never reach
                    // the listener. An empty field reports "".
                    mListener.onChange(getPhoneNum());
                }
            }
        });
    }

    public void setOnPhoneChangedListener(OnPhoneChangedListener listener) {
        mListener = listener;
    }

    /** The digits of the number, e.g. "13812345678" for "138 1234 5678". */
    public String getPhoneNum() {
        // The pattern removes everything that is not an ASCII digit, including a leading "+"; for
        // example, "+86 138" gives "86138".
        return getText().toString().replaceAll("[^0-9]", "");
    }

    public interface OnPhoneChangedListener {
        void onChange(String result);
    }
}
