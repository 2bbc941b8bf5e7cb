/*
 * Applies the given text as the search field's hint, but only when its measured width fits within
 * the field's content width; otherwise nothing changes.
 */
package com.baidu.searchbox.ui;

import com.baidu.titan.runtime.Interceptable;

public class SingleLineRunnable implements Runnable {
    public static Interceptable $ic;
    public final FloatSearchBoxLayout layout;
    public final CharSequence text;

    public SingleLineRunnable(FloatSearchBoxLayout layout, CharSequence text) {
        this.layout = layout;
        this.text = text;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Hotfix hook: a patch that handles the call replaces this body.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(7209, this) != null) {
            return;
        }
        // Content width is the view width minus the left and right padding. For example, a width
        // of 600 with 20 padding on each side leaves 560, so text measuring 560 or less is
        // applied.
        if (FloatSearchBoxLayout.getSearchEditText(this.layout).getPaint().measureText(this.text.toString()) <= ((FloatSearchBoxLayout.getSearchEditText(this.layout).getWidth() - FloatSearchBoxLayout.getSearchEditText(this.layout).getPaddingRight()) - FloatSearchBoxLayout.getSearchEditText(this.layout).getPaddingLeft())) {
            this.layout.applyHint(this.text, false);
        }
    }
}
