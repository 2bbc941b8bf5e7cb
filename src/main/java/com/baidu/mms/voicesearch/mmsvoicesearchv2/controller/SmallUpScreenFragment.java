/*
 * Runs the small voice-recording screen. onCreate reads the entry arguments, fills the shared
 * request settings, registers for notifications and network changes, and starts microphone setup.
 * onCreateView builds the three-layer view and posts a delayed entry animation. Presses from the
 * mic view or from an outer button go through pressDown, pressUpToQuery and pressUpToCancel, which
 * start or stop VoiceRecognitionManager, and its callbacks then update recognitionState and the
 * views. recognitionState, isListening, isResearching and the pending flags are shared by every
 * handler and decide what a touch does; outer events that arrive before onResume are stored and
 * replayed there, and finishSession ends the screen.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.controller;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.baidu.android.common.util.CommonParam;
import com.baidu.mms.voicesearch.api.IVoiceSearchCallback;
import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.jsvoice.ThirdPartyCallbackHolder;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.jsvoice.ThirdPartyRegistry;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.notification.NotificationCenter;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.ElapsedTimer;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.VoicePermissionUtils;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.TaskDispatcher;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.vglog.VgLogManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.ErrorDisplayHelper;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.VoiceRecognitionCallback;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.VoiceRecognitionManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.VoiceWakeUpManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit.SmallUpScreenRootView;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit.SmallUpScreenView;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit.UpScreenMicView;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit.VoiceSearchMicCallback;
import com.baidu.mms.voicesearch.voice.SettingActivity;
import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.common.QAConfig;
import com.baidu.mms.voicesearch.voice.common.SharedPreferenceUtil;
import com.baidu.mms.voicesearch.voice.common.Tools;
import com.baidu.mms.voicesearch.voice.requests.RequestConfig;
import com.baidu.mms.voicesearch.voice.requests.VoiceRequestManager;
import com.baidu.mms.voicesearch.voice.utils.ActivityTaskManager;
import com.baidu.mms.voicesearch.voice.utils.AudioSettings;
import com.baidu.mms.voicesearch.voice.utils.MicGuideHelper;
import com.baidu.mms.voicesearch.voice.utils.SkinManager;
import com.baidu.mms.voicesearch.voice.utils.SoundPlayer;
import com.baidu.mms.voicesearch.voice.utils.StatisticProcessor;
import com.baidu.mms.voicesearch.voice.utils.TakeSampleUtil;
import com.baidu.mms.voicesearch.voice.utils.VoicePreferences;
import com.baidu.mms.voicesearch.voice.utils.VoiceSearchSession;
import com.baidu.mms.voicesearch.voice.utils.VoiceSearchUtils;
import com.baidu.mms.voicesearch.voice.utils.VoiceUrls;
import com.baidu.mms.voicesearch.voice.view.inputdialogview.NetWorkBroadcastReceiver;
import com.baidu.resources.VoiceResources;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 录音小窗口界面容器。
 *
 */
public class SmallUpScreenFragment extends VoiceSearchFragment
        implements VoiceRecognitionCallback,
        SmallUpScreenRootView.RootViewCallback,
        SmallUpScreenView.UpScreenCallback,
        VoiceSearchMicCallback,
        NetWorkBroadcastReceiver.NetworkChangeListener {
    private static final String TAG = "SmallUpScreenFragment";

    public static String soundSuccessNotifyKey = "KEY_SOUND_SUCCESS_NOTIFY";

    /**
     * Held weakly, so the referent can be collected while this fragment lives; it is read only
     * through resolveCallback, which supplies an empty callback when the reference is unset or
     * cleared.
     */
    public WeakReference<SmallUpScreenFragmentCallback> callbackRef;  // 回调

    public SmallUpScreenRootView rootView;  // 界面第一层容器
    public SmallUpScreenView contentView;  // 界面第二层容器
    public UpScreenMicView micView;  // 界面第三层容器以及按钮
    public View.OnClickListener clickListener;  // 界面上的按钮的统一点击监听器
    /**
     * Read from the "voiceSearchFrom" argument in readEntryArguments and again in onCreateView. It
     * picks the voice channel, the device id, the skin, the entry delay and whether wake-up may
     * start.
     */
    public int entryType;  // 入口类型
    /**
     * Derived from entryType in readEntryArguments, for example 10 gives "wake" and 7 or 13 take
     * the "voiceSource" argument. checkWhetherStartWakeUp reads it, and onCreate copies it into
     * RequestConfig.deviceId for entries 7 and 13.
     */
    public String voiceChannel;
    public String voiceFrom;
    public String skinEntryName; // 入口类型对应的皮肤名称
    public boolean showSettingButton = true;  // 是否显示设置按钮
    /**
     * Set right after a permission request is issued and cleared in onRequestPermissionsResult.
     * While it is set, a second request is skipped, and onResume does not replay a pending press.
     */
    public boolean permissionRequesting = false;  // 是否正在向系统请求麦克风权限

    /**
     * onStart skips starting recognition while this is true, because onCreate already starts it
     * when online. It also picks which network error code onStart logs; onStart clears it at its
     * end.
     */
    public boolean firstStart = true;  // 是否是第一次启动界面
    public boolean settingClicked = false;  // 是否点击过设置按钮

    /**
     * 语音识别所处的状态：
     * 0 初始状态
     * 1 正在录音
     * 4 录音结束，等待结果
     * 5 可以重新开始识别
     * 6 识别出错（可重试）
     * 7 网络错误
     * 8 麦克风不可用
     * 9 查询结束
     * 10 短按连续听音
     */
    public int recognitionState = 0;  // 当前语音识别过程所处状态
    /**
     * True from pressDown until input stops. Most touch handlers copy it into a local before
     * clearing it, so they can tell afterwards whether recognition was actually running.
     */
    public boolean isListening = false;  // 是否正在识别中
    public boolean isExiting = false;  // 是否正在退出中
    /**
     * Set by onResearch, which restarts recognition with "from_in_file". While it is set,
     * intermediate results are ignored, the READY status does not restart the wave, and
     * onVoiceSearchFinished only clears it.
     */
    public boolean isResearching = false;  // 标注是否是重试
    /**
     * Reset to 1 by pressDown and raised by each onResearch. A value of 1 selects a distinct retry
     * log label, and values above 1 change the last argument of showRetryError in
     * onVoiceRecogError.
     */
    public int retryCount = 0; // 标注是第几次识别

    /**
     * Set to true after a press-up query or a cancel, and passed to most mic view status setters;
     * setCancelled lets outside code change it.
     */
    public boolean isCancelled = false;

    /**
     * Set by handleShortClick just before error 11 is reported, so that onMicInitializeSuccess
     * does not switch the screen back to the ready state; pressDown and the stop paths clear it.
     */
    public boolean isShortClick = false;
    /**
     * Set only when onFinishRequested is asked to finish the parent; onDestroy then skips the
     * onMicViewShortPress2 call.
     */
    public boolean isFinishRequested = false;

    /**
     * Set at the end of each onResume and never cleared, so after the first resume onOuterPressUp
     * queries at once instead of storing a pending search.
     */
    public boolean wasResumed = false; // 标识是否被 resume 过
    /**
     * False between onStart and onStop. onNetworkChanged starts recognition on reconnect only
     * while it is false; otherwise it just shows the ready state.
     */
    public boolean isStopped = true;  // 标识界面的当前状态是否是stopped

    /**
     * Taken from "kPressDownFromOuterTime" in onCreate; onCreateView subtracts it from the current
     * time to shorten the entry delay.
     */
    public long pressDownTime = 0L;  // 外部按下触发界面时的时间
    /**
     * Cancelled and cleared by cancelPendingTasks, so at most one entry or exit animator is kept
     * at a time.
     */
    public AnimatorSet entryAnimator;  // 当前播放的动画对象
    /**
     * The posted entry task; cancelPendingTasks removes it from the dispatcher before it runs and
     * clears it.
     */
    public NormalTask entryTask;  // 当前等待执行的任务对象

    /**
     * The first press-up that ends real listening asks the host to create a shortcut and then
     * clears this, so it happens at most once per fragment instance.
     */
    public boolean needShortcut = true;
    /**
     * Replaced in readEntryArguments by the "commonParams" argument. It is passed to every log
     * call and handed to the recognition manager as the same map object.
     */
    public HashMap<String, String> commonParams = new HashMap<String, String>();
    public NetWorkBroadcastReceiver networkReceiver;

    /**
     * The first pressDown prepares statistics entry 51 and skips the inner_down log; every later
     * press prepares entry 52 and logs inner_down when inner.
     */
    public boolean firstPress = true;  // 用于区别是否是第一次按下。
    /**
     * Cleared on the first report, so the 0604 code is logged at most once per instance through
     * disableMic.
     */
    public boolean shouldReportDisable = true;  // 是否还需要上报麦克风禁用的错误码
    /**
     * Cleared on the first report, so the 0605 code is logged at most once, whether it comes from
     * a refused permission or from microphone initialization code -2.
     */
    public boolean shouldReportMicError = true;  // 是否还需要上报麦克风初始化失败的错误码

    public boolean pendingSearch = false;  // 外部按钮在 onResume 之前松开，需要在 onResume 时发起搜索
    /**
     * Set by onFinishRequested. It stops onCreateView from posting the entry animation, and
     * onDestroy calls onMicViewShortPress2 when it is set without a parent finish; onResume clears
     * it.
     */
    public boolean pendingFinish = false;  // 外部已请求取消
    public boolean pendingPressDown = false;  // 外部按钮在 onResume 之前按下，需要在 onResume 时开始识别

    /**
     * Set by interruptWorkingStatus after it logs the background event, so onStop does not log it
     * a second time; onStop clears it.
     */
    public boolean wentToBackground = false;  // 标识上个状态退出是不是由退到后台这个操作造成的
    /**
     * Set from outside through setPendingRestart. onResume then calls retryOnRestart and clears
     * it; while it is set, gaining window focus stops wake-up instead of checking whether to start
     * it.
     */
    public boolean pendingRestart = false;  // 标识onResume时是否需要重新开始识别
    /**
     * Set when onCreate gets a saved state. onCreateView then reuses savedSkinId and skips the
     * weak-entry automatic listening.
     */
    public boolean restoredFromState = false;

    /**
     * -1 means no skin id was restored; otherwise it holds the id stored by onSaveInstanceState
     * under "save_skin_id".
     */
    public int savedSkinId = -1;
    /**
     * Filled by updateVoiceQuery each time an error is shown; it is empty when error jumps are off
     * or no URL exists. hasVoiceQuery and runDirectSearch read it.
     */
    public String directQueryText = "";

    /**
     * Looked up by RequestConfig.language right after initRequestParams sets the language. It
     * supplies the tip and title texts, and when it is null getTipText returns an empty string.
     */
    public ThirdPartyCallbackHolder jsMappingBean;

    /**
     * Preference key that onCreate overwrites with an empty string on every creation.
     */
    public final String guidesKey = "guides";

    /**
     * Static accessors and setters that take the fragment as an argument; each setter returns the
     * value it stored, so it can be used inside an expression.
     */
    public static int getRecognitionState(SmallUpScreenFragment fragment) {
        return fragment.recognitionState;
    }

    public static AnimatorSet setEntryAnimator(SmallUpScreenFragment fragment, AnimatorSet animator) {
        fragment.entryAnimator = animator;
        return animator;
    }

    public static NormalTask setEntryTask(SmallUpScreenFragment fragment, NormalTask task) {
        fragment.entryTask = task;
        return task;
    }

    public static String setVoiceFrom(SmallUpScreenFragment fragment, String voiceFrom) {
        fragment.voiceFrom = voiceFrom;
        return voiceFrom;
    }

    public static void startEntryAnimation(SmallUpScreenFragment fragment, int type) {
        fragment.playEntryAnimation(type);
    }

    /**
     * true plays the exit animation before the host callback removes the fragment; false removes
     * it at once.
     */
    public static void requestFinish(SmallUpScreenFragment fragment, boolean withAnimation) {
        fragment.finishSession(withAnimation);
    }

    public static int setEntryType(SmallUpScreenFragment fragment, int entryType) {
        fragment.entryType = entryType;
        return entryType;
    }

    /**
     * Routes through pressUpToCancel, so in continuous-listening state 10 it ends listening
     * instead of cancelling.
     */
    public static void requestPressUpToCancel(SmallUpScreenFragment fragment, boolean outer) {
        fragment.pressUpToCancel(outer);
    }

    public static boolean getListening(SmallUpScreenFragment fragment) {
        return fragment.isListening;
    }

    public static boolean getExiting(SmallUpScreenFragment fragment) {
        return fragment.isExiting;
    }

    public static boolean setPendingRestart(SmallUpScreenFragment fragment, boolean pendingRestart) {
        fragment.pendingRestart = pendingRestart;
        return pendingRestart;
    }

    public static HashMap<String, String> getCommonParams(SmallUpScreenFragment fragment) {
        return fragment.commonParams;
    }

    public static boolean setCancelled(SmallUpScreenFragment fragment, boolean cancelled) {
        fragment.isCancelled = cancelled;
        return cancelled;
    }

    public static int getEntryType(SmallUpScreenFragment fragment) {
        return fragment.entryType;
    }

    public static String getVoiceFrom(SmallUpScreenFragment fragment) {
        return fragment.voiceFrom;
    }

    public static UpScreenMicView getMicView(SmallUpScreenFragment fragment) {
        return fragment.micView;
    }

    public static SmallUpScreenView getContentView(SmallUpScreenFragment fragment) {
        return fragment.contentView;
    }

    public static void requestRefresh(SmallUpScreenFragment fragment) {
        fragment.refreshRequestState();
    }

    public static SmallUpScreenRootView getRootView(SmallUpScreenFragment fragment) {
        return fragment.rootView;
    }

    /**
     * Never returns null, because resolveCallback substitutes an empty callback.
     */
    public static SmallUpScreenFragmentCallback getCallback(SmallUpScreenFragment fragment) {
        return fragment.resolveCallback();
    }

    public static String getSkinEntryName(SmallUpScreenFragment fragment) {
        return fragment.skinEntryName;
    }

    /**
     * 系统请求麦克风权限的回调方法。
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 1001 is the request code used by requestRecordPermission; any other code is passed to
        // the superclass.
        switch (requestCode) {
            case 1001:
                permissionRequesting = false;
                // Android may deliver an empty result array when the request is interrupted, so
                // that case is treated as a refusal.
                if (grantResults != null && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Resets to the initial state before the asynchronous microphone setup;
                    // success then arrives in onMicInitializeSuccess and shows the ready state.
                    isListening = false;
                    recognitionState = 0;
                    VoiceRecognitionManager.getInstance().asyncInitMicrophone(SmallUpScreenFragment.this);
                    VgLogManager.getInstance().addLog("0016", "enable_micro", commonParams);
                } else {
                    if (shouldReportMicError) {
                        shouldReportMicError = false;
                        VgLogManager.getInstance().addLog("0005", "0605", commonParams);
                    }
                    // false means the 0604 error screen is shown without logging the 0604 code,
                    // since 0605 was already logged just above.
                    disableMic(false);
                    VgLogManager.getInstance().addLog("0016", "disable_micro", commonParams);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onOuterPressDown() {
        // pressDown needs the views and a resumed screen; before that the press is only recorded,
        // and onResume replays it.
        if (this.isResumed()) {
            pressDown(true);
        } else {
            AppLogger.d(TAG, "外部按钮按下的时候自身还没有 Resumed ，所以先记录下来");
            pendingPressDown = true;
        }
    }

    /**
     * 外部按钮松开。
     */
    public void onOuterPressUp() {
        // Stored only before the first resume. Once wasResumed is set, a release goes straight to
        // pressUpToQuery even while paused.
        if (!isResumed() && !wasResumed) {
            AppLogger.d(TAG, "外部按钮在我自己还没Resumed就松开了");
            pendingSearch = true;
        } else {
            pressUpToQuery(true);
        }
    }

    /**
     * 外部按钮短按。
     */
    public void onOuterShortClick() {
        // Turns the press that is running into continuous listening (state 10); when nothing is
        // listening the click is ignored.
        if (isListening) {
            VoiceSearchSession.getInstance().setPageCount(1);
            VgLogManager.getInstance().addLog("0016", "outer_shortclk", commonParams);
            // stopRecognizing switches the manager to automatic listening; it does not end
            // recognition.
            stopRecognizing();
            if (micView != null) {
                micView.setStatusTouchListening(skinEntryName, isCancelled);
            }
            // State 10 sends the next press-up, cancel or mic tap to stopShortClickListening.
            recognitionState = 10;
            // Keeps the screen on during continuous listening; stopShortClickListening, an error,
            // focus loss and onPause clear the flag.
            if (getActivity() != null) {
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    /**
     * 创建录音小窗口的时候的回调函数。
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.i(TAG, "onCreate");
        AppLogger.d("speedtest", "onCreate begin:" + ElapsedTimer.elapsed() + " ms");

        // Set first, because almost every call below reads
        // VoiceSearchManager.getApplicationContext().
        VoiceSearchManager.setContext(getActivity().getApplicationContext());

        if (savedInstanceState != null) {
            AppLogger.e(TAG, "savedInstanceState");
            restoredFromState = true;
            Parcelable obj = savedInstanceState.getParcelable("save_smallupfragment_callback");
            // instanceof is false for null, so the null test adds nothing; a restored callback
            // replaces any reference set earlier.
            if (obj != null && obj instanceof SmallUpScreenFragmentCallback) {
                AppLogger.e(TAG, "重新赋值callback:" + obj.hashCode());
                this.callbackRef = new WeakReference<SmallUpScreenFragmentCallback>((SmallUpScreenFragmentCallback) obj);
            }
            Parcelable bundleObj = savedInstanceState.getParcelable("save_bundles");
            if (bundleObj != null && bundleObj instanceof Bundle) {
                AppLogger.e(TAG, "重新赋值bundles");
                // Restores the arguments before they are read just below, so a recreated fragment
                // sees the same entry data.
                setArgs((Bundle) bundleObj);
            }
            savedSkinId = savedInstanceState.getInt("save_skin_id");
        }

        // args is read from here on, so it must be set either by the host or by the restore step
        // above.
        pressDownTime = args.getLong("kPressDownFromOuterTime");
        registerNotifications();

        StatisticProcessor.recordSpeedPoint("ctrlCreate");
        StatisticProcessor.clearEntries();
        StatisticProcessor.prepareEntry(50);

        // A session opened by wake-up keeps its page count; any other session starts from 0.
        if (!VoiceWakeUpManager.getInstance().isWakeUpTriggered()) {
            VoiceSearchSession.getInstance().setPageCount(0);
        }

        // Must run before initRequestParams and the device-id choice below, because it sets
        // entryType and voiceChannel; initRequestParams in turn must come before the mapping
        // lookup, which uses the language it sets.
        readEntryArguments();

        initRequestParams(VoiceSearchManager.getApplicationContext(), args);
        jsMappingBean = ThirdPartyRegistry.INSTANCE.getJsMappingBean(RequestConfig.language);

        // When offline no microphone setup is started here; onStart then shows the network error
        // on its first run.
        if (Tools.isNetworkConnected(VoiceSearchManager.getApplicationContext())) {
            startVoiceRecognition();
        }
        // 注册网络变化时广播
        networkReceiver = new NetWorkBroadcastReceiver(VoiceSearchManager.getApplicationContext(), this);
        // Registered with the application context and removed in onDestroy; changes arrive in
        // onNetworkChanged.
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        VoiceSearchManager.getApplicationContext().registerReceiver(networkReceiver, filter);
        // Device id by entry: 5, 8, 9 and 10 give "weak", 7 and 13 give voiceChannel (the
        // "voiceSource" argument), and any other entry, such as 1, gives "strong".
        if (5 == entryType || 8 == entryType || 9 == entryType || 10 == entryType) {
            RequestConfig.deviceId = "weak";
        } else if (7 == entryType || 13 == entryType) {
            RequestConfig.deviceId = voiceChannel;
        } else {
            RequestConfig.deviceId = "strong";
        }
        SharedPreferenceUtil.saveDataToSharedPreference(VoiceSearchManager.getApplicationContext(), guidesKey, "");
        // Refreshes request state on the worker loop, after 1000 ms when no "Referer" argument is
        // given and at once otherwise.
        scheduleAsyncTask();
        Tools.requestCachedLoc();

        AppLogger.d("speedtest", "onCreate end:" + ElapsedTimer.elapsed() + " ms");
    }

    /**
     * 创建录音小窗口界面的时候的回调函数。
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLogger.d("speedtest", "onCreateView begin:" + ElapsedTimer.elapsed() + " ms");

        // The setting button is shown unless "hide_setting_button" holds something other than
        // "show"; a missing key defaults to "show".
        showSettingButton = TextUtils.equals(args.getString("hide_setting_button", "show"), "show");
        rootView = new SmallUpScreenRootView(VoiceSearchManager.getApplicationContext());
        if (!showSettingButton) {
            rootView.hideSettingButton();
        }
        rootView.setViewCallbacks(this, this);
        rootView.setRootViewCallback(this);
        // A restored fragment reapplies the skin id saved before recreation; otherwise null is
        // passed and the root view chooses the skin.
        if (restoredFromState && savedSkinId != -1) {
            rootView.selectSkinByEntry(entryType, Integer.valueOf(savedSkinId));
        } else {
            rootView.selectSkinByEntry(entryType, null);
        }

        // One listener serves both the content view and the root view.
        clickListener = new TopMaskClickListener(this);
        micView = rootView.getBottomView();
        contentView = rootView.getContentView();
        contentView.setOnClickListener(clickListener);
        rootView.setOnClickListener(clickListener);

        // Re-read from the same arguments as in readEntryArguments, so the value does not change.
        entryType = args.getInt("voiceSearchFrom");
        skinEntryName = SkinManager.getSkinEntryNameWithType(entryType);
        AppLogger.i(TAG, "mEntryType:" + entryType);
        // Stays invisible until the entry task runs the animation.
        rootView.setVisibility(View.INVISIBLE);
        // Drops any task or animator left from earlier, so only the one posted below can run.
        cancelPendingTasks();
        if (!pendingFinish) {
            entryTask = new EntryAnimationTask(this);
            // 弱入口直接显示，其它入口根据按下到现在的时长延迟显示
            if (Tools.isWeakEntry(entryType)) {
                StatisticProcessor.recordSpeedPoint("plugReady");
                TaskDispatcher.getSharedInstance().addToMainLooper(entryTask, 1L);
            } else {
                // Press time to now, used to trim the delay so the screen appears about 300 ms
                // after the press at most.
                long delta = System.currentTimeMillis() - pressDownTime;
                AppLogger.d(TAG, "延时显示的时长：按下到现在经历了多久：" + delta);
                long intervalTime = 80L;
                if (TakeSampleUtil.isEntryTypeEnabled(VoiceSearchManager.getApplicationContext(), entryType)) {
                    intervalTime = 40L;
                }
                // More than 300 ms gives 0; otherwise the delay is the smaller of what remains and
                // the interval. With 250 ms elapsed and an 80 ms interval: min(50, 80) = 50 ms.
                // With 100 ms elapsed: min(200, 80) = 80 ms, or 40 ms when sampling is on.
                delta = (delta > 300L) ? 0L : Math.min(300L - delta, intervalTime);
                AppLogger.d(TAG, "延时显示的时长：" + delta);
                if (delta > 0L) {
                    TaskDispatcher.getSharedInstance().addToMainLooper(entryTask, delta);
                } else {
                    // A zero delay is still posted with 1 ms instead of running inline, so the
                    // task runs after this method has returned the view.
                    TaskDispatcher.getSharedInstance().addToMainLooper(entryTask, 1L);
                }
            }
        } else {
            AppLogger.d(TAG, "因为外面已经短按取消了，所以不用动画显示出来了");
        }

        // Only a fresh weak entry that is online, has an activity, and gets a nonzero permission
        // check (the value for which startVoiceRecognition skips the request) starts listening at
        // once.
        if (Tools.isWeakEntry(entryType) && !restoredFromState && Tools.isNetworkConnected(VoiceSearchManager.getApplicationContext())
                && getActivity() != null && VoicePermissionUtils.checkRecordAudioPermission(getActivity()) != 0) {

            if (!VoiceWakeUpManager.getInstance().isWakeUpTriggered()) {
                VoiceSearchSession.getInstance().setPageCount(1);
            }

            // Both events are logged because this path acts as an outer press followed by a short
            // click.
            VgLogManager.getInstance().addLog("0016", "outer_down", commonParams);
            VgLogManager.getInstance().addLog("0016", "outer_shortclk", commonParams);

            // pressDown starts recognition, and switching to automatic listening plus state 10
            // turn it into continuous listening with no finger on the button.
            pressDown(false);
            VoiceRecognitionManager.getInstance().switchToAutoListen();
            micView.setStatusTouchListening(skinEntryName, isCancelled);
            recognitionState = 10;

            if (getActivity() != null) {
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
        AppLogger.d("speedtest", "onCreateView end:" + ElapsedTimer.elapsed() + " ms");
        return rootView;
    }

    /**
     * 播放入口动画。
     */
    private void playEntryAnimation(int type) {
        // Drops any entry task or animator first, so the new animator replaces the old one and is
        // not run beside it.
        cancelPendingTasks();
        if (isListening) {
            micView.findViewById(VoiceResources.ViewIds.rl_btn_view).setBackgroundResource(0);
        }
        SkinManager.getSkinEntryNameWithType(entryType);
        // A null animator set means nothing to play, and the listener is not attached.
        entryAnimator = VoiceButtonAnimations.createDismissAnimatorSet(VoiceSearchManager.getApplicationContext(), type,
                micView, rootView.getTopView(), rootView.getTopShadowView(),
                rootView.getAnimationStartColor(), rootView.getAnimationEndColor());
        if (entryAnimator != null) {
            entryAnimator.addListener(new UpScreenAnimatorListener(this));
            entryAnimator.start();
        }
    }

    /**
     * 没有麦克风权限时请求权限，否则准备语音识别。
     */
    private void startVoiceRecognition() {
        // A check result of 0 leads to a permission request; any other result, or a missing
        // activity, starts asynchronous microphone setup, which answers through
        // onMicInitializeSuccess or onMicInitializeFailed.
        if (getActivity() != null && VoicePermissionUtils.checkRecordAudioPermission(getActivity()) == 0) {
            requestRecordPermission();
        } else {
            VoiceRecognitionManager.getInstance().asyncInitMicrophone(this);
        }
    }

    /**
     * 请求获取麦克风权限。
     */
    public void requestRecordPermission() {
        // Skips the request while one is pending, and makes none on systems older than
        // Marshmallow.
        if (!permissionRequesting && VoicePermissionUtils.isMarshmallowOrLater()) {
            requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 1001);
            permissionRequesting = true;
        }
    }

    /**
     * 当进入小窗口界面的时候，需要为录音控制器进行通知注册。
     */
    private void registerNotifications() {
        // A single handler is registered for ten notification ids; onDestroy removes all of them
        // at once with removeObserver(this).
        UpScreenMessageHandler handler = new UpScreenMessageHandler(this);
        NotificationCenter.defaultCenter().addObserver(this, handler, 1538);
        NotificationCenter.defaultCenter().addObserver(this, handler, 1537);
        NotificationCenter.defaultCenter().addObserver(this, handler, 1540);
        NotificationCenter.defaultCenter().addObserver(this, handler, 1553);
        NotificationCenter.defaultCenter().addObserver(this, handler, 1557);
        NotificationCenter.defaultCenter().addObserver(this, handler, 1544);
        NotificationCenter.defaultCenter().addObserver(this, handler, 1539);
        NotificationCenter.defaultCenter().addObserver(this, handler, 1568);
        NotificationCenter.defaultCenter().addObserver(this, handler, 1571);
        NotificationCenter.defaultCenter().addObserver(this, handler, 1573);
        AppLogger.d(TAG, "注册了接收消息中心的通知");
    }

    /**
     * 处理短按的情况。
     */
    private void handleShortClick() {
        StatisticProcessor.recordSpeedPoint("btnUp");
        VgLogManager.getInstance().addLog("0016", "inner_shortclk", commonParams);
        VoiceSearchSession.getInstance().setToken("inner_shortclk");

        // Snapshot taken before clearing isListening. Error 11 is reported only if
        // recognition was running.
        boolean isPressDown = isListening;
        isListening = false;
        // Uses the same true argument as the cancel paths, unlike the false used by
        // pressUpToQuery.
        VoiceRecognitionManager.getInstance().stopInputRecognition(true);
        if (isPressDown) {
            // isShortClick is set before the error is raised, because the error comes back through
            // onVoiceRecogError and must not be followed by onMicInitializeSuccess resetting to
            // ready.
            isShortClick = true;
            VoiceRecognitionManager.getInstance().onRecognitionError(11);
        }
    }

    /**
     * 界面切换为可以重新开始识别的状态。
     */
    public void showReadyState() {
        // State 5 marks the screen as ready for a new press. The views are checked because network
        // and initialization callbacks can arrive before onCreateView or after onDestroy cleared
        // them.
        isListening = false;
        recognitionState = 5;
        if (contentView != null && micView != null) {
            // Entry 7 shows a fixed string resource, and every other entry uses the tip text from
            // the mapping bean.
            String helpText = 7 == entryType ? VoiceSearchManager.getApplicationContext().getResources().getString(VoiceResources.StringIds.mms_voice_voice_ui_title_speak_suggest_baike) : getTipText(false);
            contentView.showInteraction(skinEntryName, helpText, false);
            micView.setStatusNormal(skinEntryName, isCancelled);
        }
    }

    /**
     * 获取界面的提示词。
     */
    private String getTipText(boolean isError) {
        // Four texts are possible: the wake-up switch picks the wake-up or plain variant, and
        // isError picks the error or normal one; a missing bean gives "".
        if (jsMappingBean == null) {
            return "";
        }
        if (TakeSampleUtil.isWakeupSwitchOn()) {
            return isError ? jsMappingBean.getTitleGuideErrorWakeUpContent() : jsMappingBean.getTitleGuideWakeUpContent();
        } else {
            return isError ? jsMappingBean.getTitleGuideErrorContent() : jsMappingBean.getTitleGuideContent();
        }
    }

    /* ---------- 第2层的View：SmallUpScreenView 的回调方法 begin ----------*/

    /**
     * 禁用错误提示页的 设置按钮点击。
     */
    @Override
    public void onErrorSettingClick() {
        // On Marshmallow and later it opens the system app-details page for this package; NEW_TASK
        // is needed because the activity is started from the application context. Older systems
        // show the permission guide instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            VgLogManager.getInstance().addLog("0016", "main_error_mic_toset", commonParams);
            String packageName = VoiceSearchManager.getApplicationContext().getPackageName();
            Intent it = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            it.setData(Uri.fromParts("package", packageName, null));
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            VoiceSearchManager.getApplicationContext().startActivity(it);
        } else {
            VgLogManager.getInstance().addLog("0016", "main_error_mic_guide", commonParams);
            showMicPermissionGuide();
        }
    }

    @Override
    public void onSettingBtnClick() {
        // Recorded even when the click is refused below; onResume uses it to restart recognition
        // when the user comes back online.
        settingClicked = true;
        AppLogger.i(TAG, "onSettingBtnClick:" + recognitionState);
        // && binds tighter than ||, so settings open when the screen is idle and not in state 4 or
        // 9, or whenever the state is 10, even with isListening true.
        if (!isListening && !isExiting && !isResearching && recognitionState != 4 && recognitionState != 9
                || 10 == recognitionState) {
            if (contentView != null) {
                contentView.resetViews(skinEntryName);
            }

            // The state goes back to 0 before leaving, so returning starts from the initial state.
            recognitionState = 0;
            VgLogManager.getInstance().addLog("0016", "option", commonParams);
            Intent intent = new Intent(VoiceSearchManager.getApplicationContext(), SettingActivity.class);
            Bundle bundle = StatisticProcessor.mapToBundle(commonParams);
            intent.putExtra("setting_from_inner", true);
            intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            VoiceSearchManager.getApplicationContext().startActivity(intent);
            getActivity().overridePendingTransition(VoiceResources.AnimIds.mms_voice_activity_slide_in, VoiceResources.AnimIds.mms_voice_activity_slide_out);
        }
    }

    @Override
    public void onCloseClick() {
        // Allowed in continuous-listening state 10, or when neither listening nor exiting.
        if (10 == recognitionState || !isListening && !isExiting) {
            if (VoicePreferences.getInstance(VoiceSearchManager.getApplicationContext()).getVoiceHintSwitch() == 1) {
                SoundPlayer.playSound(VoiceSearchManager.getApplicationContext(), VoiceResources.RawIds.mms_voice_voice_cancel);
            }
            VgLogManager.getInstance().addLog("0016", "close", commonParams);
            VoiceSearchSession.getInstance().setToken("close");
            finishSession(true);
        }
    }

    /**
     * 查看搜索直达按钮的点击。
     */
    @Override
    public void onDirectSearchClick() {
        runDirectSearch();
    }

    private void runDirectSearch() {
        // Only a non-empty query builds jump parameters, and the screen closes without animation
        // only when the host callback reports that it handled the direct search.
        if (!TextUtils.isEmpty(directQueryText)) {
            JSONObject params = ErrorDisplayHelper.createErrorJumpJson(directQueryText);
            if (params != null) {
                IVoiceSearchCallback callback = VoiceSearchManager.getInstance().getVoiceSearchCallback();
                if (callback != null && callback.executeDirectSearch(VoiceSearchManager.getApplicationContext(), params)) {
                    onFinishSelf();
                }
            }
        }
    }

    @Override
    public HashMap<String, String> getCommonParamsForRecogManager() {
        return commonParams;
    }

    /* ---------- 第3层的View：UpScreenMicView 的回调方法 begin ----------*/

    /**
     * 识别按钮的短点击。
     */
    @Override
    public void onMicShortClick() {
        // In state 10 a tap ends continuous listening; otherwise it counts as a short click that
        // raises error 11 if listening.
        if (10 == recognitionState) {
            stopShortClickListening();
        } else {
            handleShortClick();
        }
    }

    @Override
    public void onMicShortPress() {
        AppLogger.i(TAG, "shortPress:");
        if (10 == recognitionState) {
            stopShortClickListening();
        } else {
            // When short-press listening is enabled for this entry, the press becomes continuous
            // listening; page count 3 or 4 is kept, and any other value becomes 1.
            if (TakeSampleUtil.isEntryTypeEnabled(VoiceSearchManager.getApplicationContext(), entryType)) {
                if (VoiceSearchSession.getInstance().getPageCount() != 3 && VoiceSearchSession.getInstance().getPageCount() != 4) {
                    VoiceSearchSession.getInstance().setPageCount(1);
                }
                VgLogManager.getInstance().addLog("0016", "inner_shortclk", commonParams);
                VoiceRecognitionManager.getInstance().switchToAutoListen();
                micView.setStatusTouchListening(skinEntryName, true);
                recognitionState = 10;

                if (getActivity() != null) {
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            } else {
                // Without that option the short press behaves like a short click.
                handleShortClick();
            }
        }
    }

    @Override
    public void onMicPressUpToCancel() {
        pressUpToCancel(false);
    }

    @Override
    public void onMicSlideOut() {
        // The cancel hint appears only during held listening, not in continuous mode.
        if (isListening && 10 != recognitionState) {
            contentView.showCancelVoiceView();
            micView.setStatusShowCancel(skinEntryName, isCancelled);
        }
    }

    @Override
    public void onMicPressUpToQuery() {
        pressUpToQuery(false);
    }

    @Override
    public void onMicSlideIn() {
        // Reverses onMicSlideOut under the same conditions.
        if (isListening && 10 != recognitionState) {
            contentView.hideCancelVoiceView();
            micView.setStatusPressed(skinEntryName, isCancelled);
        }
    }

    @Override
    public void onMicPressDown() {
        pressDown(false);
    }

    /* ---------- 第3层的View：UpScreenMicView 的回调方法 end ----------*/

    /**
     * 重新识别按钮的点击。
     */
    @Override
    public void onResearch(boolean auto) {
        // Both views are needed; if either is gone the retry is ignored.
        if (contentView != null && micView != null) {
            StatisticProcessor.recordSpeedPoint("btnDown");
            StatisticProcessor.recordSpeedPoint("btnUp");
            VoiceSearchSession.getInstance().setPageCount(2);
            // Log label: automatic retries get their own label, the first manual retry (retryCount
            // 1) another, and later ones carry the count, for example retryCount 3 gives
            // "research_btn&trycnt=3".
            if (auto) {
                VgLogManager.getInstance().addLog("0016", "research_autobtn_auto", commonParams);
            } else if (1 == retryCount) {
                VgLogManager.getInstance().addLog("0016", "research_autobtn_btn", commonParams);
            } else {
                VgLogManager.getInstance().addLog("0016", "research_btn&trycnt=" + retryCount, commonParams);
            }
            // Set before recognition restarts, so intermediate results and the READY status from
            // this run are suppressed.
            isResearching = true;
            retryCount++;
            contentView.showLoading(skinEntryName);
            micView.setStatusRecognition(skinEntryName);
            Map<String, Object> params = VoiceRecognitionManager.getInstance().getExtraParams();
            // Adds the from_in_file flag to the map the manager returns and passes that map back
            // to start recognition again.
            params.put("from_in_file", true);
            VoiceRecognitionManager.getInstance().startVoiceRecognition(this, params);
        }
    }

    public void onFragmentInvisible() {
        AppLogger.d(TAG, "fragmentInVisibility");
        // Clears a stored outer press, so onResume does not start listening for a screen that was
        // hidden.
        pendingPressDown = false;
    }

    @Override
    public void setIsVoiceCallDuMi(boolean isVoiceCallDuMi) {
    }

    /**
     * 按下麦克风进入语音识别状态的时候的操作。
     */
    private void pressDown(boolean byEntry) {
        AppLogger.e(TAG, "pressDown:" + recognitionState);
        // In continuous mode a press only changes the mic status and logs; recognition keeps
        // running, and the matching press-up then ends it through stopShortClickListening.
        if (10 == recognitionState) {
            AppLogger.i(TAG, "pressDown touch listening stop");
            VgLogManager.getInstance().addLog("0016", "inner_down", commonParams);
            VgLogManager.getInstance().addLog("0016", "automode_stop_down", commonParams);
            micView.setStatusPressed(skinEntryName, true);
        } else {
            AppLogger.i(TAG, "pressDownByEntry:" + byEntry);
            // Cleared for each new recognition, so values from the last session do not carry over.
            VoiceSearchSession.getInstance().setSn("");
            StatisticProcessor.recordSpeedPoint("btnDown");
            // inner_down is logged only for inner presses after the first; the first press is
            // covered by the entry logs.
            if (!byEntry && !firstPress) {
                VgLogManager.getInstance().addLog("0016", "inner_down", commonParams);
            }
            if (firstPress) {
                StatisticProcessor.prepareEntry(51);
                firstPress = false;
            } else {
                StatisticProcessor.prepareEntry(52);
            }
            VoiceSearchSession.getInstance().setPageIndex(1);

            // These flags are set before recognition starts, so callbacks fired during
            // startVoiceRecognition already see state 1.
            isListening = true;
            isResearching = false;

            retryCount = 1;
            recognitionState = 1;
            isShortClick = false;

            contentView.resetViews(skinEntryName);
            // Other audio is paused for recording and resumed in onDestroy.
            AudioSettings.getInstance(VoiceSearchManager.getApplicationContext()).pauseOtherAudio();
            HashMap<String, Object> params = new HashMap<String, Object>();
            // The wake-up entry (10) passes a filter word. If wake-up fired, a plain wake-up gets
            // a 400 ms start delay, and a one-shot passes the frame length, the word and an audio
            // start time.
            if (entryType == 10) {
                // 过滤唤醒词
                params.put("filter_word", "\u5c0f\u5ea6\u5c0f\u5ea6");
                if (VoiceWakeUpManager.getInstance().isWakeUpTriggered()) {
                    // 是否是唤醒词和指令连说
                    boolean isSingleSay = VoiceWakeUpManager.getInstance().isOneShot();
                    if (!isSingleSay) {
                        // 留白0.4s
                        int delay = 400;
                        params.put("start_recognition_delay_time", delay);
                    } else {
                        int frameLen = VoiceWakeUpManager.getInstance().getFrameLen();
                        long ll = VoiceWakeUpManager.getInstance().getLastDataTime();
                        // Start time is the last data time minus frameLen × 10; for example 20000
                        // with frameLen 150 gives 20000 − 1500 = 18500.
                        long audioMills = ll - frameLen * 10;
                        params.put("int_wake_up_frame_len", VoiceWakeUpManager.getInstance().getFrameLen());
                        params.put("string_wake_up_word", VoiceWakeUpManager.getInstance().getWakeUpWord());
                        params.put("boolean_wake_up_oneshot", true);
                        params.put("long_audio_mills", audioMills);
                    }
                    // 状态值重置
                    VoiceWakeUpManager.getInstance().setWakeUpTriggered(false);
                }
            }
            // The views switch to listening only after the request is made.
            VoiceRecognitionManager.getInstance().startVoiceRecognition(this, params);
            contentView.startListening(skinEntryName);
            contentView.resetToTitle(skinEntryName);
            micView.setStatusPressed(skinEntryName, isCancelled);
        }
    }

    /**
     * 松开麦克风后发起查询的操作。
     */
    private void pressUpToQuery(boolean outer) {
        AppLogger.i(TAG, "pressUpToQuery:" + outer);
        // In continuous mode a release ends listening and waits for the result instead of querying
        // again.
        if (10 == recognitionState) {
            stopShortClickListening();
        } else {
            StatisticProcessor.recordSpeedPoint("btnUp");
            StatisticProcessor.prepareEntry(53);
            StatisticProcessor.flushPendingLogs(VoiceSearchManager.getApplicationContext(), commonParams);
            if (outer) {
                VgLogManager.getInstance().addLog("0016", "outer_longclk", commonParams);
            } else {
                VgLogManager.getInstance().addLog("0016", "inner_longclk", commonParams);
            }

            // Snapshot taken before clearing; false keeps the captured audio for the query, unlike
            // the cancel paths.
            boolean isPressDown = isListening;
            isListening = false;
            VoiceRecognitionManager.getInstance().stopInputRecognition(false);
            // Only a real listening press moves to state 4 (waiting for the result); a release
            // with nothing running only logs.
            if (isPressDown) {
                isCancelled = true;
                recognitionState = 4;
                contentView.finishVoiceWave();
                micView.setStatusRecognition(skinEntryName);

                // The host callback is used without a null check here.
                if (needShortcut) {
                    VoiceSearchManager.getInstance().getVoiceSearchCallback().createShortcut(VoiceSearchManager.getApplicationContext());
                    needShortcut = false;
                }
            }
        }
    }

    /**
     * The microphone was taken by another user (a call, another recorder): the running input is
     * cancelled and the button disabled until onMicResumed.
     */
    public void onMicPaused() {
        if (isListening) {
            // An outer cancel closes the screen while listening; in state 10 it ends continuous
            // listening instead.
            pressUpToCancel(true);
        }
        if (micView != null) {
            micView.setStatusDisable(skinEntryName);
        }
    }

    /**
     * Re-enables the button after onMicPaused, passing true as the cancelled argument.
     */
    public void onMicResumed() {
        if (micView != null) {
            micView.setStatusNormal(skinEntryName, true);
        }
    }

    /**
     * 向上滑动后取消录音的情况。
     */
    private void pressUpToCancel(boolean outer) {
        AppLogger.i(TAG, "pressUpToCancel:" + outer);
        // In state 10 a cancel gesture ends continuous listening and queries instead of
        // cancelling.
        if (10 == recognitionState) {
            stopShortClickListening();
        } else {
            StatisticProcessor.recordSpeedPoint("btnUp");
            StatisticProcessor.recordSpeedPoint("plugReset");
            StatisticProcessor.flushPendingLogs(VoiceSearchManager.getApplicationContext(), commonParams);
            // Four log cases: outer or inner, crossed with whether listening was active; a slide
            // cancel while listening also sets the session token.
            if (outer) {
                if (isListening) {
                    VgLogManager.getInstance().addLog("0016", "outer_slide_cancel", commonParams);
                    VoiceSearchSession.getInstance().setToken("outer_slide_cancel");
                } else {
                    VgLogManager.getInstance().addLog("0016", "outer_longclk", commonParams);
                }
            } else {
                if (isListening) {
                    VgLogManager.getInstance().addLog("0016", "inner_slide_cancel", commonParams);
                    VoiceSearchSession.getInstance().setToken("inner_slide_cancel");
                } else {
                    VgLogManager.getInstance().addLog("0016", "inner_longclk", commonParams);
                }
            }

            // Snapshot before clearing. Only a cancel during real listening closes the screen with
            // animation; otherwise the screen stays as it is.
            boolean isPressDown = isListening;
            isListening = false;
            VoiceRecognitionManager.getInstance().stopInputRecognition(true);
            if (isPressDown) {
                isCancelled = true;
                micView.setStatusNormal(skinEntryName, isCancelled);
                finishSession(true);
            }
        }
    }

    /**
     * 短按连续听音时再次点击，结束当前的语音识别。
     */
    private void stopShortClickListening() {
        AppLogger.i(TAG, "stopShortClickListening");
        // Clears the keep-screen-on flag set when state 10 was entered.
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        VgLogManager.getInstance().addLog("0016", "automode_stop_click", commonParams);
        // Stops with false like a normal press-up, so the audio is kept and the state moves to 4
        // to wait for the result.
        VoiceRecognitionManager.getInstance().stopInputRecognition(false);
        isListening = false;
        recognitionState = 4;
        contentView.finishVoiceWave();
        micView.setStatusRecognition(skinEntryName);
    }

    /* ---------- 第1层的View：SmallUpScreenRootView 的回调方法 begin ----------*/

    /**
     * 外部已取消时记录状态并上报日志。
     */
    public void onFinishRequested(boolean finishParent) {
        // Marks the cancel, so onCreateView skips the entry animation and onDestroy can notify the
        // host.
        isListening = false;
        pendingFinish = true;
        if (finishParent) {
            isFinishRequested = true;
        }
        cancelPendingTasks();
        // Logs the stored "sids" value, defaulting to "[]", and the network code, then sends the
        // pending logs.
        StatisticProcessor.addPendingLog("sids", SharedPreferenceUtil.getDataFromSharedPreference(VoiceSearchManager.getApplicationContext(), "sids", "[]"));
        StatisticProcessor.addPendingLog("abtest", StatisticProcessor.getNetworkCode());
        StatisticProcessor.flushPendingLogs(VoiceSearchManager.getApplicationContext(), commonParams);
        VgLogManager.getInstance().addLog("0004", "", commonParams);
    }

    /**
     * 设置语音界面小窗口的返回的回调。
     */
    public void setFragmentCallback(SmallUpScreenFragmentCallback callback) {
        // Held weakly, so the caller must keep the callback alive for as long as it should receive
        // events.
        this.callbackRef = new WeakReference<SmallUpScreenFragmentCallback>(callback);
    }

    public void setPendingPressDown(boolean clicked) {
        pendingPressDown = clicked;
    }

    @Override
    public void onRootViewWindowFocusChanged(boolean focused) {
        AppLogger.e(TAG, "rootViewWindowFocusChanged:" + focused);
        // Losing focus clears screen-on and stops any listening. Gaining it stops wake-up while
        // listening or a restart is pending, and otherwise checks whether wake-up should start.
        if (!focused) {
            if (getActivity() != null) {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            interruptWorkingStatus();
        } else {
            if (isListening || pendingRestart) {
                VoiceWakeUpManager.getInstance().stopWakeup();
            } else {
                checkWhetherStartWakeUp("nav_main");
            }
        }
    }

    @Override
    public void onNetworkChanged(boolean connected) {
        AppLogger.i(TAG, "网络监听回调:" + connected);

        // Reconnecting while idle restarts recognition if started, or shows ready if stopped. Any
        // other case, a disconnect or a connect event while listening, goes to the network error
        // branch.
        if (connected && !isListening) {
            if (!isStopped) {
                startVoiceRecognition();
            } else {
                showReadyState();
            }
        } else {
            //先停止录音
            VoiceRecognitionManager.getInstance().stopInputRecognition(true);

            // 0607 is logged only when listening is interrupted on first entry into state 7;
            // repeated events in state 7 are not logged again.
            if (recognitionState != 7 && isListening) {
                VgLogManager.getInstance().addLog("0005", "0607", commonParams);
            }
            isListening = false;
            recognitionState = 7;
            updateVoiceQuery("0603");
            contentView.showError(skinEntryName, "0603", hasVoiceQuery());
            micView.setStatusDisable(skinEntryName);
        }
    }

    /**
     * 录音控制器所处的状态改变时的相应操作。
     */
    @Override
    public void onRecognationStatusChanged(VoiceRecognitionManager.RecognitionStatus status) {
        AppLogger.e(TAG, "onRecognationStatusChanged:" + status);
        switch (status) {
            // Only a fresh press updates the view here. The title comes from the "upScreenTitle"
            // argument, then the bean's listening title; with no args nothing is set.
            case READY:
                if (isListening && !isResearching) {
                    contentView.startListening(skinEntryName);
                    if (args != null) {
                        String title = args.getString("upScreenTitle", "");
                        AppLogger.d(TAG, " upScreenTitle from bundle---> " + title);
                        if (TextUtils.isEmpty(title) && jsMappingBean != null) {
                            title = jsMappingBean.getTitleListeningContent();
                            AppLogger.d(TAG, " upScreenTitle from jsMappingBean---> " + title);
                        }
                        contentView.setTitleText(title);
                    }
                    VgLogManager.getInstance().addLog("0033", "tip_listening_show", commonParams);
                }
                break;
            case RECOGNITION:
                // In continuous mode the wave and button are switched to recognition here, because
                // no press-up did it.
                if (10 == recognitionState) {
                    if (contentView != null) {
                        contentView.finishVoiceWave();
                    }
                    if (micView != null) {
                        micView.setStatusRecognition(skinEntryName);
                    }
                }
                // Every RECOGNITION status moves to state 4 and ends listening.
                recognitionState = 4;
                isListening = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void onVoiceRecogError(String errorType) {
        AppLogger.e(TAG, "onVoiceRecogError:" + errorType);
        if (VoicePreferences.getInstance(VoiceSearchManager.getApplicationContext()).getVoiceHintSwitch() == 1) {
            SoundPlayer.playSound(VoiceSearchManager.getApplicationContext(), VoiceResources.RawIds.mms_voice_voice_fail);
        }
        //拿到错误码之后，无论任何状态，都须移除屏幕常亮标记
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        //收到错误回调之后，唤醒需要重新开启
        checkWhetherStartWakeUp("nav_main");
        // Records whether listening was still running when the error came; the retry layout below
        // depends on it.
        boolean noBtnClickBefore = isListening;
        isListening = false;
        isResearching = false;
        int micBtn = 1;
        // Maps codes to states: "0201" → 6; "0203" and "0603" → 7 with the mic disabled; "0604"
        // and "0103" → 8 disabled; the listed 03xx/04xx codes and unknown codes → 5; the rest → 6.
        // Only "0602" is logged here.
        switch (errorType) {
            case "0201":
            case "0202":
                recognitionState = 6;
                break;
            case "0203":
            case "0603":
                micBtn = 0;
                recognitionState = 7;
                break;
            case "0604":
            case "0103":
                micBtn = 0;
                recognitionState = 8;
                break;
            case "0301":
            case "0302":
            case "0401":
            case "0407":
            case "0402":
            case "0408":
            case "0404":
                recognitionState = 5;
                break;
            case "0601":
                recognitionState = 6;
                break;
            case "0602":
                VgLogManager.getInstance().addLog("0005", "0602", commonParams);
                recognitionState = 6;
                break;
            case "0403":
            case "0611":
                recognitionState = 6;
                break;
            case "0205":
                recognitionState = 6;
                break;
            case "0101":
            case "0102":
                recognitionState = 6;
                break;
            case "0501":
            case "0105":
            case "0106":
            case "0107":
            case "0108":
            case "0109":
            case "0502":
                recognitionState = 6;
                break;
            default:
                recognitionState = 5;
                break;
        }

        // State 5 shows the interaction tip; any other state shows an error and fills
        // directQueryText for the direct-search button.
        if (recognitionState != 5) {
            updateVoiceQuery(errorType);

            // Codes 0602, 0201, 0202 and 0205 get the retry layout. The automatic-retry form needs
            // timeout retry enabled and no listening when the error came; for example 0201 with
            // retryCount 2 gives showRetryError(..., true, false).
            if (!errorType.equals("0602") && !errorType.equals("0201") && !errorType.equals("0202") && !errorType.equals("0205")) {
                contentView.showError(skinEntryName, errorType, hasVoiceQuery());
            } else if (TakeSampleUtil.isTimeOutRetryEnabled(VoiceSearchManager.getApplicationContext(), Tools.isWeakEntry(entryType)) && !noBtnClickBefore) {
                if (retryCount > 1) {
                    contentView.showRetryError(skinEntryName, errorType, true, false);
                } else {
                    contentView.showRetryError(skinEntryName, errorType, true, true);
                }
            } else {
                contentView.showRetryError(skinEntryName, errorType, false, false);
            }
        } else {

            // Closes the speed record with the current mode before the page count is reset to 0.
            StatisticProcessor.recordSpeedPoint("plugReset");
            StatisticProcessor.appendSpeedParam("mode", Integer.toString(VoiceSearchSession.getInstance().getPageCount()));
            VoiceSearchSession.getInstance().setPageCount(0);

            // Entry 7 shows a fixed string resource, and other entries show the error tip from the
            // mapping bean.
            if (7 == entryType) {
                contentView.showInteractionText(skinEntryName, VoiceSearchManager.getApplicationContext().getResources().getString(VoiceResources.StringIds.mms_voice_voice_no_speak));
            } else {
                String helpText = getTipText(true);
                contentView.showInteraction(skinEntryName, helpText, true);
            }
        }

        // micBtn is 0 only for the network and microphone codes, which leave the button disabled
        // until recovery.
        if (micBtn == 0) {
            micView.setStatusDisable(skinEntryName);
        } else {
            micView.setStatusNormal(skinEntryName, isCancelled);
        }
    }

    /**
     * 初始化语音识别引擎成功的回调。
     */
    @Override
    public void onMicInitializeSuccess() {
        AppLogger.e(TAG, "onMicInitializeSuccess");
        // Ignored while listening, after a short click, or during a retry, so a late setup
        // callback does not hide an active screen.
        if (!isListening && !isShortClick && !isResearching) {
            showReadyState();
        }
    }

    @Override
    public void onMicReleased() {
    }

    /**
     * 禁用的情况。
     */
    private void disableMic(boolean needLog) {
        // Moves to state 8 and shows the 0604 error. The 0604 code is logged only when needLog is
        // true and only once; with no views nothing changes.
        if (contentView != null && micView != null) {
            isListening = false;
            recognitionState = 8;
            updateVoiceQuery("0604");
            contentView.showError(skinEntryName, "0604", hasVoiceQuery());
            micView.setStatusDisable(skinEntryName);
            if (needLog && shouldReportDisable) {
                shouldReportDisable = false;
                VgLogManager.getInstance().addLog("0005", "0604", commonParams);
            }
        }
    }
    /* ---------- 第1层的View：SmallUpScreenRootView 的回调方法 end ----------*/

    /**
     * 系统级的返回按键。
     */
    public void onBackPressed() {
        // Ignored while exiting, so repeated back presses do not start a second exit.
        if (!isExiting) {
            VgLogManager.getInstance().addLog("0016", "back", commonParams);
            VoiceSearchSession.getInstance().setToken("back");
            finishSession(true);
        }
    }

    /**
     * 跳转到百度app异常时的回调。
     */
    @Override
    public void onErrorByJumpBaiduBox() {
    }

    @Override
    public void onFinishSelf() {
        AppLogger.e(TAG, "onFinishSelf");
        // Closes without the exit animation.
        finishSession(false);
    }

    @Override
    public Context getActivityContextForRecogManager() {
        Context current;
        // Prefers the activity and falls back to the application context when detached.
        if (getActivity() != null) {
            AppLogger.i(TAG, "getActivityContextForRecogManager activity");
            current = getActivity();
        } else {
            AppLogger.i(TAG, "getActivityContextForRecogManager application");
            current = VoiceSearchManager.getApplicationContext();
        }
        return current;
    }

    @Override
    public int getEntryTypeForRecogManager() {
        return entryType;
    }

    @Override
    public void onVoiceRecordData(byte[] src, int offset) {
    }

    /**
     * 语音识别中间结果的回调。
     */
    @Override
    public void onIntermediateResultChanged(String result) {
        if (!isResearching) {
            // Results are shown only in states 1, 4, 9 and 10, never in 0, 5, 6, 7 or 8, and never
            // during a retry.
            if (recognitionState != 0 && 5 != recognitionState && 7 != recognitionState && 6 != recognitionState && 8 != recognitionState) {
                if (!TextUtils.isEmpty(result)) {
                    // The marker splits certain text from uncertain text;
                    // "abcSEPARATOR_UNCERTAIN_ITEMde" shows "abc" and "de". Any other part count
                    // shows the whole string as certain.
                    String[] mixedText = result.split("SEPARATOR_UNCERTAIN_ITEM");
                    if (2 == mixedText.length) {
                        contentView.showRecognitionResult(skinEntryName, mixedText[0], mixedText[1]);
                    } else {
                        contentView.showRecognitionResult(skinEntryName, result, "");
                    }
                }
            }
        }
    }

    /**
     * 音量改变时的回调。
     */
    @Override
    public void onVolumeChange(double dVolume, long lTime) {
        contentView.updateVolume((float) dVolume);
    }

    /**
     * 语音识别结束的回调。
     */
    @Override
    public void onVoiceRecognitionFinished(String text) {
    }

    @Override
    public void onVadToInputChanged(boolean vad2Input) {
        // A false value returns to the ready state (5) unless an error or ready state (5 to 8) is
        // already shown.
        if (!vad2Input) {
            if (6 != recognitionState && 7 != recognitionState && 8 != recognitionState && 5 != recognitionState) {
                isListening = false;
                recognitionState = 5;
                if (contentView != null && micView != null) {
                    String helpText = getTipText(false);
                    contentView.showInteraction(skinEntryName, helpText, false);
                    micView.setStatusNormal(skinEntryName, isCancelled);
                }
            }
        }
    }

    /**
     * 语音识别搜索结束的回调。
     */
    @Override
    public void onVoiceSearchFinished(JSONArray result) {
        AppLogger.w(TAG, "onVoiceSearchFinished");

        // A retry's result only clears the retry flag; a normal result moves to state 9 and shows
        // the first query of the array, if it is non-empty.
        if (isResearching) {
            isResearching = false;
        } else {
            recognitionState = 9;
            if (result != null && result.length() > 0) {
                String query = result.optString(0, "");
                if (!TextUtils.isEmpty(query)) {
                    contentView.showRecognitionResult(skinEntryName, query, "");
                }
            }
        }
    }

    @Override
    public int getEntryTypeValue() {
        return entryType;
    }

    /**
     * 销毁录音小窗口界面的时候的回调函数。
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.i(TAG, "onDestroy");
        // Cancels any animation or task first, so nothing runs against views released below.
        cancelPendingTasks();

        VgLogManager.getInstance().uploadAsync();
        VoiceSearchSession.getInstance().setThirdPartCallback((IVoiceSearchCallback.IThirdPartSearchCallBack) null);

        // 彻底关闭小窗口的时候清空所有的换肤资源
        SkinManager.getInstance().clearImageCache();
        AudioSettings.getInstance(VoiceSearchManager.getApplicationContext()).resumeOtherAudio();
        VoiceSearchSession.getInstance().setPageIndex(1);
        VoiceSearchSession.getInstance().setPageCount(0);
        // Matches the registration in onCreate; unregistering a receiver that was never registered
        // throws.
        VoiceSearchManager.getApplicationContext().unregisterReceiver(networkReceiver);
        VoiceRequestManager.getInstance().release();
        VoiceRecognitionManager.getInstance().unbindCallback(this);
        NotificationCenter.defaultCenter().removeObserver(this);

        // Notifies the host for an outer cancel that did not also ask to finish the parent.
        if (pendingFinish && !isFinishRequested) {
            resolveCallback().onMicViewShortPress2();
        }

        // Views are cleared after release; the handlers that check for null then skip work.
        if (micView != null) {
            micView.setVoiceSearchMicViewCallBack(null);
            micView = null;
        }

        if (contentView != null) {
            contentView.releaseResources();
            contentView = null;
        }

        if (rootView != null) {
            rootView.clearShadowBackground();
        }

        // The host exit notification comes last, after all local cleanup.
        VoiceSearchManager.getInstance().getVoiceSearchCallback().onVoiceSearchExit("");
    }

    /**
     * 语音识别引擎开始初始化的回调。
     */
    @Override
    public void onMicInitializingBegin() {
    }

    /**
     * 语音识别引擎初始化失败的回调。
     */
    @Override
    public void onMicInitializeFailed(int errorType) {
        AppLogger.e(TAG, "onMicInitializeFailed:" + errorType);

        boolean isDisable = false;
        // Code -2 logs 0605 once and shows the disabled screen without the 0604 log; any other
        // code shows the same screen and logs 0604 once.
        if (-2 == errorType) {
            if (shouldReportMicError) {
                shouldReportMicError = false;
                VgLogManager.getInstance().addLog("0005", "0605", commonParams);
            }
        } else {
            isDisable = true;
        }

        disableMic(isDisable);
    }

    /**
     * 中断语音识别相关的操作。
     */
    private void interruptWorkingStatus() {
        // Does nothing unless listening. It resets to state 0 and sets wentToBackground, so onStop
        // skips its own background log.
        if (isListening) {
            AppLogger.e(TAG, "interruptWorkingStatus");
            String helpText = 7 == entryType ? VoiceSearchManager.getApplicationContext().getResources().getString(VoiceResources.StringIds.mms_voice_voice_ui_title_speak_suggest_baike) : getTipText(false);
            contentView.showInteraction(skinEntryName, helpText, false);
            micView.setStatusNormal(skinEntryName, true);
            recognitionState = 0;
            VgLogManager.getInstance().addLog("0034", "sysbackground", commonParams);
            VoiceSearchSession.getInstance().setToken("sysbackground");
            isListening = false;
            isShortClick = false;
            wentToBackground = true;
            StatisticProcessor.recordSpeedPoint("plugReset");
            StatisticProcessor.appendSpeedParam("mode", Integer.toString(VoiceSearchSession.getInstance().getPageCount()));
            VoiceSearchSession.getInstance().setPageCount(0);

            VoiceRecognitionManager.getInstance().stopInputRecognition(true);
        }
    }

    /**
     * 最终结束会话的时候的操作。
     */
    private void finishSession(boolean reset) {
        // Set first, so back, close and settings ignore input during the exit.
        isExiting = true;

        writeLog();
        cancelPendingTasks();

        // With reset the show animator set is played and its listener gets the fragment; a null
        // animator finishes at once.
        if (reset) {
            entryAnimator = VoiceButtonAnimations.createShowAnimatorSet(VoiceSearchManager.getApplicationContext(),
                    entryType, micView, rootView.getTopView(), rootView.getTopShadowView());
            if (entryAnimator == null) {
                resolveCallback().finishFragment(this);
            } else {
                entryAnimator.addListener(new SmallUpScreenAnimatorListener(this));
                entryAnimator.start();
            }
        } else {
            resolveCallback().finishFragment(this);
        }
    }

    /**
     * 获取向上回调，没有时返回空实现。
     */
    private SmallUpScreenFragmentCallback resolveCallback() {
        // Never returns null: a fresh empty callback is created on each call when no live callback
        // is held.
        return (callbackRef != null && callbackRef.get() != null) ? callbackRef.get() : new EmptySmallUpScreenFragmentCallback();
    }

    /**
     * 界面 resume 时需要重新开始识别。
     */
    private void retryOnRestart() {
        // Replays a press followed by a short press, so listening restarts in continuous mode when
        // the entry allows it, and otherwise ends as a short click; state 10 is left alone.
        if (10 != recognitionState) {
            onMicPressDown();
            onMicShortPress();
        }
    }

    /**
     * 取消所有未执行的任务和正在执行的动画。
     */
    private void cancelPendingTasks() {
        // Each member is cancelled and nulled, so a second call is a no-op.
        if (entryTask != null) {
            TaskDispatcher.getSharedInstance().cancelTask(entryTask);
            entryTask = null;
            AppLogger.d(TAG, "取消了一次还没启动的入口动画");
        }
        if (entryAnimator != null) {
            entryAnimator.cancel();
            entryAnimator = null;
            AppLogger.d(TAG, "取消了一次正在执行的入口动画");
        }
    }

    private boolean hasVoiceQuery() {
        return !TextUtils.isEmpty(directQueryText);
    }

    private void showMicPermissionGuide() {
        // The guide type comes from preferences, defaulting to "common".
        MicGuideHelper.showGuide(SharedPreferenceUtil.getDataFromSharedPreference(getActivity(), "enable_mic_authority_guide", "common"));
    }

    /**
     * 读取入口Bundle的参数。
     */
    private void readEntryArguments() {
        entryType = args.getInt("voiceSearchFrom");
        skinEntryName = SkinManager.getSkinEntryNameWithType(entryType);
        // Channel by entry: 5 "weak", 7 and 13 the "voiceSource" argument, 8 and 9 "soundChannel",
        // 10 "wake", 11 "input", and any other "half".
        if (5 == entryType) {
            voiceChannel = "weak";//弱入口
        } else if (7 == entryType || 13 == entryType) {
            voiceChannel = args.getString("voiceSource", "");
        } else if (8 == entryType) {
            voiceChannel = "soundChannel";
        } else if (9 == entryType) {
            voiceChannel = "soundChannel";
        } else if (10 == entryType) {
            voiceChannel = "wake";//唤醒入口
        } else if (11 == entryType) {
            voiceChannel = "input";
        } else {
            voiceChannel = "half";
        }

        voiceFrom = args.getString("voiceFrom", "");

        // Replaces the empty default map with the caller's map from the arguments.
        commonParams = (HashMap<String, String>) args.getSerializable("commonParams");
        VoiceSearchSession.getInstance().setSn("");

        String splitMode = "";
        // Multi-window mode exists only from Android N; any exception from the query leaves
        // splitMode empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getActivity() != null) {
            try {
                if (getActivity().isInMultiWindowMode()) {
                    splitMode = "split";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Built as "referer=" plus the capitalized "Referer" argument, with "&screen_mode=split"
        // appended in multi-window mode.
        String entryExtra = "referer=" + args.getString("Referer");
        if (!TextUtils.isEmpty(splitMode)) {
            entryExtra += "&screen_mode=" + splitMode;
        }
        VgLogManager.getInstance().addLog("0000", entryExtra, commonParams);
        // Debug builds show a toast with the sampling switches.
        if (QAConfig.DEBUG) {
            String debugTxt = "开启了日志。流式开关:" + TakeSampleUtil.isChunkHitted(VoiceSearchManager.getApplicationContext())
                    + " 当前入口短按听音开关:" + TakeSampleUtil.isEntryTypeEnabled(VoiceSearchManager.getApplicationContext(), entryType);
            Toast toast = Toast.makeText(VoiceSearchManager.getApplicationContext(), debugTxt, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 0, 150);
            toast.show();
        }
    }

    /**
     * 初始化语音识别的请求参数。
     */
    private void initRequestParams(Context context, Bundle bundle) {
        // RequestConfig fields are static and shared, so every onCreate overwrites them. The
        // language comes from the "referer" argument, and when that is empty, from "Referer".
        String referer = bundle.getString("referer");
        RequestConfig.language = TextUtils.isEmpty(referer) ? "" : referer;
        RequestConfig.voiceUrl = bundle.getString("source_app");
        RequestConfig.userId = bundle.getString("source_business");
        RequestConfig.token = bundle.getString("User-Agent");
        RequestConfig.appSecret = bundle.getString("COOKIE");
        RequestConfig.appKey = bundle.getString("CUID");
        RequestConfig.expireTime = VoicePreferences.getInstance(context).getFirstTimeInVoice();

        // A non-empty user agent gets the OS release, model and build appended before the plugin
        // suffix added below.
        if (!TextUtils.isEmpty(RequestConfig.token)) {
            RequestConfig.token = RequestConfig.token + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + " " + Build.VERSION.INCREMENTAL
                    + ") (MobileModels " + Build.MODEL + ")";
        }

        if (TextUtils.isEmpty(RequestConfig.language)) {
            RequestConfig.language = TextUtils.isEmpty(bundle.getString("Referer")) ? "" : bundle.getString("Referer");
        }

        AppLogger.e(TAG, "SmallUpScreenFragment RequestUtil.referer = " + RequestConfig.language);

        if (TextUtils.isEmpty(RequestConfig.voiceUrl)) {
            RequestConfig.voiceUrl = "baiduboxapp";
        }
        // A missing user agent gets a fixed default; a present one gets the plugin suffix.
        if (TextUtils.isEmpty(RequestConfig.token)) {
            RequestConfig.token = "baiduboxapp/10.0.9.0 voiceplugin/10.0.9.0";
        } else {
            RequestConfig.token = RequestConfig.token + " voiceplugin/10.0.9.0";
        }
        if (TextUtils.isEmpty(RequestConfig.appSecret)) {
            RequestConfig.appSecret = "";
        }
        // A missing CUID argument falls back to the value from CommonParam.
        if (TextUtils.isEmpty(RequestConfig.appKey)) {
            RequestConfig.appKey = CommonParam.getCUID(context);
        }

        AppLogger.i(TAG, "Voice onCreate->NetConfig.HOST_RES_SYNC.... : " + VoiceUrls.syncUrl);
        AppLogger.i(TAG, "Voice onCreate->sourceApp....      : " + RequestConfig.voiceUrl);
        AppLogger.i(TAG, "Voice onCreate->userAagent....     : " + RequestConfig.token);
        AppLogger.i(TAG, "Voice onCreate->referer....        : " + RequestConfig.language);
        // 不把 cookie 内容写入日志
        AppLogger.i(TAG, "Voice onCreate->cookies....        : " + (TextUtils.isEmpty(RequestConfig.appSecret) ? "" : "***"));
        AppLogger.i(TAG, "Voice onCreate->cuid....           : " + RequestConfig.appKey);
        AppLogger.i(TAG, "Voice onCreate->CommonParam.getCUID(mContext)....    : " + CommonParam.getCUID(context));
    }

    /**
     * 写日志数据。
     */
    private void writeLog() {
        Tools.writeLog(commonParams);
    }

    private void stopRecognizing() {
        VoiceRecognitionManager.getInstance().switchToAutoListen();
    }

    /**
     * 根据错误码获取搜索直达的内容。
     */
    private void updateVoiceQuery(String error) {
        // Error jumps are checked with the hot-word flag set for non-weak entries. Disabled jumps
        // or an empty URL leave directQueryText empty.
        boolean isHotWordDialog = !Tools.isWeakEntry(entryType);
        if (!ErrorDisplayHelper.isErrorJumpEnabled(getActivity().getApplicationContext(), isHotWordDialog)) {
            directQueryText = "";
        } else {
            String result = ErrorDisplayHelper.getErrorJumpUrl(getActivity().getApplicationContext(), error);
            if (TextUtils.isEmpty(result)) {
                directQueryText = "";
            } else {
                directQueryText = result;
            }
        }
    }

    /**
     * 在后台线程延迟刷新请求状态。
     */
    private void scheduleAsyncTask() {
        // With no "Referer" the refresh waits 1000 ms; otherwise it runs at once.
        int delay = TextUtils.isEmpty(args.getString("Referer")) ? 1000 : 0;
        TaskDispatcher.getSharedInstance().addToAsyncWorkingLoop(new RefreshTask(this), delay);
    }

    void refreshRequestState() {
        // The request manager is initialized for every entry, but entries 7 and 13 skip the
        // resource and guide sync.
        VoiceRequestManager.getInstance().init(VoiceSearchManager.getApplicationContext(), null);
        if (7 != entryType && 13 != entryType) {
            updateRequestInfo();
            VoiceRequestManager.getInstance().syncGuide(VoiceSearchManager.getApplicationContext());
        }
    }

    /**
     * 判断是否开启语音唤醒。
     */
    private void checkWhetherStartWakeUp(String voiceFrom) {
        AppLogger.v(TAG, "checkWhetherStartWakeUp voiceFrom = " + voiceFrom);
        // Entries 7, 8, 9 and 13 never start or stop wake-up here.
        if (entryType != 7 && 8 != entryType && 9 != entryType && entryType != 13) {
            // "nav_main" is used as given. For the wake channel or "nav_set", the host's
            // "voiceFrom" JSON field replaces it; a parse failure keeps the argument.
            if (!"nav_main".equals(voiceFrom) && ("wake".equals(voiceChannel) || "nav_set".equals(voiceFrom))) {
                // 从唤醒入口或设置页进入时，读取外部传入的 voiceFrom
                String baseParams = VoiceSearchManager.getInstance().getVoiceSearchCallback().getCommonParams();
                try {
                    voiceFrom = new JSONObject(baseParams).getString("voiceFrom");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            //校验唤醒开关
            Context application = VoiceSearchManager.getApplicationContext();
            if (application != null) {
                // Starts wake-up when the switch is on, the module is enabled for this source and
                // host TTS is idle; otherwise it stops wake-up only if it is running.
                if (TakeSampleUtil.isWakeupSwitchOn()
                        && TakeSampleUtil.isModuleEnabled(application, voiceFrom)
                        && !VoiceSearchManager.getInstance().getVoiceSearchCallback().getMinbarTTSStatus()) {
                    VoiceWakeUpManager.getInstance().startWakeup();
                } else if (VoiceWakeUpManager.getInstance().isWakeUpStarted()) {
                    VoiceWakeUpManager.getInstance().stopWakeup();
                }
            }
        } else {
            //百科畅听不支持唤醒
            AppLogger.v(TAG, "checkWhetherStartWakeUp 百科畅听不支持唤醒 ");
        }
    }

    /**
     * 按版本和过期时间决定是否发起资源同步请求。
     */
    private void updateRequestInfo() {
        // When the cached version differs, the first-use time is reset, a resource sync is
        // requested and the new version is stored, so that branch runs once per version.
        if (!"10.0.9.0".equals(VoicePreferences.getInstance(VoiceSearchManager.getApplicationContext()).getCachedVersion())) {
            VoicePreferences.getInstance(VoiceSearchManager.getApplicationContext()).setFirstTimeInVoice(System.currentTimeMillis());
            RequestConfig.expireTime = VoicePreferences.getInstance(VoiceSearchManager.getApplicationContext()).getFirstTimeInVoice();
            VoiceRequestManager.getInstance().requestResSync(VoiceSearchManager.getApplicationContext());
            VoicePreferences.getInstance(VoiceSearchManager.getApplicationContext()).setCachedVersion("10.0.9.0");
        } else {
            AppLogger.e(TAG, "SmallUpScreenFragment ua = " + RequestConfig.token + " RequestUtil.referer = " + RequestConfig.language);
            Long expire = VoicePreferences.getInstance(VoiceSearchManager.getApplicationContext()).getExpire();
            Long lastPullTime = VoicePreferences.getInstance(VoiceSearchManager.getApplicationContext()).getSuggestionPullTime();
            // Otherwise it syncs when the time since the last pull exceeds the expiry; an expiry
            // of 86400000 with the last pull two days ago triggers a sync.
            if ((System.currentTimeMillis() - lastPullTime) > expire) {
                VoiceRequestManager.getInstance().requestResSync(VoiceSearchManager.getApplicationContext());
            }
        }
    }

    /**
     * ===================== onResume 等生命周期回调 ===========================
     */
    @Override
    public void onResume() {
        super.onResume();

        AppLogger.i(TAG, "onResume()");

        // 页面展示，添加pageId
        ActivityTaskManager.INSTANCE.addActivity(hashCode());

        // Restarts recognition after returning from settings, but only when online.
        if (settingClicked && Tools.isNetworkConnected(VoiceSearchManager.getApplicationContext())) {
            startVoiceRecognition();
            settingClicked = false;
        }

        contentView.hideSettingRedPoint();

        if (micView != null) {
            micView.updateText();
        }

        AppLogger.d("speedTest", "onResume:" + ElapsedTimer.elapsed() + " ms");


        // Replays an early outer press: online and no permission request pending starts it, and
        // offline shows state 7 with the button disabled. The flag is cleared either way.
        if (pendingPressDown) {
            AppLogger.d(TAG, "外部按钮在我自己还没Resumed就发起了听音请求");

            if (Tools.isNetworkConnected(VoiceSearchManager.getApplicationContext())) {
                if (!permissionRequesting) {
                    pressDown(true);
                }
            } else {
                isListening = false;
                recognitionState = 7;
                micView.setStatusDisable(skinEntryName);
            }

            pendingPressDown = false;
        }

        if (pendingFinish) {
            AppLogger.d(TAG, "外部按钮在我自己还没Resumed就发起了取消指令");

            pendingFinish = false;
        }

        // Runs after the press replay, so the early release finds listening active and queries
        // instead of doing nothing.
        if (pendingSearch) {
            AppLogger.d(TAG, "外部按钮在我自己还没Resumed就松开了，所以需要立即发起搜索");
            pressUpToQuery(true);
            pendingSearch = false;
        }

        if (rootView != null) {
            rootView.bringToFront();
        }

        // Cleared after the retry, so it happens once per request.
        if (pendingRestart) {
            retryOnRestart();
            pendingRestart = false;
        }

        // From now on outer releases are handled at once.
        wasResumed = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        AppLogger.i(TAG, "onStart");
        AppLogger.e("SettingActivity", "SmallFragmentOnStart");
        // onNetworkChanged may now start recognition again.
        isStopped = false;

        if (Tools.isNetworkConnected(VoiceSearchManager.getApplicationContext())) {
            // On later starts a top activity gets the full start, including the permission check;
            // otherwise only the microphone is set up.
            if (!firstStart) {
                if (VoiceSearchUtils.isCurrentActivityTop(this.getActivity())) {
                    startVoiceRecognition();
                } else {
                    VoiceRecognitionManager.getInstance().asyncInitMicrophone(this);
                }
            }
        } else {
            // Entries 1, 2 and 3 log 0603 on their first start; every other case logs 0606.
            if (1 != entryType && 2 != entryType && 3 != entryType || !firstStart) {
                VgLogManager.getInstance().addLog("0005", "0606", commonParams);
            } else {
                VgLogManager.getInstance().addLog("0005", "0603", commonParams);
            }
            isListening = false;
            recognitionState = 7;
            micView.setStatusDisable(skinEntryName);
            updateVoiceQuery("0603");
            contentView.showError(skinEntryName, "0603", hasVoiceQuery());
        }

        firstStart = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        AppLogger.e(TAG, "onSaveInstanceState");
        if (resolveCallback() == null) {
            AppLogger.e(TAG, "onSaveInstanceState callback为空");
        } else {
            AppLogger.e(TAG, "onSaveInstanceState:" + resolveCallback().hashCode());
        }
        // Saves the callback, arguments and host skin id under the keys onCreate reads; the
        // callback must be Parcelable.
        outState.putParcelable("save_smallupfragment_callback", resolveCallback());
        outState.putParcelable("save_bundles", args);
        outState.putInt("save_skin_id", VoiceSearchManager.getInstance().getVoiceSearchCallback().getSkinId(VoiceSearchManager.getApplicationContext()));

        super.onSaveInstanceState(outState);
    }

    /**
     * 中断语音识别的操作。
     */
    @Override
    public void onStop() {
        super.onStop();
        AppLogger.d(TAG, "onStop执行了");
        isStopped = true;

        contentView.resetViews(skinEntryName);
        contentView.resetViews(skinEntryName);
        contentView.resetToTitle(skinEntryName);
        micView.setStatusNormal(skinEntryName, isCancelled);
        // Stopping always resets to state 0 and stops input.
        recognitionState = 0;
        // Skipped when interruptWorkingStatus already logged the background event.
        if (!wentToBackground) {
            VgLogManager.getInstance().addLog("0034", "sysbackground", commonParams);
            VoiceSearchSession.getInstance().setToken("sysbackground");
            StatisticProcessor.recordSpeedPoint("plugReset");
            StatisticProcessor.appendSpeedParam("mode", Integer.toString(VoiceSearchSession.getInstance().getPageCount()));
        }
        VoiceSearchSession.getInstance().setPageCount(0);
        VoiceRecognitionManager.getInstance().stopInputRecognition(true);

        isListening = false;
        isShortClick = false;
        wentToBackground = false;
    }

    @Override
    public void onPause() {
        super.onPause();

        AppLogger.i(TAG, "onPause");

        // 页面失去焦点，删除pageId
        ActivityTaskManager.INSTANCE.removeActivity(hashCode());

        // Clears screen-on so a paused screen does not stay lit.
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // Uses the stored voiceFrom, so wake or settings entries may read the host's source.
        checkWhetherStartWakeUp(voiceFrom);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        AppLogger.v(TAG, "onMultiWindowModeChanged isInMultiWindowMode = " + isInMultiWindowMode);
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // Entering split screen only logs; returning to full screen stops listening and checks
        // wake-up.
        if (isInMultiWindowMode) {
            VgLogManager.getInstance().addLog("0016", "split_screen", commonParams);
        } else {
            VgLogManager.getInstance().addLog("0016", "full_screen", commonParams);
            interruptWorkingStatus();
            checkWhetherStartWakeUp("nav_main");
        }
    }

    public int getEntryTypeCode() {
        return entryType;
    }

    @Override
    public HashMap<String, String> getCommonParamsCopy() {
        // Returns the fragment's own map, not a copy, so changes by the caller reach later logs.
        return commonParams;
    }

}
