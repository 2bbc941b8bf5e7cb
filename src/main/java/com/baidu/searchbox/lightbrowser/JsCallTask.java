/*
 * Runnable that builds a javascript: URL calling one named function with one argument and hands it
 * to the interface for loading when run.
 */
package com.baidu.searchbox.lightbrowser;

public class JsCallTask implements Runnable {

    private final BaseJavaScriptInterface javaScriptInterface;

    private final String functionName;

    private final String argument;

    public JsCallTask(BaseJavaScriptInterface javaScriptInterface, String functionName, String argument) {
        this.javaScriptInterface = javaScriptInterface;
        this.functionName = functionName;
        this.argument = argument;
    }

    @Override
    public void run() {
        // The argument is pasted in as written, so a string needs its own quotes: name cb with
        // argument 'ok' gives javascript:cb('ok');
        String jsCode = "javascript:" + functionName + "(" + argument + ");";
        javaScriptInterface.loadJavaScript(jsCode);
    }
}
