/*
 * Holds a single channel id string, null until assigned.
 */
package com.baidu.searchbox.feed.event;

public class ChannelHolder {
    public String channelId;
}
