/*
 * Holds a source int, copied from the static defaultSource whenever an instance is created.
 */
package com.baidu.searchbox.feed.event;

public class SourceHolder {
    public static int defaultSource = 0;
    public int source = defaultSource;
}
