/*
 * Exposes host-app utilities to React Native JavaScript as one native module: device and network
 * info, URL and cookie processing, sharing, feedback, favorites, font size, scheme dispatch and
 * transparent overlay views. Most exported methods settle the JavaScript Promise through
 * positiveNotifyByPromise or negativeNotifyByPromise from the parent module. Rejections use string
 * codes: "101" for bad or empty input, "201" for exceptions caught while working, "301" when no
 * current Activity exists, and "501" when the React context is null. Work that touches views is
 * posted to the UI thread, and the favorite insert runs on an RxJava io scheduler. showMaskedLayer
 * and removeMaskedLayer share the mReactRootView field, so the overlay must be shown before it can
 * be removed.
 */
package com.baidu.searchbox.reactnative.modules;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.browser.BrowserType;
import com.baidu.browser.lightapp.open.WebappAblityContainer;
import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.common.util.HashUtils;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.feed.util.ToastUtils;
import com.baidu.searchbox.feedback.FeedbackHelper;
import com.baidu.searchbox.lib.ShareUtils;
import com.baidu.searchbox.net.SearchBoxCookieManager;
import com.baidu.searchbox.ng.browser.utils.NgWebViewUtils;
import com.baidu.searchbox.plugins.utils.BitmapBase64Utils;
import com.baidu.searchbox.plugin.api.InvokeListener;
import com.baidu.searchbox.reactnative.LoadingViewModule;
import com.baidu.searchbox.reactnative.RNRuntimeUtils;
import com.baidu.searchbox.reactnative.RNVersion;
import com.baidu.searchbox.reactnative.ReactInstanceRegistry;
import com.baidu.searchbox.reactnative.ReactInstanceRegistry.ComboInfo;
import com.baidu.searchbox.reactnative.bundles.BundleManager;
import com.baidu.searchbox.reactnative.bundles.data.BundleManifest;
import com.baidu.searchbox.reactnative.bundles.model.BundleModelManager;
import com.baidu.searchbox.reactnative.modules.util.RNLogHelper;
import com.baidu.searchbox.reactnative.modules.util.RNPromiseMsgHelper;
import com.baidu.searchbox.reactnative.modules.util.RNSearchBoxFontHelper;
import com.baidu.searchbox.schemedispatch.united.UnitedSchemeDispatcher;
import com.baidu.searchbox.socialshare.BaiduShareContent;
import com.baidu.searchbox.socialshare.ShareCompleteListener;
import com.baidu.searchbox.sync.business.favor.FavorUIOperator;
import com.baidu.searchbox.sync.business.favor.db.FavorDbHelper;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.searchbox.util.ClipboardUtils;
import com.baidu.searchbox.util.FontSizeUtils;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.UBC;
import com.facebook.react.RNRuntime;
import com.facebook.react.RNUploadManager;
import com.facebook.react.ReactBundleInfo;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.uimanager.AppRegistry;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class RNSearchBoxUtilsModule extends RNSearchBoxAbsModule {
    public static final String TAG = "RNSearchBoxUtils";
    public static final boolean DEBUG = RNRuntime.GLOBAL_DEBUG;
    /**
     * Values returned by getNetworkStatus: 0 when neither mobile nor Wi-Fi is connected, 1 for
     * mobile, 2 for Wi-Fi.
     */
    public static final int NETWORK_NONE_CODE = 0;
    public static final int NETWORK_MOBILE_STATUS_CODE = 1;
    public static final int NETWORK_WIFI_STATUS_CODE = 2;
    public static final String RN_SEARCH_BOX_UTILS_MODULE_NAME = "RNSearchBoxUtils";

    public static final String RN_SEARCH_BOX_DEFAULT_SP = "rn_search_box_sp";

    /**
     * 用来上报视频插件初始化成功与否
     */
    public static final String UBC_RN_VIDEO_INIT = "video_init";
    public static final String UBC_VIDEO_INIT_SUCCESS = "success";
    public static final String UBC_VIDEO_INIT_FAIL = "fail";

    public static final String EMIT_COLLECTION_KEY = "collectionStatusEvent";

    public SharedPreferences mPreferences;
    /**
     * Kept so the module can reach the current Activity, resources and JS modules; several methods
     * null-check it before use.
     */
    public ReactApplicationContext mContext;

    /**
     * Stores the React context both in the parent module and in mContext for later calls.
     */
    public RNSearchBoxUtilsModule(ReactApplicationContext context) {
        super(context);
        mContext = context;
    }

    @Override
    public void initialize() {
        super.initialize();
    }
    @Override
    public String getName() {
        return RN_SEARCH_BOX_UTILS_MODULE_NAME;
    }

    @ReactMethod
    public void getCuid(Promise promise) {
        String cuid = UrlProcessor.getInstance(RNRuntime.getAppContext()).getUid();
        positiveNotifyByPromise(promise, cuid);
    }

    @ReactMethod
    public void getABSid(Promise promise) {
        String abSid = RNRuntimeUtils.getABSid();
        if (!TextUtils.isEmpty(abSid)) {
            positiveNotifyByPromise(promise, abSid);
        } else {
            String code = "101";
            String message = " invalid params : no valid sid";
            negativeNotifyByPromise(promise, code, message);
        }
    }

    @ReactMethod
    public void getNetworkStatus(Promise promise) {
        int retNetwork = NETWORK_NONE_CODE;
        if (NetworkUtils.isMobileNetworkConnected(RNRuntime.getAppContext())) {
            retNetwork = NETWORK_MOBILE_STATUS_CODE;
        } else if (NetworkUtils.isWifiNetworkConnected(RNRuntime.getAppContext())) {
            retNetwork = NETWORK_WIFI_STATUS_CODE;
        }

        positiveNotifyByPromise(promise, retNetwork);
    }

    @ReactMethod
    @Deprecated
    public void attentionAction(String params, Promise promise) {
    }

    @ReactMethod
    public void registerGraphicsFonts(String params, Promise promise) {
        try {
            RNSearchBoxFontHelper.RNSearchBoxFontInfo fontInfo =
                    RNSearchBoxFontHelper.RNSearchBoxFontInfo.generateFontInfo(params);
            boolean ret = false;
            if (fontInfo != null) {
                ret = RNSearchBoxFontHelper.registRNFonts(fontInfo);
            }
            positiveNotifyByPromise(promise, ret);
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            String errorMsg = RNPromiseMsgHelper.truncateExceptionTrace(e);
            negativeNotifyByPromise(promise, "201", errorMsg);
        }
    }

    @ReactMethod
    public void closeRNView(String params, Promise promise) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            String bundleId = jsonObject.optString("bundleId");
            // When the normal switch is on, the requested bundleId is replaced by the base bundle
            // id, so every close targets that shared instance.
            if (RNRuntimeUtils.isNormalSwitchOn()) {
                bundleId = "box.rnplugin.base";
            }
            ReactInstanceRegistry registry = ReactInstanceRegistry.peekInstance();
            if (registry == null) {
                // With no registry there is no React instance to go back in, so the user is sent
                // to the home tab instead.
                goToHomePage();
                return;
            }

            final ComboInfo comboInfo = registry.getComboInfo(bundleId);
            if (comboInfo.instanceManager != null) {
                // onBackPressed is posted to the UI thread because React Native methods run on a
                // background thread while the instance manager handles the back press on UI.
                Utility.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //这里等同于给rn发送了点击后退按钮的事件
                        comboInfo.instanceManager.onBackPressed();
                    }
                });
            } else {
                goToHomePage();
            }
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            String errorMsg = RNPromiseMsgHelper.truncateExceptionTrace(e);
            negativeNotifyByPromise(promise, "201", errorMsg);
        }
    }

    /**
     * Launches the main activity's "HomeTab" tab from the application context.
     */
    private void goToHomePage() {
        MainActivity.launchTab(RNRuntime.getAppContext(), "HomeTab");
    }

    @ReactMethod
    public void getPlatformInfo(Promise promise) {
        try {
            Context context = RNRuntime.getAppContext();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("searchboxVersion", getVersionName());
            jsonObject.put("rnVersion", RNVersion.version);
            jsonObject.put("os", "android");
            jsonObject.put("osVersion", UrlProcessor.getInstance(context).getOSVersion());
            jsonObject.put("phoneModel", UrlProcessor.getInstance(context).getModel());
            jsonObject.put("dpi", DisplayUtils.getDensityDpi(context));
            JSONObject pixelJson = new JSONObject();
            pixelJson.put("width", DisplayUtils.getDisplayWidth(context));
            pixelJson.put("height", DisplayUtils.getDisplayHeight(context));
            // Width and height are nested under this key; the key spelling is what JavaScript
            // callers read, so renaming it changes the API.
            jsonObject.put("dispalyPixel", pixelJson);
            jsonObject.put("apiLevel", Build.VERSION.SDK_INT);
            jsonObject.put("manufacturer", Build.MANUFACTURER);
            positiveNotifyByPromise(promise, jsonObject);
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            String errorMsg = RNPromiseMsgHelper.truncateExceptionTrace(e);
            negativeNotifyByPromise(promise, "201", errorMsg);
        }
    }

    /**
     * Returns the installed package's versionName, or the fallback "0.8" when the package lookup
     * throws NameNotFoundException.
     */
    private String getVersionName() {
        String versionName = "0.8";
        try {
            Context context = RNRuntime.getAppContext();
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }

        return versionName;
    }

    @ReactMethod
    public void addCommonParams(String params, Promise promise) {
        try {
            JSONObject paramsJson = new JSONObject(params);
            // getString throws when "url" is absent, which lands in the catch and rejects with
            // "201"; a present but empty url rejects with "101" below.
            String url = paramsJson.getString("url");
            // addHost defaults to false and allMbd to true; allMbd is only read when addHost is
            // true.
            boolean addHost = paramsJson.optBoolean("addHost", false);
            boolean allMbd = paramsJson.optBoolean("allMbd", true);
            String reslutUrl = null;

            if (TextUtils.isEmpty(url)) {
                negativeNotifyByPromise(promise, "101", "url is empty.");
            } else {
                reslutUrl = UrlProcessor.getInstance(RNRuntime.getAppContext()).processUrl(url);
                if (addHost) {
                    reslutUrl = AppConfig.appendHost(allMbd, reslutUrl);
                }

                JSONObject ret = new JSONObject();
                // The cookie is looked up for the processed URL, after host prefixing, so it
                // matches the URL handed back to JavaScript.
                String cookie = new SearchBoxCookieManager(true, true).getCookie(reslutUrl);
                ret.put("url", reslutUrl);
                ret.put("cookie", cookie);
                positiveNotifyByPromise(promise, ret);
            }
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            String errorMsg = RNPromiseMsgHelper.truncateExceptionTrace(e);
            negativeNotifyByPromise(promise, "201", errorMsg);
        }

    }

    @ReactMethod
    public void feedback(String params, Promise promise) {
        try {
            JSONObject configJson = new JSONObject(params);
            String source = configJson.getString("source");
            if (!TextUtils.isEmpty(source)) {
                String snapShot = null;
                // The snapshot is best effort: no Activity, window, content view or bitmap just
                // leaves snapShot null and feedback still opens.
                if (getCurrentActivity() != null) {
                    Window window = getCurrentActivity().getWindow();
                    if (window != null) {
                        View decorView = window.findViewById(android.R.id.content);
                        if (decorView != null) {
                            Bitmap bitmap = Utility.captureViewSnapshot(decorView);
                            if (bitmap != null) {
                                // 128 << 10 equals 131072; it is passed as the size limit when the
                                // screenshot is scaled and Base64-encoded.
                                long feedbackSnapshotMaxSize = 128 << 10;
                                snapShot = BitmapBase64Utils.encodeScaledBitmap(bitmap, feedbackSnapshotMaxSize);
                            }
                        }
                    }
                }

                FeedbackHelper.openFaq("0", snapShot);
                // Resolves true once the FAQ page has been requested; it does not wait for the
                // user to submit.
                positiveNotifyByPromise(promise, true);
            } else {
                negativeNotifyByPromise(promise, "101", "source is empty.");
            }
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            String errorMsg = RNPromiseMsgHelper.truncateExceptionTrace(e);
            negativeNotifyByPromise(promise, "201", errorMsg);
        }
    }

    /**
     * 调用第三方分享
     *
     * @param params JSONObject的字符串，描述分享内容
     */
    @ReactMethod
    public void callShare(String params, final boolean forceLightTheme, final boolean snapshot, final Promise promise) {
        // An empty params string rejects with "101" before any parsing happens.
        if (TextUtils.isEmpty(params)) {
            negativeNotifyByPromise(promise, "101", "options is null.");
        } else {
            try {
                final BaiduShareContent content = new BaiduShareContent();
                content.parseFromJson(params);
                //增加来源
                if (TextUtils.isEmpty(content.getSource())) {
                    content.setSource("rn_none");
                } else {
                    content.setSource("rn_" + content.getSource());
                }

                // Share outcome maps to resolve(true) on success and resolve(false) on failure, so
                // a failed share never rejects the promise.
                final WebappAblityContainer.ShareResultListener listener = new WebappAblityContainer.ShareResultListener() {
                    @Override
                    public void onShareSucc() {
                        positiveNotifyByPromise(promise, true);
                    }

                    @Override
                    public void onShareFail() {
                        positiveNotifyByPromise(promise, false);
                    }
                };

                final Activity currentActivity = mContext.getCurrentActivity();
                if (currentActivity != null) {
                    // View lookup, screenshot and share dialog all need the UI thread, so they run
                    // in this posted runnable after the content object has been filled.
                    UiThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            View contentView = currentActivity.getWindow().findViewById(android.R.id.content);
                            // The screenshot is taken from the content view inside the runnable,
                            // so it shows the screen at the moment the share opens.
                            if (snapshot) {
                                content.setImageBitmap(ShareUtils.getScreenShot(contentView));
                            }
                            if (forceLightTheme) {
                                content.setForceLightTheme(true);
                            }
                            ShareUtils.shareSync(currentActivity, contentView, content, listener);
                        }
                    });
                } else {
                    // Without a current Activity there is no window to share from, so the call
                    // rejects with "301".
                    negativeNotifyByPromise(promise, "301", "client error.");
                }
            } catch (Exception e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
                String errorMsg = RNPromiseMsgHelper.truncateExceptionTrace(e);
                negativeNotifyByPromise(promise, "201", errorMsg);
            }
        }
    }

    @ReactMethod
    public void canRunVideoPlugin(Promise promise) {
        // Copied into a final local so the anonymous Runnable below can capture it.
        final Promise promiseCopy = promise;
        Utility.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The Activity is read on the UI thread; the outcome is both reported to analytics
                // and returned, failing with "301" when no Activity is present.
                final Activity currentActivity = mContext.getCurrentActivity();
                HashMap<String, String> ubcValues = new HashMap<>(1);
                if (currentActivity == null) {
                    negativeNotifyByPromise(promiseCopy, "301", " current activity is null.");
                    ubcValues.put(UBC_RN_VIDEO_INIT, UBC_VIDEO_INIT_FAIL);
                    // Event "288" carries one entry, video_init=fail; the success branch below
                    // sends video_init=success under the same event id.
                    UBC.onEvent("288", ubcValues);
                } else {
                    ubcValues.put(UBC_RN_VIDEO_INIT, UBC_VIDEO_INIT_SUCCESS);
                    UBC.onEvent("288", ubcValues);
                    positiveNotifyByPromise(promiseCopy, true);
                }
            }
        });
    }

    /**
     * hide loading view when load data complete.
     *
     * @param loadingModuleId the loading view module id。
     */
    @ReactMethod
    public void hideLoadingView(int loadingModuleId) {
        // Passes the id straight to the loading view singleton; no promise is involved, so
        // JavaScript gets no completion signal.
        LoadingViewModule.getInstance().hideLoadingView(loadingModuleId);
    }

    /**
     * 将日志写入缓冲区
     *
     * @param logJsonString log 信息
     */
    @ReactMethod
    public void log(String logJsonString) {
        // Appends the JSON log string to the shared log helper's in-memory buffer; saveToFile
        // flushes that buffer.
        RNLogHelper.getInstance().writeLogToBuffer(logJsonString);
    }

    /**
     * saves the buffered log to a file and uploads it.
     */
    @ReactMethod
    public void saveToFile() {
        // Turns the buffer filled by log into a file and uploads it through the log helper.
        RNLogHelper.getInstance().convertCacheAndUploadLogFile();
    }



    /**
     * 获取当前的字体等级。
     * @param promise javascript callback
     */
    @ReactMethod
    public void getFontSize(Promise promise) {
        try {
            // JavaScript levels are one higher than the stored native level: stored level 2 is
            // returned as 3, and modifyFontSize subtracts the same 1.
            int fontSizeLevel = FontSizeUtils.getFontSize(mContext) + 1;
            JSONObject responseObj = new JSONObject();
            responseObj.put("fontsize", fontSizeLevel);
            positiveNotifyByPromise(promise, responseObj);
        } catch (JSONException e) {
            e.printStackTrace();
            negativeNotifyByPromise(promise, "201", "getCurrentFontSize fail");
        }
    }


    /**
     * modify font size.
     * @param fontSizeLevel 字体大小等级，与 getFontSize 返回的等级一致
     * @param promise javascript的回调
     */
    @ReactMethod
    public void modifyFontSize(int fontSizeLevel, Promise promise) {
        // Converts the JavaScript level back to the stored level, so modifyFontSize(3) stores 2,
        // matching getFontSize.
        if (mContext != null) {
            FontSizeUtils.setFontSize(mContext, fontSizeLevel - 1);
            positiveNotifyByPromise(promise, true);
        } else {
            if (DEBUG) {
                Log.d(TAG, "modifyFontSize fail: context is null");
            }
            negativeNotifyByPromise(promise, "501", "context is null");
        }
    }


    @ReactMethod
    public void processCopyUrl(String params, Promise promise) {
        // Requires both the context and a current Activity, since the result dialog is built on
        // that Activity.
        if (mContext != null && mContext.getCurrentActivity() != null) {
            if (TextUtils.isEmpty(params)) {
                if (DEBUG) {
                    Log.d(TAG, "processCopyUrl fail: url is empty");
                }
                negativeNotifyByPromise(promise, "101", "url is empty");
            } else {
                // Requests a short URL asynchronously; the callback copies it to the clipboard and
                // shows a dialog with the result.
                ShareUtils.createBrowserShortUrl(mContext, params, null, BrowserType.LIGHT, "light_common", new ShareCompleteListener() {
                    @Override
                    public void onComplete(String result) {
                        ClipboardUtils.getClipboardManager(mContext).setText(result);
                        boolean isNightMode = NgWebViewUtils.isNightMode(mContext);
                        new BaseDialog.DialogBuilder(mContext.getCurrentActivity())
                                .setTitle(R.string.copy_dialog_title)
                                .setMessageHeight(R.dimen.copy_url_dialog_message_height)
                                .setMessage(mContext.getResources().getString(R.string.copy_dialog_message_result)
                                        + "\n"
                                        + result)
                                .setPositiveButton(R.string.copy_dialog_ok, null)
                                .setCancelable(!isNightMode)
                                .show();
                    }
                });

                // Resolves right after the short-URL request is made, before onComplete runs, so
                // true does not mean the copy has happened yet.
                positiveNotifyByPromise(promise, true);
            }
        } else {
            if (DEBUG) {
                Log.d(TAG, "processCopyUrl fail: context is null");
            }
            negativeNotifyByPromise(promise, "501", "context is null");
        }
    }

    @ReactMethod
    public void getCollectionStatus(String favorData, Promise promise) {
        try {
            if (!TextUtils.isEmpty(favorData)) {
                if (DEBUG) {
                    Log.d(TAG, "utils module json favor = " + favorData);
                }
                JSONObject objFavor = new JSONObject(favorData);
                // Key precedence is ukey, then url, then linkUrl: {"linkUrl":"a"} gives url "a"
                // and, with no ukey, key "a"; {"url":"b","ukey":"k"} gives key "k".
                String url = objFavor.optString("url", "");
                if (TextUtils.isEmpty(url)) {
                    url = objFavor.optString("linkUrl", "");
                }

                String ukey = objFavor.optString("ukey", "");
                String key = "";
                if (TextUtils.isEmpty(ukey)) {
                    key = url;
                } else {
                    key = ukey;
                }

                // If every field is missing the key is an empty string and its status is still
                // looked up and resolved.
                boolean status = FavorDbHelper.getFavorStatus(key);
                positiveNotifyByPromise(promise, status);
            } else {
                negativeNotifyByPromise(promise, "101", "favorData is empty");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            negativeNotifyByPromise(promise, "201", "getCollectionStatus fail");
        }
    }

    @ReactMethod
    public void doUrlCollection(String favorData, final Promise promise) {
        if (mContext == null) {
            negativeNotifyByPromise(promise, "501", "context is null");
        } else if (TextUtils.isEmpty(favorData)) {
            negativeNotifyByPromise(promise, "101", "favorData is empty");
        } else {
            try {
                JSONObject objFavor = new JSONObject(favorData);
                if (objFavor == null) {
                    negativeNotifyByPromise(promise, "101", "favorData convert to JSONObject fail");
                } else {
                    // Models that fail to build or are marked local are refused with a toast and a
                    // "101" rejection rather than being stored.
                    final FavorModel favor = FavorModel.fromJsonObject(objFavor);
                    if (favor != null && !favor.isLocal()) {
                        // The database insert runs on the io scheduler, so the promise is resolved
                        // from that worker thread with addFavor's result.
                        Observable.create(new Observable.OnSubscribe<Object>() {
                            @Override
                            public void call(Subscriber<? super Object> subscriber) {
                                boolean ret = FavorUIOperator.addFavor(favor);
                                positiveNotifyByPromise(promise, ret);
                            }
                        }).subscribeOn(Schedulers.io()).subscribe();
                    } else {
                        Utility.showSingleToast(mContext, mContext.getString(R.string.feed_save_fail));
                        negativeNotifyByPromise(promise, "101", "favorData is invalid");
                        if (DEBUG) {
                            Log.e(TAG, "doUrlCollection: favor is null");
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                negativeNotifyByPromise(promise, "201", "doUrlCollection fail");
            }
        }
    }

    @ReactMethod
    public void uploadJSConsoleData(String params, Promise promise) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            String bundleId = jsonObject.optString("bundleId");
            String component = jsonObject.optString("componentName");
            // An unknown bundleId gives no manifest, and a manifest can still give no bundle info;
            // either case ends in the "101" rejection.
            BundleManifest manifest = BundleModelManager.getInstance().getBundleInfo(bundleId);
            boolean jump = false;
            // manifest 或其 bundle 信息可能为空，此时按参数无效处理
            if (manifest != null) {
                ReactBundleInfo info = BundleManifest.toReactBundleInfo(manifest);
                if (info != null) {
                    jump = true;
                    JSONObject paramJson = convertBundleInfoToJSONObject(info);
                    // The component name is added under "compName" on top of the fields built by
                    // convertBundleInfoToJSONObject.
                    paramJson.put("compName", component);
                    RNUploadManager.getInstance().uploadRNLogFile(paramJson, true);
                    positiveNotifyByPromise(promise, true);
                }
            }

            if (!jump) {
                negativeNotifyByPromise(promise, "101", "invalid param");
            }
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            String errorMsg = RNPromiseMsgHelper.truncateExceptionTrace(e);
            negativeNotifyByPromise(promise, "201", errorMsg);
        }
    }

    /**
     * Builds the upload header: id is the MD5 of timestamp followed by device id, plus bundle
     * fields when info is non-null, phone info and the fixed type "RCTConsoleLogOnly".
     */
    private JSONObject convertBundleInfoToJSONObject(ReactBundleInfo info) {
        JSONObject object = new JSONObject();
        try {
            String cuid = RNRuntime.getRNContext().getPhoneCUID();
            // One timestamp string is used for both the id hash and the "timeStamp" field, so the
            // id can be recomputed from the fields sent.
            String timestamp = String.valueOf(System.currentTimeMillis());
            object.put("id", HashUtils.toMd5((timestamp + cuid).getBytes(), false));
            object.put("cuid", cuid);
            object.put("timeStamp", timestamp);
            if (info != null) {
                object.put("bundleId", info.bundleId);
                object.put("version", info.version);
                object.put("bundleMd5", info.bundleFileMd5);
                object.put("rnVersion", info.rnMinVer);
            }

            object.put("phoneInfo", getPhoneInfo());
            object.put("exType", "RCTConsoleLogOnly");
        } catch (Exception e) {
            if (DEBUG) {
                Log.d(TAG, "convertToJSONObject fail");
            }
        }

        return object;
    }

    /**
     * Collects OS release, model, manufacturer and app version details; a failing getter leaves
     * the fields set before it and the object is still returned.
     */
    private static JSONObject getPhoneInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("platform", "11");
            jsonObject.put("osVersion", Build.VERSION.RELEASE);
            jsonObject.put("phoneModel", Build.MODEL);
            jsonObject.put("manufacturer", Build.MANUFACTURER);
            jsonObject.put("appVersion", RNRuntime.getRNContext().getClientVersion());
            jsonObject.put("appTn", RNRuntime.getRNContext().getAppTn());
            jsonObject.put("versionCode", RNRuntime.getRNContext().getVersionCode());
        } catch (Exception e) {
            if (DEBUG) {
                Log.d(TAG, "getPhoneInfo fail");
            }
        }
        return jsonObject;
    }

    @ReactMethod
    public void feedbackReport(String params, Promise promise) {
        if (TextUtils.isEmpty(params)) {
            negativeNotifyByPromise(promise, "101", "invalid param");
        } else {
            try {
                JSONObject paramObj = new JSONObject(params);
                String from = paramObj.optString("from");
                String type = paramObj.optString("type");
                String nid = paramObj.optString("nid");
                String tplid = paramObj.optString("tplid");

                // The listener shows a toast only when the reported JSON has result "success", and
                // returns its input unchanged whatever it contains.
                FeedbackHelper.openReportActivity(from, type, nid, tplid, null, new InvokeListener() {
                    @Override
                    public String onExecute(String s) {
                        try {
                            JSONObject result = new JSONObject(s);
                            if (result.optString("result").equals("success")) {
                                ToastUtils.showToastSafely(R.string.page_report_tips, Toast.LENGTH_SHORT);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return s;
                    }
                });
                // Resolves as soon as the report page is opened; the report result only drives the
                // toast, never the promise.
                positiveNotifyByPromise(promise, true);
            } catch (JSONException e) {
                negativeNotifyByPromise(promise, "101", "invalid param");
            }
        }
    }

    @ReactMethod
    public void invokeScheme(String scheme, Promise promise) {
        if (mContext != null && !TextUtils.isEmpty(scheme)) {
            Uri uri = Uri.parse(scheme);

            UnitedSchemeDispatcher.dispatch(mContext, uri, "inside");
            positiveNotifyByPromise(promise, true);
        } else {
            negativeNotifyByPromise(promise, "101", "invalid param");
        }
    }

    /**
     * Root view of the overlay started by showMaskedLayer; removeMaskedLayer reads it, and a
     * second show replaces the reference.
     */
    public ReactRootView mReactRootView;

    @ReactMethod
    public void showMaskedLayer(String instanceKey, final String compName, Promise promise) {
        if (mContext == null || TextUtils.isEmpty(compName) || TextUtils.isEmpty(instanceKey) || getCurrentActivity() == null) {
            return;
        }
        final ReactInstanceManager instance = BundleManager.getInstance().findReactInstanceManager(instanceKey);
        if (instance == null) {
            return;
        }
        final Activity activity = getCurrentActivity();
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The view is created and started on the UI thread because Android views must be
                // built there; the transparent background lets the screen below show through.
                mReactRootView = new ReactRootView(mContext);
                mReactRootView.setBackgroundColor(Color.TRANSPARENT);
                mReactRootView.startReactApplication(instance, compName, null);
                RNRuntimeUtils.attachOrDetachView(activity, mReactRootView, true);
            }
        });
    }

    @ReactMethod
    public void removeMaskedLayer() {
        if (mContext == null || getCurrentActivity() == null || mReactRootView == null) {
            return;
        }
        RNRuntimeUtils.attachOrDetachView(getCurrentActivity(), mReactRootView, false);
        UiThreadUtil.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Unmounting by root tag tells JavaScript to tear down the component tree that
                // startReactApplication mounted in this view.
                mContext.getJSModule(AppRegistry.class)
                        .unmountApplicationComponentAtRootTag(mReactRootView.getId());
            }
        });

    }
}
