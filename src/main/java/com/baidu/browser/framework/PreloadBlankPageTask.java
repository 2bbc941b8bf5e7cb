/*
 * Deferred job that asks the window cache manager to preload a blank page, and skips it if the
 * singleton was released in the meantime.
 */
package com.baidu.browser.framework;

public class PreloadBlankPageTask implements Runnable {
    public final WindowCacheManager manager;

    public PreloadBlankPageTask(WindowCacheManager manager) {
        this.manager = manager;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (WindowCacheManager.hasInstance()) {
            this.manager.preloadBlankPage();
        }
    }
}
