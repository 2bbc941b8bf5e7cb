/*
 * An HttpClient that adds close and executeSafely. DataflowHttpClient delegates to one, and
 * GrabberTask sends its POST through executeSafely and closes the client afterwards.
 */
package com.baidu.searchbox.net;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

public interface SafeHttpClient extends HttpClient {
    void close();

    HttpResponse executeSafely(HttpUriRequest httpUriRequest) throws ClientProtocolException, IOException;
}
