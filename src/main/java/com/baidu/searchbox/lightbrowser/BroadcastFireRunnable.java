/*
 * Fires a named JavaScript broadcast event with a data string in the page behind the given
 * interface.
 */
package com.baidu.searchbox.lightbrowser;

public class BroadcastFireRunnable implements Runnable {

    public final BaseJavaScriptInterface jsInterface;
    public final String eventName;
    public final String eventData;

    public BroadcastFireRunnable(BaseJavaScriptInterface jsInterface,
                                 String eventName, String eventData) {
        this.jsInterface = jsInterface;
        this.eventName = eventName;
        this.eventData = eventData;
    }

    @Override
    public void run() {
        // Both values go inside single quotes as given, e.g. name "login" and data "{}" produce
        // _Box_.event.broadcast.fire('login','{}').
        String loadJSFormat = "_Box_.event.broadcast.fire('%s','%s')";
        String loadJS = String.format(loadJSFormat, eventName, eventData);
        jsInterface.loadJavaScript(loadJS);
    }

}
