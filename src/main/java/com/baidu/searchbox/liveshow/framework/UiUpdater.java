/*
 * Single UI-refresh callback; LifeCycle relays it to each observer.
 */
package com.baidu.searchbox.liveshow.framework;

public interface UiUpdater {
    void updateUI();
}
