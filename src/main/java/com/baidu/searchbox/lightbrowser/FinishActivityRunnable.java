package com.baidu.searchbox.lightbrowser;

public class FinishActivityRunnable implements Runnable {

    public final LightBrowserActivity activity;

    public FinishActivityRunnable(LightBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }

}
