package com.baidu.searchbox.observer;

import com.baidu.searchbox.AppContextHolder;

/**
 * The debug flag of the observers.
 */
public class ObserverConfig {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
}
