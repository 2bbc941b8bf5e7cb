package com.baidu.android.app.account.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The list of account names used before on this device, shown under the name input. Picking one
 * hands it to the pick listener; a typed prefix is handed to the suggest listener.
 */
public class AccountAutoSuggestView extends LinearLayout {

    private OnDoSuggestListener mSuggestListener;

    private OnPickListener mPickListener;

    public AccountAutoSuggestView(Context context) {
        this(context, null);
    }

    public AccountAutoSuggestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setVisibility(GONE);
    }

    public void setOnDoSuggestListener(OnDoSuggestListener listener) {
        mSuggestListener = listener;
    }

    public void setOnPickListener(OnPickListener listener) {
        mPickListener = listener;
    }

    /**
     * Asks for the names that start with the input.
     */
    public void doSuggest(String keyInput) {
        if (mSuggestListener != null) {
            mSuggestListener.onSuggest(keyInput);
        }
    }

    public void setSuggestions(List<String> names) {
        removeAllViews();
        for (final String name : names) {
            TextView item = new TextView(getContext());
            item.setText(name);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPickListener != null) {
                        mPickListener.onPick(name);
                    }
                }
            });
            addView(item);
        }
    }

    public boolean isShowSuggest() {
        return getVisibility() == VISIBLE;
    }

    public void showSuggest(boolean show) {
        setVisibility(show && getChildCount() > 0 ? VISIBLE : GONE);
    }

    public interface OnDoSuggestListener {
        void onSuggest(String keyInput);
    }

    public interface OnPickListener {
        void onPick(String name);
    }
}
