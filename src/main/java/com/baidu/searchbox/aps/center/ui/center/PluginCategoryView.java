package com.baidu.searchbox.aps.center.ui.center;

import android.content.Context;
import android.widget.TextView;

/**
 * Section header of the plugin center list ("installed", "not installed").
 */
public class PluginCategoryView extends TextView {
    public PluginCategoryView(Context context) {
        super(context);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(padding * 2, padding, padding * 2, padding);
    }

    public void setTitle(String title) {
        setText(title);
    }
}
