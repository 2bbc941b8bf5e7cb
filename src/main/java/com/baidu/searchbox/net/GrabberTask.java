/*
 * Runs one request-and-parse cycle. sendCommandRequest posts a form body built by the subclass to
 * a rewritten URL and attaches browser cookies. It then decodes a reply that may be gzipped, feeds
 * it to a parser from the subclass and passes the parsed responses to handleCommands. The base
 * class owns the HTTP client and closes it when the exchange ends. Failures in the exchange stay
 * in lastException until takeLastException reads and clears them. Every method first checks the
 * static $ic hook and returns early when it yields a result.
 */
package com.baidu.searchbox.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.ng.browser.init.BrowserInitializer;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.CookieManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.xmlpull.v1.XmlPullParserException;

public abstract class GrabberTask {
    public static Interceptable $ic;
    /**
     * Equal to AppContextHolder.GLOBAL_DEBUG, since true & x is x; it gates every log call here.
     */
    public static final boolean DEBUG = true & AppContextHolder.GLOBAL_DEBUG;
    public Context mContext;
    /**
     * Holds the latest failure from sendCommandRequest, overwritten by each later failure and
     * cleared only by takeLastException.
     */
    public Exception lastException = null;

    protected abstract UrlEncodedFormEntity buildRequestEntity();

    protected abstract void handleCommands(ArrayList<CommandParser.NetResponse> arrayList);

    /**
     * May return null, in which case sendCommandRequest skips both parsing and handleCommands.
     */
    protected abstract CommandParser createCommandParser();

    public GrabberTask(Context context) {
        this.mContext = context;
    }

    protected void requestUrl(String url) {
        Interceptable interceptable = $ic;
        // When $ic is set and its call returns non-null, the method returns without running its
        // own body.
        if (interceptable != null && interceptable.invokeL(32546, this, url) != null) {
            return;
        }
        // This entry point always uses the normal client, never the backup one.
        sendCommandRequest(url, false);
    }

    protected void sendCommandRequest(String commandUrl, boolean isBackupUrl) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLZ(32544, this, commandUrl, isBackupUrl) != null) {
            return;
        }
        // The URL is rewritten first, so the logged URL, the cookie lookup and the cookie storage
        // all use the processed form.
        String url = UrlProcessor.getInstance(this.mContext).processUrl(commandUrl);
        if (DEBUG) {
            Log.d("Grabber", "CommandUrl: QALog-" + url);
        }
        SafeHttpClient httpClient = null;
        HttpPost httpPost;
        try {
            httpPost = new HttpPost(url);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }
        // Cookies are read only once the browser reports it is initialized, and a null or empty
        // cookie string adds no header.
        if (BrowserInitializer.getInstance(this.mContext).isInitialized()) {
            String cookie = CookieManager.getInstance().getCookie(url);
            if (!TextUtils.isEmpty(cookie)) {
                httpPost.setHeader("Cookie", cookie);
            }
        }
        httpPost.setHeader("Accept-Encoding", "gzip");
        // The body is built on every call, so a subclass can vary it per request.
        httpPost.setEntity(buildRequestEntity());
        try {
            // Both branches ask for DATAFLOW_TYPE; the backup path passes an extra true flag to
            // the factory.
            if (isBackupUrl) {
                httpClient = ProxyHttpClientFactory.getHttpClient(this.mContext, ProxyHttpClientFactory.HttpClientTypeEnum.DATAFLOW_TYPE, true);
            } else {
                httpClient = ProxyHttpClientFactory.getHttpClient(this.mContext, ProxyHttpClientFactory.HttpClientTypeEnum.DATAFLOW_TYPE);
            }
            HttpResponse response = httpClient.executeSafely(httpPost);
            HttpEntity entity = response.getEntity();
            InputStream is = com.baidu.nettest.android.common.Utils.getGzipInputStream(entity);
            // A null return means the body is not handled as gzip, so the raw entity stream is
            // read instead.
            if (is == null) {
                is = entity.getContent();
            }
            try {
                CommandParser parser = createCommandParser();
                if (parser != null) {
                    parser.parse(is);
                    handleCommands(parser.getResponses());
                } else if (DEBUG) {
                    Log.e("Grabber", "getCommandParser return null.");
                }
            } catch (XmlPullParserException e2) {
                e2.printStackTrace();
            } catch (IOException e3) {
                e3.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e4) {
                        e4.printStackTrace();
                    }
                }
            }
            // Cookies are stored only for status 200, although the body above was parsed whatever
            // the status.
            if (response.getStatusLine().getStatusCode() == 200) {
                CookieUtils.storeResponseCookies(url, response, true, "Grabber_Task");
            }
        } catch (ClientProtocolException e) {
            this.lastException = e;
            e.printStackTrace();
        } catch (IOException e) {
            this.lastException = e;
            e.printStackTrace();
        } catch (Exception e) {
            this.lastException = e;
            e.printStackTrace();
        } finally {
            // httpClient stays null if the factory threw, hence the guard; onClose runs after both
            // success and failure.
            if (httpClient != null) {
                httpClient.close();
            }
            onClose();
        }
    }

    /**
     * Override point called after each exchange that reaches the try block; the base version only
     * logs.
     */
    protected void onClose() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(32545, this) != null) {
            return;
        }
        if (DEBUG) {
            Log.d("Grabber", "onClose()");
        }
    }

    public Exception takeLastException() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(32543, this);
            if (result != null) {
                return (Exception) result.objValue;
            }
        }
        // Read-and-clear: a second call returns null until another failure is recorded.
        Exception exception = this.lastException;
        this.lastException = null;
        return exception;
    }
}
