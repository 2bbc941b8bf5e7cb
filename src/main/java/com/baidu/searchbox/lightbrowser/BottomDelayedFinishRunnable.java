/*
 * Finishes the activity of the BottomZhidaPluginRunnable that created it, which posts this task
 * 500 ms after launching a plugin.
 */
package com.baidu.searchbox.lightbrowser;

public class BottomDelayedFinishRunnable implements Runnable {

    public final BottomZhidaPluginRunnable outer;

    public BottomDelayedFinishRunnable(BottomZhidaPluginRunnable zhidaPluginRunnable) {
        this.outer = zhidaPluginRunnable;
    }

    @Override
    public void run() {
        outer.activity.finish();
    }

}
