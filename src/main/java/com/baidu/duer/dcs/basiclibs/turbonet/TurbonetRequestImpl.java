/*
 * Implements the HTTP agent interface on turbonet UrlRequests. Each method gets a builder from the
 * shared dcsHttpManager, adds headers or an upload body, builds it, sets a tag and timeout, then
 * starts it, with results going to the passed callback. Directive, ping, event and multipart calls
 * return silently when no access token is set. Plain events send a fixed multipart body with one
 * JSON metadata part. Voice events start the request first, then stream metadata and audio parts
 * from a background task.
 */
package com.baidu.duer.dcs.basiclibs.turbonet;

import android.text.TextUtils;

import com.baidu.duer.dcs.router.IDCSStatistics;
import com.baidu.duer.dcs.router.Router;
import com.baidu.duer.dcs.util.HttpProxy;
import com.baidu.duer.dcs.util.http.HttpConfig;
import com.baidu.duer.dcs.util.http.IHttpAgent;
import com.baidu.duer.dcs.util.http.callback.DcsCallback;
import com.baidu.duer.dcs.util.http.callback.ResponseCallback;
import com.baidu.duer.dcs.util.http.callback.SimpleCallback;
import com.baidu.duer.dcs.util.message.DcsRequestBody;
import com.baidu.duer.dcs.util.util.CommonUtil;
import com.baidu.duer.dcs.util.util.FileUtil;
import com.baidu.duer.dcs.util.util.LogUtil;
import com.baidu.duer.dcs.util.util.ObjectMapperUtil;
import com.baidu.turbonet.net.FixedMultiPartBodyProvider;
import com.baidu.turbonet.net.MultiPartHeaders;
import com.baidu.turbonet.net.RequestBodyOutputStream;
import com.baidu.turbonet.net.UploadDataProvider;
import com.baidu.turbonet.net.UploadDataProviders;
import com.baidu.turbonet.net.UrlRequest;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TurbonetRequestImpl implements IHttpAgent {

    public static final String TAG = "TurbonetRequestImpl";

    /**
     * One manager per agent; builders, the upload executor for simple and string requests, and tag
     * cancellation all go through it.
     */
    public final DcsHttpManager dcsHttpManager = new DcsHttpManager();
    public Executor executor;
    /**
     * Holds the metadata JSON of the most recent multipart event and is overwritten by each
     * postMultipartEvent call.
     */
    public String bodyJson;

    public TurbonetRequestImpl() {
        // A single thread, so upload-data work for every plain event from this agent runs serially
        // on it.
        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public void getDirectives(long timeout, DcsCallback callback) {
        // Without a token no request is built and the callback is never invoked, so the caller
        // gets no failure notice.
        if (TextUtils.isEmpty(HttpConfig.getAccessToken())) {
            LogUtil.dcf(TAG, "getDirectives-accessToken is null !");
            return;
        }

        LogUtil.dcf(TAG, "getDirectives");

        final UrlRequest.Builder urlRequestBuilder = dcsHttpManager.get(HttpConfig.getDirectivesUrl(), callback);
        urlRequestBuilder.setPriority(4);
        final UrlRequest getDirectivesRequest = urlRequestBuilder.build();
        getDirectivesRequest.setTag("directives");
        // The long timeout is narrowed with an int cast to fit setTimeout.
        getDirectivesRequest.setTimeout((int) timeout);
        getDirectivesRequest.start();
    }

    @Override
    public void getPing(DcsRequestBody requestBody, DcsCallback callback) {
        if (TextUtils.isEmpty(HttpConfig.getAccessToken())) {
            LogUtil.dcf(TAG, "getPing-requestBody-accessToken is null !");
            return;
        }

        LogUtil.dcf(TAG, "getPing");

        final UrlRequest.Builder urlRequestBuilder = dcsHttpManager.get(HttpConfig.getPingUrl(), callback);
        urlRequestBuilder.setPriority(2);

        final UrlRequest pingRequest = urlRequestBuilder.build();
        pingRequest.setTag("ping");
        pingRequest.setTimeout(DcsHttpManager.DEFAULT_SECONDS);
        pingRequest.start();
    }

    @Override
    public void postEvent(DcsRequestBody requestBody, DcsCallback callback) {
        // An empty tag makes the four-argument overload fall back to the "event" tag.
        postEvent(requestBody, callback, "");
    }

    @Override
    public void postEvent(DcsRequestBody dcsRequestBody, DcsCallback callback, String tag) {
        // The body object is serialized to JSON and then takes the same path as string events.
        postEvent(ObjectMapperUtil.instance().objectToJson(dcsRequestBody), callback, tag);
    }

    @Override
    public void postEvent(String requestBody, DcsCallback callback) {
        postEvent(requestBody, callback, "");
    }

    @Override
    public void postEvent(String requestBody, DcsCallback callback, String tag) {
        if (TextUtils.isEmpty(HttpConfig.getAccessToken())) {
            LogUtil.dcf(TAG, "postEvent-accessToken is null !");
            return;
        }

        final UrlRequest.Builder urlRequestBuilder = dcsHttpManager.post(HttpConfig.getEventsUrl(), callback);

        //头部
        final Map<String, String> DCSHeaders = HttpConfig.getDCSHeaders();
        // Every DCS header is copied onto the request; the multipart path copies the same map.
        for (Iterator<String> it = DCSHeaders.keySet().iterator(); it.hasNext(); ) {
            final String key = it.next();
            final String value = DCSHeaders.get(key);
            urlRequestBuilder.addHeader(key, value);
        }

        //part
        final MultiPartHeaders requestBodyPartHeaders = new MultiPartHeaders();
        requestBodyPartHeaders.add("Content-Disposition", "form-data; name=\"metadata\"");
        requestBodyPartHeaders.add("Content-Type", "application/json; charset=UTF-8");
        // getBytes() yields bytes, not chars, so the length is a byte count; a two-byte UTF-8
        // character such as é adds 2. The same getBytes() result is the body below, so header and
        // body agree.
        requestBodyPartHeaders.add("Content-Length", String.valueOf(requestBody.getBytes().length));

        final FixedMultiPartBodyProvider fixedMultiPartBodyProvider =
                new FixedMultiPartBodyProvider("dumi-boundary");
        // finish() closes the fixed body before upload, so no later part can be added.
        fixedMultiPartBodyProvider.addPart(requestBodyPartHeaders, requestBody.getBytes()).finish();

        final UploadDataProvider uploadDataProvider = fixedMultiPartBodyProvider;
        urlRequestBuilder.setUploadDataProvider(uploadDataProvider, executor);

        final UrlRequest eventRequest = urlRequestBuilder.build();
        eventRequest.setTimeout(DcsHttpManager.DEFAULT_SECONDS);

        // A null or empty tag becomes "event", so every plain event carries a tag for
        // cancellation.
        if (!TextUtils.isEmpty(tag)) {
            eventRequest.setTag(tag);
        } else {
            eventRequest.setTag("event");
        }
        eventRequest.start();
    }

    @Override
    public void postMultipartEvent(DcsRequestBody requestBody, InputStream inputStream, DcsCallback callback) {
        if (TextUtils.isEmpty(HttpConfig.getAccessToken())) {
            LogUtil.dcf(TAG, "postMultipartEvent-accessToken is null !");
            return;
        }

        IDCSStatistics dcsStatistics = (IDCSStatistics) Router.instance().getComponent(IDCSStatistics.class
                .getSimpleName());

        String messageId = requestBody.getMessageId();
        String dialogId = requestBody.getDialogRequestId();

        // Audio and view statistics entries, keyed by message id and dialog request id, are
        // registered before anything is sent.
        dcsStatistics.addNewStatisticsForAudio(messageId, dialogId, 1);
        dcsStatistics.addNewStatisticsForView(messageId, dialogId);

        UrlRequest voiceRequest = null;
        try {
            final RequestBodyOutputStream writableStream = new RequestBodyOutputStream(20, 4096);

            LogUtil.dcf(TAG, "postMultipartEvent");

            // This post overload takes the writable stream that will feed the request body.
            final UrlRequest.Builder urlRequestBuilder = dcsHttpManager.post(HttpConfig.getEventsUrl(), callback,
                    writableStream);

            //头部
            final Map<String, String> DCSHeaders = HttpConfig.getDCSHeaders();
            for (Iterator<String> it = DCSHeaders.keySet().iterator(); it.hasNext(); ) {
                final String key = it.next();
                final String value = DCSHeaders.get(key);
                urlRequestBuilder.addHeader(key, value);
            }
            // Logs and appends to a file the saiyalogid header read back from the builder after
            // the DCS headers are added.
            LogUtil.dcf("logId:", "---logId:" + urlRequestBuilder.getHeader("saiyalogid"));
            FileUtil.appendStrToFileNew("---------------\n");
            FileUtil.appendStrToFileNew("logId:" + urlRequestBuilder.getHeader("saiyalogid") + "\n");
            final String metadataJson = ObjectMapperUtil.instance().objectToJson(requestBody);
            bodyJson = metadataJson;

            // The stream must be attached before build so the request takes its body from it.
            // Starting the request before any part is written lets audio upload while it is still
            // being read.
            writableStream.attachToRequest(urlRequestBuilder);
            voiceRequest = urlRequestBuilder.build();
            voiceRequest.setTag("voice");
            voiceRequest.setTimeout(DcsHttpManager.DEFAULT_SECONDS);
            voiceRequest.start();

            //填充前半段multi-part格式数据
            //part-metadata
            final MultiPartHeaders requestBodyPartHeaders = new MultiPartHeaders();
            requestBodyPartHeaders.add("Content-Disposition", "form-data; name=\"metadata\"");
            requestBodyPartHeaders.add("Content-Type", "application/json; charset=UTF-8");
            // Uses the metadata JSON's byte count, matching the bytes written as that part.
            requestBodyPartHeaders.add("Content-Length", "" + metadataJson.getBytes().length);

            //part-audio
            final MultiPartHeaders audioRequestBodyPartHeaders = new MultiPartHeaders();
            // The audio part has no Content-Length because each chunk is added as it is read.
            audioRequestBodyPartHeaders.add("Content-Disposition", "form-data; name=\"audio\"").
                    add("Content-Type", "application/octet-stream");


            //开始向request-stream 发送采样数据
            final UrlRequest audioRequest = voiceRequest;
            // Runs off the calling thread. It writes the metadata part first, then each audio
            // chunk as its own part with the same audio headers, until the input ends.
            dcsHttpManager.getExecutor().execute(new Runnable() {

                @Override
                public void run() {
                    try {
                        writableStream.addPart(requestBodyPartHeaders, metadataJson.getBytes());
                        byte[] cmdPart = new byte[640];
                        int nSize;
                        boolean firstLocalTalk = true;
                        while ((nSize = inputStream.read(cmdPart)) != -1) {
                            // Only nSize bytes are copied, so a short read of 200 bytes yields a
                            // 200-byte part, not 640.
                            byte[] validPart = new byte[nSize];
                            System.arraycopy(cmdPart, 0, validPart, 0, nSize);
                            writableStream.addPart(audioRequestBodyPartHeaders, validPart);
                            // Records a timestamp once, for the first audio chunk only.
                            if (firstLocalTalk) {
                                firstLocalTalk = false;
                                FileUtil.appendStrToFileNew("audio-data第一包写完:" + System.currentTimeMillis() + "\n");
                            }
                        }
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                        LogUtil.wcf(TAG, "writ data error " + ioe.getMessage());
                        // On a read or write failure the request is cancelled, so it does not wait
                        // for a body that will never finish.
                        audioRequest.cancel();
                    } finally {
                        // Closing the writable stream ends the request body. Both streams are
                        // closed on success and on failure alike.
                        CommonUtil.closeQuietly((Closeable) writableStream);
                        CommonUtil.closeQuietly(inputStream);
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.wcf(TAG, "create stream error " + e.getMessage());
            if (voiceRequest != null) {
                voiceRequest.cancel();
            }
        }
    }

    @Override
    public void simpleRequest(String url, String method, Map<String, String> headers, byte[] body, SimpleCallback
            callback) {
        UrlRequest.Builder urlRequestBuilder = dcsHttpManager.getSimpleRequestBuilder(url, method, headers, callback);
        // A null or empty body sends no upload and no Content-Type header.
        if (body != null && body.length > 0) {
            UploadDataProvider uploadDataProvider = UploadDataProviders.create(body);
            urlRequestBuilder.addHeader("Content-Type", "application/octet-stream");
            urlRequestBuilder.setUploadDataProvider(uploadDataProvider, dcsHttpManager.getExecutor());
        }

        UrlRequest simpleRequest = urlRequestBuilder.build();
        simpleRequest.start();
    }

    @Override
    public void postString(String url, String text, Object tag, ResponseCallback callback) {
        // The tag here goes on the builder, whereas the other methods set it on the built request.
        UrlRequest.Builder urlRequestBuilder = dcsHttpManager.post(url, callback);
        urlRequestBuilder.setTag(tag);
        // Empty or null text sends the request with no body and no Content-Type.
        if (!TextUtils.isEmpty(text)) {
            urlRequestBuilder.addHeader("Content-Type", "text/plain;charset=utf-8");
            UploadDataProvider uploadDataProvider = UploadDataProviders.create(text.getBytes());
            urlRequestBuilder.setUploadDataProvider(uploadDataProvider, dcsHttpManager.getExecutor());
        }
        UrlRequest request = urlRequestBuilder.build();
        request.start();
    }

    @Override
    public void cancelRequest(Object tag) {
        // A null tag is ignored rather than passed to the manager.
        if (null != tag) {
            dcsHttpManager.cancelByTag(tag);
        }
    }

    @Override
    public void setProxy(HttpProxy proxy) {
        // These are static fields, so the proxy settings reach every DcsHttpManager, not just this
        // agent's; proxy must be non-null.
        DcsHttpManager.proxyIp = proxy.proxyIp;
        DcsHttpManager.proxyPort = proxy.proxyPort;
        DcsHttpManager.isIgnoreCertificateError = proxy.isIgnoreCertificateError;
    }

}
