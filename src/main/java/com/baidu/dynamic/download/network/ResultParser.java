package com.baidu.dynamic.download.network;

import com.baidu.searchbox.net.ApiResponse;

/**
 * Turns a successful (errno 0) server answer into a task's result.
 */
public interface ResultParser<T> {
    T parse(ApiResponse response);
}
