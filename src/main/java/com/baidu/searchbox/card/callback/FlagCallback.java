/*
 * Interface with a single no-argument method, notifyFlagChanged.
 */
package com.baidu.searchbox.card.callback;

public interface FlagCallback {
    void notifyFlagChanged();
}
