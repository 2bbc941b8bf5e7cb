/*
 * Holds the error code and message returned by an API call.
 */
package com.baidu.searchbox.liveshow.model;

public class ApiResult {
    public int errCode;
    public String message;
}
