/*
 * An image-based check box that starts checked, shows one of two drawables for its state, and
 * toggles on click through CheckBoxClickListener. Each constructor runs init, which draws the
 * initial state and installs the click listener. The registered listener is notified only by a
 * click, never by setChecked.
 */
package com.baidu.searchbox.safeurl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SafeUrlPopCheckBox extends ImageView {

    /**
     * Field initializers run before the constructor body, so init sees true and the box first
     * appears checked.
     */
    public boolean mIsChecked = true;

    public OnCheckedChangeListener listener;

    /**
     * Static accessors through which CheckBoxClickListener reads the state and listener.
     */
    public static boolean isChecked(SafeUrlPopCheckBox box) {
        return box.mIsChecked;
    }

    public static OnCheckedChangeListener getListener(SafeUrlPopCheckBox box) {
        return box.listener;
    }

    public SafeUrlPopCheckBox(Context context) {
        super(context);
        init();
    }

    public SafeUrlPopCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SafeUrlPopCheckBox(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        setChecked(mIsChecked);
        // Calling setOnClickListener from outside replaces this listener, and clicks then stop
        // toggling the box.
        setOnClickListener(new CheckBoxClickListener(this));
    }

    /**
     * 注册监听器
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public void setChecked(boolean checked) {
        // No listener call here, so changes made in code are silent.
        mIsChecked = checked;
        if (mIsChecked) {
            setImageResource(R.drawable.risky_checkbox_checked);
        } else {
            setImageResource(R.drawable.risky_checkbox_unchecked);
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }
}
