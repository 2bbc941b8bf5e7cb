/*
 * Holds the same three error fields, type, int code and message, with no methods of its own.
 */
package com.baidu.searchbox.sociality.bdcomment.data;

import com.baidu.titan.runtime.Interceptable;

public class ErrorResult {
    public static Interceptable $ic;
    public String errorType;
    public int errorCode;
    public String mErrMsg;
}
