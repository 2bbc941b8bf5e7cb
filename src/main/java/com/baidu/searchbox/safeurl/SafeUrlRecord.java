/*
 * Plain mutable record of one URL entry with its domain, state, time and title.
 */
package com.baidu.searchbox.safeurl;

public class SafeUrlRecord {
    public String url;
    public String domain;
    public int state;
    public long time;
    public String title;
}
