/*
 * Starts tracing through ToolsLauncher with the stored context on each click;
 * OpenSecondToolClickListener stops it.
 */
package com.baidu.searchbox.developer;

import android.content.Context;
import android.view.View;

import com.baidu.searchbox.tools.ToolsLauncher;

public class OpenFirstToolClickListener implements View.OnClickListener {
    public final Context activity;
    public OpenFirstToolClickListener(Context activity) {
       this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToolsLauncher.startTracing(activity);
    }
}
