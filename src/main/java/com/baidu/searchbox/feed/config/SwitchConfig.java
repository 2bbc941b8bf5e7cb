package com.baidu.searchbox.feed.config;

/**
 * Abstract class for feed operation to get switch configuration.
 * We recommend you to create subclass to implement detail logic to invoke your project existing utility to get
 * close/open switch.
 */
public abstract class SwitchConfig {

    /**
     * get switch value from identical key
     */
    public abstract int getSwitch(String key, int defaultValue);

    /**
     * get switch value from identical key
     */
    public abstract boolean getSwitch(String key, boolean defaultValue);
}
