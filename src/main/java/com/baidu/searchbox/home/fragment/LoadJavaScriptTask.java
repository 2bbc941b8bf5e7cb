/*
 * Holds a script string and, when run, hands it to the fragment's loadJavaScript, adding no checks
 * of its own.
 */
package com.baidu.searchbox.home.fragment;

public class LoadJavaScriptTask implements Runnable {

    public final NewsDetailFragment fragment;
    public final String script;

    public LoadJavaScriptTask(NewsDetailFragment fragment, String script) {
        this.fragment = fragment;
        this.script = script;
    }

    @Override
    public void run() {
        fragment.loadJavaScript(script);
    }
}
