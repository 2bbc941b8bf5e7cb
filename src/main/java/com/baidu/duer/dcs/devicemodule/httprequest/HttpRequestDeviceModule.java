/*
 * Turns incoming HTTP-request directives into outgoing HTTP calls and reports each outcome back as
 * an event. handleDirective accepts only the DoHttpRequest directive, whose payload class is
 * registered through supportPayload, and hands it to handleDoHttpRequestDirective. That method
 * encodes the body and passes the request to the injected HTTP agent with an asynchronous
 * callback. The callback routes a response to sendRequestSucceeded and an error to
 * sendRequestFailed; both echo the request token and send their event through the injected message
 * sender. Each method of the module first consults the shared static Interceptable, and when it is
 * set and returns a non-null result, the method's own body is skipped.
 */
package com.baidu.duer.dcs.devicemodule.httprequest;

import android.util.Base64;

import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.devicemodule.httprequest.message.HttpRequestFailedPayload;
import com.baidu.duer.dcs.devicemodule.httprequest.message.HttpRequestPayload;
import com.baidu.duer.dcs.devicemodule.httprequest.message.HttpRequestSucceededPayload;
import com.baidu.duer.dcs.util.http.CallInterface;
import com.baidu.duer.dcs.util.http.IHttpAgent;
import com.baidu.duer.dcs.util.http.IHttpResponse;
import com.baidu.duer.dcs.util.http.IResponseBody;
import com.baidu.duer.dcs.util.http.callback.SimpleCallback;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.Event;
import com.baidu.duer.dcs.util.message.HandleDirectiveException;
import com.baidu.duer.dcs.util.message.MessageIdHeader;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

@SuppressWarnings("all")
public class HttpRequestDeviceModule extends BaseDeviceModule {

    /**
     * Shared hook read at the top of each module method; while it stays null, every method runs
     * its own body.
     */
    public static Interceptable $ic;

    public final IHttpAgent httpRequest;
    public final IMessageSender messageSender;

    /**
     * Registers the module under the HTTP namespace, which is also the namespace of the events it
     * sends.
     */
    public HttpRequestDeviceModule(IHttpAgent httpAgent, IMessageSender msgSender) {
        super(ApiConstants.NAMESPACE);
        httpRequest = httpAgent;
        messageSender = msgSender;
    }

    @Override
    public ClientContext clientContext() {
        // Without a hook result, the module contributes no client context and returns null.
        InterceptResult invokeV;
        final Interceptable $ic = HttpRequestDeviceModule.$ic;
        if ($ic != null && (invokeV = $ic.invokeV(20041, this)) != null) {
            return (ClientContext) invokeV.objValue;
        }
        return null;
    }

    @Override
    public void release() {
        final Interceptable $ic = HttpRequestDeviceModule.$ic;
        if ($ic == null || $ic.invokeV(20045, this) == null) {
            return;
        }
    }

    @Override
    public void handleDirective(Directive directive) throws HandleDirectiveException {
        final Interceptable $ic = HttpRequestDeviceModule.$ic;
        if ($ic == null || $ic.invokeL(20043, this, directive) == null) {
            // Any directive other than DoHttpRequest is rejected with UNSUPPORTED_OPERATION rather
            // than ignored.
            if (!directive.getName().equals(ApiConstants.Directives.DoHttpRequest.NAME)) {
                throw new HandleDirectiveException(HandleDirectiveException.ExceptionType
                        .UNSUPPORTED_OPERATION, "No device to handle the directive");
            }
            handleDoHttpRequestDirective(directive);
        }
    }

    @Override
    public HashMap<String, Class<?>> supportPayload() {
        InterceptResult invokeV;
        final Interceptable $ic = HttpRequestDeviceModule.$ic;
        if ($ic != null && (invokeV = $ic.invokeV(20048, this)) != null) {
            return (HashMap<String, Class<?>>) invokeV.objValue;
        }
        // The key is the namespace string directly followed by the directive name, with nothing
        // between them. Directives under that key have their payload parsed as HttpRequestPayload,
        // which handleDoHttpRequestDirective then casts to.
        HashMap<String, Class<?>> map = new HashMap<>();
        map.put(getNameSpace() + ApiConstants.Directives.DoHttpRequest.NAME, HttpRequestPayload.class);
        return map;
    }

    private void handleDoHttpRequestDirective(Directive directive) {
        final Interceptable $ic = HttpRequestDeviceModule.$ic;
        if ($ic == null || $ic.invokeL(20044, this, directive) == null) {
            final HttpRequestPayload payload = (HttpRequestPayload) directive.getPayload();

            String dataType = payload.body.dataType;
            String data = payload.body.data;
            byte[] body = null;
            // A TEXT body is turned into bytes with the platform default charset, and a
            // BASE64_ENCODED_BINARY body is decoded back to raw bytes. Any other dataType leaves
            // body null, so the request is sent with no body.
            switch (dataType) {
                case "TEXT":
                    body = payload.body.data.getBytes();
                    break;
                case "BASE64_ENCODED_BINARY":
                    body = Base64.decode(data, Base64.DEFAULT);
                    break;
                default:
                    break;
            }
            // The final payload is captured by the callback so that every reported outcome can
            // carry its token. A cancelled call sends no event at all.
            httpRequest.simpleRequest(payload.method, payload.url, payload.headers, body, new SimpleCallback() {
                public static Interceptable $ic;

                @Override
                public void onResponse(IHttpResponse response) {
                    final Interceptable interceptable = $ic;
                    if (interceptable == null || interceptable.invokeL(20037, this, response) == null) {
                        sendRequestSucceeded(response, payload);
                    }
                }

                @Override
                public void onFailure(CallInterface call, Exception e) {
                    final Interceptable interceptable = $ic;
                    if (interceptable == null || interceptable.invokeLL(20036, this, call, e) == null) {
                        sendRequestFailed(call, e, payload);
                    }
                }

                @Override
                public void onCancel() {
                    final Interceptable interceptable = $ic;
                    if (interceptable == null || interceptable.invokeV(20035, this) == null) {
                        return;
                    }
                }
            });
        }
    }

    final void sendRequestSucceeded(IHttpResponse response, HttpRequestPayload request) {
        final Interceptable $ic = HttpRequestDeviceModule.$ic;
        if ($ic == null || $ic.invokeLL(20047, this, response, request) == null) {
            // Create HttpRequestSucceeded payload
            HttpRequestSucceededPayload payload = new HttpRequestSucceededPayload();
            payload.token = request.token;
            // The numeric status becomes a string, for example 404 becomes "404".
            payload.code = String.valueOf(response.code());
            payload.headers = response.headers();
            payload.body = new HttpRequestSucceededPayload.Body();
            IResponseBody body = response.body();
            String data = null;
            String contentType = response.header("Content-Type");
            // Content-Type picks the encoding. Values such as "text/html; charset=utf-8" or
            // "application/json" are read as a string and marked TEXT, while "image/png" or a
            // missing header falls to the binary branch.
            if (contentType != null && (contentType.toLowerCase().contains("charset") ||
                    contentType.toLowerCase().contains("text/") ||
                    contentType.toLowerCase().contains("application/json"))) {
                payload.body.dataType = "TEXT";
                try {
                    // If the body cannot be read, the outcome is reported as a HttpRequestFailed
                    // event with a null call. The method then returns, so no success event
                    // follows.
                    data = body.string();
                } catch (IOException e) {
                    e.printStackTrace();
                    sendRequestFailed(null, e, request);
                    return;
                }
            } else {
                payload.body.dataType = "BASE64_ENCODED_BINARY";
                InputStream in = null;
                try {
                    in = body.byteStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // Copies the stream 2 KB at a time until read returns -1, then Base64-encodes
                    // every collected byte. For example, a 5000-byte body takes reads of 2048,
                    // 2048 and 904 bytes.
                    byte[] buffer = new byte[2 * 1024];//缓冲数组2kB
                    int len;
                    while (-1 != (len = in.read(buffer))) {
                        out.write(buffer, 0, len);
                    }
                    data = Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
                } catch (IOException e) {
                    sendRequestFailed(null, e, request);
                    return;
                } finally {
                    // Runs on both the normal path and the early return after a read error. A
                    // failure while closing is swallowed, so it cannot replace the outcome already
                    // chosen.
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                }

            }
            payload.body.data = data;

            // Send http.HttpRequestSucceeded event
            Event event = new Event(new MessageIdHeader(ApiConstants.NAMESPACE, ApiConstants.Events
                    .HttpRequestSucceeded.NAME), payload);
            // The event is sent with null as the second argument.
            messageSender.sendEvent(event, null);
        }
    }

    /**
     * Reached from the agent's failure callback and from read errors in sendRequestSucceeded,
     * where call is null. The call argument is not read here.
     */
    final void sendRequestFailed(CallInterface call, Exception e, HttpRequestPayload request) {
        final Interceptable $ic = HttpRequestDeviceModule.$ic;
        if ($ic == null || $ic.invokeLLL(20046, this, call, e, request) == null) {
            // Create HttpRequestFailed payload
            HttpRequestFailedPayload payload = new HttpRequestFailedPayload();
            payload.token = request.token;
            // Every failure is classed as "OTHER". The message is the exception's toString, which
            // gives its class name followed by its message, if any.
            payload.reason = "OTHER";
            payload.errorMessage = e.toString();

            // Send http.HttpRequestFailed event
            Event event = new Event(new MessageIdHeader(ApiConstants.NAMESPACE, ApiConstants.Events
                    .HttpRequestFailed.NAME), payload);
            messageSender.sendEvent(event, null);
        }
    }
}
