/*
 * Declares a class with no fields or methods of its own.
 */
package com.baidu.searchbox.feed.event;

public class EmptyHolder {
}
