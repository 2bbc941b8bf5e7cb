/*
 * Contract for objects that report their view type as a string.
 */
package com.baidu.searchbox.feed.model;

public interface ViewTypeProvider {
    String getViewType();
}
