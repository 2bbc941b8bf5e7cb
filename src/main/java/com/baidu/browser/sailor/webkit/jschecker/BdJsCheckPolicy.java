package com.baidu.browser.sailor.webkit.jschecker;

/**
 * Told how the check of a page's JavaScript interface call ended: finished, or left unfinished
 * (the call's page could not be checked yet).
 */
public interface BdJsCheckPolicy {
    void onJsCheckFinished(BdJsCallInfo info);

    void onJsCheckUnFinished(BdJsCallInfo info);
}
