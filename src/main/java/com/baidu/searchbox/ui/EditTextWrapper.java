package com.baidu.searchbox.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * An edit field with a label on its left and a clear button on its right; the clear button shows
 * while there is text. Text watchers added here are called through one watcher on the field.
 */
public class EditTextWrapper extends LinearLayout implements View.OnFocusChangeListener {
    private final TextView mLabel;
    private final EditText mEditText;
    private final ImageView mClearButton;
    private final List<TextWatcher> mTextWatchers = new ArrayList<>();

    public EditTextWrapper(Context context) {
        this(context, null);
    }

    public EditTextWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mLabel = new TextView(context);
        mLabel.setVisibility(GONE);
        addView(mLabel);
        mEditText = new EditText(context);
        mEditText.setSingleLine(true);
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mClearButton = new ImageView(context);
        mClearButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        mClearButton.setVisibility(GONE);
        mClearButton.setOnClickListener(new ClearTextClickListener(this));
        addView(mClearButton);
        mEditText.addTextChangedListener(new EditTextWatcher(this));
        mEditText.setOnFocusChangeListener(this);
        mTextWatchers.add(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mClearButton.setVisibility(
                        TextUtils.isEmpty(s) || !mEditText.isEnabled() || !mEditText.hasFocus() ? GONE : VISIBLE);
            }
        });
    }

    public static EditText getEditText(EditTextWrapper wrapper) {
        return wrapper.mEditText;
    }

    public static List<TextWatcher> getTextWatchers(EditTextWrapper wrapper) {
        return wrapper.mTextWatchers;
    }

    public EditText getEditText() {
        return mEditText;
    }

    public Editable getText() {
        return mEditText.getText();
    }

    public void setText(String text) {
        mEditText.setText(text);
    }

    public void setSelection(int index) {
        mEditText.setSelection(index);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        mTextWatchers.add(watcher);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        mEditText.setOnEditorActionListener(listener);
    }

    /** A disabled field takes no input and hides its clear button. */
    public void setEditTextViewEnable(boolean enable) {
        mEditText.setEnabled(enable);
        mClearButton.setVisibility(enable && mEditText.length() > 0 ? VISIBLE : GONE);
    }

    public void setLabel(String label) {
        mLabel.setText(label);
        mLabel.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
    }

    public void setLabelColor(int color) {
        mLabel.setTextColor(color);
    }

    /** The clear button shows only while the field has focus, is enabled and holds text. */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        mClearButton.setVisibility(
                hasFocus && mEditText.isEnabled() && !TextUtils.isEmpty(mEditText.getText()) ? VISIBLE : GONE);
    }
}
