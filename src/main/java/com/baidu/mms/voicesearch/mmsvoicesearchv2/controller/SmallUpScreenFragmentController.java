/*
 * Drives a half-screen voice search that opens when an outside mic button is pressed.
 * pressDownActionFromOut records the press time, then either adds a SmallUpScreenFragment to the
 * host activity's back stack or starts VoiceSearchShellActivity, as the host callback decides.
 * Launch arguments come from the static JSON params given at construction, merged with dynamic
 * params read from the callback at press time, plus a mapped source number. The host callback and
 * the current fragment are held only through weak references, and getViewCallback falls back to a
 * new VoiceSearchFragmentControllerCallbackImpl when the host is gone. The constructor checks a
 * stored version and queues view preloading on an async loop; the fragment later calls back for
 * closing, back presses, logging and mic view lifecycle.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.controller;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.api.ISmallUpScreenFragmentController;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.api.IVoiceSearchFragmentControllerCallback;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.notification.NotificationCenter;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.ElapsedTimer;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.TaskDispatcher;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.vglog.VgLogManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.BluetoothConnectionManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.VoiceRecognitionManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit.SmallUpScreenRootView;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit.SmallUpScreenView;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit.UpScreenMicView;
import com.baidu.mms.voicesearch.voice.bean.dao.InputMethodDialogDao;
import com.baidu.mms.voicesearch.voice.bean.dao.SkinTemplateDao;
import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.common.Tools;
import com.baidu.mms.voicesearch.voice.requests.VoiceRequestManager;
import com.baidu.mms.voicesearch.voice.utils.StatisticProcessor;
import com.baidu.mms.voicesearch.voice.utils.VoicePreferences;
import com.baidu.mms.voicesearch.voice.utils.VoiceSearchSession;
import com.baidu.searchbox.prefs.DefaultPrefs;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 语音小上屏Fragment控制器
 */
public class SmallUpScreenFragmentController implements SmallUpScreenFragmentCallback, ISmallUpScreenFragmentController {

    /**
     * Creator used when the controller is restored from a Parcel; it is typed as the fragment
     * callback interface, which this class implements.
     */
    public static final Parcelable.Creator<SmallUpScreenFragmentCallback> CREATOR = new SmallUpScreenFragmentControllerCreator();

    /**
     * Set by pressDownActionFromOut before each launch; passed to StatisticProcessor and, on the
     * fragment path only, into the arguments as kPressDownFromOuterTime.
     */
    public long pressDownTime;

    /**
     * JSON string merged into the launch Bundle before the dynamic params; stays null in a
     * controller built from a Parcel.
     */
    public String staticParams;

    /**
     * Replaced by a new map on every fragment launch and shared with the fragment as commonParams;
     * it is null until the first fragment launch.
     */
    public HashMap<String, String> mLogParams;

    /**
     * Weak so the controller does not keep the host alive; read only through getViewCallback,
     * which substitutes a fallback object when it is cleared.
     */
    public WeakReference<IVoiceSearchFragmentControllerCallback> callbackRef;

    /**
     * Set on each fragment launch and cleared in finishFragment only after a successful pop.
     */
    public WeakReference<SmallUpScreenFragment> fragmentRef;


    /**
     * callbackRef must be set before the lookup below because getViewCallback reads it; a fragment
     * found under the tag, such as one the system restored, is re-pointed at this new controller.
     */
    public SmallUpScreenFragmentController(Context context, String staticParams, IVoiceSearchFragmentControllerCallback callback) {
        this.staticParams = staticParams;
        // 系统恢复Fragment时，需要重新设置callback
        callbackRef = new WeakReference<>(callback);
        // getViewCallback never returns null, so the real guard here is the activity check.
        if (getViewCallback() != null) {
            Activity activity = getViewCallback().getFragmentActivity();
            if (activity != null) {
                Fragment fragment = activity.getFragmentManager().findFragmentByTag("SmallUpScreenFragmentTagName");
                if (fragment != null && fragment instanceof SmallUpScreenFragment) {
                    AppLogger.e("SmallUpScreenFragmentController", "系统重启,重新设置fragment的callback");
                    ((SmallUpScreenFragment) fragment).setFragmentCallback(this);
                }
            }
        }
        // Measures only the main-thread cost of the version check and of queuing the preload; the
        // preload itself runs later on the async loop.
        long startTm = System.currentTimeMillis();
        checkVersionUpdate(context);
        scheduleInit(context);
        AppLogger.d("SmallUpScreenFragmentController", "为了异步初始化消耗主线程时间：" + (System.currentTimeMillis() - startTm));
    }

    /**
     * Reads nothing from the Parcel, so staticParams, callbackRef and mLogParams all start null
     * and getViewCallback returns the fallback object.
     */
    private SmallUpScreenFragmentController(Parcel in) {
        AppLogger.e("SmallUpScreenFragmentController", "重新创建controller :" + hashCode());
    }

    /**
     * The handler argument is ignored; this only delegates to the Parcel constructor.
     */
    public SmallUpScreenFragmentController(Parcel in, ControllerMessageHandler handler) {
        this(in);
    }

    /**
     * voiceFrom 映射为来源编号：feed 为 2，searchResult 为 3，land 为 4，其他为 1
     */
    private int mapVoiceFrom(String voiceFrom){
        // equals is called on the literal, so a null or empty voiceFrom falls through to 1 without
        // an exception.
        if ("feed".equals(voiceFrom)) {
            return 2;
        } else if ("searchResult".equals(voiceFrom)) {
            return 3;
        } else if ("land".equals(voiceFrom)) {
            return 4;
        } else {
            return 1;
        }
    }

    /**
     * Static accessors that give other classes in this package access to the private fragment,
     * callback, log params and preload step.
     */
    public static SmallUpScreenFragment fragmentOf(SmallUpScreenFragmentController zis) {
        return zis.getFragment();
    }

    public static IVoiceSearchFragmentControllerCallback callbackOf(SmallUpScreenFragmentController zis) {
        return zis.getViewCallback();
    }

    /**
     * 检查版本更新
     */
    private void checkVersionUpdate(Context context) {
        // A null context skips everything, including recording the version, so the check runs
        // again on the next construction.
        if (context != null) {
            //获取老版本号
            String oldVersion = DefaultPrefs.getInstance().getString("key_shoubai_version", "");
            String curentVersion = "10.0.9.0";
            AppLogger.v("SmallUpScreenFragmentController", "checkVersionUpdate oldVersion = "
                    + oldVersion + " ; currentVersion = " + curentVersion);
            // Runs once per change of the stored version: an empty stored value or any other
            // string, for example one left by an earlier install, clears both skin stores and
            // resets the enable option to "1"; an equal value does nothing.
            if (TextUtils.isEmpty(oldVersion) || !oldVersion.equals(curentVersion)) {
                //更新新版本号
                DefaultPrefs.getInstance().putString("key_shoubai_version", curentVersion);
                SkinTemplateDao.clearAllSkin(context);
                InputMethodDialogDao.clearAllSkin(context);
                VoicePreferences.getInstance(context).setEnableOption("1");
                AppLogger.v("SmallUpScreenFragmentController", "checkVersionUpdate clearAllSkin finish");
            }
        }
    }

    /**
     * 判断返回栈顶是否为小上屏Fragment
     */
    private boolean isTopFragmentInStack(Fragment fragment) {
        // Only the most recent back stack entry is checked; a null fragment, a detached fragment
        // or an empty stack gives false.
        if (fragment != null) {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                int count = activity.getFragmentManager().getBackStackEntryCount();
                if (count > 0) {
                    FragmentManager.BackStackEntry entry = activity.getFragmentManager().getBackStackEntryAt(count - 1);
                    if (entry != null) {
                        String name = entry.getName();
                        return "SmallUpScreenFragmentInStackName".equals(name);
                    }
                }
            }
        }
        return false;
    }

    public static HashMap logParamsOf(SmallUpScreenFragmentController zis) {
        return zis.mLogParams;
    }

    public static void runPreload(SmallUpScreenFragmentController zis) {
        zis.preloadViews();
    }

    /**
     * 注册回调
     */
    private void registerNotifications () {
        // One handler instance serves all three notification ids; onMicViewDetachedFromWindow
        // removes every observer registered for this controller.
        final ControllerMessageHandler handler = new ControllerMessageHandler(this);
        NotificationCenter.defaultCenter().addObserver(this, handler, 1539);
        NotificationCenter.defaultCenter().addObserver(this, handler, 1541);
        NotificationCenter.defaultCenter().addObserver(this, handler, 1542);
    }

    private void showShortPressTip() {
        // Logs with mLogParams as it stands, which is null if no fragment launch has happened yet.
        VgLogManager.getInstance().addLog("0033", "tip_short_clk_show", mLogParams);
        if (getViewCallback() != null) {
            getViewCallback().onMicViewShortPress(true);
        }
    }

    /**
     * Fragment方式调起语音识别
     */
    private void startFragmentVoiceSearch () {
        if (getViewCallback() != null) {
            Activity activity = getViewCallback().getFragmentActivity();
            if (activity != null) {
                boolean fragmentPopBackStack = false;
                // Any earlier small-screen entry is popped inclusively first; the flag becomes
                // true whenever the stack was non-empty and the pop did not throw, even if no
                // entry had that name.
                if (activity.getFragmentManager().getBackStackEntryCount() > 0) {
                    try {
                        activity.getFragmentManager().popBackStack("SmallUpScreenFragmentInStackName", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        fragmentPopBackStack = true;
                    } catch (Exception e) {
                        fragmentPopBackStack = false;
                        e.printStackTrace();
                    }
                }
                Bundle args = new Bundle();
                AppLogger.i("SmallUpScreenFragmentController", "static params：" + staticParams);
                // Static params are merged first and dynamic params second; the dynamic string is
                // also stored as the session query.
                Bundle wrappedArgs = Tools.revertJsonStrToBundle(args, staticParams);
                if (getViewCallback() != null) {
                    String dynamicParams = getViewCallback().getDynamicParams();
                    AppLogger.i("SmallUpScreenFragmentController", "dynamic params：" + dynamicParams);
                    VoiceSearchSession.getInstance().setQuery(dynamicParams);
                    wrappedArgs = Tools.revertJsonStrToBundle(wrappedArgs, dynamicParams);
                }
                wrappedArgs.putLong("kPressDownFromOuterTime", pressDownTime);
                String voiceFrom = wrappedArgs.getString("voiceFrom", "");
                // For example voiceFrom "feed" gives source 2, which goes into the arguments and
                // to the asynchronous skin selection task.
                int voiceSearchFrom = mapVoiceFrom(voiceFrom);
                wrappedArgs.putInt("voiceSearchFrom", voiceSearchFrom);
                TaskDispatcher.getSharedInstance().addToAsyncWorkingLoop(new SelectSkinTask(this, voiceSearchFrom));
                // 0016 按下事件
                mLogParams = new HashMap<String, String>();
                mLogParams.put("type", "half");
                mLogParams.put("btn", voiceFrom);
                mLogParams.put("qid", Long.toString(System.currentTimeMillis()));
                wrappedArgs.putSerializable("commonParams", mLogParams);
                //界面切换为Fragment模式
                SmallUpScreenFragment fragment = new SmallUpScreenFragment();
                fragmentRef = new WeakReference<>(fragment);
                fragment.setFragmentCallback(this);
                fragment.setArgs(wrappedArgs);
                VgLogManager.getInstance().addLog("0016", "outer_down", mLogParams);
                // 容器id
                int parentLayoutId = getViewCallback().getFragmentParentLayoutId();
                // popBackStack in the Android FragmentManager is asynchronous, so after a pop the
                // add is committed by a task posted to the main looper; the direct path commits at
                // once, allowing state loss, then notifies the fragment of the press and starts
                // listening for window focus.
                if (fragmentPopBackStack) {
                    AppLogger.e("SmallUpScreenFragmentController", "移除了里面的fragment");
                    FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
                    ft.add(parentLayoutId, fragment, "SmallUpScreenFragmentTagName");
                    ft.addToBackStack("SmallUpScreenFragmentInStackName");
                    // commit 延迟
                    TaskDispatcher.getSharedInstance().addToMainLooper(new CommitTransactionTask(this, ft, fragment), 1);
                } else {
                    FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
                    ft.add(parentLayoutId, fragment, "SmallUpScreenFragmentTagName");
                    ft.addToBackStack("SmallUpScreenFragmentInStackName");
                    ft.commitAllowingStateLoss();
                    fragment.onOuterPressDown();
                    listenWindowFocus();
                }
                // The local variable keeps the new fragment strongly reachable, so getFragment
                // returns it here.
                getViewCallback().startVoiceSearchFragment(getFragment());
            } else {
                AppLogger.e("SmallUpScreenFragmentController", "按时下获取的activity为Null");
            }
        }
    }

    /**
     * 启动语音识别
     */
    private void startVoiceSearch () {
        // The start time is set before branching so both launch paths report from the same press
        // moment.
        StatisticProcessor.setStartTime(pressDownTime);
        if (getViewCallback() != null) {
            if (getViewCallback().isSupportVoiceSearchFragment()) {
                startFragmentVoiceSearch();
            } else {
                startVoiceSearchActivity();
            }
        }
    }

    private void startVoiceSearchActivity() {
        // Uses the application context; on this path the Bundle gets voiceSearchFrom but no press
        // time or commonParams.
        Context context = VoiceSearchManager.getApplicationContext();
        if (context != null) {
            Intent intent = new Intent(context, VoiceSearchShellActivity.class);
            Bundle args = new Bundle();
            Bundle wrappedArgs = Tools.revertJsonStrToBundle(args, staticParams);
            if (getViewCallback() != null) {
                String dynamicParams = getViewCallback().getDynamicParams();
                VoiceSearchSession.getInstance().setQuery(dynamicParams);
                wrappedArgs = Tools.revertJsonStrToBundle(wrappedArgs, dynamicParams);
            }
            int voiceSearchFrom = mapVoiceFrom(wrappedArgs.getString("voiceFrom", ""));
            wrappedArgs.putInt("voiceSearchFrom", voiceSearchFrom);
            intent.putExtras(wrappedArgs);
            context.startActivity(intent);
        }
    }

    /**
     * 加载View放到缓存中
     */
    void preloadViews() {
        final long startTimestamp = System.currentTimeMillis();
        // Releases the Bluetooth connection manager and touches the recognition and request
        // singletons so they exist before the first press.
        BluetoothConnectionManager.INSTANCE.release();
        // 提前初始化语音识别
        VoiceRecognitionManager.getInstance();
        // 初始化
        VoiceRequestManager.getInstance();
        Context context = VoiceSearchManager.getApplicationContext();
        // Building the root view once warms its caches; callbacks are nulled and resources
        // released so this throwaway instance keeps no references.
        SmallUpScreenRootView view = new SmallUpScreenRootView(context);
        view.setViewCallbacks(null, null);
        final long finishTimestamp = System.currentTimeMillis() - startTimestamp;
        if (view != null) {
            UpScreenMicView mTopView = view.getBottomView();
            if (mTopView != null) {
                mTopView.setVoiceSearchMicViewCallBack(null);
            }
            SmallUpScreenView centerView = view.getContentView();
            if (centerView != null) {
                centerView.releaseResources();
            }
            // 预加载和动态加载的时候绑定了view，需要在这里释放,以免对性能有影响
            view.clearShadowBackground();
        }
    }

    /**
     * The fallback is a new object on every call, so any state set on it is not kept between
     * calls.
     */
    private IVoiceSearchFragmentControllerCallback getViewCallback() {
        if (callbackRef != null) {
            IVoiceSearchFragmentControllerCallback callback = callbackRef.get();
            if (callback != null) {
                return callback;
            }
        }
        return new VoiceSearchFragmentControllerCallbackImpl(this);
    }

    /**
     * Null both before the first launch and after finishFragment, besides when the weak reference
     * has been cleared.
     */
    private SmallUpScreenFragment getFragment() {
        if (fragmentRef != null) {
            return fragmentRef.get();
        }
        return null;
    }

    @Override
    public void onAnimationStart () {
        AppLogger.d("speedtest", "小上屏页面启动动画开始了:" + ElapsedTimer.elapsed() + " ms");
    }

    @Override
    public void finishFragment(Fragment fragment) {
        AppLogger.e("SmallUpScreenFragmentController", "finishFragment");
        // The fragment's own activity is preferred; if it is already detached the host activity is
        // used instead.
        if (fragment != null) {
            Activity activity = fragment.getActivity();
            if (activity == null && getViewCallback() != null){
                activity = getViewCallback().getFragmentActivity();
                if (activity != null){
                    AppLogger.e("SmallUpScreenFragmentController", "关闭的小半屏的时候二次获取activiy成功");
                }
            }
            if (activity != null) {
                AppLogger.e("SmallUpScreenFragmentController","关闭的时候小半屏activity的id" +activity.hashCode());
                try {
                    // Pops the entry inclusively; fragmentRef is cleared only when this call does
                    // not throw, and the host is told to finish in either case.
                    activity.getFragmentManager().popBackStack("SmallUpScreenFragmentInStackName", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    fragmentRef = null;
                    AppLogger.e("SmallUpScreenFragmentController", "关闭了小半屏幕");
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLogger.e("SmallUpScreenFragmentController", "关闭小半屏幕失败：关闭过程异常");
                }
           } else {
                AppLogger.e("SmallUpScreenFragmentController", "关闭小半屏幕失败：activity 为空");
            }
            if (getViewCallback() != null) {
                getViewCallback().finishVoiceSearchFragment(fragment);
            }
        }
    }

    public void scheduleInit(Context context) {
        // The context is not used; PreloadViewsTask is queued on the async loop with argument 2.
        TaskDispatcher.getSharedInstance().addToAsyncWorkingLoop(new PreloadViewsTask(this), 2);
    }

    @Override
    public void addLog(String gid, String op, HashMap<String, String> params) {
        VgLogManager.getInstance().addLog(gid, op, params);
    }

    @Override
    public void onAnimationEnd() {
        AppLogger.d("speedtest", "小上屏页面启动动画结束了:" + ElapsedTimer.elapsed() + " ms");
    }

    @Override
    public void onMicViewShortPress2() {
        showShortPressTip();
    }

    /**
     * Each call adds a new listener; the observer is handed to WindowFocusListener along with this
     * controller.
     */
    public void listenWindowFocus() {
        Activity a = getViewCallback().getFragmentActivity();
        if (a != null && a.getWindow() != null && a.getWindow().getDecorView() != null) {
            final ViewTreeObserver observer = a.getWindow().getDecorView().getViewTreeObserver();
            if (observer != null) {
                observer.addOnWindowFocusChangeListener(new WindowFocusListener(this, observer));
            }
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when the small-screen entry is on top of the back stack, and then the
        // back press goes to the fragment; true is still returned if the fragment reference is
        // already cleared.
        boolean backKeyHandled = false;
        if (isTopFragmentInStack(getFragment())) {
            if (getFragment() != null) {
                getFragment().onBackPressed();
            }
            backKeyHandled = true;
        }
        return backKeyHandled;
    }

    @Override
    public void onMicViewAttachFromWindow() {
        // Registration happens on every attach, paired with removal on detach.
        registerNotifications();
    }

    @Override
    public void onMicViewDetachedFromWindow() {
        NotificationCenter.defaultCenter().removeObserver(this);
    }

    @Override
    public void onMicViewVisibilityChanged(int visibility) {
        // VISIBLE pulls sync data; any other value, INVISIBLE or GONE, tells a live fragment it is
        // no longer shown.
        if (visibility == View.VISIBLE) {
            VoiceSearchManager.getInstance().checkAndPullSyncData();
        } else {
            if (getFragment() != null) {
                getFragment().onFragmentInvisible();
            }
        }
    }

    @Override
    public void pressDownActionFromOut(long pressDownTime) {
        // Starts the timer whose elapsed value onAnimationStart and onAnimationEnd log, measured
        // from this press.
        ElapsedTimer.start();
        AppLogger.d("SmallUpScreenFragmentController", "接收到了外部按钮按下事件:" + pressDownTime);
        this.pressDownTime = pressDownTime;
        startVoiceSearch();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes nothing, matching the Parcel constructor, which reads nothing.
        AppLogger.e("SmallUpScreenFragmentController", "writeToParcel:" + hashCode());
    }
}
