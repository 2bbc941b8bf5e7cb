/*
 * Stacks a ProgressBar above a message TextView, centred. The message stays hidden until setMsg
 * gives it text. show and dismiss only switch the view's visibility.
 */
package com.baidu.android.ext.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A centred spinner with a message under it, shown while a page loads. */
public class LoadingView extends LinearLayout {
    private final TextView mMsgView;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // A clickable view consumes the touches it gets, so taps do not reach views beneath it
        // while it shows.
        setClickable(true);
        addView(new ProgressBar(context));
        mMsgView = new TextView(context);
        mMsgView.setGravity(Gravity.CENTER);
        // Hidden until setMsg gives it text.
        mMsgView.setVisibility(GONE);
        addView(mMsgView);
    }

    /** An empty message hides the text. */
    public void setMsg(CharSequence msg) {
        mMsgView.setText(msg);
        // A null message hides the text as well.
        mMsgView.setVisibility(msg == null || msg.length() == 0 ? GONE : VISIBLE);
    }

    public void setMsg(int msgId) {
        // getText keeps any styling in the resource string.
        setMsg(getResources().getText(msgId));
    }

    public CharSequence getMsg() {
        // Returns the text even while it is hidden.
        return mMsgView.getText();
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        // GONE, so the view takes no layout space while dismissed.
        setVisibility(View.GONE);
    }
}
