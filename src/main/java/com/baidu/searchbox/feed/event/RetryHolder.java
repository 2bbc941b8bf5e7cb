/*
 * Plain holder for a retry count and a state, both zero by default.
 */
package com.baidu.searchbox.feed.event;

public class RetryHolder {
    public int retries;
    public int state;
}
