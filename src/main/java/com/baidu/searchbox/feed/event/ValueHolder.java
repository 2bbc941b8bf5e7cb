/*
 * Holds a single value string, null until assigned.
 */
package com.baidu.searchbox.feed.event;

public class ValueHolder {
    public String value;
}
