package com.baidu.searchbox.abtest;

import com.baidu.searchbox.AppContextHolder;

/**
 * The app's entry to the server switches and experiments of com.baidu.abtest.AbTestManager.
 */
public class AbTestManager {
    public static com.baidu.abtest.AbTestManager getInstance() {
        return com.baidu.abtest.AbTestManager.getInstance(AppContextHolder.getAppContext());
    }
}
