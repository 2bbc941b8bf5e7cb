/*
 * RxBus action that casts each event to ThemeDataManager and passes it to the current
 * ThemeManager's onEventMainThread.
 */
package com.baidu.searchbox.theme;

import rx.functions.Action1;

public final class ThemeRefreshAction implements Action1 {

    @Override
    public void call(Object o) {
        onThemeChanged((ThemeDataManager) o);
    }

    public void onThemeChanged(ThemeDataManager dm) {
        // Relies on an instance existing; release unregisters from RxBus before it clears the
        // instance.
        ThemeManager.peekInstance().onEventMainThread(dm);
    }
}
