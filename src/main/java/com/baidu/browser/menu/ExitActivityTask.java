/*
 * Runnable that finishes its stored context as an Activity when run; the context must be an
 * Activity, or the cast throws.
 */
package com.baidu.browser.menu;

import android.app.Activity;
import android.content.Context;

public class ExitActivityTask implements Runnable {
    
    private final ToolbarMenuHandler owner;
    private final Context context;
    
    public ExitActivityTask(ToolbarMenuHandler owner, Context context) {
        this.owner = owner;
        this.context = context;
    }
    
    @Override
    public void run() {
        ((Activity) context).finish();
    }
    
}
