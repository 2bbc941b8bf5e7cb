/*
 * Passes each HTTP response through unchanged as the parsed result. Errors, responses (by status
 * code) and cancellation are only logged, with no other handling.
 */
package com.baidu.duer.dcs.util.http.callback;

import com.baidu.duer.dcs.util.http.CallInterface;
import com.baidu.duer.dcs.util.http.IHttpResponse;
import com.baidu.duer.dcs.util.util.LogUtil;

public class ResponseCallback extends DcsCallback<IHttpResponse> {
  public static final String TAG = "ResponseCallback";

  @Override
  public IHttpResponse parseNetworkResponse(IHttpResponse response, int id) throws Exception {
    // The body is not read here, so it is left for whoever receives the response.
    return response;
  }

  @Override
  public void onError(CallInterface call, Exception e, int id, int failType) {
    LogUtil.dcf(TAG, "onError:" + e.getMessage());
  }

  @Override
  public void onResponse(IHttpResponse response, int id) {
    LogUtil.dcf(TAG, "onResponse:" + response.code());
  }

  @Override
  public void onCancel() {
    LogUtil.dcf(TAG, "onCancel:");
  }

}
