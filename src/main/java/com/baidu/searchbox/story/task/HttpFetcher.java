/*
 * Performs a blocking HTTP GET, optionally with a byte range header, on a fresh client, and
 * returns the body bytes as converted by Utility.bytesToHexString. It returns "" for an empty URL,
 * a non-200 status, or one of the three caught exception types. The client is closed in every path
 * once created.
 */
package com.baidu.searchbox.story.task;

import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.net.DataflowHttpClient;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class HttpFetcher {
    public static Interceptable $ic;

    public static String fetchRangeHex(String url, String range) {
        Interceptable interceptable = $ic;
        InterceptResult invokeLL;
        // When the static $ic hook is set and returns a non-null result, it is returned without
        // any network call.
        if (interceptable != null && (invokeLL = interceptable.invokeLL(48622, null, url, range)) != null) {
            return (String) invokeLL.objValue;
        }
        // A null or empty URL returns "" before any client is created.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String result = "";
        // A new client is created on every call and released in the finally block, so no
        // connection state carries over between calls.
        DataflowHttpClient client = new DataflowHttpClient(AppContextHolder.getAppContext());
        try {
            HttpGet rangeGet = new HttpGet(url);
            // A non-empty range r is sent as "bytes=" + r; for example, "0-99" becomes
            // "bytes=0-99".
            if (!TextUtils.isEmpty(range)) {
                rangeGet.setHeader("Content-Range", "bytes=" + range);
            }
            // Both timeouts are in milliseconds: 2 seconds to connect and 1 second of read
            // inactivity.
            HttpConnectionParams.setConnectionTimeout(client.getParams(), 2000);
            HttpConnectionParams.setSoTimeout(client.getParams(), 1000);
            HttpResponse responses = client.executeSafely(rangeGet);
            // Only status 200 fills the result; any other status leaves it as "".
            if (responses.getStatusLine().getStatusCode() == 200) {
                result = Utility.bytesToHexString(EntityUtils.toByteArray(responses.getEntity()));
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            if (client != null) {
                client.close();
            }
        }
        return result;
    }
}
