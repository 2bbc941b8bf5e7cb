package com.baidu.searchbox;

/**
 * AppContextHolder (the application, its context, the main handler and the home view) under the
 * name that some of its callers use.
 */
public class AppContextProvider extends AppContextHolder {
    private AppContextProvider() {
    }
}
