/*
 * Builds and sends the module's HTTP requests and saves what the server sends back. init or
 * setRequestParams first copies the host's referer, source app, user agent, cookie and CUID into
 * static RequestConfig fields, and the request code reads them later, for example the CUID in the
 * JSON body. The sync requests post the locally stored signature of each config section, and they
 * share one static flag that checkNeedRequest sets. Replies reach ResSyncCallback or
 * GuideCallback, which queue a task on the TaskDispatcher loop; the callback's save methods write
 * the preferences that the next request's signatures are read from.
 */
package com.baidu.mms.voicesearch.voice.requests;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.android.common.util.CommonParam;
import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.SmallUpScreenFragment;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.network.HttpClientManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.network.JsonCallback;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.settings.SettingsManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.TaskDispatcher;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.vglog.LogUploadApiConstants;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.vglog.LogUploadCallback;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.CommonQuestionManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.ErrorCodeMapping;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.ErrorDisplayHelper;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.VoiceWakeUpManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.VoiceWakeUpMiddleWareManager;
import com.baidu.mms.voicesearch.voice.bean.ResBean;
import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.common.SharedPreferenceUtil;
import com.baidu.mms.voicesearch.voice.common.Tools;
import com.baidu.mms.voicesearch.voice.requests.responseData.LayoutResponseData;
import com.baidu.mms.voicesearch.voice.utils.ISControlManager;
import com.baidu.mms.voicesearch.voice.utils.StatisticProcessor;
import com.baidu.mms.voicesearch.voice.utils.TakeSampleUtil;
import com.baidu.mms.voicesearch.voice.utils.UpdateInterfaceUtils;
import com.baidu.mms.voicesearch.voice.utils.VoicePreferences;
import com.baidu.mms.voicesearch.voice.utils.VoiceSearchSession;
import com.baidu.mms.voicesearch.voice.utils.VoiceUrls;
import com.baidu.searchbox.prefs.DefaultPrefs;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求管理：包括配置资源同步 + 搜索建议
 */
public class VoiceRequestManager {
    public static final String TAG = VoiceRequestManager.class.getSimpleName();

    /**
     * Created lazily by getInstance and null until the first call.
     */
    public static VoiceRequestManager instance;
    /**
     * Static, so one flag covers requestInputDialogRes, requestResSync and requestResSyncForUpdate
     * together: while it is true, each of them returns without sending. checkNeedRequest sets it,
     * and setHasAddResSyncRequest is the public way to change it.
     */
    public static boolean hasAddResSyncRequest = false;

    /**
     * Used both as the preference key under which handleSids stores the server's sid list and as
     * the JSON body field that carries that list back to the server.
     */
    public final String sidsKey = "sids";
    public final String guidesKey = "guides";
    public final String referKey = "refer";
    public final String cuidKey = "cuid";
    public final String sourceAppKey = "source_app";
    /**
     * cookieKey and userAgentKey double as HTTP header names and, in requestResSyncForUpdate, as
     * the Bundle keys whose values feed those headers.
     */
    public final String cookieKey = "COOKIE";
    public final String userAgentKey = "User-Agent";

    public final int statusOk = 0;
    public final int statusError = 2;
    /**
     * Delay, in milliseconds, with which checkNeedRequest queues ClearStateTask, so it is the
     * length of the window in which further sync calls are dropped: with 10000, a call 3 s after
     * an accepted one returns without sending.
     */
    public final int retryDelayMs = 10000;

    /**
     * Set only by init. Both JSON builders and, through getContext, the callback's save methods
     * read and write preferences through this field rather than through their own context
     * argument, so init must run before any sync request is built or any reply is handled.
     */
    public Context context;

    public VoiceRequestManager() {
    }

    public static VoiceRequestManager getInstance() {
        // Double-checked creation: the outer test avoids locking once the instance exists, and the
        // inner test stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (VoiceRequestManager.class) {
                if (instance == null) {
                    instance = new VoiceRequestManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     */
    public void init(Context context, Bundle bundle) {
        // The context is stored and the HTTP client initialised before any request can be queued;
        // saveRequestParams itself uses the argument rather than the field.
        this.context = context;
        HttpClientManager.getInstance().init(context);
        // Without a bundle, RequestConfig keeps whatever values it already had, for example from
        // setRequestParams.
        if (bundle != null) {
            saveRequestParams(context, bundle);
        }
    }

    /**
     * 初始化
     */
    public void setRequestParams(Map<String, Object> requestConfigMap) {
        // Map-based twin of saveRequestParams: "refer" goes to RequestConfig.language,
        // "source_app" to voiceUrl, "User-Agent" to token, "COOKIE" to appSecret and "cuid" to
        // appKey. Each value is cast to String, so a value of another type throws
        // ClassCastException. A null map changes nothing. Unlike the bundle path,
        // RequestConfig.userId is left untouched here.
        if (requestConfigMap != null) {
            String referer = (String) requestConfigMap.get("refer");
            RequestConfig.language = TextUtils.isEmpty(referer) ? "" : referer;
            RequestConfig.voiceUrl = (String) requestConfigMap.get("source_app");
            RequestConfig.token = (String) requestConfigMap.get("User-Agent");

            RequestConfig.appSecret = (String) requestConfigMap.get("COOKIE");
            RequestConfig.appKey = (String) requestConfigMap.get("cuid");

            // expireTime later becomes the ftime query parameter of the sync requests.
            VoicePreferences voicePreferences = VoicePreferences.getInstance(VoiceSearchManager.getApplicationContext());
            RequestConfig.expireTime = voicePreferences.getFirstTimeInVoice();

            if (!TextUtils.isEmpty(RequestConfig.token)) {
                RequestConfig.token = RequestConfig.token + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + " " + Build.VERSION.INCREMENTAL + ") (MobileModels " + Build.MODEL + ")";
            }

            if (TextUtils.isEmpty(RequestConfig.language)) {
                // Falls back to the capitalised "Referer" entry when "refer" is missing or empty;
                // if both are empty, the value stays "".
                RequestConfig.language = TextUtils.isEmpty((String) requestConfigMap.get("Referer")) ? "" : (String) requestConfigMap.get("Referer");
            }
            AppLogger.e(TAG, TAG + " RequestUtil.referer = " + RequestConfig.language);
            if (TextUtils.isEmpty(RequestConfig.voiceUrl)) {
                // These defaults leave the five fields non-null for later string building: source
                // app "hostclient", a fixed agent when none was given, an empty cookie, and a CUID
                // computed from the application context.
                RequestConfig.voiceUrl = "hostclient";
            }
            if (TextUtils.isEmpty(RequestConfig.token)) {
                RequestConfig.token = "hostclient/10.0.9.0 voiceplugin/10.0.9.0";
            } else {
                RequestConfig.token = RequestConfig.token + " voiceplugin/10.0.9.0";
            }
            if (TextUtils.isEmpty(RequestConfig.appSecret)) {
                RequestConfig.appSecret = "";
            }
            if (TextUtils.isEmpty(RequestConfig.appKey)) {
                RequestConfig.appKey = CommonParam.getCUID(VoiceSearchManager.getApplicationContext());
            }

            AppLogger.i(TAG, "Voice initInputDialogRequest->NetConfig.HOST_RES_SYNC.... : " + VoiceUrls.syncUrl);
            AppLogger.i(TAG, "Voice initInputDialogRequest->sourceApp....      : " + RequestConfig.voiceUrl);
            AppLogger.i(TAG, "Voice initInputDialogRequest->userAagent....     : " + RequestConfig.token);
            AppLogger.i(TAG, "Voice initInputDialogRequest->referer....        : " + RequestConfig.language);
            AppLogger.i(TAG, "Voice initInputDialogRequest->cuid....           : " + RequestConfig.appKey);
            AppLogger.i(TAG, "Voice initInputDialogRequest->CommonParam.getCUID(mContext)....    : " + CommonParam.getCUID(VoiceSearchManager.getApplicationContext()));
        }
    }

    /**
     * 上传语音识别后的数据
     */
    public void uploadLog(JSONObject jsonReq, LogUploadCallback listener) {
        // POSTs the given JSON to the log endpoint. It does not go through checkNeedRequest, so
        // uploads are not held back by the sync flag. jsonReq must be non-null because its
        // toString becomes the body. The listener receives the outcome from HttpClientManager.
        AppLogger.v(TAG, TAG + " uploadLogRequest jsonReq : " + jsonReq);

        Uri.Builder builder = Uri.parse(LogUploadApiConstants.BASE_URL + "/x.gif").buildUpon();
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");  //Json的Mediatype
        Request request = new Request.Builder()
                .url(builder.toString()).addHeader("Referer", "http://plugin.example").addHeader("Cache-Control", "no-cache")
                .addHeader(userAgentKey, Tools.adornUserAgent())
                .tag("velloy_log_tag")
                .post(RequestBody.create(mediaType, jsonReq.toString()))
                .build();
        HttpClientManager.getInstance().enqueueJson(request, listener);
    }

    public void release() {
    }

    /**
     * 语音请求
     */
    public void requestInputDialogRes(Context context) {
        // Suggestion variant of requestResSync: it uses the same URL and the same three headers,
        // but the shorter buildSugJson body and a callback flagged as a suggestion request. It
        // shares the static flag with the other sync requests, so calling it within 10 s of
        // requestResSync sends nothing, and the reverse is also true.
        if (!checkNeedRequest()) {
            AppLogger.e(TAG, TAG + " addInputDialogResRequest checkNeedRequest = false");
            return;
        }
        UpdateInterfaceUtils.setUpdateDownloading(context);
        AppLogger.e(TAG, TAG + " addInputDialogResRequest  ua = " + RequestConfig.token + " refer = " + RequestConfig.language);

        // The theme is concatenated as raw text with a leading '&', so unlike the next three
        // parameters it is neither encoded nor checked against the length limit.
        String urlScreenLevel = "&theme=" + Tools.getScreenLevel(context);
        Uri.Builder builder = Uri.parse(VoiceUrls.syncUrl + urlScreenLevel).buildUpon();
        // Each parameter is checked against the 2048-byte limit on its own, in this order, so a
        // long network value can be skipped while the shorter parameters after it are still added.
        appendParamIfFits(builder, "network", Tools.netState(context));
        // String.valueOf turns a missing source_business into the four-character text "null"
        // rather than leaving the parameter out.
        appendParamIfFits(builder, "source_business", String.valueOf(RequestConfig.userId));
        appendParamIfFits(builder, "ftime", String.valueOf(RequestConfig.expireTime));

        JSONObject jsonReq = buildSugJson(context);
        AppLogger.v(TAG, TAG + " getSugRequest jsonReq : " + jsonReq);
        AppLogger.v(TAG, TAG + " getSugRequest URL : " + builder.toString());

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Request request = new Request.Builder()
                .url(builder.toString()).addHeader(cookieKey, Tools.adornCookies().toString()).addHeader("Referer", Tools.adornReferer()).addHeader(userAgentKey, Tools.adornUserAgent())
                .tag("TAG_GET_SERVER_COMMOND")
                .post(RequestBody.create(mediaType, jsonReq.toString()))
                .build();
        // true marks the callback as the suggestion request; inside the callback this only changes
        // the failure log text.
        HttpClientManager.getInstance().enqueueJson(request, new ResSyncCallback(true));
    }

    /**
     * 配置下发请求
     * 需要在同步成功后保存过期时间
     *
     * @param context
     */
    public void requestResSync(Context context) {
        // The null check runs before checkNeedRequest, so a call without a context does not set
        // the flag and does not block other sync requests for 10 s.
        if (context == null) {
            return;
        }
        if (!checkNeedRequest()) {
            AppLogger.v(TAG, TAG + " addResSyncRequest hasAddResSyncRequest = true ; 直接返回");
            return;
        }
        UpdateInterfaceUtils.setUpdateDownloading(context);
        AppLogger.e(TAG, TAG + " addResSyncRequest  ua = " + RequestConfig.token + " refer = " + RequestConfig.language);

        String urlScreenLevel = "&theme=" + Tools.getScreenLevel(context);
        Uri.Builder builder = Uri.parse(VoiceUrls.syncUrl + urlScreenLevel).buildUpon();
        appendParamIfFits(builder, "network", Tools.netState(context));
        appendParamIfFits(builder, "source_business", String.valueOf(RequestConfig.userId));
        appendParamIfFits(builder, "ftime", String.valueOf(RequestConfig.expireTime));

        // The body carries the stored signature of every section that buildResSyncJson lists.
        JSONObject jsonReq = buildResSyncJson(context);
        AppLogger.v(TAG, TAG + " addResSyncRequest jsonReq : " + jsonReq);
        AppLogger.v(TAG, TAG + " addResSyncRequest URL : " + builder.toString());

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Request request = new Request.Builder()
                .url(builder.toString()).addHeader(cookieKey, Tools.adornCookies().toString()).addHeader(userAgentKey, Tools.adornUserAgent()).addHeader("Referer", Tools.adornReferer())
                .tag("TAG_GET_SERVER_COMMOND")
                .post(RequestBody.create(mediaType, jsonReq.toString()))
                .build();
        // The no-argument callback leaves isGetSugRequest false.
        HttpClientManager.getInstance().enqueueJson(request, new ResSyncCallback());
    }

    /**
     * 配置下发请求
     * 需要在同步成功后保存过期时间
     *
     * @param context
     */
    public void requestResSyncForUpdate(Context context, Bundle bundle) {
        // Variant that takes its headers from the host: both context and bundle are required.
        // Unlike requestResSync, it re-reads the first-use time into RequestConfig.expireTime
        // before building the ftime parameter.
        AppLogger.i(TAG, TAG + " addResSyncRequestForUpdate  bundle = " + bundle);
        if (context == null || bundle == null) {
            return;
        }
        if (!checkNeedRequest()) {
            AppLogger.v(TAG, TAG + " addResSyncRequestForUpdate hasAddResSyncRequest = true ; 直接返回");
            return;
        }
        UpdateInterfaceUtils.setUpdateDownloading(context);
        VoicePreferences voicePreferences = VoicePreferences.getInstance(context);
        RequestConfig.expireTime = voicePreferences.getFirstTimeInVoice();

        String urlScreenLevel = "&theme=" + Tools.getScreenLevel(context);
        Uri.Builder builder = Uri.parse(VoiceUrls.syncUrl + urlScreenLevel).buildUpon();
        appendParamIfFits(builder, "network", Tools.netState(context));
        appendParamIfFits(builder, "source_business", String.valueOf(RequestConfig.userId));
        appendParamIfFits(builder, "ftime", String.valueOf(RequestConfig.expireTime));

        JSONObject jsonReq = buildResSyncJson(context);
        AppLogger.v(TAG, TAG + " addResSyncRequest jsonReq : " + jsonReq);
        AppLogger.v(TAG, TAG + " addResSyncRequest URL : " + builder.toString());

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // Header values come from the bundle's COOKIE, User-Agent and Referer entries, each ""
        // when absent, passed to the one-argument Tools helpers instead of the no-argument ones
        // the other two sync requests call.
        Request request = new Request.Builder()
                .url(builder.toString()).addHeader(cookieKey, Tools.adornCookies(bundle.getString(cookieKey, ""))).addHeader(userAgentKey, Tools.adornUserAgent(bundle.getString(userAgentKey, ""))).addHeader("Referer", Tools.adornReferer(bundle.getString("Referer", "")))
                .tag("TAG_GET_SERVER_COMMOND")
                .post(RequestBody.create(mediaType, jsonReq.toString()))
                .build();
        HttpClientManager.getInstance().enqueueJson(request, new ResSyncCallback());
    }

    public void syncGuide(Context context) {
        // Guide request. It is not gated by checkNeedRequest, so each call sends a request. It
        // posts an empty body to the suggestion URL with the usual three headers and hands the
        // reply to GuideCallback.
        AppLogger.e(TAG, TAG + " syncGuide  ua = " + RequestConfig.token + " refer = " + RequestConfig.language);

        JSONObject jsonReq = null;

        AppLogger.v(TAG, TAG + " syncGuideRequest jsonReq : " + jsonReq);
        AppLogger.v(TAG, TAG + " syncGuideRequest URL : " + VoiceUrls.suggestUrl);

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Request request = new Request.Builder()
                .url(VoiceUrls.suggestUrl).addHeader(cookieKey, Tools.adornCookies().toString()).addHeader(userAgentKey, Tools.adornUserAgent()).addHeader("Referer", Tools.adornReferer())
                .tag("TAG_GET_SERVER_COMMOND")
                .post(RequestBody.create(mediaType, ""))
                .build();
        HttpClientManager.getInstance().enqueueJson(request, new GuideCallback());
    }

    public static Context getContext(VoiceRequestManager voiceRequestManager) {
        // Static accessor the inner callbacks use to reach the outer instance's context; it
        // returns null until init has run.
        return voiceRequestManager.context;
    }

    public static boolean setHasAddResSyncRequest(boolean hasAdd) {
        // Returns the value just stored, so a caller can set the flag and test it in one
        // expression.
        hasAddResSyncRequest = hasAdd;
        return hasAddResSyncRequest;
    }

    public static String getTag() {
        return TAG;
    }

    // 拼接后的 URL 不超过 2048 字节时才追加参数
    private void appendParamIfFits(Uri.Builder builder, String field, String value) {
        // Measures the current URL plus the raw "&field=value" text in the platform default
        // charset, and appends the parameter only when the total is below 2048 bytes, so exactly
        // 2048 is rejected. Example: a 2040-byte URL plus "&ftime=0" comes to 2048 bytes, so ftime
        // is left out. The measured text is unencoded, while appendQueryParameter encodes the
        // value it adds.
        String firstPart = builder.toString();
        String urlToFit = firstPart + "&" + field + "=" + value;
        if (urlToFit.getBytes().length < 2048) {
            builder.appendQueryParameter(field, value);
        }
    }

    /**
     * 为了加载资源获取的数据 结构化
     */
    private JSONObject buildResSyncJson(Context context) {
        // Builds the full sync body: CUID, source_app, the stored sids, and two parallel arrays in
        // which res_signs[i] is the locally stored signature for res_keys[i]. Each key and its
        // sign are added together, so moving or dropping one put call without its partner shifts
        // every later pair. A signature that was never stored is sent as 0.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CUID", RequestConfig.appKey);
            jsonObject.put(sourceAppKey, getSourceApp(context));

            // handleSids stores the list as JSON text such as [12,34], and "[]" is the default
            // when nothing is stored. Double quotes are removed before parsing, so a stored
            // ["12","34"] also parses as the numbers 12 and 34.
            String sidsStr = SharedPreferenceUtil.getDataFromSharedPreference(this.context, sidsKey, "[]");
            JSONArray jsonArraySids;
            if (!TextUtils.isEmpty(sidsStr)) {
                String sidsStrWithoutDoubleQuotation = sidsStr.replace("\"", "");
                // A malformed stored string throws JSONException here. The handler below catches
                // it, and the object is returned holding only CUID and source_app.
                jsonArraySids = new JSONArray(sidsStrWithoutDoubleQuotation);
            } else {
                jsonArraySids = new JSONArray();
            }
            jsonObject.put(sidsKey, jsonArraySids);

            JSONArray keysArray = new JSONArray();
            JSONArray signsArray = new JSONArray();
            VoicePreferences voicePreferences = VoicePreferences.getInstance(context);

            keysArray.put("new_ui");
            // 0 when no new-UI sign has been stored.
            long newUISign = SharedPreferenceUtil.getDataFromSharedPreference(this.context, "KEY_SIGN_NEW_UI", 0L);
            AppLogger.i(TAG, "newUISign:" + newUISign);
            signsArray.put(newUISign);

            keysArray.put("layout_flag");
            String layoutSign = voicePreferences.getLayoutSign();
            // saveLayoutResponse stores this sign as text, and it is parsed with Integer.valueOf,
            // so a non-numeric value throws NumberFormatException, which the JSONException handler
            // below does not catch. An empty sign is sent as 0.
            signsArray.put(
                    TextUtils.isEmpty(layoutSign) ? 0L : Integer.valueOf(layoutSign)
            );

            keysArray.put("module_control");
            // Written by saveModuleControl from the server's module_control sign; the default is
            // 0.
            int moduleControlSign = SharedPreferenceUtil.getDataFromSharedPreference(this.context, "module_control_sign", 0);
            signsArray.put(moduleControlSign);

            keysArray.put("error_jump_control");
            signsArray.put(ErrorDisplayHelper.getErrorDisplaySign(this.context));

            keysArray.put("timeout_retry_control");
            // Written by saveTimeoutRetry.
            signsArray.put(SharedPreferenceUtil.getDataFromSharedPreference(this.context, "timeout_retry_control_sign", 0));

            keysArray.put("short_click_control");
            // Written by saveShortClick.
            signsArray.put(SharedPreferenceUtil.getDataFromSharedPreference(this.context, "short_click_sign", 0));

            keysArray.put("error_code_mapping");
            signsArray.put(ErrorCodeMapping.getErrorCodeMappingSign(this.context));

            keysArray.put("setting_control");
            // Written by saveSettingControl, and only when the server's setting version changes.
            signsArray.put(SharedPreferenceUtil.getDataFromSharedPreference(this.context, "setting_control_sign", 0));

            keysArray.put("microphone_grant_control");
            // Written by saveMicrophoneGrant.
            signsArray.put(SharedPreferenceUtil.getDataFromSharedPreference(this.context, "microphone_grant_control_sign", 0));

            jsonObject.put("res_keys", keysArray);
            jsonObject.put("res_signs", signsArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 为了加载资源获取的数据 结构化
     */
    private JSONObject buildSugJson(Context context) {
        // Same structure as buildResSyncJson, but with six sections in a different order: it
        // leaves out error_jump_control, timeout_retry_control and microphone_grant_control. Keys
        // and signs still line up index by index, and the same quote stripping and Integer.valueOf
        // parsing apply.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CUID", RequestConfig.appKey);
            jsonObject.put(sourceAppKey, getSourceApp(context));

            String sidsStr = SharedPreferenceUtil.getDataFromSharedPreference(this.context, sidsKey, "[]");
            JSONArray jsonArraySids;
            if (!TextUtils.isEmpty(sidsStr)) {
                String sidsStrWithoutDoubleQuotation = sidsStr.replace("\"", "");
                jsonArraySids = new JSONArray(sidsStrWithoutDoubleQuotation);
            } else {
                jsonArraySids = new JSONArray();
            }
            jsonObject.put(sidsKey, jsonArraySids);

            JSONArray keysArray = new JSONArray();
            JSONArray signsArray = new JSONArray();
            VoicePreferences voicePreferences = VoicePreferences.getInstance(context);

            keysArray.put("new_ui");
            long newUISign = SharedPreferenceUtil.getDataFromSharedPreference(this.context, "KEY_SIGN_NEW_UI", 0L);
            AppLogger.i(TAG, "newUISign:" + newUISign);
            signsArray.put(newUISign);

            keysArray.put("short_click_control");
            signsArray.put(SharedPreferenceUtil.getDataFromSharedPreference(this.context, "short_click_sign", 0));

            keysArray.put("layout_flag");
            String layoutSign = voicePreferences.getLayoutSign();
            signsArray.put(TextUtils.isEmpty(layoutSign) ? 0L : Integer.valueOf(layoutSign));

            keysArray.put("module_control");
            signsArray.put(SharedPreferenceUtil.getDataFromSharedPreference(this.context, "module_control_sign", 0));

            keysArray.put("error_code_mapping");
            signsArray.put(ErrorCodeMapping.getErrorCodeMappingSign(this.context));

            keysArray.put("setting_control");
            signsArray.put(SharedPreferenceUtil.getDataFromSharedPreference(this.context, "setting_control_sign", 0));

            jsonObject.put("res_keys", keysArray);
            jsonObject.put("res_signs", signsArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    private static String getSourceApp(Context context) {
        String sourceApp;
        if (context == null) {
            sourceApp = RequestConfig.voiceUrl;
        } else {
            sourceApp = VoiceSearchSession.getInstance().getQuery();
            if (VoiceSearchSession.getInstance().getParams() != null) {
                sourceApp = sourceApp + "|10.0.9.0 " + RequestConfig.deviceId + "|10.0.9.0";
            }
        }
        return sourceApp;
    }

    /**
     * 保存请求使用的参数
     *
     * @param context
     * @param bundle
     */
    private void saveRequestParams(Context context, Bundle bundle) {
        // Bundle counterpart of setRequestParams, called from init. It reads "referer" in lower
        // case with a "Referer" fallback, the source app, "source_business" into
        // RequestConfig.userId, "User-Agent", "COOKIE" and "CUID" (upper case, where the map path
        // reads "cuid"). It then applies the same user-agent decoration and defaults.
        String referer = bundle.getString("referer");
        RequestConfig.language = TextUtils.isEmpty(referer) ? "" : referer;
        RequestConfig.voiceUrl = bundle.getString(sourceAppKey);
        // userId is set only on this path, and it becomes the source_business query parameter.
        RequestConfig.userId = bundle.getString("source_business");
        RequestConfig.token = bundle.getString("User-Agent");

        RequestConfig.appSecret = bundle.getString("COOKIE");
        RequestConfig.appKey = bundle.getString("CUID");

        RequestConfig.expireTime = VoicePreferences.getInstance(context).getFirstTimeInVoice();

        if (!TextUtils.isEmpty(RequestConfig.token)) {
            RequestConfig.token = RequestConfig.token + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + " " + Build.VERSION.INCREMENTAL + ") (MobileModels " + Build.MODEL + ")";
        }

        if (TextUtils.isEmpty(RequestConfig.language)) {
            RequestConfig.language = TextUtils.isEmpty(bundle.getString("Referer")) ? "" : bundle.getString("Referer");
        }
        AppLogger.e(TAG, TAG + " RequestUtil.referer = " + RequestConfig.language);
        if (TextUtils.isEmpty(RequestConfig.voiceUrl)) {
            RequestConfig.voiceUrl = "hostclient";
        }
        if (TextUtils.isEmpty(RequestConfig.token)) {
            RequestConfig.token = "hostclient/10.0.9.0 voiceplugin/10.0.9.0";
        } else {
            RequestConfig.token = RequestConfig.token + " voiceplugin/10.0.9.0";
        }
        if (TextUtils.isEmpty(RequestConfig.appSecret)) {
            RequestConfig.appSecret = "";
        }
        if (TextUtils.isEmpty(RequestConfig.appKey)) {
            RequestConfig.appKey = CommonParam.getCUID(context);
        }

        AppLogger.i(TAG, "Voice onCreate->NetConfig.HOST_RES_SYNC.... : " + VoiceUrls.syncUrl);
        AppLogger.i(TAG, "Voice onCreate->sourceApp....      : " + RequestConfig.voiceUrl);
        AppLogger.i(TAG, "Voice onCreate->userAagent....     : " + RequestConfig.token);
        AppLogger.i(TAG, "Voice onCreate->referer....        : " + RequestConfig.language);
        AppLogger.i(TAG, "Voice onCreate->cuid....           : " + RequestConfig.appKey);
        AppLogger.i(TAG, "Voice onCreate->CommonParam.getCUID(mContext)....    : " + CommonParam.getCUID(context));
    }

    /**
     * 已有请求在途时不再发起；否则置位并在延时后清除标志位
     *
     * @return 是否需要发出请求
     */
    private boolean checkNeedRequest() {
        // The window is timed from this check, not from the reply: a second call 3 s after an
        // accepted one returns false even if the first request has already finished.
        // ClearStateTask receives this manager and is queued on the async loop with retryDelayMs.
        if (hasAddResSyncRequest) {
            AppLogger.v(TAG, TAG + " addResSyncRequest hasAddResSyncRequest = true ; 直接返回");
            return false;
        } else {
            hasAddResSyncRequest = true;
            TaskDispatcher.getSharedInstance().addToAsyncWorkingLoop(new ClearStateTask(this), retryDelayMs);
            return true;
        }
    }

    /**
     * 下发语音配置信息 + 搜索建议 回调类
     */
    class ResSyncCallback implements JsonCallback {
        /**
         * Marks the suggestion request. Within this class it only selects the failure log text,
         * and isSugRequest exposes it to other code.
         */
        public boolean isGetSugRequest = false;

        public ResSyncCallback() {
        }

        public ResSyncCallback(boolean isGetSugRequest) {
            this.isGetSugRequest = isGetSugRequest;
        }

        // 静态入口，供同包的任务类调用
        public static void callHandleResBean(ResSyncCallback callback, Context context, ResBean response, int type) {
            // Each static method forwards to the instance method of the given callback with the
            // same name. This lets code that holds a callback reach steps such as the private
            // handleSids.
            callback.handleResBean(context, response, type);
        }

        public static void callSaveModuleControl(ResSyncCallback callback, ResBean response) {
            callback.saveModuleControl(response);
        }

        public static void callSaveLayoutResponse(ResSyncCallback callback, JsonObject jsonObject) {
            callback.saveLayoutResponse(jsonObject);
        }

        public static boolean isSugRequest(ResSyncCallback callback) {
            return callback.isGetSugRequest;
        }

        public static void callSaveSettingControl(ResSyncCallback callback, ResBean response) {
            callback.saveSettingControl(response);
        }

        public static void callSaveMicrophoneGrant(ResSyncCallback callback, ResBean response) {
            callback.saveMicrophoneGrant(response);
        }

        public static void callHandleSids(ResSyncCallback callback, ResBean response) {
            callback.handleSids(response);
        }

        public static void callSaveTimeoutRetry(ResSyncCallback callback, ResBean response) {
            callback.saveTimeoutRetry(response);
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onJsonSuccess(JsonObject response) {
            // Parsing and saving are not done inline: they are queued on the TaskDispatcher async
            // loop as a ResSyncTask that receives this callback and the raw reply.
            TaskDispatcher.getSharedInstance().addToAsyncWorkingLoop(new ResSyncTask(this, response));
        }

        @Override
        public void onResponseFailure(Response response, int errorCode, Exception e) {
            // Both branches only log, and neither touches hasAddResSyncRequest.
            if (isGetSugRequest) {
                AppLogger.d(getTag(), "getSugRequest onErrorResponse : " + e);
                AppLogger.i(getTag(), "ssl 请求失败");
            } else {
                AppLogger.d(getTag(), "addResSyncRequest onErrorResponse : " + e);
                AppLogger.i(getTag(), "ssl 请求失败");
            }
        }

        @Override
        public void onRequestFailure(Request request, Exception e) {
            // Uses the sync wording whatever the value of isGetSugRequest.
            AppLogger.d(getTag(), "addResSyncRequest onErrorResponse : " + e);
            AppLogger.i(getTag(), "ssl 请求失败");
        }


        /**
         * 处理返回的同步配置信息
         *
         * @param response
         * @param type     0 或 2 时保存过期时间，0 时另外保存引导、错误跳转及短按配置
         */
        void handleResBean(Context context, ResBean response, int type) {
            // A null response is ignored, and any type other than 0 or 2 saves nothing. Expiry is
            // saved before the guide, error-jump and short-click settings, so for type 0 an
            // unparsable expire value throws before any of those are written.
            if (response != null) {
                if ((type == 0) || (type == 2)) {
                    saveExpire(response, context);
                }
                if (type == 0) {
                    saveRecordGuide(response.recordGuide, context);

                    ErrorDisplayHelper.saveErrorJumpControl(context, response.errorJumpControl);

                    saveShortClick(response);
                }
            }
        }

        /**
         * Returns early without a context or a guide. Otherwise it stores the guide's sign and its
         * title, and an empty or null title is stored as "".
         */
        private void saveRecordGuide(ResBean.RecordGuide recordGuide, Context context) {
            if (context == null || recordGuide == null) {
                return;
            }
            final String tipsTitle;
            final String tipsTitleCanton;
            VoicePreferences voicePreferences = VoicePreferences.getInstance(context);
            if (voicePreferences != null) {
                if (recordGuide == null) {
                    tipsTitle = "";
                    voicePreferences.setRecordGuideSign(0L);
                } else {
                    tipsTitle = TextUtils.isEmpty(recordGuide.tipsTitle) ? "" : recordGuide.tipsTitle;
                    tipsTitleCanton = TextUtils.isEmpty(recordGuide.tipsTitleCanton) ? "" : recordGuide.tipsTitleCanton;
                    voicePreferences.setRecordGuideSign(recordGuide.sign);
                }
                final String recordGuideTips = tipsTitle;
                voicePreferences.setTipsTitle(recordGuideTips);
            }
        }

        /**
         * Stores the module_control section: first its sign, which both JSON builders send back as
         * the module_control signature, then each sub-block only when it is present. A null
         * response or a missing section changes nothing.
         */
        void saveModuleControl(ResBean response) {
            if (response != null && response.moduleControl != null) {
                ResBean.ModuleControl moduleControl = response.moduleControl;
                SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), "module_control_sign", moduleControl.sign);

                if (moduleControl.loadingTimeControl != null) {
                    // A zero timeout counts as absent: the value already stored is kept.
                    if (moduleControl.loadingTimeControl.autoRecord != 0) {
                        SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), "time_out_auto_record_time", moduleControl.loadingTimeControl.autoRecord);
                    }

                    if (moduleControl.loadingTimeControl.pressSpeak != 0) {
                        SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), "time_out_press_speak_time", moduleControl.loadingTimeControl.pressSpeak);
                    }
                }

                //httpdns 开关
                if (moduleControl.isEnableHttpdns == 1) {
                    // KEY_CLOSE_HTTPDNS_URL is set to true exactly when isEnableHttpdns is 1 and
                    // to false for any other value, so every reply that has this section
                    // overwrites it.
                    SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), "KEY_CLOSE_HTTPDNS_URL", true);
                }else {
                    SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), "KEY_CLOSE_HTTPDNS_URL", false);
                }

                //vad 开始结束时间
                if (moduleControl.vadTimeControl != null) {
                    // As with the loading timeouts, a zero VAD wait time leaves the stored value
                    // unchanged.
                    if (moduleControl.vadTimeControl.startWaitTime != 0) {
                        SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), "vad_start_wait_time", moduleControl.vadTimeControl.startWaitTime);
                    }

                    if (moduleControl.vadTimeControl.entWaitTime != 0) {
                        SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), "vad_end_wait_time", moduleControl.vadTimeControl.entWaitTime);
                    }
                }

                //tts 语音成功提示
                if (moduleControl.soundControl != null) {
                    SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), SmallUpScreenFragment.soundSuccessNotifyKey, moduleControl.soundControl.successNotify);
                }

                //各入口图标显示开关
                if (moduleControl.iconShowControl != null) {
                    // The home icon flag goes to DefaultPrefs through its editor, while the other
                    // four icon flags go through SharedPreferenceUtil.
                    DefaultPrefs.getEditor().putInt("new_show_home_icon", moduleControl.iconShowControl.homeIcon);
                    SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), "new_show_feed_icon", moduleControl.iconShowControl.feedIcon);
                    SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), "new_show_ime_icon", moduleControl.iconShowControl.imeIcon);
                    SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), "new_show_result_icon", moduleControl.iconShowControl.resultIcon);
                    SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), "new_show_landing_icon", moduleControl.iconShowControl.landingIcon);
                }

                //蓝牙语音
                if (moduleControl.blueToothControl != null) {
                    SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), "blue_tooth_input_enable", moduleControl.blueToothControl.inputEnable);
                    SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), "blue_tooth_blacklist", moduleControl.blueToothControl.blacklist);
                }

                if (moduleControl.wakeUpControl != null) {
                    // The enable flag is stored before TakeSampleUtil.isWakeUpEnabled is
                    // consulted, and when that check reports false the wake-up switch is turned
                    // off.
                    SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), "wake_up_enable", moduleControl.wakeUpControl.wakeUpEnable);
                    if (!TakeSampleUtil.isWakeUpEnabled(VoiceRequestManager.getContext(VoiceRequestManager.this))) {
                        TakeSampleUtil.setWakeupSwitch(false);
                    }

                    SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), "wake_up_success_notify", moduleControl.wakeUpControl.wakeUpSuccessNotify);
                    if (moduleControl.wakeUpControl.wakeUpEnable == 0) { //语音唤醒服务端总开关关闭的时候
                        // A server value of 0 also schedules a stop of the wake-up service through
                        // the middleware manager and records a statistic event.
                        TakeSampleUtil.setWakeupSwitch(false);
                        VoiceWakeUpMiddleWareManager.getInstance().scheduleStopWakeUp();
                        //添加stat埋点
                        StatisticProcessor.onEvent(VoiceSearchManager.getApplicationContext(), "none", "stop_capture&svr_close=1");
                    }
                    if (moduleControl.isControl != null) {
                        // The isControl payload is saved only inside the wakeUpControl block, so a
                        // reply without wakeUpControl leaves it unsaved even when isControl is
                        // present.
                        ISControlManager.INSTANCE.saveIsControl(moduleControl.isControl);
                    }

                    // The per-entry wake-up flags are stored whenever wakeUpControl is present,
                    // whatever the value of wakeUpEnable.
                    SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), "home_enable", moduleControl.wakeUpControl.homeEnable);
                    SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), "feed_enable", moduleControl.wakeUpControl.feedEnable);
                    SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), "result_enable", moduleControl.wakeUpControl.resultEnable);
                    SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), "ime_enable", moduleControl.wakeUpControl.imeEnable);
                    SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), "half_screen_enable", moduleControl.wakeUpControl.halfScreenEnable);
                    SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), "landing_enable", moduleControl.wakeUpControl.landingEnable);
                    SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), "setting_enable", moduleControl.wakeUpControl.settingEnable);
                }
            }
        }

        /**
         * 从结构json中获取Expire
         */
        private void saveExpire(ResBean response, Context context) {
            if (response != null && context != null) {
                // expire arrives as a string of seconds and is stored in milliseconds, so "86400"
                // becomes 86400000. A null or non-numeric value makes Long.parseLong throw
                // NumberFormatException.
                Long expire = Long.parseLong(response.expire) * 1000;
                VoicePreferences voicePreferences = VoicePreferences.getInstance(context);
                voicePreferences.setExpire(expire);
                // The pull time is stamped with the current wall-clock time, in milliseconds like
                // the expiry.
                voicePreferences.setSuggestionPullTime(System.currentTimeMillis());
            }
        }

        /**
         * 保存麦克风授权相关字段
         */
        void saveMicrophoneGrant(ResBean response){
            // The sign, title, subtitle and guide message are written as received. The five
            // optional texts below are written only when non-empty, so an empty value keeps the
            // text stored earlier. The sign is what buildResSyncJson sends for
            // microphone_grant_control.
            if(response != null && response.microphoneGrantControl != null){
                ResBean.MicrophoneGrantControl microphoneGrant = response.microphoneGrantControl;

                //配置文件的sign
                SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), "microphone_grant_control_sign", microphoneGrant.sign);

                SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), "mic_permission_dialog_title", microphoneGrant.title);

                SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), "mic_permission_dialog_subtitle", microphoneGrant.subtitle);

                SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), "microphone_guide_message", microphoneGrant.microphoneGuideMessage);

                if(!TextUtils.isEmpty(microphoneGrant.cancelButtonContent)){
                    SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), "cancel_button_content", microphoneGrant.cancelButtonContent);
                }

                if(!TextUtils.isEmpty(microphoneGrant.knowButtonContent)){
                    SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), "know_button_content", microphoneGrant.knowButtonContent);
                }

                if(!TextUtils.isEmpty(microphoneGrant.openButtonContent)){
                    SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), "open_button_content", microphoneGrant.openButtonContent);
                }

                if(!TextUtils.isEmpty(microphoneGrant.settingButtonContent)){
                    SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), "setting_button_content", microphoneGrant.settingButtonContent);
                }

                if(!TextUtils.isEmpty(microphoneGrant.enableMicAuthorityGuide)){
                    SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), "enable_mic_authority_guide", microphoneGrant.enableMicAuthorityGuide);
                }
            }
        }

        // 保存语音下发配置数据
        void saveLayoutResponse(JsonObject jsonObject) {
            // Takes the raw reply rather than a ResBean: it serialises the layout_flag member back
            // to JSON text and maps that text with Gson onto LayoutResponseData.
            String layoutFlag = jsonObject.get("layout_flag").toString();
            if (layoutFlag != null) {
                LayoutResponseData layoutResponseData = new Gson().fromJson(layoutFlag, LayoutResponseData.class);
                if (layoutResponseData != null) {
                    VoicePreferences voicePreferences = VoicePreferences.getInstance(getContext(VoiceRequestManager.this));
                    // The stored sign is what the builders send as the layout_flag signature,
                    // parsed with Integer.valueOf, so it must be numeric text.
                    voicePreferences.setLayoutSign(layoutResponseData.getSign());
                    // An enable_option of "0" forces the stored option language to "0"; any other
                    // value stores the server's language.
                    if ("0".equals(layoutResponseData.getEnable_option())) {
                        voicePreferences.setEnableOptionLang("0");
                    } else {
                        voicePreferences.setEnableOptionLang(layoutResponseData.getEnable_option_lang());
                    }
                    voicePreferences.setEnableOption(layoutResponseData.getEnable_option());
                }
            }
        }

        void saveSettingControl(ResBean response) {
            // Applies the section only when the reply's version is non-empty and differs from the
            // stored one. With "3" stored, an incoming "3" writes nothing, while an incoming "4"
            // rewrites everything below, including setting_control_sign. An empty incoming version
            // also writes nothing.
            if (response != null && response.settingControl != null) {
                ResBean.SettingControl settingControl = response.settingControl;
                String settingVersion = SharedPreferenceUtil.getDataFromSharedPreference(getContext(VoiceRequestManager.this), "setting_activity_resource_version", "");
                String currentVersion = settingControl.version;
                if (!TextUtils.isEmpty(currentVersion) && (TextUtils.isEmpty(settingVersion) || !settingVersion.equals(currentVersion))) {
                    SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), "setting_activity_resource_version", settingControl.version);

                    //tts 语音播报开关修改提示 字段
                    SettingsManager.getInstance().saveTtsSwitchHint(getContext(VoiceRequestManager.this), settingControl.ttsSwitchHint);

                    //语音输入联想词设置显示与否标识
                    SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), "enable_suggest", settingControl.enableSuggest);

                    //setting 资源包sign
                    SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), "setting_control_sign", settingControl.sign);


                    //唤醒语音包相关标识
                    if(settingControl.wakeUpControl != null){
                        SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), "wakeup_no_permission", settingControl.wakeUpControl.wakeUpNoPermission);
                        SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), "wakeup_off_hint", settingControl.wakeUpControl.wakeUpOffHint);
                        SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), "wakeup_on_hint", settingControl.wakeUpControl.wakeUpOnHint);
                        VoiceWakeUpManager.getInstance().prepareWakeUp(getContext(VoiceRequestManager.this), settingControl.wakeUpControl.wakeUpResource);
                    }

                    //常见问题列表
                    CommonQuestionManager.getInstance().saveCommonQuestionList(settingControl.commonQuestionBeen);
                }
            }
        }

        /**
         * 保存超时重试相关字段
         */
        void saveTimeoutRetry(ResBean response) {
            // The delay is divided by 1000 before it is stored, so 3000 is stored as 3. The sign
            // pairs with the timeout_retry_control entry of buildResSyncJson.
            if (response != null && response.timeoutRetryControl != null) {
                ResBean.TimeoutRetryControl timeoutRetryControl = response.timeoutRetryControl;
                SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), "timeout_retry_control_sign", timeoutRetryControl.sign);
                SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), "time_out_retry_strong", timeoutRetryControl.strongEnable);
                SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), "time_out_retry_weak", timeoutRetryControl.weakEnable);
                SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), "time_out_retry_delay_time", timeoutRetryControl.delayTime / 1000);
            }
        }

        void saveShortClick(ResBean response) {
            // handleResBean calls this only for type 0. A null response or a missing section
            // changes nothing; otherwise all five values are overwritten, and the sign becomes
            // what both builders send for short_click_control.
            if (response != null && response.shortClickControl != null) {
                ResBean.ShortClickControl shortClickControl = response.shortClickControl;

                //short_click controlsign标识
                SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), "short_click_sign", shortClickControl.sign);

                //底部通栏开关
                SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), "short_click_bar", shortClickControl.bottomBar);

                //输入法图标开关
                SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), "short_click_ime", shortClickControl.ime);

                //feed流图标开关
                SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), "short_click_icon", shortClickControl.icon);

                //切后台弱唤醒按钮开关
                SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), "short_click_weak", shortClickControl.weak);
            }
        }

        /**
         * @param response
         */
        private void handleSids(ResBean response) {
            // A null or empty sid list keeps the list stored earlier. Otherwise the list is stored
            // as JSON text such as [12,34], which the builders strip of quotes and send as the
            // sids array.
            ArrayList<Integer> sids = response.sids;
            if (sids != null && sids.size() > 0) {
                JSONArray sidsArr = new JSONArray(sids);
                SharedPreferenceUtil.saveDataToSharedPreference(getContext(VoiceRequestManager.this), sidsKey, sidsArr.toString());
            }
        }
    }

    /**
     * 引导同步请求回调类
     */
    class GuideCallback implements JsonCallback {

        /**
         * Holds no state: replies go to GuideSyncTask, and failures are only logged.
         */
        public GuideCallback() {
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onJsonSuccess(JsonObject response) {
            // As in ResSyncCallback, handling is queued on the async loop instead of being done
            // inline.
            TaskDispatcher.getSharedInstance().addToAsyncWorkingLoop(new GuideSyncTask(this, response));
        }

        @Override
        public void onResponseFailure(Response response, int errorCode, Exception e) {
            AppLogger.d(getTag(), "syncGuideRequest onErrorResponse : " + e);
        }

        @Override
        public void onRequestFailure(Request request, Exception e) {
            AppLogger.d(getTag(), "syncGuideRequest onErrorResponse : " + e);
        }
    }
}
