/*
 * Event recorder whose recordEvent accepts a tag and a count and ignores both.
 */
package com.baidu.searchbox.lightbrowser;

public class LightBrowserEventStub {
    public void recordEvent(String tag, int count) {
        // Intentionally does nothing.
    }
}
