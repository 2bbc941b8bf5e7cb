/*
 * Serves as the single shared entry point of the voice search library. It hands out UI
 * controllers, launches voice search screens for weak, wake-up and third-party entries, starts and
 * stops wake-up listening, and pulls resource sync data. Many entry methods store the application
 * context in a static field, which later tasks read back through getApplicationContext. The
 * manager learns which entries are alive by checking whether NotificationCenter has listeners for
 * a message code, and it posts codes to close, hide or reactivate those entries. Work that must
 * run on the main thread or in the background is wrapped in NormalTask objects and queued on
 * TaskDispatcher, sometimes with a delay so that a close notification is posted before the new
 * entry launches.
 */
package com.baidu.mms.voicesearch.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.baidu.android.common.util.CommonParam;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.EmptyActivity;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.InputDialogController;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.SmallMicController;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.SmallUpScreenFragment;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.SmallUpScreenFragmentController;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.VoiceSearchShellActivity;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.api.ISmallMicController;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.api.ISmallMicControllerCallback;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.api.ISmallUpScreenFragmentController;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.api.IVoiceSearchFragmentControllerCallback;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.jsvoice.JsVoiceRecognition;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.jsvoice.ThirdPartyCallbackHolder;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.jsvoice.ThirdPartyRegistry;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.jsvoice.VoiceSearchParamKeys;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.notification.NotificationCenter;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.settings.SettingsManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.TaskDispatcher;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.VoiceWakeUpManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.VoiceWakeUpMiddleWareManager;
import com.baidu.mms.voicesearch.voice.SettingActivity;
import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.common.Tools;
import com.baidu.mms.voicesearch.voice.requests.RequestConfig;
import com.baidu.mms.voicesearch.voice.requests.VoiceRequestManager;
import com.baidu.mms.voicesearch.voice.utils.SoundPlayer;
import com.baidu.mms.voicesearch.voice.utils.StatisticProcessor;
import com.baidu.mms.voicesearch.voice.utils.TakeSampleUtil;
import com.baidu.mms.voicesearch.voice.utils.UpdateInterfaceUtils;
import com.baidu.mms.voicesearch.voice.utils.VoicePreferences;
import com.baidu.mms.voicesearch.voice.utils.VoiceSearchSession;
import com.baidu.resources.VoiceResources;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IVoiceSearchManager. All callers share ourInstance, so state such as sContext and
 * mVoiceSearchCallback persists across calls, and a later call sees whatever an earlier call
 * stored.
 */
public class VoiceSearchManager implements IVoiceSearchManager {
    public static final String TAG = "VoiceSearchManager";

    /**
     * Created eagerly when the class loads, so the private constructor runs once before any caller
     * can obtain the instance.
     */
    public static VoiceSearchManager ourInstance = new VoiceSearchManager();
    /**
     * Holds an application context rather than an Activity, because every writer stores
     * context.getApplicationContext(). It stays null until one of those methods runs.
     * getApplicationContext hands that null on to callers such as the sync tasks, which check for
     * it.
     */
    public static Context sContext;
    /**
     * Host-supplied callback. It is set either directly through setVoiceSearchCallback or lazily
     * by getVoiceSearchCallback from manifest meta-data. Once it is non-null, the reflective
     * lookup is skipped.
     */
    public IVoiceSearchCallback mVoiceSearchCallback;

    public static Context getApplicationContext() {
        return sContext;
    }

    private VoiceSearchManager() {
        AppLogger.d(TAG, "VoiceSearchManager");
        // The returned dispatcher is discarded; the call only obtains the shared dispatcher while
        // the singleton is being built.
        TaskDispatcher.getSharedInstance();
    }

    /**
     * 返回singleton instance.
     */
    public static VoiceSearchManager getInstance() {
        return ourInstance;
    }

    /**
     * A null context is ignored, so any context stored earlier is kept.
     */
    public static void setContext(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext();
        }
    }

    /**
     * 新版的输入法里对外语音按钮
     */
    @Override
    public IInputMethodController createInputMethodController(Context context,
                                                              AttributeSet attrs, String defStyle) {
        // Stores the application context before the controller is built, so later static lookups
        // through getApplicationContext see it.
        sContext = context.getApplicationContext();
        IInputMethodController inputDialogController = new InputDialogController(
                context, attrs, defStyle);
        return inputDialogController;
    }

    /**
     * 对外小麦克风语音按钮
     */
    public ISmallMicController createSmallMicController(Context context,
                                                        String jsonStr, ISmallMicControllerCallback controllerCallback) {
        // Stores the shared context first. The SmallMicController itself receives only the JSON
        // and the callback, not a context.
        setContext(context.getApplicationContext());
        return new SmallMicController(jsonStr, controllerCallback);
    }

    /**
     * 小上屏对外语音入口
     */
    @Override
    public ISmallUpScreenFragmentController createSmallUpScreenFragmentController(
            Context context, String jsonStr,
            IVoiceSearchFragmentControllerCallback controllerCallback) {
        // Unlike the small mic case, the fragment controller also receives the caller's own
        // context, in addition to the stored application context.
        setContext(context.getApplicationContext());
        return new SmallUpScreenFragmentController(context, jsonStr,
                controllerCallback);
    }

    /**
     * 销毁新版的输入法里对外语音按钮
     */
    @Override
    public void destroyInputMethodController(
            IInputMethodController inputDialogController) {
        // A null controller is ignored; otherwise the controller tears itself down through
        // doDestroy.
        if (inputDialogController != null) {
            inputDialogController.doDestroy();
        }
    }

    /**
     * 强制关闭所有入口
     */
    public void forceCloseEntry(int startMessage) {
        // Posts message 1553 with the caller's code boxed as an Integer in obj.
        // isExistActivityEntry and isSmallUpScreenFragmentEntryActivity inspect listeners for this
        // same code 1553, so those listeners are the ones that receive the close. Within this
        // class the weak entry path passes 5 and the wake-up path passes 10.
        Message activityMsg = Message.obtain();
        activityMsg.what = 1553;
        activityMsg.obj = startMessage;
        NotificationCenter.defaultCenter().postNotification(activityMsg);
        AppLogger.i(TAG, "发送了强制关闭所有活动入口的通知");
    }

    /**
     * 获取宿主app注册的自定义实现回调
     */
    public IVoiceSearchCallback getVoiceSearchCallback() {
        // Lazy lookup: when no callback is set, it reads the meta-data key
        // speech.voice.search.callback from this app's own manifest, loads that class by name and
        // instantiates it with its no-argument constructor. Every failure is printed and leaves
        // the field null: missing package info, an unknown class, a class that cannot be
        // instantiated, a ClassCastException, or a null sContext (the last two caught by the
        // generic Exception). In that case the method returns null and repeats the lookup on the
        // next call.
        if (mVoiceSearchCallback == null) {
            try {
                AppLogger.d(TAG, "begin create IVoiceSearchCallback");
                ApplicationInfo appInfo = sContext.getPackageManager().getApplicationInfo(sContext.getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo != null && appInfo.metaData != null) {
                    String callbackClass = appInfo.metaData.getString("speech.voice.search.callback");
                    // An absent or empty meta-data value leaves the callback null without raising
                    // an exception.
                    if (!TextUtils.isEmpty(callbackClass)) {
                        Class<?> clzz = Class.forName(callbackClass);
                        if (clzz != null) {
                            mVoiceSearchCallback = (IVoiceSearchCallback) clzz.newInstance();
                        }
                    }
                }
                AppLogger.d(TAG, "end create IVoiceSearchCallback");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mVoiceSearchCallback;
    }

    /**
     * 检查是否到了拉取同步数据的时间，到了就拉取
     */
    public void checkAndPullSyncData() {
        // Runs the check on the async working loop, not on the caller's thread. A pull happens
        // only when all of these hold: a context is stored, resources are reported as needing an
        // update, the last update is not marked as failed, and more than the expire interval has
        // passed since the stored pull time. Example: with an expire of 60000 ms and a last pull
        // 90000 ms ago, 90000 > 60000, so doPullSyncData runs; with a last pull 30000 ms ago,
        // nothing happens.
        TaskDispatcher.getSharedInstance().addToAsyncWorkingLoop(new NormalTask() {
            @Override
            public boolean doTask() {
                Context context = getApplicationContext();
                if (context == null) return super.doTask();
                if (UpdateInterfaceUtils.isNeedUpdateRes(context)) {
                    if (!UpdateInterfaceUtils.isUpdateFailed(context)) {
                        // Both values are boxed Longs; the comparison below unboxes them to
                        // compute elapsed time against the interval.
                        Long inter = VoicePreferences.getInstance(context).getExpire();
                        Long orignal = VoicePreferences.getInstance(context).getSuggestionPullTime();
                        if (System.currentTimeMillis() - orignal > inter) {
                            getInstance().doPullSyncData();
                        }
                    }
                }
                // Every path returns the base NormalTask.doTask result, including the early exit
                // when no context is stored.
                return super.doTask();
            }
        });
    }

    /**
     * 拉同步数据入口
     */
    public void doPullSyncData() {
        // Takes two hops. The outer task runs on the main looper and only reads the host's common
        // params through getVoiceSearchCallback. A nested task on the async loop then builds and
        // sends the request. The captured commonJsonStr is never reassigned, which is what lets
        // the inner anonymous task read it.
        NormalTask normalTask = new NormalTask() {
            @Override
            public boolean doTask() {
                String commonJsonStr = getVoiceSearchCallback().getCommonParams();
                AppLogger.v(TAG, "doPullSyncData commonJsonStr = " + commonJsonStr);
                TaskDispatcher.getSharedInstance().addToAsyncWorkingLoop(new NormalTask() {
                    @Override
                    public boolean doTask() {
                        // Nothing is sent when no context is stored or the host returned an empty
                        // string; the task still returns true either way.
                        if (getApplicationContext() != null && !TextUtils.isEmpty(commonJsonStr)) {
                            Bundle commonParams = Tools.revertJsonStrToBundle(new Bundle(), commonJsonStr);
                            // These are static RequestConfig fields, so the assigned values remain
                            // set after this task finishes.
                            RequestConfig.requestType = "update";
                            // appKey falls back to CommonParam.getCUID when the host's CUID entry
                            // is missing or empty.
                            RequestConfig.appKey = commonParams.getString("CUID");
                            if (TextUtils.isEmpty(RequestConfig.appKey)) {
                                RequestConfig.appKey = CommonParam.getCUID(getApplicationContext());
                            }

                            // voiceUrl and userId take the host's source_app and source_business
                            // values, with fixed example strings used when either is empty.
                            RequestConfig.voiceUrl = commonParams.getString("source_app");
                            if (TextUtils.isEmpty(RequestConfig.voiceUrl)) {
                                RequestConfig.voiceUrl = "example_source_app";
                            }

                            RequestConfig.userId = commonParams.getString("source_business");
                            if (TextUtils.isEmpty(RequestConfig.userId)) {
                                RequestConfig.userId = "example_source_business";
                            }

                            // A non-empty host User-Agent gets the platform release, device model
                            // and incremental build appended. For example, "MyUA" becomes "MyUA
                            // (Android <release>; <model> <incremental>)". A missing one is
                            // written back as an empty string, so the bundle always carries the
                            // User-Agent key.
                            String ua = commonParams.getString("User-Agent");
                            if (!TextUtils.isEmpty(ua)) {
                                ua += " (Android "
                                        + android.os.Build.VERSION.RELEASE
                                        + "; "
                                        + Build.MODEL
                                        + " "
                                        + android.os.Build.VERSION.INCREMENTAL
                                        + ")";
                            } else {
                                ua = "";
                            }
                            commonParams.putString("User-Agent", ua);
                            AppLogger.v(TAG, "doPullSyncData startRequest");
                            // init is called before every sync request, with the stored context
                            // and a null second argument, and then the update request is sent with
                            // the adjusted Bundle.
                            VoiceRequestManager.getInstance().init(getApplicationContext(), null);
                            VoiceRequestManager.getInstance().requestResSyncForUpdate(getApplicationContext(), commonParams);
                        }
                        return true;
                    }
                });
                return true;
            }
        };
        // Queued on the main looper with no delay; the network work itself happens in the nested
        // async task.
        TaskDispatcher.getSharedInstance().addToMainLooper(normalTask);
    }

    /**
     * 外部app请求更新数据的接口
     *
     * @param urlParams 外部app返回的数据
     */
    @Override
    public void pullSyncData(Context context, String urlParams) {
        AppLogger.i(TAG, "pullSyncData serverParams:" + urlParams);
        // A null context returns before sContext or any stored version is touched.
        if (context == null) {
            return;
        }
        sContext = context.getApplicationContext();
        Bundle paramsBundle = new Bundle();
        // The payload is parsed as URL query parameters, not as JSON.
        paramsBundle = Tools.revertUrlParamsToBundle(paramsBundle, urlParams);
        AppLogger.v(TAG, "pullSyncData bundle = " + paramsBundle.toString());
        // Only action=syncResource triggers work; any other action, or a missing one, just logs.
        String action = paramsBundle.getString("action", "");
        if ("syncResource".equals(action)) {//判断资源是否有更新
            // -1 works as the no-version marker. A missing version, a literal "-1" or an
            // unparsable value (NumberFormatException is caught) all leave version at -1, and the
            // update is skipped.
            int version = -1;
            try {
                String versionStr = paramsBundle.getString("version", "-1");
                version = Integer.parseInt(versionStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // Example: stored version 3, incoming version=4. Version 4 is saved, the update record
            // is reset and doPullSyncData runs at once, without the expire-interval check that
            // checkAndPullSyncData applies. With an incoming version=3, only a no-update message
            // is logged.
            if (version != -1 && version != TakeSampleUtil.getUpdateResVersion(context)) {
                AppLogger.v(TAG, "pullSyncData 版本更新   updateVersion = " + version);
                TakeSampleUtil.saveUpdateResVersion(context, version);
                UpdateInterfaceUtils.resetUpdateRecord(context);
                doPullSyncData();
            } else {
                AppLogger.v(TAG, "pullSyncData 版本无更新   updateVersion = " + version);
            }
        } else {
            AppLogger.v(TAG, "pullSyncData action 不对");
        }
    }

    /**
     * 设置TTS开关
     */
    @Override
    public void setTTSwitch(Context context, boolean isOpen) {
        AppLogger.v(TAG, "setTTSwitch isOpen = " + isOpen);
        SettingsManager.getInstance().setTtsEnabled(context, isOpen);
    }

    /**
     * 设置宿主自定义的回调
     */
    public void setVoiceSearchCallback(IVoiceSearchCallback callback) {
        // Overrides any callback found through manifest meta-data. Passing null makes the next
        // getVoiceSearchCallback call repeat the meta-data lookup.
        mVoiceSearchCallback = callback;
    }

    /**
     * 外部app的语音搜索入口
     */
    @Override
    public void startThirdEntryVoiceSearch(Context context, String jsonStr,
                                           IVoiceSearchCallback.IThirdPartSearchCallBack callBack) {
        AppLogger.i(TAG, "startThirdEntryVoiceSearch-->context:" + context + "jsonStr:" + jsonStr + "iThirdPartSearchCallBack:" + callBack);
        // Requires a callback, a context and a non-empty JSON string. If any is missing it returns
        // silently, leaving the session and sContext untouched.
        if (callBack == null || context == null
                || TextUtils.isEmpty(jsonStr)) {
            return;
        }
        // Resets the statistics start time to 0 before a new search, as the weak and wake-up
        // entries also do.
        StatisticProcessor.setStartTime(0L);
        sContext = context.getApplicationContext();

        // The callback is stored in the session before the branch below, so it is recorded
        // whichever path handles the request.
        VoiceSearchSession.getInstance().setThirdPartCallback(callBack);
        Bundle params = Tools.revertJsonStrToBundle(new Bundle(), jsonStr);
        // voiceSource=webview routes to executeJsCommand, which dispatches on a method name. Any
        // other source goes straight to the Bundle overload, which opens the shell activity.
        if ("webview".equals(params.getString("voiceSource", ""))) {
            executeJsCommand(context, params, callBack);
        } else {
            startThirdEntryVoiceSearch(context, params);
        }
    }

    /**
     * 打开wake up通道
     */
    @Override
    public void startVoiceWakeUp(Context context, String jsonStr) {
        // All four wake-up start and stop methods share this guard: an empty JSON string or a null
        // context returns without any effect.
        if (TextUtils.isEmpty(jsonStr) || context == null) {
            AppLogger.v(TAG, "startVoiceWakeUp --> jsonStr or context is NULL! return ");
            return;
        }
        AppLogger.v(TAG, "startVoiceWakeUp jsonStr = " + jsonStr.toString());
        // When the wake-up switch is off, this start still increments the middleware's wake-up
        // count, and stopVoiceWakeUp decrements it, so start and stop calls stay paired even
        // though nothing listens. The WithoutCount variants do not touch the counter.
        if (!TakeSampleUtil.isWakeupSwitchOn()) {
            AppLogger.v(TAG, "startVoiceWakeUp getVoiceWakeUpEnable = false");
            VoiceWakeUpMiddleWareManager.getInstance().incrementWakeUpCount();
            return;
        }
        // Only the voiceFrom value is taken from the JSON and handed to the middleware.
        Bundle params = Tools.revertJsonStrToBundle(new Bundle(), jsonStr);
        String external_voiceFrom = params.getString("voiceFrom");
        VoiceWakeUpMiddleWareManager.getInstance().dv(external_voiceFrom);
    }

    /**
     * Same as startVoiceWakeUp, except that the switched-off path leaves the wake-up count alone
     * and a different middleware method is called.
     */
    public void startVoiceWakeUpWithoutCount(Context context, String jsonStr) {
        if (TextUtils.isEmpty(jsonStr) || context == null) {
            AppLogger.v(TAG, "startVoiceWakeUp --> jsonStr or context is NULL! return ");
            return;
        }
        AppLogger.v(TAG, "startVoiceWakeUp jsonStr = " + jsonStr.toString());
        if (!TakeSampleUtil.isWakeupSwitchOn()) {
            AppLogger.v(TAG, "startVoiceWakeUp getVoiceWakeUpEnable = false");
            return;
        }
        Bundle params = Tools.revertJsonStrToBundle(new Bundle(), jsonStr);
        String external_voiceFrom = params.getString("voiceFrom");
        VoiceWakeUpMiddleWareManager.getInstance().dw(external_voiceFrom);
    }


    /**
     * 关闭wake up通道
     */
    @Override
    public void stopVoiceWakeUp(final Context context, final String jsonStr) {
        if (TextUtils.isEmpty(jsonStr) || context == null) {
            AppLogger.v(TAG, "stopVoiceWakeUp --> jsonStr or context is NULL! return ");
            return;
        }
        AppLogger.v(TAG, "stopVoiceWakeUp jsonStr = " + jsonStr.toString());
        if (!TakeSampleUtil.isWakeupSwitchOn()) {
            AppLogger.v(TAG, "stopVoiceWakeUp getVoiceWakeUpEnable = false");
            VoiceWakeUpMiddleWareManager.getInstance().decrementWakeUpCount();
            return;
        }
        Bundle params = Tools.revertJsonStrToBundle(new Bundle(), jsonStr);
        // Declared final so that the delayed task below can capture it.
        final String external_voiceFrom = params.getString("voiceFrom");

        // The middleware call is posted to the main looper with a 30 ms delay. startVoiceWakeUp
        // and stopVoiceWakeUpWithoutCount instead call the middleware directly on the caller's
        // thread.
        TaskDispatcher.getSharedInstance().addToMainLooper(new NormalTask() {
            @Override
            public boolean doTask() {
                VoiceWakeUpMiddleWareManager.getInstance().dx(external_voiceFrom);
                return super.doTask();
            }
        }, 30L);
    }

    /**
     * Mirror of stopVoiceWakeUp without the count change and without the 30 ms delayed post.
     */
    public void stopVoiceWakeUpWithoutCount(Context context, String jsonStr) {
        if (TextUtils.isEmpty(jsonStr) || context == null) {
            AppLogger.v(TAG, "stopVoiceWakeUp --> jsonStr or context is NULL! return ");
            return;
        }
        AppLogger.v(TAG, "stopVoiceWakeUp jsonStr = " + jsonStr.toString());
        if (!TakeSampleUtil.isWakeupSwitchOn()) {
            AppLogger.v(TAG, "stopVoiceWakeUp getVoiceWakeUpEnable = false");
            return;
        }
        Bundle params = Tools.revertJsonStrToBundle(new Bundle(), jsonStr);
        final String external_voiceFrom = params.getString("voiceFrom");
        VoiceWakeUpMiddleWareManager.getInstance().dy(external_voiceFrom);
    }


    /**
     * 检查符合条件，就开始弱入口对应的语音搜索
     */
    @Override
    public void startWeakEntryVoiceSearch(Context context, final String jsonStr) {
        sContext = context.getApplicationContext();
        AppLogger.i(TAG, "weak params:" + jsonStr);
        StatisticProcessor.setStartTime(0L);
        // Any TTS playback is closed through the host callback before a new entry starts.
        getInstance().getVoiceSearchCallback().closeTTS();
        String paramsJson = jsonStr;
        // Three cases. With no listener for 1553, the shell activity starts at once. With a live
        // entry that is not a SmallUpScreenFragment, that entry is force-closed with code 5 and
        // the new entry starts 200 ms later. With a live SmallUpScreenFragment, no new activity
        // opens: EmptyActivity is started and the parameters are delivered through message 1568.
        if (isExistActivityEntry()) {
            if (!isSmallUpScreenFragmentEntryActivity()) {
                AppLogger.i(TAG, "之前没有活动的小上屏入口");
                forceCloseEntry(5);
                if (isExistSettingActivity()) {
                    // When anything listens for 1559, hide_setting_button=hide is added to the
                    // JSON before launch.
                    paramsJson = addJsonSettingButton(jsonStr);
                }
                // The 200 ms delay queues the launch on the main looper, so it happens after the
                // 1553 close notification above has been posted.
                startWeakEntry(context, paramsJson, 200L);
            } else {
                // EmptyActivity is started from the application context, which is why
                // FLAG_ACTIVITY_NEW_TASK is set; Android requires it when starting an activity
                // from a non-Activity context.
                Intent emptyActivityIntend = new Intent(sContext, EmptyActivity.class);
                emptyActivityIntend.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sContext.startActivity(emptyActivityIntend);
                AppLogger.i(TAG, "之前有活动的小上屏入口，启动了一个空的activity 激活它");
                //如果存在设置，先隐藏掉按钮
                if (isExistSettingActivity()) {
                    Message hideInputDialogMsg = Message.obtain();
                    hideInputDialogMsg.what = 1572;
                    NotificationCenter.defaultCenter().postNotification(hideInputDialogMsg);
                }
                Message activityMsg = Message.obtain();
                activityMsg.what = 1568;
                // The fragment receives the same kind of Bundle the activity path builds, but from
                // the unmodified jsonStr, so no hide_setting_button field is added. When 1559 has
                // listeners, message 1572 is posted before this one.
                Bundle paramsBundle = getWeakCommonParamsBundle(jsonStr);
                activityMsg.setData(paramsBundle);
                NotificationCenter.defaultCenter().postNotification(activityMsg);
            }
        } else {
            AppLogger.i(TAG, "之前没有活动的入口");
            if (isExistSettingActivity()) {
                paramsJson = addJsonSettingButton(jsonStr);
            }
            // This branch launches from sContext, while the force-close branch passes the caller's
            // context; both launch with FLAG_ACTIVITY_NEW_TASK.
            startWeakEntry(sContext, paramsJson, 0L);
        }
    }

    /**
     * 检查符合条件，就开始WakeUp对应的语音搜索入口
     */
    @Override
    public void startWakeUpEntryVoiceSearch() {
        // Runs on the main looper. It builds the wake-up parameters from the host's common params
        // JSON, always sets voiceSource=wake, and sets voiceFrom=nav_set when anything listens for
        // 1559.
        NormalTask normalTask = new NormalTask() {
            @Override
            public boolean doTask() {
                String jsonStr = getInstance().getVoiceSearchCallback().getCommonParams();
                JSONObject obj = null;
                try {
                    obj = new JSONObject(jsonStr);
                    if (isExistSettingActivity()) {
                        obj.put("voiceFrom", "nav_set");
                    }
                    obj.put("voiceSource", "wake");  // 标记来源为唤醒
                    // 不在设置界面且没有小上屏入口时，优先回调已注册的第三方
                    if (!isExistSettingActivity() && !isSmallUpScreenFragmentEntryActivity()) {
                        // A registered third party takes the wake-up instead when its holder has
                        // shouldTakeOverWakeUp "1" and a callback. Its executeThirdSearch is
                        // called with a null second argument and an empty string, and no voice
                        // search UI starts. This is tried only when there is no listener for 1559,
                        // no SmallUpScreenFragment listens for 1553, and the JSON has a non-empty
                        // Referer.
                        String referer = obj.optString("Referer", "");
                        if (!TextUtils.isEmpty(referer)) {
                            ThirdPartyCallbackHolder holder = ThirdPartyRegistry.INSTANCE.getJsMappingBean(referer);
                            if (null != holder && "1".equals(holder.getShouldTakeOverWakeUp()) && holder.getCallback() != null) {
                                holder.getCallback().executeThirdSearch(getApplicationContext(), null, "");
                                return true;
                            }
                        }
                    }
                } catch (JSONException e) {
                    // If the JSON fails to parse, obj stays null and nothing starts below. If the
                    // failure comes from a later put, the partly filled obj is still used.
                    e.printStackTrace();
                }

                if (obj != null) {
                    // The session page count is set to 3 for a one-shot wake-up and to 4
                    // otherwise, before launching.
                    if (VoiceWakeUpManager.getInstance().isOneShot()) {
                        VoiceSearchSession.getInstance().setPageCount(3);
                    } else {
                        VoiceSearchSession.getInstance().setPageCount(4);
                    }
                    AppLogger.v(TAG, "wakeUpSuccess startWakeUpEntryVoiceSearch; paramsJson = " + obj.toString());
                    // Posts 1569 before launching. The context-taking overload posts 1570 only on
                    // its paths that reuse an existing entry, not when it starts a fresh activity.
                    notifyOuterButtonDisable();
                    // Calls the package-private overload with the stored application context and
                    // the serialized parameters.
                    startWakeUpEntryVoiceSearch(getApplicationContext(), obj.toString());
                }
                return true;
            }
        };
        TaskDispatcher.getSharedInstance().addToMainLooper(normalTask);
    }

    //退出设置界面时通过唤醒拉起语音搜索
    public void startWakeUpEntryVoiceSearchFromExitSetting(final boolean isFromOuter) {
        // Same flow as startWakeUpEntryVoiceSearch, with two differences. voiceFrom is always
        // nav_set, and hide_setting_button is always set: to hide when isFromOuter is true and to
        // show otherwise.
        NormalTask normalTask = new NormalTask() {
            @Override
            public boolean doTask() {
                String jsonStr = getInstance().getVoiceSearchCallback().getCommonParams();
                JSONObject obj = null;
                try {
                    obj = new JSONObject(jsonStr);
                    obj.put("voiceFrom", "nav_set");
                    if (isFromOuter) {
                        obj.put("hide_setting_button", "hide");
                    } else {
                        obj.put("hide_setting_button", "show");
                    }
                    obj.put("voiceSource", "wake");  // 标记来源为唤醒
                    // 不在设置界面且没有小上屏入口时，优先回调已注册的第三方
                    if (!isExistSettingActivity() && !isSmallUpScreenFragmentEntryActivity()) {
                        // The third-party takeover check matches startWakeUpEntryVoiceSearch,
                        // including the 1559 test, even though voiceFrom was set to nav_set
                        // unconditionally above.
                        String referer = obj.optString("Referer", "");
                        if (!TextUtils.isEmpty(referer)) {
                            ThirdPartyCallbackHolder holder = ThirdPartyRegistry.INSTANCE.getJsMappingBean(referer);
                            if (null != holder && "1".equals(holder.getShouldTakeOverWakeUp()) && holder.getCallback() != null) {
                                holder.getCallback().executeThirdSearch(getApplicationContext(), null, "");
                                return true;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (obj != null) {
                    if (VoiceWakeUpManager.getInstance().isOneShot()) {
                        VoiceSearchSession.getInstance().setPageCount(3);
                    } else {
                        VoiceSearchSession.getInstance().setPageCount(4);
                    }
                    AppLogger.v(TAG, "wakeUpSuccess startWakeUpEntryVoiceSearch; paramsJson = " + obj.toString());
                    notifyOuterButtonDisable();
                    startWakeUpEntryVoiceSearch(getApplicationContext(), obj.toString());
                }
                return true;
            }
        };
        TaskDispatcher.getSharedInstance().addToMainLooper(normalTask);
    }

    /**
     * Posts message 1569 with no payload; both wake-up tasks call it just before launching.
     */
    final void notifyOuterButtonDisable() {
        Message msg = Message.obtain();
        msg.what = 1569;
        NotificationCenter.defaultCenter().postNotification(msg);
    }

    /**
     * Posts message 1570 with no payload; only the context-taking startWakeUpEntryVoiceSearch
     * calls it.
     */
    private void notifyOuterButtonEnable() {
        Message msg = Message.obtain();
        msg.what = 1570;
        NotificationCenter.defaultCenter().postNotification(msg);
    }

    /**
     * Scans the listeners registered for 1553 and returns true at the first SmallUpScreenFragment.
     * A null listener set, or one without such a fragment, yields false.
     */
    final boolean isSmallUpScreenFragmentEntryActivity() {
        boolean isSmallUpScreenFragmentEntryActivity = false;
        Set<Object> listeners = NotificationCenter.defaultCenter()
                .getMessageListeners(1553);
        if (listeners != null) {
            for (Object object : listeners) {
                if (object instanceof SmallUpScreenFragment) {
                    isSmallUpScreenFragmentEntryActivity = true;
                    break;
                }
            }
        }
        return isSmallUpScreenFragmentEntryActivity;

    }

    /**
     * Launches VoiceSearchShellActivity immediately. It stores the raw JSON as the session query,
     * attaches the Bundle built by getWeakCommonParamsBundle, and sets FLAG_ACTIVITY_NEW_TASK so
     * that a non-Activity context can start it.
     */
    final void startWeakEntry(final Context context,
                              final String jsonStr) {
        AppLogger.i(TAG, " startWeakEntry");
        Intent voiceIntent = new Intent(context, VoiceSearchShellActivity.class);

        VoiceSearchSession.getInstance().setQuery(jsonStr);
        voiceIntent.putExtras(getWeakCommonParamsBundle(jsonStr));
        voiceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(voiceIntent);
        AppLogger.i(TAG, "启动了弱入口");
    }

    /**
     * A delay of exactly 0 launches synchronously on the caller's thread. Any other value queues a
     * main-looper task that carries the context and JSON in a parameter map and later calls the
     * immediate overload with them.
     */
    private void startWeakEntry(final Context context,
                                final String jsonStr, long delayTime) {
        AppLogger.i(TAG, " startWeakEntry 弱入口启动需要延迟的时间：" + delayTime);
        if (0L == delayTime) {
            startWeakEntry(context, jsonStr);
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("context", context);
        params.put("jsonStr", jsonStr);
        NormalTask task = new NormalTask(params) {
            @Override
            public boolean doTask() {
                AppLogger.i(TAG, "开始了启动了弱入口任务");
                HashMap<String, Object> params = getParameters();
                // The task returns false and launches nothing when the parameters are missing or
                // the context entry is not a Context. A missing or non-String JSON becomes an
                // empty string and the launch still proceeds.
                if (params == null) return false;
                Object object = params.get("context");
                if (object != null && object instanceof Context) {
                    final Context context = (Context) object;
                    object = params.get("jsonStr");
                    String jsonStr = "";
                    if (object != null && object instanceof String) {
                        jsonStr = (String) object;
                    }
                    startWeakEntry(context, jsonStr);
                    return true;
                }
                return false;
            }
        };
        TaskDispatcher.getSharedInstance().addToMainLooper(task, delayTime);
    }

    /**
     * Builds the launch extras for the weak and wake-up paths. The JSON becomes a Bundle, and a
     * commonParams map is added as a Serializable; it holds btn (from voiceFrom), qid (current
     * milliseconds) and type. voiceSource selects type and voiceSearchFrom: sound_channel gives
     * soundChannel/9 and sets btn and voiceFrom to outerSite; wake gives wake/10; input gives
     * input/11; anything else gives weak/5.
     */
    private Bundle getWeakCommonParamsBundle(String jsonStr) {
        Bundle params = Tools.revertJsonStrToBundle(new Bundle(), jsonStr);
        String voiceFrom = params.getString("voiceFrom", "");
        HashMap<String, String> commonParams = new HashMap<>();
        commonParams.put("btn", voiceFrom);
        commonParams.put("qid", Long.toString(System.currentTimeMillis()));
        if ("sound_channel".equals(params.getString("voiceSource"))) {
            commonParams.put("type", "soundChannel");
            commonParams.put("btn", "outerSite");

            params.putInt("voiceSearchFrom", 9);
            params.putString("voiceFrom", "outerSite");
        } else if ("wake".equals(params.getString("voiceSource"))) {
            commonParams.put("type", "wake");

            params.putInt("voiceSearchFrom", 10);
        } else if ("input".equals(params.getString("voiceSource"))) {
            commonParams.put("type", "input");

            params.putInt("voiceSearchFrom", 11);
        } else {
            commonParams.put("type", "weak");

            // Only in the weak case, a voiceFrom of api_mbaiducom_voice is replaced by a non-empty
            // voiceSource. For example, voiceSource=foo with voiceFrom=api_mbaiducom_voice ends
            // with voiceFrom=foo, while btn keeps the earlier api_mbaiducom_voice.
            if (!TextUtils.isEmpty(params.getString("voiceSource"))
                    && "api_mbaiducom_voice".equals(params.getString("voiceFrom"))) {
                params.putString("voiceFrom", params.getString("voiceSource"));
            }

            params.putInt("voiceSearchFrom", 5);
        }
        params.putSerializable("commonParams", commonParams);
        return params;
    }

    /**
     * Dispatches a webview request on the value stored under the method-name key. The handled
     * names register a third party, open settings, or start, stop or cancel recognition. Any other
     * name falls through to wakeUpType handling.
     */
    private void executeJsCommand(Context context, Bundle params, IVoiceSearchCallback.IThirdPartSearchCallBack iThirdPartSearchCallBack) {
        if (context == null || params == null) {
            AppLogger.v(TAG, "executeJsCommand bundle is null");
            return;
        }
        String method_name = params.getString(VoiceSearchParamKeys.Companion
                .getMethodName());
        AppLogger.v(TAG, "executeJsCommand method_name=" + method_name);
        if (VoiceSearchParamKeys.Companion.getVoiceInput()
                .equals(method_name)) {
            // 注册唤醒的回调
            String sub_uri = params.getString(VoiceSearchParamKeys.Companion.getUrl());
            // Each value is read from the key passed to getString, regardless of the local
            // variable's name, and is handed by position to ThirdPartyCallbackHolder. Defaults are
            // empty strings, except "0" for the wake-up takeover flag and "1" for the
            // recognition-result takeover flag.
            String touchX = params.getString(VoiceSearchParamKeys.Companion.getUpScreenTitle(), "");
            String touchY = params.getString(VoiceSearchParamKeys.Companion.getUpScreenGuideTitle(), "");
            String swipeType = params.getString(VoiceSearchParamKeys.Companion.getUpScreenGuideWakeUpTitle(), "");
            String offsetY = params.getString(VoiceSearchParamKeys.Companion.getUpScreenGuideErrorTitle(), "");
            String dx = params.getString(VoiceSearchParamKeys.Companion.getUpScreenGuideErrorWakeUpTitle(), "");
            String dy = params.getString(VoiceSearchParamKeys.Companion.getVoiceFrom(), "");
            String interval = params.getString(VoiceSearchParamKeys.Companion.getShouldTakeOverWakeUp(), "0");
            String isFix = params.getString(VoiceSearchParamKeys.Companion.getShouldTakeOverRecognitionResult(), "1");
            ThirdPartyCallbackHolder holder = new ThirdPartyCallbackHolder(iThirdPartSearchCallBack, sub_uri, touchX, touchY, swipeType, offsetY, dx, dy, interval, isFix);
            // Stored in ThirdPartyRegistry. Both wake-up tasks look holders up there using the
            // Referer value from the common params.
            ThirdPartyRegistry.INSTANCE.addJsMappingBean(holder);
        } else if (VoiceSearchParamKeys.Companion.getOpenSetting()
                .equals(method_name)) {
            // 语音相关设置入口
            Intent voiceIntent = new Intent();
            voiceIntent.setClass(context, SettingActivity.class);
            voiceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppLogger.v(TAG, "jumping to settingActivity");
            context.startActivity(voiceIntent);
        } else if (VoiceSearchParamKeys.Companion.getStartRecognition()
                .equals(method_name)) {
            // Show-UI defaults to "1". Only "0" runs recognition without a UI through
            // JsVoiceRecognition. Otherwise the host's common params are merged into the same
            // Bundle and the shell activity opens through startThirdEntryVoiceSearch.
            String isShowUI = params.getString(VoiceSearchParamKeys.Companion.getShowVoiceUi(), "1");
            AppLogger.d(TAG, "isShowUI-->" + isShowUI);
            if (isShowUI.equals("0")) {
                JsVoiceRecognition.INSTANCE.startVoiceRecognition2(params, iThirdPartSearchCallBack);
            } else {
                String jsonStr = getVoiceSearchCallback().getCommonParams();
                if (!TextUtils.isEmpty(jsonStr)) {
                    params = Tools.revertJsonStrToBundle(params, jsonStr);
                }
                startThirdEntryVoiceSearch(context, params);
            }
        } else if (VoiceSearchParamKeys.Companion.getStopRecognition()
                .equals(method_name)) {
            JsVoiceRecognition.INSTANCE.finishVoiceRecognition2(iThirdPartSearchCallBack);
        } else if (VoiceSearchParamKeys.Companion.getCancelRecognition()
                .equals(method_name)) {
            JsVoiceRecognition.INSTANCE.cancelVoiceRecognition2("");
        } else {
            // wakeUpType "0" reports the wake-up switch through the callback as "1" or "0". "1"
            // starts EmptyActivity with emptyActivity_get_permission=true. "2" records a
            // statistics event when wakeUpAction matches one of six values, and always calls back
            // with an empty string. Any other value does nothing.
            String wakeUpType = params.getString("wakeUpType", "");
            if ("0".equals(wakeUpType)) {
                String isEnable = "0";
                if (TakeSampleUtil.isWakeupSwitchOn()) {
                    isEnable = "1";
                }
                if (iThirdPartSearchCallBack != null) {
                    iThirdPartSearchCallBack.executeThirdSearch(context, null, isEnable);
                }
            } else if ("1".equals(wakeUpType)) {
                Intent emptyActivityIntend = new Intent(context, EmptyActivity.class);
                emptyActivityIntend.putExtra("emptyActivity_get_permission", true);
                emptyActivityIntend.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(emptyActivityIntend);
            } else if ("2".equals(wakeUpType)) {
                String wakeUpAction = params.getString("wakeUpAction", "");

                if ("guide-open".equals(wakeUpAction)) {
                    AppLogger.v(TAG, "executeJsCommand action open");
                    StatisticProcessor.onEvent(context, "wake_guide_page", "open_wake");
                } else if ("guide-later".equals(wakeUpAction)) {
                    AppLogger.v(TAG, "executeJsCommand action later");
                    StatisticProcessor.onEvent(context, "wake_guide_page", "later");
                } else if ("guide-close".equals(wakeUpAction)) {
                    AppLogger.v(TAG, "executeJsCommand action close");
                    StatisticProcessor.onEvent(context, "wake_guide_page", "close");
                } else if ("guide-show".equals(wakeUpAction)) {
                    AppLogger.v(TAG, "executeJsCommand action show guide");
                    StatisticProcessor.onEvent(context, "wake_guide_page", "uishow");
                } else if ("introduce-show".equals(wakeUpAction)) {
                    AppLogger.v(TAG, "executeJsCommand action show introduce");
                    StatisticProcessor.onEvent(context, "wake_succ_page", "uishow");
                } else if ("introduce-close".equals(wakeUpAction)) {
                    AppLogger.v(TAG, "executeJsCommand action introduce close");
                    StatisticProcessor.onEvent(context, "wake_succ_page", "close");
                }

                if (iThirdPartSearchCallBack != null) {
                    iThirdPartSearchCallBack.executeThirdSearch(context, null, "");
                }
            }
        }
    }


    /**
     * Closes TTS, then fills voiceSearchFrom and commonParams in the same way as
     * getWeakCommonParamsBundle but with third-party codes. sound_channel gives soundChannel/7 and
     * sets btn and voiceFrom to innerSite. webview gives webview/13. Any other voiceSource is
     * copied as the type, with 7. The caller's Bundle is modified in place before being copied
     * into the intent.
     */
    private void startThirdEntryVoiceSearch(Context context, Bundle params) {
        if (context == null || params == null) {
            return;
        }
        VoiceSearchManager voiceSearchManager = VoiceSearchManager.getInstance();
        voiceSearchManager.getVoiceSearchCallback().closeTTS();
        Intent voiceIntent = new Intent(context, VoiceSearchShellActivity.class);
        String voiceFrom = params.getString("voiceFrom", "");
        HashMap<String, String> commonParams = new HashMap<>();
        commonParams.put("btn", voiceFrom);
        commonParams.put("qid", Long.toString(System.currentTimeMillis()));
        if ("sound_channel".equals(params.getString("voiceSource"))) {
            commonParams.put("type", "soundChannel");
            commonParams.put("btn", "innerSite");
            params.putInt("voiceSearchFrom", 7);
            params.putString("voiceFrom", "innerSite");
        } else if ("webview".equals(params.getString("voiceSource"))) {
            commonParams.put("type", "webview");
            params.putInt("voiceSearchFrom", 13);
        } else {
            commonParams.put("type", params.getString("voiceSource", ""));
            params.putInt("voiceSearchFrom", 7);
        }
        params.putSerializable("commonParams", commonParams);
        voiceIntent.putExtras(params);
        voiceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Starts from sContext rather than the context argument, which FLAG_ACTIVITY_NEW_TASK
        // allows. Both callers are reached only after the public entry has set sContext.
        sContext.startActivity(voiceIntent);
    }

    /**
     * True while any listener is registered for 1553, the same code that forceCloseEntry posts.
     */
    public boolean isExistActivityEntry() {
        return NotificationCenter.defaultCenter().isMessageInListeningState(1553);
    }

    /**
     * Listeners on 1559 are what this class treats as an open settings screen in every settings
     * check.
     */
    public boolean isExistSettingActivity() {
        return NotificationCenter.defaultCenter().isMessageInListeningState(1559);
    }

    /**
     * Listeners on 1557 mark an entry that can accept a wake-up. startWakeUpEntryVoiceSearch posts
     * the same code to that entry.
     */
    public boolean isExistWakeUpScreen() {
        return NotificationCenter.defaultCenter().isMessageInListeningState(1557);
    }

    /**
     * Chooses how a wake-up is shown, in priority order. An entry listening on 1557 is sent 1557
     * with voiceFrom nav_set or nav_main. Otherwise, an entry on 1553 is replaced or reactivated
     * as in the weak path, using close code 10. Otherwise, a new shell activity starts at once.
     */
    final void startWakeUpEntryVoiceSearch(Context context, final String jsonStr) {
        if (context == null) {
            return;
        }
        sContext = context.getApplicationContext();
        AppLogger.i(TAG, "wake up params:" + jsonStr);

        StatisticProcessor.setStartTime(0L);
        getInstance().getVoiceSearchCallback().closeTTS();

        // The start sound plays only when the wake-up success notification is enabled and the
        // wake-up is not one-shot.
        if (TakeSampleUtil.isWakeUpSuccessNotifyEnabled(context) && !VoiceWakeUpManager.getInstance().isOneShot())
            SoundPlayer.playSound(VoiceSearchManager.getApplicationContext(), VoiceResources.RawIds.mms_voice_wakeup_start);

        boolean isSettingExist = false;
        if (isExistSettingActivity()) {
            isSettingExist = true;
            AppLogger.i(TAG, "在设置界面");
        }
        if (isExistWakeUpScreen()) {
            AppLogger.i(TAG, "已经有可以接受唤醒的入口存在");
            Message activityMsg = Message.obtain();
            activityMsg.what = 1557;
            // Message.getData creates the message's Bundle when it is absent and returns that same
            // Bundle, so values put into data travel with activityMsg. clear drops any leftover
            // entries from the pooled message.
            Bundle data = activityMsg.getData();
            if (data == null) {
                data = new Bundle();
            } else {
                data.clear();
            }
            if (isSettingExist) {
                data.putString("voiceFrom",
                        "nav_set");
                // When 1559 has listeners, 1558 is posted before 1557, so its listeners receive it
                // first.
                Message hideInputDialogMsg = Message.obtain();
                hideInputDialogMsg.what = 1558;
                NotificationCenter.defaultCenter().postNotification(hideInputDialogMsg);
            } else {
                data.putString("voiceFrom",
                        "nav_main");
            }
            NotificationCenter.defaultCenter().postNotification(activityMsg);
            notifyOuterButtonEnable();
        } else if (isExistActivityEntry()) {
            if (!isSmallUpScreenFragmentEntryActivity()) {
                AppLogger.i(TAG, "之前没有活动的小上屏入口");
                forceCloseEntry(10);
                // Unlike the weak path, no hide_setting_button field is added here, although the
                // 200 ms delayed launch is the same.
                startWeakEntry(context, jsonStr, 200L);
            } else {
                Intent emptyActivityIntend = new Intent(sContext, EmptyActivity.class);
                emptyActivityIntend.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sContext.startActivity(emptyActivityIntend);
                AppLogger.i(TAG, "之前有活动的小上屏入口，启动了一个空的activity 激活它");
                Message activityMsg = Message.obtain();
                activityMsg.what = 1557;
                // The reactivated fragment receives 1557 with no voiceFrom data, unlike the
                // wake-screen branch above.
                NotificationCenter.defaultCenter().postNotification(activityMsg);
            }
            notifyOuterButtonEnable();
        } else {
            AppLogger.i(TAG, "之前没有活动的入口");
            // No existing entry: launches immediately from the stored application context, without
            // posting 1570.
            startWeakEntry(sContext, jsonStr, 0L);
        }
    }

    //给JSON添加一个隐藏设置按钮的字段
    private String addJsonSettingButton(String jsonStr) {
        // Returns the JSON with hide_setting_button=hide added. If jsonStr cannot be parsed, the
        // exception is printed and the original string is returned unchanged.
        JSONObject obj = null;
        try {
            obj = new JSONObject(jsonStr);
            obj.put("hide_setting_button", "hide");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (obj != null) {
            return obj.toString();
        }

        return jsonStr;
    }
}
