/*
 * Receives the list of header name/value pairs for a request through onHeaders.
 */
package com.baidu.searchbox.net.request;

import java.util.List;

/**
 * 网络请求Header回调接口
 */
public interface HeaderCallback {
    public void onHeaders(List<ParamPair<?>> headers);
}
