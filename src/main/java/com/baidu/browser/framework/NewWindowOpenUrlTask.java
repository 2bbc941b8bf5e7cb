package com.baidu.browser.framework;

/**
 * Opens the URL in a new window whose parent is the current window. It returns silently if the
 * context, the window wrapper or the current window is missing.
 */
public class NewWindowOpenUrlTask implements Runnable {
    public final NewWindowOpenUrlListener listener;
    public final String url;

    public NewWindowOpenUrlTask(NewWindowOpenUrlListener listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void run() {
        if (listener.frameView.mContext == null || listener.frameView.mWindowWrapper == null) {
            return;
        }

        BdWindow parentWindow = listener.frameView.mWindowWrapper.getCurrentWindow();
        if (parentWindow == null) {
            return;
        }
        // The window count check, called with false, must pass, or no window is created.
        if (!listener.frameView.checkMultiWindowCount(false)) {
            return;
        }

        listener.frameView.mWindowWrapper.createNewWindowOpenUrl(url, parentWindow);
    }
}
