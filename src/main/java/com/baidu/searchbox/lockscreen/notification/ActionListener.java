/*
 * Callbacks a notification list raises: a row tap with its adapter position, and a clear-all
 * request.
 */
package com.baidu.searchbox.lockscreen.notification;

import android.view.View;

public interface ActionListener {

    void onItemClick(View view, int position);
    
    public void onClearAll();

}
