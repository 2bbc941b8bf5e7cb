/*
 * An ImageButton subclass with no behaviour of its own; every constructor forwards its context,
 * attributes and style to the matching ImageButton constructor.
 */
package com.baidu.searchbox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class SelectorImageButton extends ImageButton {
    public SelectorImageButton(Context context) {
        super(context);
    }

    public SelectorImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectorImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
