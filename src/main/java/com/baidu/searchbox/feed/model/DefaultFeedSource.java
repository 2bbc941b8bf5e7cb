/*
 * Supplies one fixed view type string, the same constant on every call, as the default
 * ViewTypeProvider.
 */
package com.baidu.searchbox.feed.model;

/**
 * Feed创建默认使用的{@link ViewTypeProvider}
 */
public class DefaultFeedSource implements ViewTypeProvider {

    private static final String DEFAULT_VIEW_TYPE = "183";

    @Override
    public String getViewType() {
        return DEFAULT_VIEW_TYPE;
    }
}
