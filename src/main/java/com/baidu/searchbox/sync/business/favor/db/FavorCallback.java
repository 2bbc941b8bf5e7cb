package com.baidu.searchbox.sync.business.favor.db;

/** Told the result of a favorites query run off the calling thread. */
public interface FavorCallback<T> {
    void onResult(T data);
}
