/*
 * Implements the IHttpAgent network interface, which covers event posts, multipart audio uploads,
 * pings, directive fetches, cancellation, plain-text posts, generic requests and proxy setup. Each
 * method reads the static $ic hook into a local and, when it is set, hands the receiver and
 * arguments to it under a fixed numeric id. Methods with few arguments use the invokeL, invokeLL
 * or invokeLLL forms, and the wider ones pack their arguments into an Object array for
 * invokeCommon. The only state shared across calls is $ic and the plain-text media type.
 */
package com.baidu.duer.dcs.okhttp;

import com.baidu.duer.dcs.util.HttpProxy;
import com.baidu.duer.dcs.util.http.IHttpAgent;
import com.baidu.duer.dcs.util.http.callback.DcsCallback;
import com.baidu.duer.dcs.util.http.callback.ResponseCallback;
import com.baidu.duer.dcs.util.http.callback.SimpleCallback;
import com.baidu.duer.dcs.util.message.DcsRequestBody;
import com.baidu.titan.runtime.Interceptable;

import java.io.InputStream;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 负责处理网络请求，有okHttp实现，可以替换。
 */
public class OKhttpAgentImpl implements IHttpAgent {
    /**
     * Static hook checked at the start of every method, so one assignment affects all instances.
     */
    public static Interceptable $ic;
    /**
     * Plain text with a UTF-8 charset, used for the body that postString builds.
     */
    public static MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");


    @Override
    public void postEvent(DcsRequestBody requestBody, final DcsCallback dcsCallback) {
        // The hook is copied into a local so that the null check and the invocation use the same
        // object even if $ic is reassigned meanwhile.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeLL(21053, this, requestBody, dcsCallback);
        }
    }

    @Override
    public void postEvent(String URL, final DcsCallback dcsCallback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeLL(21055, this, URL, dcsCallback);
        }
    }

    @Override
    public void postEvent(DcsRequestBody requestBody, final DcsCallback dcsCallback, String accessToken) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeLLL(21054, this, requestBody, dcsCallback, accessToken);
        }
    }

    @Override
    public void postEvent(String URL, final DcsCallback dcsCallback, String accessToken) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeLLL(21056, this, URL, dcsCallback, accessToken);
        }
    }

    @Override
    public void postMultipartEvent(DcsRequestBody requestBody, InputStream audioStream, final DcsCallback dcsCallback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeLLL(21057, this, requestBody, audioStream, dcsCallback);
        }
    }

    @Override
    public void getPing(DcsRequestBody requestBody, final DcsCallback dcsCallback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeLL(21052, this, requestBody, dcsCallback);
        }
    }

    @Override
    public void getDirectives(long timeStamp, final DcsCallback dcsCallback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The long timeStamp is autoboxed to fit the Object array that invokeCommon takes.
            Object[] args = new Object[3];
            args[0] = timeStamp;
            args[1] = dcsCallback;
            // A non-null result means the hook handled the call, so the method returns at once.
            if (interceptable.invokeCommon(21051, this, args) != null) {
                return;
            }
        }
    }

    @Override
    public void cancelRequest(Object tag) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(21050, this, tag);
        }
    }

    @Override
    public void postString(String URL, String body, Object tag, final ResponseCallback responseCallback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Arguments are packed in parameter order (URL, body, tag, callback), and the hook
            // receives them by position.
            Object[] args = new Object[5];
            args[0] = URL;
            args[1] = body;
            args[2] = tag;
            args[3] = responseCallback;
            if (interceptable.invokeCommon(21058, this, args) != null) {
                return;
            }
        }
        Request.Builder builder = new Request.Builder().url(
                URL).tag(tag).post(RequestBody.create(MEDIA_TYPE_PLAIN, body));
    }

    @Override
    public void simpleRequest(String url, String method, Map<String, String> headers, byte[] body, final SimpleCallback simpleCallback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Same packing as postString: the headers map and body array go in by reference, in
            // declared order.
            Object[] args = new Object[6];
            args[0] = url;
            args[1] = method;
            args[2] = headers;
            args[3] = body;
            args[4] = simpleCallback;
            if (interceptable.invokeCommon(21060, this, args) != null) {
                return;
            }
        }
    }

    @Override
    public void setProxy(HttpProxy proxy) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The proxy is only forwarded to the hook and is not stored here.
            interceptable.invokeL(21059, this, proxy);
        }
    }
}
