/*
 * Finishes the activity of the ZhidaPluginRunnable that created it, which posts this task 500 ms
 * after launching a plugin.
 */
package com.baidu.searchbox.lightbrowser;

public class DelayedFinishRunnable implements Runnable {

    public final ZhidaPluginRunnable outer;

    public DelayedFinishRunnable(ZhidaPluginRunnable zhidaPluginRunnable) {
        this.outer = zhidaPluginRunnable;
    }

    @Override
    public void run() {
        outer.activity.finish();
    }

}
