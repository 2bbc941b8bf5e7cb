package com.baidu.searchbox.observer;

import java.util.Observer;

/**
 * Watches the follow list through its java.util.Observable; update tells of each change.
 */
public abstract class FollowObserver implements Observer {
}
