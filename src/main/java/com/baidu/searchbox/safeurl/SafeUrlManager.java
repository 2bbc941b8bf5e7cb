/*
 * Coordinates URL-safety checks for the browser. A lazily created singleton forwards named actions
 * with JSON parameters to a safe-URL plugin through PluginInvoker, and first starts an SDK init on
 * a background thread when it is not yet inited. Results come back through InvokeCallback
 * implementations, or through RxJava Observables built around the latch-based ResultWaiter. The
 * same manager shows a warning dialog for risky pages and an anchored popup whose text depends on
 * a status code, with one-time popups gated by preference flags. It also keeps each URL's last
 * safe level in memory and merges title and level log entries before sending them to the plugin.
 */
package com.baidu.searchbox.safeurl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.android.ext.widget.PopupWindow;
import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.android.ext.widget.dialog.MultiButtonDialog;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.searchbox.plugin.api.PluginInvoker;
import com.baidu.searchbox.ui.util.DrawableTintUtil;
import com.baidu.searchbox.util.PreferenceUtils2;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Final class with a private constructor, so getInstance is the only way to obtain a manager.
 */
public final class SafeUrlManager {
    public static final boolean DEBUG = DebugFlags.GLOBAL_DEBUG;
    public static SafeUrlManager instance;
    public static Class<? extends SafeUrlActions> pluginClass;
    public BaseDialog dialog;
    public Context mContext;
    /**
     * Checked by invokePlugin: while this is false, every plugin request goes through initSdk
     * instead of being sent directly.
     */
    public volatile boolean mInited = false;
    /** An SDK init runs now; other inits wait for it. */
    public volatile boolean mIniting = false;
    public volatile boolean sdkReady = false;
    public boolean mIsChecked = true;
    /**
     * Written only by updateWeishiStatus, which never sends the value to the plugin.
     */
    public boolean weishiEnabled = false;
    /**
     * Records keyed by action concatenated with URL, shared by logTitle and logSafeLevel so the
     * title half and the level half of one record end up in the same entry.
     */
    public Map<String, SafeUrlRecord> logEntries;
    public Lock lock;
    /**
     * Created from lock, so it can only be awaited or signalled while that lock is held.
     */
    public Condition initCondition;
    /**
     * Last level passed to logSafeLevel for each URL, keyed by URL alone without the action
     * prefix; read by getSafeLevel.
     */
    public Map<String, Integer> safeLevels;
    /**
     * Created reflectively from pluginClass in the constructor; stays null when no class was set
     * or instantiation failed, and then the download and page-opening helpers do nothing.
     */
    public SafeUrlActions plugin;
    public SafeUrlActionListener actionListener;
    public PopupListener popupListener;
    public View.OnClickListener clickListener;
    public PopupWindow popupWindow;
    public PopupWindow.OnDismissListener popupDismissListener;
    /**
     * Bound to the main looper, so the dismissRunnable posted by showPopupView runs on the UI
     * thread.
     */
    public final Handler mHandler;
    public final Runnable dismissRunnable;
    /**
     * When true, showUrlSafeDialog returns without issuing its status query.
     */
    public boolean popupSuppressed = false;

    /**
     * The plugin is only instantiated here, so setPluginClass has to run before the first
     * getInstance call (or after a release). A failing newInstance is printed and leaves plugin
     * null rather than aborting construction.
     */
    private SafeUrlManager(Context context) {
        mContext = context;
        mHandler = new Handler(Looper.getMainLooper());
        dismissRunnable = new AfterCheckRunnable(this);
        logEntries = new ConcurrentHashMap();
        lock = new ReentrantLock();
        initCondition = lock.newCondition();
        safeLevels = new HashMap<String, Integer>();

        if (null != pluginClass) {
            try {
                plugin = pluginClass.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the singleton under the class lock with the application context, so concurrent first
     * callers share one instance until release clears it.
     */
    public static SafeUrlManager getInstance() {
        synchronized (SafeUrlManager.class) {
            if (null == instance) {
                instance = new SafeUrlManager(AppRuntime.getAppContext());
            }

            return instance;
        }
    }

    public static void setPluginClass(Class<? extends SafeUrlActions> theClass) {
        pluginClass = theClass;
    }

    public static boolean isWebSwitchOn() {
        return PreferenceUtils2.getBoolean("security_web_switch", true);
    }

    private static boolean getPreferenceBool(String key) {
        return PreferenceUtils2.getBoolean(key, true);
    }

    private static void clearPreferenceFlag(String key) {
        PreferenceUtils2.setBoolean(key, false);
    }

    /**
     * Returns true only when the package has a launch intent and startActivity did not throw. The
     * flags start it in a new task and clear activities above an existing instance; any exception
     * yields false.
     */
    public static boolean launchPackage(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            Intent intent = pm.getLaunchIntentForPackage(packageName);
            if (null != intent) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Yields 0 for null or unflagged info, 1 when verified, and 2 when blocked but not verified;
     * verified is checked first, so info that is both verified and blocked gives 1.
     */
    public static int levelOf(SafeUrlInfo info) {
        int level = 0;
        if (null != info) {
            if (info.verified) {
                level = 1;
            } else if (info.isBlocked()) {
                level = 2;
            }
        }
        return level;
    }

    /**
     * Detaches listeners and sends the cache-reset action before dropping the singleton; the next
     * getInstance builds a fresh manager and creates a new plugin instance.
     */
    public static void release() {
        if (null != instance) {
            instance.clearListener();
            instance.initSdkCache();
        }
        instance = null;
    }

    public void setPopupListener(PopupListener listener) {
        popupListener = listener;
    }

    public void setPopupDismissListener(PopupWindow.OnDismissListener listener) {
        popupDismissListener = listener;
    }

    public void setActionListener(SafeUrlActionListener listener) {
        actionListener = listener;
    }

    public void setPopupSuppressed(boolean suppressed) {
        popupSuppressed = suppressed;
    }

    /**
     * Every call starts its own thread named safe_url_initSDK running SdkInitRunnable with this
     * callback; nothing here skips a second call.
     */
    public void initSdk(Context context, InvokeCallback callback) {
        SdkInitRunnable runnable = new SdkInitRunnable(this, callback, context);
        new Thread(runnable, "safe_url_initSDK").start();
    }

    public void updateWeishiStatus(InvokeCallback callback, boolean enabled) {
        weishiEnabled = enabled;
        // The flag is only stored locally; the request carries empty JSON, exactly like
        // queryWeishiStatus.
        invokePlugin(mContext, "su_weishi_status", "{}", callback);
    }

    public void queryWeishiStatus(InvokeCallback callback) {
        invokePlugin(mContext, "su_weishi_status", "{}", callback);
    }


    /**
     * 查询微视的安全状态
     */
    public void checkWeishiStatus(LevelListener listener) {
        // The listener reaches the plugin only wrapped in a QueryCallback together with this
        // manager.
        invokePlugin(mContext, "su_weishi_status", "{}", new QueryCallback(this, listener));
    }

    /**
     * 监听微视的安全状态
     */
    public Observable<String> observeWeishiStatus() {
        // Unlike querySafeLevel there is no subscribeOn here, so the query runs on whichever
        // thread subscribes.
        return requestSafeLevelObservable(mContext, "su_weishi_status", "{}");
    }

    public void querySafeLevelWithType(String url, int urlType, InvokeCallback invokeCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("url", url);
            jsonObject.put("url_type", urlType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = jsonObject.toString();
        invokePlugin(mContext, "su_query_safe_level_with_type", str, invokeCallback);
    }

    /**
     * 跳转微视进行文件扫描
     */
    public void launchDownloadUrlScan(SafeUrlInfo urlInfo, InvokeCallback invokeCallback) {
        // Stays null if building the JSON fails, and null is then forwarded to the plugin as the
        // params. The keys are url, level taken from state, and desc taken from the page title.
        String params = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", urlInfo.url);
            jsonObject.put("level", urlInfo.state);
            jsonObject.put("desc", urlInfo.pageTitle);
            params = jsonObject.toString();
        } catch (JSONException e) {
            if (DEBUG) {
                Log.d("SafeUrlManager", "bad json", e);
            }
        }
        if (DEBUG) {
            Log.d("SafeUrlManager", "launchDownloadUrlScanActivity params = " + params);
        }
        invokePlugin(mContext, "su_launch_downnload_url_scan", params, invokeCallback);
    }


    void gotoOpenClaims() {
        invokePlugin(mContext, "su_goto_open_claims", "{}", new OpenClaimsCallback(this));
    }

    void gotoClaims() {
        invokePlugin(mContext, "su_goto_claims", "{}", new ClaimsCallback(this));
    }

    /**
     * Single dispatch point for plugin actions. When not inited, the context, action, params and
     * listener are packed into a PluginLaunchCallback passed to initSdk, so the request is tied to
     * SDK init rather than sent now. Otherwise it goes straight to PluginInvoker under the
     * plugin's id with the "searchbox:" source.
     */
    void invokePlugin(Context context, String act, String params, InvokeCallback listener) {
        if (!mInited) {
            if (DEBUG) {
                Log.d("SafeUrlManager", "invokePlugin uninited , initSDK first");
            }

            initSdk(context, new PluginLaunchCallback(this, context, act, params, listener));
        } else {
            PluginInvoker.invokePlugin(context, "com.baidu.search.plugins.safeurl", act, "searchbox:",
                    params, null, listener, null, 0, null);
        }
    }

    /**
     * Returns {"url":...}, or null when JSON building fails.
     */
    private String buildUrlJson(String url) {
        String params = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", url);
            params = jsonObject.toString();
        } catch (JSONException e) {
            if (DEBUG) {
                Log.d("SafeUrlManager", "bad json", e);
            }
        }
        return params;
    }

    public Observable<String> querySafeLevel(String url) {
        String params = buildUrlJson(url);
        // subscribeOn(Schedulers.io()) moves the whole chain, including the QueryFunc mapping, off
        // the caller's thread.
        return requestSafeLevelObservable(mContext, "su_query_safe_level", params).subscribeOn(Schedulers.io());
    }

    public Observable<String> requestSafeLevelObservable(Context context, String act, String params) {
        // A ResultWaiter is emitted and QueryFunc maps it to the result string for this action and
        // params; ErrorAction sees any error before it reaches the subscriber. The waiter is
        // created when this method builds the Observable, so each call gets its own.
        return Observable.just(new ResultWaiter(null)).map(new QueryFunc(this, context, act, params)).doOnError(new ErrorAction(this));
    }

    private void queryDownloadUrl(InvokeCallback listener) {
        invokePlugin(mContext, "su_download_url", "{}", listener);
    }

    /**
     * Also cancels any pending auto-dismiss, so a stale dismissRunnable cannot close a popup shown
     * later. Calling it with no popup open is harmless.
     */
    public void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        mHandler.removeCallbacks(dismissRunnable);
    }

    /**
     * Skipped when context is null, when an Activity is already finishing, or while popups are
     * suppressed. Otherwise the dialog arguments ride in a WeishiStateViewCallback on a status
     * query, so whether anything appears depends on the plugin's reply.
     */
    public void showUrlSafeDialog(View anchor, Context context, int state, String page_title, String url) {
        if (context != null) {
            if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                if (!popupSuppressed) {
                    WeishiStateViewCallback callback = new WeishiStateViewCallback(this, anchor, context, state, page_title, url);
                    queryWeishiStatus(callback);
                }
            }
        }
    }

    /**
     * 没有 anchor 时关闭提示；提示正在显示时 safe 为 true 则关闭，否则 safe 为 true 时展示提示
     */
    public void refreshPopup(View anchor, boolean safe, boolean autoDismiss) {
        if (anchor == null) {
            dismissPopup();
        } else if (popupWindow != null && popupWindow.isShowing()) {
            if (safe) {
                dismissPopup();
            }
        } else if (safe) {
            // Goes through state -1, so a status query decides which popup, if any, appears.
            showPopupDefault(anchor, autoDismiss);
        } else if (DEBUG) {
            Log.d("SafeUrlManager", "is riskey web");
        }
    }

    public void showDialog(Context context, int type, int state, String page_title, String url) {
        // Guard against stacking: no new dialog is built while one is still showing.
        if (dialog == null || !dialog.isShowing()) {
            SafeDialog.SafeDialogBuilder builder = new SafeDialog.SafeDialogBuilder(context);
            setDialogText(builder, state, url);
            // Type 0 adds the download-scan sub message and icon; its click listener gets the url
            // and state.
            if (type == 0) {
                builder.setSubMessage(R.string.safeurl_dialog_sub_content, new SafeDownloadClickListener(this, url, state))
                        .setIconRes(R.drawable.safe_download);
            }
            // State 0 gets continue and stop buttons, and state 1 gets go-to-origin, stop and
            // continue buttons. Any other state shows nothing and leaves dialog unchanged.
            switch (state) {
                case 0:
                    dialog = addDefaultButtons(context, builder, url).show();
                    break;
                case 1:
                    dialog = addGoButtons(context, builder, page_title, url).show();
                    break;
                default:
                    break;
            }
            // Reported for every state, including those that showed no dialog.
            SafeUrlStats.reportShowEvent("show", SafeUrlStats.riskTypeName(state), url);
        }
    }

    private void setDialogText(SafeDialog.SafeDialogBuilder builder, int state, String source) {
        // The zeus texts are chosen only when source is exactly "zeus"; showDialog passes its url
        // here. Every other combination, for example state 2, uses the generic title and content.
        if (state == 1 && TextUtils.equals(source, "zeus")) {
            builder.setMessage(R.string.safeurl_dialog_title_fake_baidu_zeus)
                    .setMessageRes(R.string.safeurl_dialog_content_fake_baidu_zeus);
        } else if (state == 0 && TextUtils.equals(source, "zeus")) {
            builder.setMessage(R.string.safeurl_dialog_title)
                    .setMessageRes(R.string.safeurl_dialog_content_zeus);
        } else {
            builder.setMessage(R.string.safeurl_dialog_title)
                    .setMessageRes(R.string.safeurl_dialog_content);
        }
    }

    private void showPopupDefault(View anchor, boolean dismiss) {
        showPopup(anchor, dismiss, -1);
    }

    /**
     * 展示提示
     *
     * @param state       0，1，2，3 提示的类型
     */
    public void showPopup(View anchor, boolean autoDismiss, int state) {
        if (anchor != null) {
            // State -1 defers the choice to WeishiStateCallback after a status query; any other
            // state is posted directly. A null anchor does nothing.
            if (state == -1) {
                queryWeishiStatus(new WeishiStateCallback(this, state, anchor, autoDismiss));
            } else {
                postPopup(anchor, autoDismiss, state);
            }
        }
    }

    private void postPopup(View anchor, boolean autoDismiss, int state) {
        // State 4 never shows a popup. Other states are posted to the anchor's message queue, so
        // the view is built on the UI thread after pending layout work.
        if (state != 4) {
            anchor.post(new WeishiStateRunnable(this, autoDismiss, anchor, state));
        }
    }

    /**
     * Each flag reads true until cleared, because getPreferenceBool defaults to true, so each
     * branch can return true at most once per flag. Unknown states always return false.
     */
    boolean shouldShowSafePopup(int state) {
        switch (state) {
            case 0:
            case 1:
                // For states 0 and 1 the very first call returns true and clears
                // first_time_in_pay. Later calls return true once more, but only while
                // next_time_in_pay_with_wifi is still set and Wi-Fi is connected.
                boolean isFirstTime = getPreferenceBool("first_time_in_pay");
                if (isFirstTime) {
                    clearPreferenceFlag("first_time_in_pay");
                    if (DEBUG) {
                        Log.d("SafeUrlManager", "first time in pay, show safe popup");
                    }
                } else if (getPreferenceBool("next_time_in_pay_with_wifi") && NetworkUtils.isWifiNetworkConnected(mContext)) {
                    clearPreferenceFlag("next_time_in_pay_with_wifi");
                    if (DEBUG) {
                        Log.d("SafeUrlManager", "next time in pay with wifi, show safe popup");
                    }
                } else {
                    return false;
                }
                return true;
            case 2:
                // Also clears the state 0 and 1 flags, so after a state 2 popup, later calls for
                // states 0 and 1 return false.
                if (getPreferenceBool("first_time_in_pay_with_guard_off")) {
                    clearPreferenceFlag("first_time_in_pay");
                    clearPreferenceFlag("next_time_in_pay_with_wifi");
                    clearPreferenceFlag("first_time_in_pay_with_guard_off");
                    if (DEBUG) {
                        Log.d("SafeUrlManager", "first time in pay with guard off, show safe popup");
                    }
                } else {
                    return false;
                }
                return true;
            case 3:
                // Clears every earlier flag as well; after a state 3 popup, states 0, 1 and 2 all
                // return false from then on.
                if (getPreferenceBool("first_time_in_pay_with_guard_on")) {
                    clearPreferenceFlag("first_time_in_pay");
                    clearPreferenceFlag("next_time_in_pay_with_wifi");
                    clearPreferenceFlag("first_time_in_pay_with_guard_off");
                    clearPreferenceFlag("first_time_in_pay_with_guard_on");
                    if (DEBUG) {
                        Log.d("SafeUrlManager", "first time in pay with guard on, show safe popup");
                    }
                } else {
                    return false;
                }
                return true;
            default:
                return false;
        }
    }

    void showPopupView(View anchor, int state, boolean autoDismiss) {
        // Inflated without a parent, then themed and bound. The 1 passed to showPopupWindow
        // reaches PopupListener.onPopupShown as the statistics code.
        View v = LayoutInflater.from(anchor.getContext()).inflate(R.layout.layout_popup_url_safe, null);
        applyPopupTheme(v);
        bindPopupView(state, v);
        boolean isShow = showPopupWindow(anchor, v, false, 1);

        // Delay in milliseconds from a preference string, defaulting to 8000; for example "5000"
        // gives five seconds.
        int delay = getInt("config_preferkey_safeweb_time", 8000);
        if (delay < 0) {
            delay = 8000;
        }

        // Auto-dismiss is scheduled only when requested and when showPopupWindow reports a popup.
        if (autoDismiss && isShow) {
            mHandler.postDelayed(dismissRunnable, delay);
        }
    }

    /**
     * The background drawable goes through DrawableTintUtil.tint before it is set; the text and
     * button colours come from safeurl_popup_text_color.
     */
    private void applyPopupTheme(View v) {
        Resources resources = v.getResources();
        View sale_popup_view_bg = v.findViewById(R.id.safe_popup_view_bg);
        Drawable popup_bg_url_safe = v.getResources().getDrawable(R.drawable.bg_popup_url_safe);
        DrawableTintUtil.tint(v.getContext(), popup_bg_url_safe);
        sale_popup_view_bg.setBackground(popup_bg_url_safe);
        TextView textView = (TextView) v.findViewById(R.id.popup_textview);
        textView.setTextColor(v.getContext().getResources().getColor(R.color.safeurl_popup_text_color));
        Button button = (Button) v.findViewById(R.id.popup_button);
        button.setBackground(resources.getDrawable(R.drawable.bg_btn_safe_url_popup));
        button.setTextColor(v.getContext().getResources().getColor(R.color.safeurl_popup_text_color));
    }

    protected void bindPopupView(int state, View v) {
        TextView textView = (TextView) v.findViewById(R.id.popup_textview);
        Button button = (Button) v.findViewById(R.id.popup_button);
        int buttonWidth = button.getResources().getDimensionPixelSize(R.dimen.safe_url_button_width);
        // The width is reset to the normal value on every bind, so only state 3 ends up wider.
        button.getLayoutParams().width = buttonWidth;

        // For each state, a preference string keyed to that state can replace the default text
        // resource. States outside 0 to 3 keep the layout's text but still get a click listener
        // carrying that state.
        switch (state) {
            case 0:
                textView.setText(PreferenceUtils2.getString("config_preferkey_safeweb_safeweb_install_weishi", AppRuntime.getAppContext().getString(R.string.safeurl_popup_install_weishi)));
                button.setText(R.string.safeurl_popup_button_install);
                break;
            case 1:
                textView.setText(PreferenceUtils2.getString("config_preferkey_safeweb_safeweb_update_weishi", AppRuntime.getAppContext().getString(R.string.safeurl_popup_update_weishi)));
                button.setText(R.string.safeurl_popup_button_update);
                break;
            case 2:
                textView.setText(PreferenceUtils2.getString("config_preferkey_safeweb_safeweb_open_pay_guard", AppRuntime.getAppContext().getString(R.string.safeurl_popup_open_pay_guard)));
                button.setText(R.string.safeurl_popup_button_open);
                break;
            case 3:
                textView.setText(PreferenceUtils2.getString("config_preferkey_safeweb_safeweb_pay_guard_working", AppRuntime.getAppContext().getString(R.string.safeurl_popup_pay_guard_working)));
                button.setText(R.string.safeurl_popup_button_my_guard);
                int buttonWiderWidth = button.getResources().getDimensionPixelSize(R.dimen.safe_url_button_width_wider);
                button.getLayoutParams().width = buttonWiderWidth;
                break;
        }

        button.setOnClickListener(new SafeUrlButtonClickListener(this, state));
    }

    /**
     * Reads an int stored as a string. Empty or non-digit values, including negatives such as
     * "-5", give defValue, so the result is never negative. A digit string beyond int range, such
     * as "3000000000", makes parseInt throw NumberFormatException.
     */
    private int getInt(String key, int defValue) {
        String string = PreferenceUtils2.getString(key, "");
        if (TextUtils.isEmpty(string) || !TextUtils.isDigitsOnly(string)) {
            return defValue;
        } else {
            return Integer.parseInt(string);
        }
    }

    /**
     * Returns true when a popup is already showing (no new window is made) or a new one was shown.
     * It returns false only when popupListener vetoes through shouldShowPopup.
     */
    private boolean showPopupWindow(View anchor, View popUpView, boolean oomDismiss, int statistics) {
        boolean result = false;
        if (null != popupWindow && popupWindow.isShowing()) {
            result = true;
        } else if (popupListener == null || popupListener.shouldShowPopup()) {
            // Clears any old window and its pending auto-dismiss before the new one is created.
            dismissPopup();
            int pos = -2;
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            if (oomDismiss) {
                int screenHeight = DisplayUtils.getDisplayHeight(mContext);
                int toolbarHeight = mContext.getResources().getDimensionPixelSize(R.dimen.bottom_toolbar_height);
                // Height is the space from the anchor's bottom down to the toolbar. For example,
                // display 1920, anchor top 200, anchor height 100 and toolbar 150 give 1470.
                // showPopupView passes false, so the popup there keeps -2.
                pos = screenHeight - location[1] - anchor.getHeight() - toolbarHeight;
            }
            popupWindow = new PopupWindow(popUpView, -1, pos);
            popupWindow.setAnimationStyle(R.style.safe_url_popup);
            popupWindow.showAsDropDown(anchor, 0, 0);
            // Set after showing, so the window reports its dismissal to whatever listener is
            // current at show time.
            popupWindow.setOnDismissListener(popupDismissListener);
            if (null != popupListener) {
                popupListener.onPopupShown(statistics);
            }
            result = true;
        }

        return result;
    }

    public void fetchDownloadUrl() {
        // The reply goes to a WeishiDownloadCallback holding this manager.
        queryDownloadUrl(new WeishiDownloadCallback(this));
    }

    public void downloadWeishi(String url) {
        // Empty URLs are ignored, and nothing happens without a plugin.
        if (!TextUtils.isEmpty(url) && null != plugin) {
            if (DEBUG) {
                Log.d("SafeUrlManager", "download weishi url =  " + url);
            }

            plugin.startDownload(mContext, url);
        }
    }

    public void downloadDefaultWeishi() {
        if (null != plugin) {
            // Uses a fixed URL instead of one fetched through fetchDownloadUrl; nothing happens
            // without a plugin.
            plugin.startDownload(mContext, "http://download.example/own/yhds/kuang-download");
        }
    }

    /**
     * An open popup stays open; only its dismiss listener is detached.
     */
    public void clearListener() {
        popupDismissListener = null;
        if (null != popupWindow) {
            popupWindow.setOnDismissListener((PopupWindow.OnDismissListener) null);
        }
        popupListener = null;
        clickListener = null;
    }

    public void openTrashCleaner(Context context) {
        // Explicit action plus package. resolveActivity means startActivity is called only when
        // some activity handles the intent, and the slide transition applies only to an Activity
        // context.
        Intent intent = new Intent("com.dianxinos.optimizer.action.LAUNCH_TRASH");
        intent.setPackage("cn.opda.a.phonoalbumshoushou");

        try {
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                if (context instanceof Activity) {
                    ((Activity) context).overridePendingTransition(R.anim.safeurl_slide_in_from_right, R.anim.safeurl_slide_out_to_left);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendToPlugin(Context context, String act, String params) {
        if (null != plugin) {
            // Uses the manager's context, not the context argument.
            plugin.openPage(mContext, act, params);
        }
    }

    /**
     * Only records passing isLogValid are sent; the key goes along in SaveUrlLogCallback. If JSON
     * building fails, null params are sent.
     */
    private void saveLog(String key, SafeUrlRecord item) {
        if (isLogValid(item)) {
            String params = null;
            try {
                params = toLogJson(item);
            } catch (JSONException e) {
                if (DEBUG) {
                    Log.w("SafeUrlManager", "bad json", e);
                }
            }

            invokePlugin(mContext, "su_save_log", params, new SaveUrlLogCallback(this, key));
        }
    }

    /**
     * Requires state above 0, so level 0 and the initial -1 are never sent.
     */
    private boolean isLogValid(SafeUrlRecord item) {
        return item != null
                && item.title != null
                && !TextUtils.isEmpty(item.url)
                && item.state > 0
                && item.time > 0;
    }

    private static String toLogJson(SafeUrlRecord record) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", record.url);
        jsonObject.put("domain", record.domain);
        jsonObject.put("time", record.time);
        jsonObject.put("level", record.state);
        jsonObject.put("title", record.title);
        return jsonObject.toString();
    }

    public void logTitle(String action, String url, String title) {
        SafeUrlRecord item = getOrCreateLogEntry(action + url);
        if (title == null) {
            // A null title is stored as "", which passes the non-null title check. Sending still
            // needs a positive level from an earlier logSafeLevel under the same key.
            title = "";
        }

        item.title = title;
        item.url = url;
        item.time = System.currentTimeMillis();
        if (DEBUG) {
            Log.d("SafeUrlManager", "logTitle url = " + url + " title = " + title);
        }
        saveLog(action + url, item);
    }

    public void logSafeLevel(String action, String url, int safeLevel) {
        SafeUrlRecord item = getOrCreateLogEntry(action + url);
        item.url = url;
        item.state = safeLevel;
        item.time = System.currentTimeMillis();

        try {
            // The domain is the URL's host; a malformed URL leaves the previous domain in place.
            item.domain = new URL(url).getHost();
        } catch (MalformedURLException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        if (DEBUG) {
            Log.d("SafeUrlManager", "logsafelevel url = " + url + " safeLevel = " + safeLevel);
        }
        saveLog(action + url, item);
        // Updated whether or not the log record was sent.
        safeLevels.put(url, safeLevel);
    }

    private SafeUrlRecord getOrCreateLogEntry(String key) {
        SafeUrlRecord entry = logEntries.get(key);
        if (entry == null) {
            entry = new SafeUrlRecord();
            // New entries start at state -1, so a logTitle before any logSafeLevel cannot pass
            // isLogValid.
            entry.state = -1;
            logEntries.put(key, entry);
        }
        return entry;
    }

    /**
     * Also triggered by release before the singleton is dropped.
     */
    public void initSdkCache() {
        invokePlugin(mContext, "sdk_init_cache", "{}", new ClearCacheCallback(this));
    }

    public int getSafeLevel(String url) {
        Integer level = safeLevels.get(url);
        // -1 for URLs never passed to logSafeLevel.
        return level != null ? level : -1;
    }

    private SafeDialog.SafeDialogBuilder addDefaultButtons(Context context, SafeDialog.SafeDialogBuilder builder, String url) {
        // Continue comes first and stop second, each with a listener carrying the url.
        return builder.addButton(new MultiButtonDialog.ButtonItem(context.getText(R.string.safeurl_dialog_positive_btn), R.color.safe_dialog_btn_black, new ContinueGeneralClickListener(this, url)))
                .addButton(new MultiButtonDialog.ButtonItem(context.getText(R.string.safeurl_dialog_negative_btn), R.color.safe_dialog_btn_blue, new StopGeneralClickListener(this, url)));
    }

    private SafeDialog.SafeDialogBuilder addGoButtons(Context context, SafeDialog.SafeDialogBuilder builder, String title, String url) {
        // The go button also shows the page title in its own colour. It is followed by stop, then
        // continue.
        return builder
                .addButton(new MultiButtonDialog.ButtonItem(context.getText(R.string.safeurl_dialog_go_btn), title, R.color.safe_dialog_btn_blue, R.color.safe_dialog_message, new OriginFakeClickListener(this, title, url)))
                .addButton(new MultiButtonDialog.ButtonItem(context.getText(R.string.safeurl_dialog_negative_btn), R.color.safe_dialog_btn_black, new StopFakeClickListener(this, url)))
                .addButton(new MultiButtonDialog.ButtonItem(context.getText(R.string.safeurl_dialog_positive_btn), R.color.safe_dialog_btn_black, new ContinueFakeClickListener(this, url)));
    }

    public interface LevelListener {
        void onLevelChanged(int i);
    }

    /**
     * shouldShowPopup is consulted by showPopupWindow before any new window is made, and
     * onPopupShown receives the statistics code after showing.
     */
    public interface PopupListener {
        void onPopupShown(int i);

        boolean shouldShowPopup();
    }

    public interface SafeUrlActionListener {
        void onUrlAction(View view, String url);

        void onPopupClose(View view);
    }

    /**
     * One-shot callback: the latch of count 1 is released by the first onResult, letting a thread
     * waiting on it read result and mStatusCode. mStatusCode stays Integer.MIN_VALUE until a reply
     * arrives.
     */
    static class ResultWaiter implements InvokeCallback {
        public String result;
        public CountDownLatch latch;
        public int mStatusCode;

        private ResultWaiter() {
            mStatusCode = Integer.MIN_VALUE;
            latch = new CountDownLatch(1);
        }

        /**
         * The argument is ignored; this only delegates to the private constructor.
         */
        public ResultWaiter(AfterCheckRunnable x) {
            this();
        }

        @Override
        public void onResult(int statusCode, String result) {
            mStatusCode = statusCode;
            this.result = result;
            latch.countDown();
        }
    }
}
