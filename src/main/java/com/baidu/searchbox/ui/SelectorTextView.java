/*
 * The pressed look is set by changing alpha inside onTouchEvent, not through drawable states.
 */
package com.baidu.searchbox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/** A TextView that dims while pressed, as a selector would; mode false turns that off. */
public class SelectorTextView extends TextView {
    private static final float PRESSED_ALPHA = 0.5f;
    private boolean mMode = true;

    public SelectorTextView(Context context) {
        this(context, null);
    }

    public SelectorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectorTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMode(boolean mode) {
        mMode = mode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Disabled views and mode false leave the alpha untouched, so setMode(false) only stops
        // later changes.
        if (mMode && isEnabled()) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                setAlpha(PRESSED_ALPHA);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // CANCEL is handled with UP so a touch that the parent takes over still restores
                // full opacity.
                setAlpha(1f);
            }
        }
        // The event always reaches TextView afterwards, so clicks and long clicks still work as
        // usual.
        return super.onTouchEvent(event);
    }
}
