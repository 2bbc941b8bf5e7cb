/*
 * Turns a response into its body's byte stream, leaving subclasses to implement the outcome
 * callbacks.
 */
package com.baidu.duer.dcs.util.http.callback;

import com.baidu.duer.dcs.util.http.IHttpResponse;

import java.io.InputStream;

/**
 * Desc 返回stream的对Callback的封装
 */

public abstract class StreamDcsCallback extends DcsCallback<InputStream> {

  @Override
  public InputStream parseNetworkResponse(IHttpResponse response, int id) throws Exception {
    // The stream is returned unread.
    InputStream inputStream = response.body().byteStream();
    return inputStream;
  }

}
