/*
 * Runnable that initializes the browser component when run, calling init on the BrowserInitializer
 * singleton obtained with the application context rather than the owner.
 */
package com.baidu.searchbox.story;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.ng.browser.init.BrowserInitializer;

public class BrowserInitRunnable implements Runnable {
    public final ReaderManagerCallbackImpl owner;

    public BrowserInitRunnable(ReaderManagerCallbackImpl owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
        BrowserInitializer.getInstance(AppContextHolder.getAppContext()).init();
    }
}
