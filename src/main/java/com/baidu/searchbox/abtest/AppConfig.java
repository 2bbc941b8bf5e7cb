package com.baidu.searchbox.abtest;

/**
 * The server switches and experiments, under the name the resource providers use.
 */
public class AppConfig {
    public static com.baidu.abtest.AbTestManager getInstance() {
        return AbTestManager.getInstance();
    }
}
