/*
 * Carries an error's type, numeric code and message in public fields, with no methods.
 */
package com.baidu.searchbox.sociality.bdcomment.data;

import com.baidu.titan.runtime.Interceptable;

public class ErrorResponse {
    public static Interceptable $ic;
    public String errorType;
    public int errorCode;
    public String mErrMsg;
}
