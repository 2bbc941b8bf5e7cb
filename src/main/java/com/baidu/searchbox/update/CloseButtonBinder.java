/*
 * When run, gives the interface's close button a CloseButtonClickListener carrying the force flag;
 * force() posts it to the main handler so the view is changed there.
 */
package com.baidu.searchbox.update;

public class CloseButtonBinder implements Runnable {
    public final UpdateJavaScriptInterface jsInterface;
    public final boolean force;

    public CloseButtonBinder(final UpdateJavaScriptInterface jsInterface, final boolean force) {
        this.jsInterface = jsInterface;
        this.force = force;
    }

    @Override
    public void run() {
        jsInterface.mClose.setOnClickListener(new CloseButtonClickListener(this));
    }
}
