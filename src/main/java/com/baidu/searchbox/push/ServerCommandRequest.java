/*
 * Sends one form-encoded HTTP POST to a URL fixed at construction and returns the response body as
 * a string. postCommand uses SslHttpClient for https URLs and a plain DataflowHttpClient
 * otherwise. SslHttpClient's connection manager registers plain http on port 80 and https on 443
 * with strict host-name checking. Any status other than 200, and any exception, yields null, and a
 * client once created is closed in every case. A non-null answer from the static $ic hook takes
 * the place of each method's result.
 */
package com.baidu.searchbox.push;

import android.content.Context;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.net.DataflowHttpClient;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.IOException;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;

public class ServerCommandRequest {
    public static Interceptable $ic;
    public static final String TAG = ServerCommandRequest.class.getSimpleName();
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    // Client for https requests, with strict host name verification.
    private static class SslHttpClient extends DataflowHttpClient {
        public static Interceptable $ic;

        public SslHttpClient(Context context) {
            super(context);
        }

        /**
         * If building the registry or the ThreadSafeClientConnManager throws, ccm stays null and
         * the parent's connection manager is returned instead. This way the client is still
         * usable.
         */
        @Override // com.baidu.searchbox.net.DataflowHttpClient
        protected ClientConnectionManager createClientConnectionManager() {
            ClientConnectionManager ccm = null;
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult invokeV = interceptable.invokeV(37069, this);
                if (invokeV != null) {
                    return (ClientConnectionManager) invokeV.objValue;
                }
            }
            try {
                SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
                sf.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
                SchemeRegistry reg = new SchemeRegistry();
                reg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
                reg.register(new Scheme("https", sf, 443));
                ccm = new ThreadSafeClientConnManager(getParams(), reg);
            } catch (Exception e) {
                if (ServerCommandRequest.DEBUG) {
                    e.printStackTrace();
                }
            }
            if (ccm == null) {
                return super.createClientConnectionManager();
            }
            return ccm;
        }
    }

    /**
     * These fields are set once by the constructor and read only by postCommand; the form entity
     * is attached unchanged to the request.
     */
    public Context mContext;
    public UrlEncodedFormEntity formEntity;
    public String mUrl;

    public ServerCommandRequest(Context context, String requestUrl, UrlEncodedFormEntity formEntity) {
        this.mContext = context;
        this.mUrl = requestUrl;
        this.formEntity = formEntity;
    }

    /**
     * Returns the body of a 200 response as decoded by Utility.getStringFromInput, or null for any
     * other status. All three catch blocks only print in debug builds and all yield null, so
     * callers cannot tell the kinds of failure apart.
     */
    public String postCommand() {
        DataflowHttpClient client = null;
        String resultStr = null;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(37073, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        if (DEBUG) {
            Log.d(TAG, "serverCommandUrl: QALog-" + this.mUrl);
        }
        try {
            HttpPost httpPost = new HttpPost(this.mUrl);
            httpPost.setEntity(this.formEntity);
            // For an address that cannot be parsed, new URL throws MalformedURLException, an
            // IOException. It is caught below before any client exists, which is why client can
            // still be null in finally.
            if ("https".equalsIgnoreCase(new URL(this.mUrl).getProtocol())) {
                client = new SslHttpClient(this.mContext);
            } else {
                client = new DataflowHttpClient(this.mContext);
            }
            HttpResponse response = client.executeSafely(httpPost);
            if (response.getStatusLine().getStatusCode() == 200) {
                resultStr = Utility.getStringFromInput(response.getEntity().getContent());
                if (DEBUG) {
                    Log.i(TAG, "retStr:" + resultStr);
                }
            } else {
                if (DEBUG) {
                    Log.d(TAG, "request failed  " + response.getStatusLine());
                }
                resultStr = null;
            }
        } catch (ClientProtocolException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        } catch (IOException e2) {
            if (DEBUG) {
                e2.printStackTrace();
            }
        } catch (Exception e3) {
            if (DEBUG) {
                e3.printStackTrace();
            }
        } finally {
            // Closing here covers both the success path and every caught exception.
            if (client != null) {
                client.close();
            }
        }
        return resultStr;
    }
}
