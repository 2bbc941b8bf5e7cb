/*
 * Plain holder for a title, a subtitle and an int code.
 */
package com.baidu.searchbox.feed.event;

public class PageInfo {
    public String title;
    public String subtitle;
    public int code;
}
