/*
 * A Button subclass that adds nothing: each of its three constructors passes its arguments
 * straight to the matching Button constructor.
 */
package com.baidu.searchbox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class SelectorButton extends Button {
    public SelectorButton(Context context) {
        super(context);
    }

    public SelectorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectorButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
