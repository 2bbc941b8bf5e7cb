/*
 * Stops the tracing that OpenFirstToolClickListener starts, passing the stored context to
 * ToolsLauncher on every click.
 */
package com.baidu.searchbox.developer;

import android.content.Context;
import android.view.View;

import com.baidu.searchbox.tools.ToolsLauncher;

public class OpenSecondToolClickListener implements View.OnClickListener {
    public final Context activity;
    public OpenSecondToolClickListener(Context activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToolsLauncher.stopTracing(activity);
    }
}
