/*
 * Long-pressing any row of the website list switches the activity into edit mode.
 */
package com.baidu.browser.abblock;

import android.view.View;
import android.widget.AdapterView;

public class AdBlockItemLongClickListener implements AdapterView.OnItemLongClickListener {

    public final AdBlockWebsiteActivity activity;

    public AdBlockItemLongClickListener(AdBlockWebsiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.enterEditMode();
        // Returning false leaves the long press unconsumed, so the list's own long-press handling
        // still runs.
        return false;
    }
}
