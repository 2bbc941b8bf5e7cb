/*
 * Turns a parsed API reply and its action-specific data into the task's result type.
 */
package com.baidu.searchbox.plugins.net;

import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.NavigationResponse;

public interface ResponseConverter<T> {
    T convert(ApiResponse apiResponse, NavigationResponse navigationResponse);
}
