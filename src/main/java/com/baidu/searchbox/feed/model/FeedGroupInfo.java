package com.baidu.searchbox.feed.model;

/**
 * The group information of a feed item group. The group keeps it as groupInfo; nothing in the
 * feed reads a part of it yet.
 */
public class FeedGroupInfo {
}
