/*
 * Request callback with three outcomes: failure with call and exception, raw response, or
 * cancellation.
 */
package com.baidu.duer.dcs.util.http.callback;

import com.baidu.duer.dcs.util.http.CallInterface;
import com.baidu.duer.dcs.util.http.IHttpResponse;

/**
 * 请求回调
 */

public interface SimpleCallback {

  void onFailure(CallInterface call, Exception e);

  void onResponse(IHttpResponse response);

  void onCancel();

}
