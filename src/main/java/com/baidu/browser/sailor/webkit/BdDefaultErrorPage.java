package com.baidu.browser.sailor.webkit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The native view shown in place of a page that failed to load, when the host gives none of its
 * own.
 */
public class BdDefaultErrorPage extends TextView {
    public BdDefaultErrorPage(Context context) {
        this(context, null);
    }

    public BdDefaultErrorPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("The page could not be loaded.");
    }
}
