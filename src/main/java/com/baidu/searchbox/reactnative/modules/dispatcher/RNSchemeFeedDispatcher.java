/*
 * Handles scheme URIs for feed prefetching. invoke rejects a missing action, returns true early
 * for verify-only calls, and otherwise sends "prefetch" to handlePrefetch and any other action to
 * handleUnknownAction. handlePrefetch parses the JSON string in the "params" query value and turns
 * each "data" entry into a PrioritizedFeedItem, remapping its type through sTempTypeMap and the
 * video and ad rules. It then passes the list and the numeric action to
 * LandingPrefetchUtil.dispatchTasks. The failure paths report through SchemeStatistics and store
 * status 202 or 302 in params.result.
 */
package com.baidu.searchbox.reactnative.modules.dispatcher;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.BaseDispatcher;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.ab.SubDispatcher;
import com.baidu.searchbox.ab.DispatchStatus;
import com.baidu.searchbox.feed.model.PrioritizedFeedItem;
import com.baidu.searchbox.feed.prefetch.LandingPrefetchUtil;
import com.baidu.searchbox.schemedispatch.united.util.SchemeStatistics;
import com.baidu.searchbox.util.JsonUtils;
import com.facebook.react.RNRuntime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RNSchemeFeedDispatcher extends BaseDispatcher {
    public static final boolean DEBUG = RNRuntime.GLOBAL_DEBUG;
    public static final String TAG = RNSchemeFeedDispatcher.class.getSimpleName();

    public static final String MODULE_FEED = "feed";
    public static final String ACTION_PREFETCH = "prefetch";

    public static final int PREFETCH_TEMP_TYPE_VIDEO = 5;
    public static final int PREFETCH_TEMP_TYPE_IAMGE = 2;

    // mode+type map
    public static HashMap<String, Integer> sTempTypeMap = new HashMap<>();

    static {
        // For example, mode "video" with type 0 becomes 8, and mode "ad" with type 0 becomes 7,
        // which is the ad branch in handlePrefetch's switch.
        sTempTypeMap.put("video0", 8);
        sTempTypeMap.put("image2", 3);
        sTempTypeMap.put("ad0", 7);
    }

    public static final int PREFETCH_TEMP_TYPE_HTML = 0;

    /**
     * An "autovideo" value of 1 turns a type-5 item into type 4, while 2 keeps it at 5.
     */
    public static final int VIDEO_TYPE_AUTO = 1;

    public static final int VIDEO_TYPE_NORMAL = 2;

    public static final String KEY_PARAMS = "params";

    // prefetch mode for server
    public static final String PREFETCH_MODE_TEXT = "text";
    public static final String PREFETCH_MODE_IMAGE = "image";
    public static final String PREFETCH_MODE_VIDEO = "video";
    public static final String PREFETCH_MODE_AD = "ad";

    public static final int PREFETCH_TEMP_TYPE_JSON = 1;

    /**
     * Returns false with status 202 when the action is missing. Returns true without dispatching
     * when the call is only a verification. Otherwise it returns the chosen handler's result.
     */
    @Override
    public boolean invoke(Context context, ActivityParams params, CallbackHandler handler) {
        boolean dispatched = false;
        String action = params.getAction(false);
        if (TextUtils.isEmpty(action)) {
            // Verify-only calls still get status 202 here but are not reported as scheme errors.
            if (!params.isOnlyVerify()) {
                SchemeStatistics.reportSchemeError(params.getUri(), "no action");
            }
            if (DEBUG) {
                Log.w(TAG, "Uri action/params is null");
            }
            params.result = DispatchStatus.buildStatus(202);
            return dispatched;
        }

        // A verify-only call that has an action returns here, so no prefetch runs and
        // params.result is left unchanged.
        if (params.isOnlyVerify()) {
            return true;
        }
        switch (action) {
            case ACTION_PREFETCH:
                dispatched = handlePrefetch(context, params, handler);
                break;
            default:
                dispatched = handleUnknownAction(context, params, handler);
        }
        return dispatched;
    }


    @Override
    public Class<? extends SubDispatcher> getSubDispatcher(String module) {
        return null;
    }

    /**
     * The reported message joins "no" and the key without a space, for example "noparams" or
     * "noaction".
     */
    private void handleParamIsEmpty(ActivityParams params, String emptyKey) {
        String errorMsg = "no" + emptyKey;
        if (!params.isOnlyVerify()) {
            SchemeStatistics.reportSchemeError(params.getUri(), errorMsg);
        }

        if (DEBUG) {
            Log.d(TAG, "handleParamIsEmpty: + " + params.getUri() + ", " + emptyKey + "is not found");
        }

        params.result = DispatchStatus.buildStatus(202);
    }

    private void handleJsonException(ActivityParams params, JSONException e, String type) {
        e.printStackTrace();
        if (DEBUG) {
            Log.d(TAG, type + "JSON Exception:" + e);
        }
        params.result = DispatchStatus.buildStatus(202);
    }

    /**
     * invoke only reaches this for calls that are not verify-only, so the error is always
     * reported. It sets status 302 and returns false.
     */
    private boolean handleUnknownAction(Context context, ActivityParams params, CallbackHandler handler) {
        boolean dispatched = false;
        SchemeStatistics.reportSchemeError(params.getUri(), "unknown action");
        if (DEBUG) {
            Log.w(TAG, "Uri action is unknown");
        }
        params.result = DispatchStatus.buildStatus(302);
        dispatched = false;
        return dispatched;
    }

    /**
     * Returns false only when "params" is empty or the parsed JSON lacks a numeric "action". Every
     * other path dispatches the tasks and returns true.
     */
    private boolean handlePrefetch(Context context, ActivityParams params, CallbackHandler handler) {
        boolean dispatched = true;
        Map<String, String> map = params.getParams();
        String paramsStr = map.get(KEY_PARAMS);
        if (TextUtils.isEmpty(paramsStr)) {
            handleParamIsEmpty(params, KEY_PARAMS);
            dispatched = false;
            return dispatched;
        } else {
            List<PrioritizedFeedItem> data = new ArrayList<>();
            JSONObject json = JsonUtils.parseJSONObject(paramsStr);

            // -1 marks a missing or non-numeric "action" and is reported as "noaction" with status
            // 202.
            int action = json.optInt("action", -1);
            if (action == -1) {
                handleParamIsEmpty(params, "action");
                dispatched = false;
                return dispatched;
            } else {
                JSONArray dataArray = json.optJSONArray("data");
                int size = dataArray != null ? dataArray.length() : 0;

                // A missing or empty "data" array still reaches dispatchTasks with an empty list
                // and a success status.
                if (dataArray != null && size > 0) {
                    for (int i = 0; i < size; i++) {
                        JSONObject itemJson = dataArray.optJSONObject(i);

                        PrioritizedFeedItem item = null;

                        // Entries that are not objects, or that have no "extrainfo" object,
                        // produce no item and are skipped.
                        if (itemJson != null && itemJson.optJSONObject("extrainfo") != null) {
                            String nid = itemJson.optString("nid");
                            int type = itemJson.optInt("type");
                            String mode = itemJson.optString("mode");
                            JSONObject extraJson = itemJson.optJSONObject("extrainfo");

                            // For example, mode "image" with type 2 looks up "image2", becomes
                            // type 3 and takes the default URL branch. A raw type 5 with no map
                            // entry keeps 5 and takes the video branch.
                            Integer existType = sTempTypeMap.get(mode + type);
                            if (existType != null) {
                                type = existType.intValue();
                            }

                            switch (type) {
                                // Video items carry the "prefetchinfo" array instead of a URL. An
                                // autovideo value other than 1 or 2 leaves the type at 5.
                                case PREFETCH_TEMP_TYPE_VIDEO:
                                    int autoVideo = extraJson.optInt("autovideo");
                                    if (autoVideo == VIDEO_TYPE_AUTO) {
                                        type = 4;
                                    } else if (autoVideo == VIDEO_TYPE_NORMAL) {
                                        type = 5;
                                    }
                                    JSONArray prefetchJsonArray = extraJson.optJSONArray("prefetchinfo");
                                    item = new PrioritizedFeedItem(nid, prefetchJsonArray, type);
                                    break;
                                // Ad items get a parameter map: "prefetch_type" is "shouldupload"
                                // as a string (default "0"), "ext" is "adinfo", and "lp_real_url"
                                // defaults to "".
                                case 7:
                                    // add extra params for ad
                                    Map<String, String> extParam = new HashMap<>();
                                    String extValue = extraJson.optString("adinfo");
                                    int shouldUpload = extraJson.optInt("shouldupload", 0);
                                    String realUrl = extraJson.optString("landingpagerealurl", "");
                                    extParam.put("prefetch_type", shouldUpload + "");
                                    extParam.put("ext", extValue);
                                    extParam.put("lp_real_url", realUrl);

                                    String adUrl = extraJson.optString("url");
                                    item = new PrioritizedFeedItem(nid, adUrl, type, extParam);
                                    break;
                                default:
                                    String url = extraJson.optString("url");
                                    item = new PrioritizedFeedItem(nid, url, type);
                            }
                        }
                        if (item != null) {
                            data.add(item);
                        }
                    }
                }
                // After dispatching, the handler is called back with status 0, and the returned
                // result is stored in params.result.
                LandingPrefetchUtil.dispatchTasks(action, data);
                params.result = DispatchStatus.callbackResult(handler, params, DispatchStatus.buildStatus(0));
            }
        }
        return dispatched;
    }

}
