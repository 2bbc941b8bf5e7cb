package com.baidu.searchbox.observer;

import java.util.Observer;

/**
 * Watches a message store (new push or chat messages) through its java.util.Observable; update tells of each change.
 */
public abstract class MessageObserver implements Observer {
}
