/*
 * Global-layout listener that infers soft-keyboard changes from the window's visible height. Each
 * layout pass measures the visible display frame into the activity's shared mLayoutRect and
 * compares its height with the activity's last recorded mCurWindowHeight. It calls
 * onKeyboardPopup(true) when the frame shrank and onKeyboardPopup(false) when it grew, in each
 * case only by more than the status bar height. The new height is then stored for the next pass.
 */
package com.baidu.searchbox;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.titan.runtime.Interceptable;

public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /** Titan patch hook, checked before each method body runs. */
    public static Interceptable $ic;
    public final ActionBarBaseActivity activity;
    public final View view;

    public KeyboardVisibilityListener(ActionBarBaseActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(38330, this) != null) {
            return;
        }
        // The rect is created once and reused on every later layout pass.
        if (this.activity.mLayoutRect == null) {
            this.activity.mLayoutRect = new Rect();
        }
        this.view.getWindowVisibleDisplayFrame(this.activity.mLayoutRect);
        int h = this.activity.mLayoutRect.height();
        // A height change larger than the status bar means the soft keyboard was shown or hidden.
        if (this.activity.mCurWindowHeight > 0 && h != this.activity.mCurWindowHeight) {
            // Example with a 60 px status bar: a change from 1800 to 1100 is a 700 px drop and
            // reports true, while 1800 to 1760 moves only 40 px and reports nothing.
            if (h > this.activity.mCurWindowHeight && h - this.activity.mCurWindowHeight > DisplayUtils.getStatusBarHeight()) {
                this.activity.onKeyboardPopup(false);
            } else if (h < this.activity.mCurWindowHeight && this.activity.mCurWindowHeight - h > DisplayUtils.getStatusBarHeight()) {
                this.activity.onKeyboardPopup(true);
            }
        }
        // Stored on every pass, including the first, when the recorded height is still 0 and no
        // comparison is made.
        this.activity.mCurWindowHeight = h;
    }
}
