package com.baidu.searchbox;

import com.baidu.browser.hijack.AntiHijackerCloudController;

/**
 * Started at application start on a background task ("AntiHijackInit"): loads the anti-hijack
 * white and black list patterns, so the first page load does not wait for them.
 */
public class AntiHijackTask implements Runnable {
    public final AppInitializer initializer;

    public AntiHijackTask(AppInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void run() {
        AntiHijackerCloudController.reloadPatterns();
    }
}
