/*
 * Contract for turning a parsed API response and its novel navigation section into a typed result
 * T.
 */
package com.baidu.searchbox.story.task;

import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.NavigationResponse;

public interface ResultParser<T> {
    T parse(ApiResponse apiResponse, NavigationResponse navigationResponse);
}
