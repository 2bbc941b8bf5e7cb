package com.baidu.searchbox.ui;

import android.content.Context;
import android.widget.TextView;

/**
 * The text of the home skin entry, drawn over the home background.
 */
public class SkinTextView extends TextView {
    public SkinTextView(Context context) {
        super(context);
    }
}
