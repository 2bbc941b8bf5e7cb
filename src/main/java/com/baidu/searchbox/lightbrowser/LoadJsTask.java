/*
 * Runnable that passes a fixed script to the activity's loadJavaScript when run, wrapping the call
 * so it can be posted as a task.
 */
package com.baidu.searchbox.lightbrowser;

public class LoadJsTask implements Runnable {

    private final LightBrowserActivity activity;

    private final String jsCode;

    public LoadJsTask(LightBrowserActivity activity, String jsCode) {
        this.activity = activity;
        this.jsCode = jsCode;
    }
    @Override
    public void run() {
        activity.loadJavaScript(jsCode);
    }
}
