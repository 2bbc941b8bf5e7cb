/*
 * Sends the client's HTTP traffic through DcsHttpManager's request builders: JSON events, voice
 * uploads that stream audio, the directives channel, pings, plain requests and string posts. The
 * event, voice, directives and ping methods first read HttpConfig's access token; when it is empty
 * they only log, and the callback is never passed to a request. Events go out as a multipart POST
 * whose "metadata" part holds the JSON body; voice uploads add an "audio" part. The eventId field
 * is shared state: only voice uploads advance it, and both event paths send it as the request id.
 * Tags set here are the handles that cancelRequest uses.
 */
package com.baidu.duer.dcs.okhttp;

import android.text.TextUtils;

import com.baidu.duer.dcs.okhttp.builder.GetBuilder;
import com.baidu.duer.dcs.okhttp.builder.PostMultipartBuilder;
import com.baidu.duer.dcs.router.IDCSStatistics;
import com.baidu.duer.dcs.router.Router;
import com.baidu.duer.dcs.util.HttpProxy;
import com.baidu.duer.dcs.util.http.HttpConfig;
import com.baidu.duer.dcs.util.http.IHttpAgent;
import com.baidu.duer.dcs.util.http.callback.DcsCallback;
import com.baidu.duer.dcs.util.http.callback.ResponseCallback;
import com.baidu.duer.dcs.util.http.callback.SimpleCallback;
import com.baidu.duer.dcs.util.message.DcsRequestBody;
import com.baidu.duer.dcs.util.util.FileUtil;
import com.baidu.duer.dcs.util.util.LogUtil;
import com.baidu.duer.dcs.util.util.ObjectMapperUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class OkHttpRequestImpl implements IHttpAgent {
    public static final String TAG = "OkHttpRequestImpl";

    public final DcsHttpManager dcsHttpManager;
    /**
     * Starts at 0. Plain events send whatever value the latest voice upload left, so after two
     * uploads a plain event also carries id 2.
     */
    public int eventId;

    public OkHttpRequestImpl() {
        dcsHttpManager = DcsHttpManager.getInstance();
    }

    @Override
    public void postEvent(DcsRequestBody requestBody, DcsCallback request) {
        // An empty tag makes the four-argument overload fall back to the tag "event".
        postEvent(requestBody, request, "");
    }

    @Override
    public void postEvent(DcsRequestBody requestBody, DcsCallback request, String tag) {
        // The body is turned into JSON first, so the token check happens only in the string
        // overload.
        String bodyJson = ObjectMapperUtil.instance().objectToJson(requestBody);
        postEvent(bodyJson, request, tag);
    }

    @Override
    public void postEvent(String jsonStr, DcsCallback request) {
        postEvent(jsonStr, request, "");
    }

    @Override
    public void postEvent(String jsonStr, DcsCallback request, String event) {
        if (!TextUtils.isEmpty(HttpConfig.getAccessToken())) {
            if (TextUtils.isEmpty(event)) {
                event = "event";
            }
            LogUtil.dcf(TAG, "bodyJson：" + jsonStr);
            // A LinkedHashMap keeps insertion order, so iterating it yields "metadata" before any
            // later part.
            Map<String, RequestBody> multiParams = new LinkedHashMap<>();
            RequestBody requestBody = RequestBody.create(OkHttpMediaType.MEDIA_JSON_TYPE, jsonStr);
            multiParams.put("metadata", requestBody);
            DcsHttpManager.post().url(HttpConfig.getEventsUrl())
                    .multiParts(multiParams).headers(HttpConfig.getDCSHeaders())
                    .tag(event).id(eventId).build().execute(request);
        } else {
            LogUtil.dcf(TAG, "postEvent-accessToken is null !");
        }

    }

    @Override
    public void postMultipartEvent(DcsRequestBody requestBody, final InputStream inputStream,
                                   DcsCallback request) {
        if (!TextUtils.isEmpty(HttpConfig.getAccessToken())) {
            // The counter is advanced before the request is built, so the first upload sends id 1.
            eventId++;
            // Audio and view statistics are opened under this request's message id and dialog
            // request id before anything is sent.
            IDCSStatistics dcsStatistics = (IDCSStatistics) Router.instance()
                    .getComponent(IDCSStatistics.class.getSimpleName());
            dcsStatistics.addNewStatisticsForAudio(requestBody.getMessageId(), requestBody
                    .getDialogRequestId(), 1);
            dcsStatistics.addNewStatisticsForView(requestBody.getMessageId(), requestBody
                    .getDialogRequestId());
            final String bodyJson = ObjectMapperUtil.instance().objectToJson(requestBody);
            Map<String, RequestBody> multiParams = new LinkedHashMap<>();
            RequestBody jsonRequestBody = RequestBody.create(OkHttpMediaType
                    .MEDIA_JSON_TYPE, bodyJson);
            multiParams.put("metadata", jsonRequestBody);
            // The same header map is logged and sent, so the logged "saiyalogid" matches the
            // header on the request.
            Map headers = HttpConfig.getDCSHeaders();
            LogUtil.dcf(TAG, "---logId:" + (String) headers
                    .get("saiyalogid"));
            FileUtil.appendStrToFileNew("---------------\n");
            FileUtil.appendStrToFileNew("logId:" + (String) headers.get("saiyalogid") + "\n");
            // The audio part is written from the stream only when OkHttp writes the body, not
            // buffered in advance. A null content type leaves this part without its own
            // Content-Type.
            multiParams.put("audio", new RequestBody() {
                private boolean isFirst;

                @Override
                public MediaType contentType() {
                    return null;
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    // Each pass reads up to 640 bytes and writes only the len bytes read. A read
                    // of -1 ends the loop, and the stream is closed after the last chunk.
                    int len = -1;
                    while (true) {
                        byte[] data = new byte[640];
                        if ((len = inputStream.read(data)) == -1) {
                            break;
                        }
                        sink.write(data, 0, len);
                        // isFirst flips once, so the timestamp is logged only after the first
                        // chunk, not after every chunk.
                        if (!isFirst) {
                            isFirst = true;
                            FileUtil.appendStrToFileNew("audio-data第一包写完:" + System
                                    .currentTimeMillis() + "\n");
                        }
                    }
                    inputStream.close();
                }
            });
            // The tag "voice" lets cancelRequest("voice") stop an upload that is still in
            // progress.
            DcsHttpManager
                    .post().url(HttpConfig.getEventsUrl()).multiParts(multiParams).headers
                    (headers).tag("voice").id(eventId).build().execute(request);
        } else {
            LogUtil.dcf(TAG, "postMultipartEvent-accessToken is null !");
        }

    }

    @Override
    public void getDirectives(long timeout, DcsCallback request) {
        if (!TextUtils.isEmpty(HttpConfig.getAccessToken())) {
            LogUtil.dcf(TAG, "getDirectives");
            // The same timeout value is used for both the connect timeout and the read timeout of
            // the directives GET.
            DcsHttpManager.get().url(HttpConfig.getDirectivesUrl()).tag
                    ("directives").headers(HttpConfig.getDCSHeaders())
                    .build().connTimeOut(timeout).readTimeOut(timeout).execute(request);
        } else {
            LogUtil.dcf(TAG, "getDirectives-accessToken is null !");
        }
    }

    @Override
    public void getPing(DcsRequestBody requestBody, DcsCallback request) {
        if (!TextUtils.isEmpty(HttpConfig.getAccessToken())) {
            LogUtil.dcf(TAG, "getPing");
            DcsHttpManager.get().url(HttpConfig.getPingUrl()).tag
                    ("ping").headers(HttpConfig.getDCSHeaders())
                    .build().execute(request);
        } else {
            LogUtil.dcf(TAG, "getPing-accessToken is null !");
        }

    }

    @Override
    public void simpleRequest(String url, String method, Map<String, String> headers,
                              byte[] params, SimpleCallback callback) {
        // This call skips the access-token check and passes the request directly to the manager's
        // simpleRequest.
        DcsHttpManager.getInstance().simpleRequest(url, method, headers, params, callback);
    }

    @Override
    public void postString(String url, String content, Object tag, ResponseCallback callback) {
        DcsHttpManager.postString().url(url).content(content).tag(tag).build().execute(callback);
    }

    @Override
    public void cancelRequest(Object tag) {
        // Cancels by the tags set above, such as "voice", "directives", "ping", or the tag given
        // to postEvent.
        dcsHttpManager.cancelTag(tag);
    }

    @Override
    public void setProxy(HttpProxy proxy) {
    }
}
