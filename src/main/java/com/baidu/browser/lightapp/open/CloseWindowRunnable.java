/*
 * Runnable that, when run, tells the container's close-window listener to close the window; that
 * listener must be non-null by then.
 */
package com.baidu.browser.lightapp.open;

public class CloseWindowRunnable implements Runnable {
    public final WebappAblityContainer container;

    public CloseWindowRunnable(WebappAblityContainer container) {
        this.container = container;
    }

    @Override
    public void run() {
        container.mCloseWindowListener.doCloseWindow();
    }
}
