/*
 * Runnable that calls the activity's loadLocalTemplate, so that call can be posted and run later.
 */
package com.baidu.searchbox.home;

public class LoadLocalTemplateTask implements Runnable {
    public final HybridActivity activity;

    public LoadLocalTemplateTask(HybridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.loadLocalTemplate();
    }
}
