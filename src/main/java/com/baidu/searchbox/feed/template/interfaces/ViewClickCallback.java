/*
 * Declares a single callback reporting a child view's click with its position.
 */
package com.baidu.searchbox.feed.template.interfaces;

import android.view.View;

public interface ViewClickCallback {
    void onChildClick(int position, View view);
}
