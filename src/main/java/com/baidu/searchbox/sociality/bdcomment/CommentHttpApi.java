/*
 * Builds and sends the comment feature's HTTP requests: initial data, publishing and replying,
 * comment and reply lists, reply info and status, and generic submit calls. Most methods follow
 * the same path. They resolve a configured URL through UrlProcessor, gather named fields, fold
 * them with buildJsonParams into one JSON object, and post it as a single "data" form pair. A
 * parser and a handler that wraps the caller's listener or callback go into a NetTaskResult. The
 * isSync flag only picks between Requester.executeAsync and Requester.send. Publish and reply also
 * attach an encoded "extra" built from access point info, the caller's value and the current time.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.PageUtility;
import com.baidu.searchbox.net.request.NetTaskResult;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.RequestInfo;
import com.baidu.searchbox.net.request.Requester;
import com.baidu.searchbox.sociality.SocialityHttpMethodUtils;
import com.baidu.searchbox.sociality.bdcomment.data.CommentAttachment;
import com.baidu.searchbox.sociality.bdcomment.data.CommentPage;
import com.baidu.searchbox.sociality.bdcomment.data.CommentPayload;
import com.baidu.searchbox.sociality.bdcomment.data.ErrorResponse;
import com.baidu.searchbox.sociality.bdcomment.data.ErrorResult;
import com.baidu.searchbox.sociality.bdcomment.data.ResultInfo;
import com.baidu.searchbox.sociality.bdcomment.data.CommentDetailData;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.ubc.Flow;
import com.baidu.util.Base64Encoder;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentHttpApi extends SocialityHttpMethodUtils {
    /**
     * Mirrors the app-wide debug switch. Gates the log line in buildExtra.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    public static final String TAG = SocialityHttpMethodUtils.class.getSimpleName();

    /**
     * Converts a raw response body into a typed result. Callers of sendRequest supply one, and it
     * is wrapped in a ResponseStreamParser before the request runs.
     */
    public interface ResponseParser<RESPONSETYPE> {
        RESPONSETYPE parse(String str);
    }

    /**
     * Sends no form fields (null params), so the configured init URL alone identifies the request.
     * The reply goes through CommentStreamParser and ReplyRequestHandler to the listener.
     */
    public static void fetchInitData(Context context, boolean isSync, CallbackListener<CommentAttachment> listener) {
        String url = UrlProcessor.getInstance(context).processUrl(PageUtility.AppConfig.getInitDataUrl());
        Requester<CommentAttachment> requester = new Requester<>(context);
        requester.setSkipResponse(true);
        RequestInfo requestInfo = new RequestInfo(url, (byte) 2);
        CommentStreamParser parser = new CommentStreamParser();
        NetTaskResult<CommentAttachment> netTaskResult = new NetTaskResult<>(requestInfo, new ReplyRequestHandler(listener));
        requester.setSkipResponse(true);
        // When isSync is true the request is handed to executeAsync, otherwise to send. Every
        // request method in this class branches this way.
        if (isSync) {
            requester.executeAsync(requestInfo, null, parser, netTaskResult);
        } else {
            requester.send(requestInfo, null, parser, netTaskResult);
        }
    }

    /**
     * The extra argument is not sent as given. buildExtra turns it into the cbox entry of an
     * encoded JSON blob, so the server gets the caller's value only inside that wrapper.
     */
    public static void publishComment(Context context, boolean isSync, String source, String topicId, String content, String codestr, String vcode, String extra, CallbackListener<CommentAttachment> listener) {
        String url = UrlProcessor.getInstance(context).processUrl(PageUtility.AppConfig.getPublishCommentUrl());
        Requester<CommentAttachment> requester = new Requester<>(context);
        requester.setSkipResponse(true);
        RequestInfo requestInfo = new RequestInfo(url, (byte) 2);
        List<ParamPair<?>> params = new LinkedList<>();
        params.add(new ParamPair<>("source", source));
        params.add(new ParamPair<>("topic_id", topicId));
        params.add(new ParamPair<>("content", content));
        params.add(new ParamPair<>("codestr", codestr));
        params.add(new ParamPair<>("vcode", vcode));
        params.add(new ParamPair<>("extra", buildExtra(extra)));
        // Field order in the list does not fix key order in the JSON. A null content or vcode is
        // dropped here rather than sent as null.
        JSONObject data = buildJsonParams(params);
        List<ParamPair<?>> paramPairs = new LinkedList<>();
        // The server receives exactly one form field, "data", holding the serialized JSON. With
        // source "s" and topicId "t" it reads something like {"source":"s","topic_id":"t",...}.
        paramPairs.add(new ParamPair<>("data", data.toString()));
        CommentParser parser = new CommentParser();
        NetTaskResult<CommentAttachment> netTaskResult = new NetTaskResult<>(requestInfo, new CommentRequestHandler(listener));
        requester.setSkipResponse(true);
        if (isSync) {
            requester.executeAsync(requestInfo, paramPairs, parser, netTaskResult);
        } else {
            requester.send(requestInfo, paramPairs, parser, netTaskResult);
        }
    }

    // Base64-encoded JSON holding the access point info, the cbox value and the current time.
    private static String buildExtra(String cbox) {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("apinfo", getApInfo());
            jobj.put("cbox", cbox);
            jobj.put("apply", getCurrentTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (DEBUG) {
            Log.i(TAG, "getExtra:" + jobj);
        }
        if (!TextUtils.isEmpty(jobj.toString())) {
            // Bytes come from String.getBytes with the platform default charset, then go through
            // Base64Encoder. For example, {"cbox":"x"} becomes its Base64 text, not readable JSON.
            return new String(Base64Encoder.B64Encode(jobj.toString().getBytes()));
        }
        return "";
    }

    private static long getCurrentTime() {
        // Wall-clock milliseconds, stored under the "apply" key, so two calls to buildExtra differ
        // even with the same cbox.
        return System.currentTimeMillis();
    }

    private static String getApInfo() {
        // Uses the application context from AppContextHolder, not the caller's context, so it also
        // works from static helpers with no Context passed in.
        return UrlProcessor.getInstance(AppContextHolder.getAppContext()).getApInfo(true, 6, null);
    }

    /**
     * Same as publishComment plus parent_id taken from replyId. It uses a different parser
     * (ReplyStreamParser) and handler (ActionRequestHandler), so reply results reach the listener
     * through a separate path.
     */
    public static void replyComment(Context context, boolean isSync, String source, String topicId, String replyId, String content, String codestr, String vcode, String extra, CallbackListener<CommentAttachment> listener) {
        String url = UrlProcessor.getInstance(context).processUrl(PageUtility.AppConfig.getReplyCommentUrl());
        Requester<CommentAttachment> requester = new Requester<>(context);
        requester.setSkipResponse(true);
        RequestInfo requestInfo = new RequestInfo(url, (byte) 2);
        List<ParamPair<?>> params = new LinkedList<>();
        params.add(new ParamPair<>("source", source));
        params.add(new ParamPair<>("topic_id", topicId));
        params.add(new ParamPair<>("parent_id", replyId));
        params.add(new ParamPair<>("content", content));
        params.add(new ParamPair<>("codestr", codestr));
        params.add(new ParamPair<>("vcode", vcode));
        params.add(new ParamPair<>("extra", buildExtra(extra)));
        JSONObject data = buildJsonParams(params);
        List<ParamPair<?>> paramPairs = new LinkedList<>();
        paramPairs.add(new ParamPair<>("data", data.toString()));
        ReplyStreamParser parser = new ReplyStreamParser();
        NetTaskResult<CommentAttachment> netTaskResult = new NetTaskResult<>(requestInfo, new ActionRequestHandler(listener));
        requester.setSkipResponse(true);
        if (isSync) {
            requester.executeAsync(requestInfo, paramPairs, parser, netTaskResult);
        } else {
            requester.send(requestInfo, paramPairs, parser, netTaskResult);
        }
    }

    /**
     * Each pair becomes one key. A later pair with the same name overwrites an earlier one, and a
     * pair with a null value leaves its key out. Exceptions are caught per entry, so one bad pair
     * skips only itself and the rest are still added.
     */
    public static JSONObject buildJsonParams(List<ParamPair<?>> params) {
        JSONObject jsonObject = new JSONObject();
        for (ParamPair<?> param : params) {
            try {
                jsonObject.put(param.getName(), param.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    public static void fetchCommentList(Context context, boolean isSync, String topicId, String start, String num, String order, ResultCallback<CommentPage> callback, Flow flow) {
        // Timing starts before the URL is resolved and the body built, so the "request" slot
        // covers preparation as well as network time. With a null flow no slot is started.
        if (flow != null) {
            CommentStatistics.startSlot(flow, "request");
        }
        String url = UrlProcessor.getInstance(context).processUrl(PageUtility.AppConfig.getCommentListUrl());
        RequestInfo requestInfo = new RequestInfo(url, (byte) 2);
        Requester<CommentPage> requester = new Requester<>(context);
        requester.setSkipResponse(true);
        List<ParamPair<?>> params = new LinkedList<>();
        params.add(new ParamPair<>("topic_id", topicId));
        params.add(new ParamPair<>("start", start));
        params.add(new ParamPair<>("num", num));
        params.add(new ParamPair<>("order", order));
        JSONObject data = buildJsonParams(params);
        List<ParamPair<?>> paramPairs = new LinkedList<>();
        paramPairs.add(new ParamPair<>("data", data.toString()));
        // The same flow object, possibly null, is handed to the parser.
        FlowStreamParser parser = new FlowStreamParser(flow);
        // Unlike publish and reply, the list fetches never call setSkipResponse a second time. The
        // call made at creation is the only one.
        NetTaskResult<CommentPage> netTaskResult = new NetTaskResult<>(requestInfo, new FlowRequestHandler(callback));
        if (isSync) {
            requester.executeAsync(requestInfo, paramPairs, parser, netTaskResult);
        } else {
            requester.send(requestInfo, paramPairs, parser, netTaskResult);
        }
    }

    /**
     * Body carries topic_id, reply_id, start, num and order, all as strings. Paging values are
     * passed as given, for example start "0" and num "20", with no checks here.
     */
    public static void fetchReplyList(Context context, boolean isSync, String topicId, String replyId, String start, String num, String order, ResultCallback<CommentDetailData> callback) {
        String url = UrlProcessor.getInstance(context).processUrl(PageUtility.AppConfig.getReplyListUrl());
        RequestInfo requestInfo = new RequestInfo(url, (byte) 2);
        Requester<CommentDetailData> requester = new Requester<>(context);
        requester.setSkipResponse(true);
        List<ParamPair<?>> params = new LinkedList<>();
        params.add(new ParamPair<>("topic_id", topicId));
        params.add(new ParamPair<>("reply_id", replyId));
        params.add(new ParamPair<>("start", start));
        params.add(new ParamPair<>("num", num));
        params.add(new ParamPair<>("order", order));
        JSONObject data = buildJsonParams(params);
        List<ParamPair<?>> paramPairs = new LinkedList<>();
        paramPairs.add(new ParamPair<>("data", data.toString()));
        CommentDetailStreamParser parser = new CommentDetailStreamParser();
        // Parsed CommentDetailData reaches the callback through ReplyListCallback.
        NetTaskResult<CommentDetailData> netTaskResult = new NetTaskResult<>(requestInfo, new ReplyListCallback(callback));
        if (isSync) {
            requester.executeAsync(requestInfo, paramPairs, parser, netTaskResult);
        } else {
            requester.send(requestInfo, paramPairs, parser, netTaskResult);
        }
    }

    /**
     * Only topic_id and reply_id are sent. ReplyDetailParser turns the response into a ResultInfo
     * for ReplyDetailCallback.
     */
    public static void fetchReplyInfo(Context context, boolean isSync, String topicId, String replyId, ResultCallback<ResultInfo> callback) {
        String url = UrlProcessor.getInstance(context).processUrl(PageUtility.AppConfig.getReplyInfoUrl());
        RequestInfo requestInfo = new RequestInfo(url, (byte) 2);
        Requester<ResultInfo> requester = new Requester<>(context);
        requester.setSkipResponse(true);
        List<ParamPair<?>> params = new LinkedList<>();
        params.add(new ParamPair<>("topic_id", topicId));
        params.add(new ParamPair<>("reply_id", replyId));
        JSONObject data = buildJsonParams(params);
        List<ParamPair<?>> paramPairs = new LinkedList<>();
        paramPairs.add(new ParamPair<>("data", data.toString()));
        ReplyDetailParser parser = new ReplyDetailParser();
        NetTaskResult<ResultInfo> netTaskResult = new NetTaskResult<>(requestInfo, new ReplyDetailCallback(callback));
        if (isSync) {
            requester.executeAsync(requestInfo, paramPairs, parser, netTaskResult);
        } else {
            requester.send(requestInfo, paramPairs, parser, netTaskResult);
        }
    }

    /**
     * Adds a type field to the reply identifiers. The response is parsed by ReplyStatusParser and
     * routed through CommentListRequestHandler to the callback.
     */
    public static void fetchReplyStatus(Context context, boolean isSync, String topicId, String replyId, String type, ResultCallback<ResultInfo> callback) {
        String url = UrlProcessor.getInstance(context).processUrl(PageUtility.AppConfig.getReplyStatusUrl());
        RequestInfo requestInfo = new RequestInfo(url, (byte) 2);
        Requester<ResultInfo> requester = new Requester<>(context);
        requester.setSkipResponse(true);
        List<ParamPair<?>> params = new LinkedList<>();
        params.add(new ParamPair<>("topic_id", topicId));
        params.add(new ParamPair<>("reply_id", replyId));
        params.add(new ParamPair<>("type", type));
        JSONObject data = buildJsonParams(params);
        List<ParamPair<?>> paramPairs = new LinkedList<>();
        paramPairs.add(new ParamPair<>("data", data.toString()));
        ReplyStatusParser parser = new ReplyStatusParser();
        NetTaskResult<ResultInfo> netTaskResult = new NetTaskResult<>(requestInfo, new CommentListRequestHandler(callback));
        if (isSync) {
            requester.executeAsync(requestInfo, paramPairs, parser, netTaskResult);
        } else {
            requester.send(requestInfo, paramPairs, parser, netTaskResult);
        }
    }

    /**
     * Generic form of the request pattern: the caller picks the HTTP method byte, the path and the
     * parser. The requester is typed to Object because the response type is only known through the
     * supplied ResponseParser.
     */
    public static <RESPONSETYPE> void sendRequest(Context context, boolean isSync, byte method, String path, List<ParamPair<?>> params, ResultCallback<RESPONSETYPE> callback, ResponseParser<RESPONSETYPE> parser) {
        String url = UrlProcessor.getInstance(context).processUrl(path);
        RequestInfo requestInfo = new RequestInfo(url, method);
        Requester<Object> requester = new Requester<>(context);
        requester.setSkipResponse(true);
        // A null params list is replaced with an empty one, so the body still holds a "data" field
        // whose value is "{}".
        if (params == null) {
            params = new LinkedList<>();
        }
        JSONObject data = buildJsonParams(params);
        List<ParamPair<?>> paramPairs = new LinkedList<>();
        paramPairs.add(new ParamPair<>("data", data.toString()));
        ResponseStreamParser streamParser = new ResponseStreamParser(parser);
        // ObjectRequestHandler carries the callback, and the typed value comes from the caller's
        // parser.
        NetTaskResult<Object> netTaskResult = new NetTaskResult<>(requestInfo, new ObjectRequestHandler(callback));
        if (isSync) {
            requester.executeAsync(requestInfo, paramPairs, streamParser, netTaskResult);
        } else {
            requester.send(requestInfo, paramPairs, streamParser, netTaskResult);
        }
    }

    /**
     * The path argument is not the request URL. The URL always comes from the submit-request
     * config, and path is given to JsonItemParser to steer how the response is read.
     */
    public static void submitRequest(Context context, boolean isSync, String path, List<ParamPair<?>> paramPairs, ResultCallback<CommentPayload> callback) {
        sendRequest(context, isSync, (byte) 2, PageUtility.AppConfig.getSubmitRequestUrl(), paramPairs, callback, new JsonItemParser(path));
    }

    /**
     * Posts the caller's pairs to the configured form URL and reads the reply with
     * SimpleItemParser into an ErrorResponse.
     */
    public static void submitForm(Context context, boolean isSync, List<ParamPair<?>> paramPairs, ResultCallback<ErrorResponse> callback) {
        sendRequest(context, isSync, (byte) 2, PageUtility.AppConfig.getSubmitFormUrl(), paramPairs, callback, new SimpleItemParser());
    }

    public static void submitFormAlt(Context context, boolean isSync, List<ParamPair<?>> paramPairs, ResultCallback<ErrorResult> callback) {
        // Passes method byte 1 where every other call in this class uses 2, and takes its URL from
        // the AltConfig settings. The reply is parsed into an ErrorResult.
        sendRequest(context, isSync, (byte) 1, PageUtility.AppConfig.AltConfig.getSubmitFormAltUrl(), paramPairs, callback, new StatusResponseParser());
    }
}
