package com.baidu.searchbox.ui;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * The thin horizontal bar that shows how far the current page has loaded, under the search box.
 */
public class EfficientProgressBar extends ProgressBar {
    public EfficientProgressBar(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
    }
}
