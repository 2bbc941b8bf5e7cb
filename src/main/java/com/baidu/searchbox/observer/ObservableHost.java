package com.baidu.searchbox.observer;

import com.baidu.searchbox.AppContextHolder;

/**
 * define the protocol between an UI observable object and the callback host.
 *
 */
public interface ObservableHost {
    /**
     * Interface fields are implicitly public static final. This one copies the global debug flag.
     */
    final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    public int getUnreadCount();
    public UiObservable getObservable();
    public void clearUnread();
}
