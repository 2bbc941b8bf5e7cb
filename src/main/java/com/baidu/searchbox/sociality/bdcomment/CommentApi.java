/*
 * Exposes static entry points that turn comment requests into calls on CommentHttpApi, passing
 * each caller's callback straight through. The four map-based loaders read fixed keys from a
 * string map and forward them. An absent or empty map never reaches the network and instead
 * reports code -1 with a bad-network message. The guide, feedback and third-party methods build an
 * ordered list of ParamPair name/value pairs and hand it to a submit method, so the order of the
 * add calls is the order passed on.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.push.notification.NotificationUtils;
import com.baidu.searchbox.sociality.bdcomment.data.CommentDetailData;
import com.baidu.searchbox.sociality.bdcomment.data.CommentPage;
import com.baidu.searchbox.sociality.bdcomment.data.CommentPayload;
import com.baidu.searchbox.sociality.bdcomment.data.ErrorResponse;
import com.baidu.searchbox.sociality.bdcomment.data.ErrorResult;
import com.baidu.searchbox.sociality.bdcomment.data.ResultInfo;
import com.baidu.ubc.Flow;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CommentApi {

    /**
     * Loads a page of topic comments from the topic_id, start, num and order keys, and forwards
     * apiFlow so the HTTP layer can record the request. Keys missing from a non-empty map are
     * passed on as null.
     */
    public static void loadTopicComments(Context context, boolean isSync, Map<String,String> params,
                                         ResultCallback<CommentPage> resultCallback,
                                         Flow apiFlow) {
        if (params != null && params.size() > 0) {
            CommentHttpApi.fetchCommentList(context, isSync, params.get("topic_id"),
                    params.get("start"), params.get("num"),
                    params.get("order"), resultCallback, apiFlow);
        } else {
            // The failure is reported synchronously on the caller's thread whatever isSync says,
            // so resultCallback must be non-null here. Every map-based loader below uses the same
            // fallback.
            resultCallback.onResult(-1, null,
                    AppContextHolder.getAppContext().getString(R.string.update_toast_bad_net));
        }
    }

    /**
     * Follows loadTopicComments but adds reply_id to narrow the list, and forwards no Flow.
     */
    public static void loadReplies(Context context, boolean isSync, Map<String, String> params,
                                   ResultCallback<CommentDetailData> resultCallback) {
        if (params != null && params.size() > 0) {
            CommentHttpApi.fetchReplyList(context, isSync, params.get("topic_id"),
                    params.get("reply_id"), params.get("start"),
                    params.get("num"), params.get("order"), resultCallback);
        } else {
            resultCallback.onResult(-1, null,
                    AppContextHolder.getAppContext().getString(R.string.update_toast_bad_net));
        }
    }

    public static void loadReplyInfo(Context context, boolean isSync, Map<String, String> params,
                                     ResultCallback<ResultInfo> resultCallback) {
        if (params != null && params.size() > 0) {
            // Needs only topic_id and reply_id, and other keys in the map are ignored.
            CommentHttpApi.fetchReplyInfo(context, isSync, params.get("topic_id"),
                    params.get("reply_id"), resultCallback);
        } else {
            resultCallback.onResult(-1, null,
                    AppContextHolder.getAppContext().getString(R.string.update_toast_bad_net));
        }
    }

    public static void loadReplyByType(Context context, boolean isSync, Map<String, String> params,
                                       ResultCallback<ResultInfo> resultCallback) {
        if (params != null && params.size() > 0) {
            // Forwards the type key alongside the two ids, unlike loadReplyInfo.
            CommentHttpApi.fetchReplyStatus(context, isSync, params.get("topic_id"),
                    params.get("reply_id"), params.get("type"), resultCallback);
        } else {
            resultCallback.onResult(-1, null,
                    AppContextHolder.getAppContext().getString(R.string.update_toast_bad_net));
        }
    }

    public static void loadGuideInfo(Context context, boolean isSync, String type, String guidId,
                                     String guidType, String nid, String from,
                                     String guid,
                                     final ResultCallback<CommentPayload> callback) {
        // type is sent as a parameter and is also passed separately to submitRequest.
        List<ParamPair<?>> params = new LinkedList<>();
        params.add(new ParamPair("type", type));
        params.add(new ParamPair("guid_id", guidId));
        params.add(new ParamPair("guid_type", guidType));
        params.add(new ParamPair("nid", nid));
        params.add(new ParamPair("from", from));
        // guid_need is added only when guid is non-empty, so a null or empty guid leaves the pair
        // out instead of sending an empty value.
        if (!TextUtils.isEmpty(guid)) {
            params.add(new ParamPair("guid_need", guid));
        }
        // notice_open reflects the system notification setting for the app context, read at the
        // moment of each call.
        params.add(new ParamPair("notice_open",
                NotificationUtils.isNotificationEnabled2(AppContextHolder.getAppContext())));
        CommentHttpApi.submitRequest(context, isSync, type, params, callback);
    }

    public static void loadGuideInfoSimple(Context context, boolean isSync, String type, String guidId,
                                           String guidType, String nid, String from,
                                           final ResultCallback<CommentPayload> callback) {
        // Passing null makes the isEmpty check in loadGuideInfo skip guid_need, so this sends the
        // same pairs minus that one.
        loadGuideInfo(context, isSync, type, guidId, guidType, nid, from, null, callback);
    }

    public static void submitFeedback(Context context, boolean isSync, String type, String feedbackType,
                                      String guidType, int success, String from,
                                      ResultCallback<ErrorResponse> resultCallback) {
        List<ParamPair<?>> params = new LinkedList<>();
        params.add(new ParamPair("type", type));
        params.add(new ParamPair("feedback_type", feedbackType));
        params.add(new ParamPair("guid_type", guidType));
        // success is an int and goes into its pair unconverted, unlike the string pairs around it.
        params.add(new ParamPair("success", success));
        params.add(new ParamPair("from", from));
        CommentHttpApi.submitForm(context, isSync, params, resultCallback);
    }

    public static void addThirdParty(Context context, boolean isSync, String third_id, String type,
                                     String sfrom, String source,
                                     final ResultCallback<ErrorResult> callback) {
        List<ParamPair<?>> params = new LinkedList<>();
        params.add(new ParamPair("type", type));
        // op_type is fixed to add and store to uid_cuid, so callers choose only type, third_id,
        // sfrom and source.
        params.add(new ParamPair("op_type", "add"));
        params.add(new ParamPair("third_id", third_id));
        params.add(new ParamPair("sfrom", sfrom));
        params.add(new ParamPair("source", source));
        params.add(new ParamPair("store", "uid_cuid"));
        CommentHttpApi.submitFormAlt(context, isSync, params, callback);
    }
}
