package com.baidu.searchbox.search.appsearch;

/**
 * A named store of suggestions of type T; the name keys it among the search sources.
 */
public interface ConfigStore<T> {
    String getName();
}
