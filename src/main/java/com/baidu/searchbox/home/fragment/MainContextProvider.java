/*
 * Contract for any object that can hand out the shared MainContext.
 */
package com.baidu.searchbox.home.fragment;

import com.baidu.searchbox.MainContext;

public interface MainContextProvider {
    MainContext getMainContext();
}
