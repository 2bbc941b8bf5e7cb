/*
 * FollowTabEntry subclass adding no fields or behavior of its own.
 */
package com.baidu.searchbox.follow.followtab;

public class FollowSubscriptionItem extends FollowTabEntry {
}
