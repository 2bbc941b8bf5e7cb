/*
 * Reads the whole response body into one String as the parsed result; subclasses handle the
 * outcomes.
 */
package com.baidu.duer.dcs.util.http.callback;

import com.baidu.duer.dcs.util.http.IHttpResponse;

public abstract class StringDcsCallback extends DcsCallback<String> {

  @Override
  public String parseNetworkResponse(IHttpResponse response, int id) throws Exception {
    String string = response.body().string();
    return string;
  }

}
