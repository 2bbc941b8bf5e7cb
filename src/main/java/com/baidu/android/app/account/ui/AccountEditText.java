/*
 * A horizontal form input built in code. A single-line EditText takes the free width, and an
 * ImageView to its right stays hidden until a click listener is given. After each text change, a
 * TextWatcher passes the whole current text to the listener that is set at that moment.
 */
package com.baidu.android.app.account.ui;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * An account form input: the text field and an icon at its right (for the account name it opens
 * the list of names used before). Tells its listener each change of the text.
 */
public class AccountEditText extends LinearLayout {

    private final EditText mEditText;

    private final ImageView mRightIcon;

    /**
     * This field is read on each change, so the listener can be set or replaced at any time; while
     * it is null, changes go unreported.
     */
    private OnTextInputChangedListener mInputChangedListener;

    public AccountEditText(Context context) {
        this(context, null);
    }

    public AccountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mEditText = new EditText(context);
        mEditText.setSingleLine(true);
        // A width of 0 with weight 1 gives the field all the width the icon leaves.
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mRightIcon = new ImageView(context);
        // The icon stays hidden until setOnRightIconClickListener receives a non-null listener.
        mRightIcon.setVisibility(View.GONE);
        addView(mRightIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged also fires for setText, so text changes made in code reach the
                // listener too, not just typing.
                if (mInputChangedListener != null) {
                    mInputChangedListener.onChange(s.toString());
                }
            }
        });
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    public void setText(String text) {
        mEditText.setText(text);
        // This moves the cursor to the end of the new text. A null text has no length, so that
        // step is skipped.
        if (text != null) {
            mEditText.setSelection(text.length());
        }
    }

    public void setHint(int resId) {
        mEditText.setHint(resId);
    }

    public void setPassword() {
        // The password variation hides the typed characters.
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    public void setOnTextInputChangedListener(OnTextInputChangedListener listener) {
        mInputChangedListener = listener;
    }

    public void setOnRightIconClickListener(final OnRightIconClickListener listener) {
        // A null listener hides the icon and clears its click handler. Otherwise the icon is shown
        // and is handed to the listener on each click.
        mRightIcon.setVisibility(listener != null ? View.VISIBLE : View.GONE);
        mRightIcon.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRightIconClick(mRightIcon);
            }
        });
    }

    public interface OnTextInputChangedListener {
        void onChange(String text);
    }

    public interface OnRightIconClickListener {
        void onRightIconClick(ImageView imageView);
    }
}
