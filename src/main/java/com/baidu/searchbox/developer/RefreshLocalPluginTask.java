/*
 * Reads the package names of all plugin records off the UI thread, removes duplicates and hands
 * the list to the plugin center screen through its handler. The posted runnable first shows the
 * list and only then marks the database as loaded, so the loaded flag is never set before the list
 * is on screen.
 */
package com.baidu.searchbox.developer;

import com.baidu.searchbox.aps.base.Plugin;
import com.baidu.searchbox.aps.base.db.PluginControl;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the package names of the plugins in the database off the UI thread, then shows them in
 * the screen's database list.
 */
public class RefreshLocalPluginTask implements Runnable {
    public final DebugPluginCenterActivity activity;

    public RefreshLocalPluginTask(DebugPluginCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final List<String> names = new ArrayList<String>();
        // The query runs on whatever thread runs this task; a null result leaves the name list
        // empty.
        List<Plugin> plugins = PluginControl.getInstance(activity.getApplicationContext()).queryAllPlugin();
        if (plugins != null) {
            for (Plugin plugin : plugins) {
                // Duplicates are dropped in first-seen order, e.g. records a, b, a give [a, b].
                if (!names.contains(plugin.getPackageName())) {
                    names.add(plugin.getPackageName());
                }
            }
        }
        // names is final and is not changed after this point, so the UI thread reads a finished
        // list.
        DebugPluginCenterActivity.getHandler(activity).post(new Runnable() {
            @Override
            public void run() {
                DebugPluginCenterActivity.showDbPluginList(activity, names);
                DebugPluginCenterActivity.setDbLoaded(activity, true);
            }
        });
    }
}
