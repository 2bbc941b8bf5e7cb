/*
 * Bridges a host Activity to a React Native instance manager found by bundle id, turning host
 * lifecycle calls into a guarded state machine. It forwards real resume, pause and destroy
 * transitions to the instance manager and emits "rn_native_life" events to JS for the root view
 * involved. Components are loaded through loadComponent or startComponent, which both ensure the
 * instance manager, enter the create state, load the bundle through BundleManager, record the load
 * status and build a root view through RNSearchBoxRootContainer. The lifecycle, loading and
 * notification methods share mReactInstanceManager, lifecycleState, rootViewRefCount and
 * mActivity. Toolbar, font and pager notifications reach JS as "searchbox_toolbar_action" events
 * and are dropped while no React context exists.
 */
package com.baidu.searchbox.reactnative;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.searchbox.reactnative.bundles.BundleManager;
import com.baidu.searchbox.reactnative.bundles.data.BundleIdentity;
import com.baidu.searchbox.reactnative.bundles.data.BundleManifest;
import com.baidu.searchbox.reactnative.bundles.model.BundleModelManager;
import com.baidu.searchbox.rn.ability.OnTalosBundleUpdateFetcher;
import com.baidu.searchbox.rn.ability.OnTalosIndicatorFetcher;
import com.baidu.searchbox.rn.ability.TalosAbilityFactory;
import com.facebook.react.RNRuntime;
import com.facebook.react.ReactBundleInfo;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * RN 容器代理类
 */
@SuppressWarnings("unused")
public class RNSearchBoxDelegate implements DefaultHardwareBackBtnHandler {
    /**
     * Gates most logging; the "curViewTag" logs in onResume, onPause and onDestroy are written
     * whether or not this is set.
     */
    public static final boolean DEBUG = RNRuntime.GLOBAL_DEBUG;
    private static final String TAG = "RNSearchBoxDelegate";
    /**
     * Taken from TalosAbilityFactory in the constructor and may be null, so each updateBundle call
     * checks it first.
     */
    public OnTalosBundleUpdateFetcher bundleUpdateFetcher;

    public Activity mActivity;

    public ReactInstanceManager mReactInstanceManager;
    public ReactRootView mReactRootView;

    /**
     * The business bundle id, used for bundle loading, launch statistics, force-update checks,
     * manifest lookup and the registry rebase on destroy.
     */
    public String bundleId;
    public String componentName;
    /**
     * The id the instance manager is looked up and initialized under: the shared base id when the
     * normal switch is on, otherwise the same as bundleId.
     */
    public String effectiveBundleId;
    /**
     * Set by prepareBundle or createRootView to true when the instance was ready on start or had
     * to be created, otherwise to the loaded bundle's flagged value.
     */
    public boolean isInitSuccess;

    /**
     * States advance UNDEFINED or DESTROY to CREATE, then START, then RESUME and PAUSE back and
     * forth, then STOP and DESTROY, with STOP able to return to START; a call made from any other
     * state leaves the state unchanged.
     */
    private static final int LIFE_CYCLE_CREATE = 0;
    private static final int LIFE_CYCLE_START = 1;
    private static final int LIFE_CYCLE_RESUME = 2;
    private static final int LIFE_CYCLE_PAUSE = 3;
    private static final int LIFE_CYCLE_STOP = 4;
    private static final int LIFE_CYCLE_DESTROY = 5;
    private static final int LIFE_CYCLE_UNDEFINED = -1;

    /**
     * Starts undefined so that the first onCreate moves to CREATE.
     */
    public int lifecycleState = LIFE_CYCLE_UNDEFINED;
    /**
     * Counts resumed root views that are not yet paused. Example: two views resumed gives 2 and
     * the state stays RESUME when one pauses (1); it becomes PAUSE only when the second pauses
     * (0).
     */
    public int rootViewRefCount = 0;

    public RNSearchBoxDelegate(Activity activity, String bundleId, String componentName) {
        this.mActivity = activity;
        this.bundleId = bundleId;
        this.componentName = componentName;
        // effectiveBundleId has to be chosen before ensureInstanceManager, because that lookup
        // uses it.
        if (RNRuntimeUtils.isNormalSwitchOn()) {
            this.effectiveBundleId = "box.rnplugin.base";
        } else {
            this.effectiveBundleId = this.bundleId;
        }
        // If no manager exists yet, the field stays null until prepareBundle or createRootView
        // initializes an instance.
        ensureInstanceManager();

        this.bundleUpdateFetcher = TalosAbilityFactory.getInstance().getTalosBundleUpdateFetcher();
    }

    /**
     * RN 容器代理类 onCreate 方法
     *
     * @param bundle 初始化数据
     */
    public void onCreate(Bundle bundle) {
        // 未创建或已销毁时才进入 create 状态
        if (lifecycleState == LIFE_CYCLE_DESTROY || lifecycleState == LIFE_CYCLE_UNDEFINED) {
            if (DEBUG) {
                Log.i(TAG, "RN容器 onCreate: bundleId:" + bundleId + ",compName:" + componentName + " 调起RN形态");
            }
            // Only undefined or destroyed delegates change state here, so loadComponent and
            // startComponent can call onCreate(null) on a delegate that is already running without
            // resetting it; the Bundle argument is not read.
            lifecycleState = LIFE_CYCLE_CREATE;
        }
    }

    /**
     * 容器生命周期 onStart
     *
     * @param rootView RN 容器当前显示的 RootView
     */
    public void onStart(ReactRootView rootView) {
        if (DEBUG) {
            Log.i(TAG, "容器 lifecycleState: onStart & preLifeCycle : " + lifecycleState);
        }

        // START is reachable from CREATE or, after a stop, from STOP.
        if (lifecycleState == LIFE_CYCLE_CREATE || lifecycleState == LIFE_CYCLE_STOP) {
            lifecycleState = LIFE_CYCLE_START;
        }

        if (DEBUG) {
            Log.i(TAG, "容器 lifecycleState: onStart & curLifeCycle : " + lifecycleState);
        }
    }

    /**
     * 容器生命周期 onResume
     *
     * @param rootView RN 容器当前显示的 RootView
     */
    public void onResume(Activity activity, String newComponentName, ReactRootView rootView) {
        // Incremented before the state check, so every onResume counts even when the state is
        // already RESUME.
        rootViewRefCount++;

        if (DEBUG) {
            Log.i(TAG, "容器 lifecycleState: onResume & preLifeCycle : " + lifecycleState + " root view refs : " +
                    rootViewRefCount);
        }

        // The activity and component name are replaced first, so pushComponentInfo sends the new
        // name on every resume, including repeat resumes.
        this.mActivity = activity;
        this.componentName = newComponentName;
        pushComponentInfo();

        // A repeat resume while in RESUME only bumps the count and pushes component info; it skips
        // onHostResume, the event and the activity counter.
        if (lifecycleState == LIFE_CYCLE_START || lifecycleState == LIFE_CYCLE_PAUSE) {
            lifecycleState = LIFE_CYCLE_RESUME;

            if (DEBUG) {
                Log.i(TAG, "容器 lifecycleState: onResume & curLifeCycle : " + lifecycleState + " root view refs : " +
                        rootViewRefCount);
            }

            if (mReactInstanceManager != null) {
                // Passing this as the back-button handler lets back presses that JS does not
                // handle arrive in invokeDefaultOnBackPressed.
                mReactInstanceManager.onHostResume(activity, this);
            }

            if (mReactInstanceManager != null) {
                ReactContext reactContext = mReactInstanceManager.getCurrentReactContext();
                // The event needs a live React context and a root view with a positive tag;
                // otherwise it is skipped without error.
                if (reactContext != null && rootView != null && isRootViewAttached(rootView)) {
                    WritableMap writableMap = Arguments.createMap();
                    writableMap.putString("status", "resume");
                    // The tag is sent as a string so JS can tell which root view the event belongs
                    // to.
                    writableMap.putString("rootTag", String.valueOf(rootView.getRootViewTag()));

                    Log.i(TAG, "容器 lifecycleState: onResume & curViewTag : " +
                            rootView.getRootViewTag());

                    reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                            .emit("rn_native_life", writableMap);
                }
            }

            // When the combo switch is on, the registry is rebased onto the shared base id while a
            // container is resumed; onDestroy rebases it back to bundleId.
            RNSwitchManager.getInstance().setRNActive(true);
            if (RNRuntimeUtils.isComboSwitchOn()) {
                ReactInstanceRegistry.peekInstance().rebaseReactInstance("box.rnplugin.base");
            }
            // Incremented only on a real transition into RESUME and balanced by the decrement in
            // onPause.
            RNActivityCounter.increment();
        }
    }

    /**
     * 容器生命周期 onPause
     */
    public void onPause(Activity activity, ReactRootView rootView) {
        // Decremented before the check, so the test below sees how many other root views are still
        // resumed.
        rootViewRefCount--;

        if (DEBUG) {
            Log.i(TAG, "容器 lifecycleState: onPause  & preLifeCycle : " + lifecycleState + " root view refs : " +
                    rootViewRefCount);
        }
        if (lifecycleState == LIFE_CYCLE_RESUME) {
            // The early return keeps RESUME and skips onHostPause, the pause event and the counter
            // decrement while another root view is still showing.
            if (rootViewRefCount > 0) {
                //if had other root views,we don't reset the state as LIFE_CYCLE_PAUSE
                return;
            }

            lifecycleState = LIFE_CYCLE_PAUSE;

            if (DEBUG) {
                Log.i(TAG, "容器 lifecycleState: onPause  & curLifeCycle : " + lifecycleState + " root view refs : " +
                        rootViewRefCount);
            }

            if (mReactInstanceManager != null) {
                // The host is paused before JS receives the pause event.
                mReactInstanceManager.onHostPause(activity);
            }

            if (mReactInstanceManager != null) {
                ReactContext reactContext = mReactInstanceManager.getCurrentReactContext();
                if (reactContext != null && rootView != null && isRootViewAttached(rootView)) {
                    WritableMap writableMap = Arguments.createMap();
                    writableMap.putString("status", "pause");
                    writableMap.putString("rootTag", String.valueOf(rootView.getRootViewTag()));

                    Log.i(TAG, "容器 lifecycleState: onPause & curViewTag : " +
                            rootView.getRootViewTag());

                    reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                            .emit("rn_native_life", writableMap);
                }
            }

            // Runs only on a real RESUME to PAUSE transition, which matches the increment made in
            // onResume.
            RNActivityCounter.decrement();
        }
    }

    /**
     * 容器生命周期 onStop
     *
     * @param rootView RN 容器当前显示的 RootView
     */
    public void onStop(ReactRootView rootView) {
        if (DEBUG) {
            Log.i(TAG, "容器 lifecycleState: onStop & preLifeCycle : " + lifecycleState);
        }

        // A delegate still in RESUME, for example with other root views resumed, does not move to
        // STOP.
        if (lifecycleState == LIFE_CYCLE_START || lifecycleState == LIFE_CYCLE_PAUSE) {
            lifecycleState = LIFE_CYCLE_STOP;
        }

        if (DEBUG) {
            Log.i(TAG, "容器 lifecycleState: onStop & curLifeCycle : " + lifecycleState);
        }
    }

    /**
     * RN 容器代理类 onDestroy
     *
     * @param activity RN 容器所在 Activity
     */
    public void onDestroy(Activity activity, ReactRootView reactRootView) {
        if (DEBUG) {
            Log.i(TAG, "容器 lifecycleState: onDestroy & preLifeCycle : " + lifecycleState);
        }

        // DESTROY is entered only from STOP; otherwise the state is unchanged, but the event and
        // unmount below still happen.
        if (lifecycleState == LIFE_CYCLE_STOP) {
            lifecycleState = LIFE_CYCLE_DESTROY;
        }

        if (DEBUG) {
            Log.i(TAG, "容器 lifecycleState: onDestroy & curLifeCycle : " + lifecycleState);
        }

        // The destroy event is sent before the unmount so the root view still has its tag.
        if (mReactInstanceManager != null) {
            ReactContext reactContext = mReactInstanceManager.getCurrentReactContext();
            if (reactContext != null && reactRootView != null && isRootViewAttached(reactRootView)) {
                WritableMap writableMap = Arguments.createMap();
                writableMap.putString("status", "destroy");
                writableMap.putString("rootTag", String.valueOf(reactRootView.getRootViewTag()));

                Log.i(TAG, "容器 lifecycleState: onDestroy & curViewTag : " +
                        reactRootView.getRootViewTag());

                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("rn_native_life", writableMap);
            }
        }

        // The size listener is cleared and the app unmounted whatever the lifecycle state is.
        if (reactRootView != null) {
            reactRootView.setOnSizeChangedListener(null);
            reactRootView.unmountReactApplication();
        }

        if (mReactInstanceManager != null) {
            // The host is destroyed only after a full stop. With the combo switch on, the field is
            // cleared so the next ensureInstanceManager looks it up again, and the registry is
            // rebased to the business bundleId.
            if (lifecycleState == LIFE_CYCLE_DESTROY) {
                RNSwitchManager.getInstance().setRNActive(false);
                mReactInstanceManager.onHostDestroy(activity);
                if (RNRuntimeUtils.isComboSwitchOn()) {
                    mReactInstanceManager = null;
                    ReactInstanceRegistry.peekInstance().rebaseReactInstance(bundleId);
                }
            }
        }
    }

    /**
     * RN 容器代理类 onActivityResult 方法
     *
     * @param requestCode           请求码
     * @param resultCode            结果码
     * @param intent                返回数据
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (mReactInstanceManager != null) {
            // Passes the stored activity, which onResume and setActivity keep current.
            mReactInstanceManager.onActivityResult(getPlainActivity(), requestCode, resultCode,
                    intent);
        }
    }

    /**
     * RN 容器代理类 onKeyUp，支持 Dev 开发模式快捷键弹出相关 Dialog
     *
     * @param keyCode 键值
     * @param event   事件
     * @return boolean 是否捕获事件
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean keyCaptured = false;

        // This only applies when dev support is enabled: volume up, volume down or menu opens the
        // dev options dialog and the key counts as captured.
        if (mReactInstanceManager != null && mReactInstanceManager.getDevSupportManager()
                .getDevSupportEnabled()) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP
                    || keyCode == KeyEvent.KEYCODE_MENU) {
                mReactInstanceManager.showDevOptionsDialog();
                keyCaptured = true;
            }
        }

        return keyCaptured;
    }

    /**
     * RN 容器代理类 onBackPressed 方法
     *
     * @return boolean 是否捕获事件
     */
    public boolean onBackPressed() {
        boolean keyCaptured = false;
        // Reports captured whenever a manager exists. The manager offers the press to JS, and a
        // press JS leaves unhandled returns through invokeDefaultOnBackPressed.
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onBackPressed();
            keyCaptured = true;
        }
        return keyCaptured;
    }

    /**
     * While this is null, back presses that JS hands back to native are ignored.
     */
    public BackPressListener backPressListener;

    /**
     * 设置回退按钮监听事件
     *
     * @param listener 回退事件监听器
     */
    public void setBackPressListener(BackPressListener listener) {
        backPressListener = listener;
    }

    /**
     * JS 未处理的 back 事件交由 native 处理的回调
     */
    public interface BackPressListener {
        /**
         * 处理 back 事件
         */
        void handleBack();
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Without a listener the back press handed back by JS is dropped.
        if (backPressListener != null) {
            if (DEBUG) {
                Log.d(TAG, "处理js分发过来交由na来进一步响应的back事件");
            }
            backPressListener.handleBack();
        }
    }

    /**
     * Returns whether prepareBundle produced a started view; on false, mReactRootView is replaced
     * by a view that shows the error page, so callers read it through getReactRootView in both
     * cases.
     */
    public boolean loadComponent(boolean isReadyOnStart, String componentName, Bundle extras) {
        ensureInstanceManager();
        onCreate(null);

        prepareBundle(isReadyOnStart, componentName, extras);

        // This is taken before the fallback replaces a null view, so it reflects the real load
        // result.
        boolean ready = mReactRootView != null;

        if (DEBUG) {
            Log.i(TAG, "RN容器: 检测业务 " + bundleId + " component name : " + componentName + " 初始化状态 : " + ready);
        }

        if (!ready) {
            mReactRootView = createFallbackView(bundleId, componentName, extras);
        }
        // The force-update check runs after the view is built, whatever the readiness, so any
        // fetched update only affects later loads.
        if (BundleManager.getInstance().isForceUpdate(bundleId)) {
            if (DEBUG) {
                Log.i(TAG, "RN容器: 检测业务 " + bundleId + "对应的Bundle包是否有更新");
            }
            if (bundleUpdateFetcher != null) {
                bundleUpdateFetcher.updateBundle(bundleId);
            }
        }
        return ready;
    }

    /**
     * Same steps as loadComponent, but the view is returned rather than stored, and no fallback is
     * built, so the caller receives null on failure.
     */
    public ReactRootView startComponent(boolean isReadyOnStart, String componentName, Bundle extras) {
        ensureInstanceManager();
        onCreate(null);

        ReactRootView reactRootView = createRootView(isReadyOnStart, componentName, extras);

        boolean ready = reactRootView != null;

        if (DEBUG) {
            Log.i(TAG, "RN容器: 检测业务 " + bundleId + " component name : " + componentName + " 初始化状态 : " + ready);
        }

        if (BundleManager.getInstance().isForceUpdate(bundleId)) {
            if (DEBUG) {
                Log.i(TAG, "RN容器: 检测业务 " + bundleId + "对应的Bundle包是否有更新");
            }
            if (bundleUpdateFetcher != null) {
                bundleUpdateFetcher.updateBundle(bundleId);
            }
        }

        return reactRootView;
    }

    public ReactRootView getReactRootView() {
        return mReactRootView;
    }

    /**
     * Looks the manager up only while the field is null, so an existing manager is kept.
     */
    private void ensureInstanceManager() {
        if (mReactInstanceManager == null) {
            mReactInstanceManager =
                    BundleManager.getInstance().findReactInstanceManager(effectiveBundleId);
        }
    }

    private void prepareBundle(boolean isReadyOnStart, String componentName, Bundle extras) {

        // If no manager exists, one is initialized under effectiveBundleId; on success the local
        // isReadyOnStart becomes true, which forces isInitSuccess to true and skips the launch
        // upload.
        if (mReactInstanceManager == null) {
            if (BundleManager.getInstance().initInstance(effectiveBundleId, componentName, true, null)) {
                mReactInstanceManager =
                        BundleManager.getInstance().findReactInstanceManager(effectiveBundleId);

                isReadyOnStart = true;
            }
        }

        BundleIdentity bundle =
                BundleManager.getInstance().loadRNBundle(bundleId, componentName, extras);

        // Equal to isReadyOnStart || bundle.flagged. Example: not ready and flagged gives true;
        // not ready and not flagged gives false, and no view is built.
        isInitSuccess = isReadyOnStart ? isReadyOnStart : bundle.flagged;

        // Launch status is uploaded only when the instance was not already ready, with the channel
        // resolved from the component name and extras.
        if (!isReadyOnStart) {
            String channelId = BundleIdentity.resolveChannelId(componentName, extras);
            RNRuntimeUtils.uploadLaunchStatus(bundleId, channelId, bundle.version, isInitSuccess);
        }

        BundleManager.getInstance().recordLoadStatus(bundleId);

        // The started view is built under effectiveBundleId, which can be the shared base id
        // rather than bundleId.
        mReactRootView = isInitSuccess ? createStartedView(effectiveBundleId, componentName, extras) : null;
    }

    /**
     * Same loading steps as prepareBundle, except that the launch upload is deferred to an
     * RNInstanceListener while initialization for this bundle version is still in progress.
     */
    private ReactRootView createRootView(boolean isReadyOnStart, String componentName, Bundle extras) {

        if (mReactInstanceManager == null) {
            if (BundleManager.getInstance().initInstance(effectiveBundleId, componentName, true, null)) {
                mReactInstanceManager =
                        BundleManager.getInstance().findReactInstanceManager(effectiveBundleId);

                isReadyOnStart = true;
            }
        }

        BundleIdentity bundle =
                BundleManager.getInstance().loadRNBundle(bundleId, componentName, extras);

        isInitSuccess = isReadyOnStart ? isReadyOnStart : bundle.flagged;

        BundleManager.getInstance().recordLoadStatus(bundleId);

        ReactRootView reactRootView = null;
        if (isInitSuccess) {
            reactRootView = createStartedView(effectiveBundleId, componentName, extras);
            // While initialization is in progress, the listener registered on the manager reports
            // the launch later instead of reporting it here.
            if (BundleManager.getInstance().isInitOnProgress(bundle.version)) {
                if (mReactInstanceManager != null) {
                    mReactInstanceManager.addReactInstanceEventListener(
                            new RNInstanceListener(this, componentName, extras));
                }
            } else {
                if (!isReadyOnStart) {
                    String channelId = BundleIdentity.resolveChannelId(componentName, extras);
                    RNRuntimeUtils.uploadLaunchStatus(bundleId, channelId, bundle.version, isInitSuccess);
                }
            }
        } else {
            // On failure the status is uploaded with isInitSuccess false, unless the instance
            // counted as ready on start.
            if (!isReadyOnStart) {
                String channelId = BundleIdentity.resolveChannelId(componentName, extras);
                RNRuntimeUtils.uploadLaunchStatus(bundleId, channelId, bundle.version, isInitSuccess);
            }
        }
        return reactRootView;
    }

    public ReactRootView createFallbackView(String bundleId, String componentName, Bundle extras) {

        // The fallback container is initialized with the business bundle id and switched straight
        // to its error page.
        RNSearchBoxRootContainer container = new RNSearchBoxRootContainer(getContext());

        // Device info for the bundle is recorded before container.init, in the same order as
        // createStartedView.
        RNDeviceInfo.getInstance().addDeviceInfo(bundleId, extras);

        container.init(bundleId, componentName, this, extras);
        container.showErrorPage();

        return container.getReactRootView();
    }

    public ReactRootView createStartedView(String bundleId, String componentName, Bundle extras) {

        RNSearchBoxRootContainer container = new RNSearchBoxRootContainer(getContext());
        RNDeviceInfo.getInstance().addDeviceInfo(bundleId, extras);
        container.init(bundleId, componentName, this, extras);
        ReactRootView reactRootView = container.getReactRootView();

        // Checks initialization failure for the id passed in, which callers here give as
        // effectiveBundleId.
        boolean initSuccess = !BundleManager.getInstance().isInitFailed(bundleId);

        // 初始化未失败时直接启动应用，否则交由容器启动 ReactInstance
        if (initSuccess) {
            ReactInstanceManager reactInstance = BundleManager.getInstance().findReactInstanceManager(bundleId);
            // When extras is non-null, the same Bundle object receives the "pkginfo" entry and
            // becomes the initial properties.
            Bundle initialProperties = (extras != null) ? extras : new Bundle();
            if (reactInstance != null) {
                // pkginfo is the JSON of the manifest registered for the id passed in.
                initialProperties.putString("pkginfo",
                        BundleManifest.toJson(BundleModelManager.getInstance().getBundleInfo(bundleId)));
                reactRootView.startReactApplication(
                        reactInstance,
                        componentName,
                        initialProperties);
            } else {
                // No instance to run the bundle in (no engine loaded): the page shows its error view.
                container.showErrorPage();
            }
        } else {
            // After a failed initialization the container is left to start the ReactInstance
            // itself.
            container.startReactInstance();
        }

        return reactRootView;
    }

    private Context getContext() {
        // Falls back to the application context when no activity is set.
        return mActivity != null ? mActivity : RNRuntime.getAppContext();
    }

    public Activity getPlainActivity() {
        return mActivity;
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    private void pushComponentInfo() {
        // Nothing is pushed without a bundle id or a manager to receive the info.
        if (TextUtils.isEmpty(bundleId) || mReactInstanceManager == null) {
            return;
        }
        BundleManifest bundleInfo = BundleModelManager.getInstance().getBundleInfo(bundleId);
        if (bundleInfo != null) {
            ReactBundleInfo reactBundleInfo = BundleManifest.toReactBundleInfo(bundleInfo);
            if (reactBundleInfo != null) {
                // The component list is cut down to the current component name only.
                reactBundleInfo.componentNames.clear();
                reactBundleInfo.componentNames.add(componentName);
                if (DEBUG) {
                    Log.d(TAG, "更新注入到源码的bundleInfo:bundleId=" + reactBundleInfo.bundleId + ",compName=" + reactBundleInfo.componentNames.get(0) + ",version=" + reactBundleInfo.version);
                }
                mReactInstanceManager.updateBundleInfo(reactBundleInfo);
            }
        }
    }

    /**
     * 通知字号的改变
     *
     * @param curFontSize 字号
     */
    public void notifyFontSizeChanged(int curFontSize) {
        // 字号加 1 后传给 JS
        ensureInstanceManager();
        // Example: a font size of 2 reaches JS as textSizeChange 3.
        curFontSize += 1;
        if (mReactInstanceManager != null) {
            ReactContext reactContext = mReactInstanceManager.getCurrentReactContext();
            if (reactContext != null) {
                WritableMap writableMap = Arguments.createMap();

                WritableMap infoMap = Arguments.createMap();

                writableMap.putString("eventType", "fontChange");

                // The tab is sent as "-1" for font changes.
                infoMap.putString("currentTab", "-1");
                infoMap.putInt("textSizeChange", curFontSize);

                writableMap.putMap("info", infoMap);

                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("searchbox_toolbar_action", writableMap);
            }
        }
    }

    /**
     * 通知刷新Tab
     */
    public void notifyRefreshChange(String breakTalosId, String currentTabId) {
        // Like the other notifications, the event is dropped silently while no React context
        // exists yet.
        ensureInstanceManager();
        if (mReactInstanceManager != null) {
            ReactContext reactContext = mReactInstanceManager.getCurrentReactContext();
            if (reactContext != null) {
                WritableMap writableMap = Arguments.createMap();

                WritableMap infoMap = Arguments.createMap();

                writableMap.putString("eventType", "refreshChange");

                // breakTalosId is sent as currentTab, and forceRefresh is always true.
                infoMap.putString("currentTab", breakTalosId);
                infoMap.putBoolean("forceRefresh", true);
                infoMap.putString("from", "");

                writableMap.putMap("info", infoMap);

                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("searchbox_toolbar_action", writableMap);
            }
        }
    }

    /**
     * 此方法将选中事件传递给js去处理
     *
     * @param beakTalosId 当前选中的pager Tab
     */
    public void notifyPagerSelected(String beakTalosId) {

        ensureInstanceManager();
        if (mReactInstanceManager != null) {
            ReactContext reactContext = mReactInstanceManager.getCurrentReactContext();
            if (reactContext != null) {
                WritableMap writableMap = Arguments.createMap();

                WritableMap infoMap = Arguments.createMap();

                writableMap.putString("eventType", "pagerSelectedChange");

                infoMap.putString("currentTab", beakTalosId);

                writableMap.putMap("info", infoMap);

                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("searchbox_toolbar_action", writableMap);
            }
        }
    }

    /**
     * 当ViewPager滑动状态发生改变后回调该方法
     *
     * @param state 滑动状态
     */
    public void onPageScrollStateChanged(int state) {

        ensureInstanceManager();
        if (mReactInstanceManager != null) {
            ReactContext reactContext = mReactInstanceManager.getCurrentReactContext();
            if (reactContext != null) {
                WritableMap writableMap = Arguments.createMap();

                WritableMap infoMap = Arguments.createMap();

                writableMap.putString("eventType", "pagerScrollChange");

                String tabStatus = "";
                // 0, 1 and 2 map to idle, dragging and settling, matching the Android ViewPager
                // scroll state values; any other value sends an empty tabStatus.
                switch (state) {
                    case 1:
                        tabStatus = "dragging";
                        break;
                    case 2:
                        tabStatus = "settling";
                        break;
                    case 0:
                        tabStatus = "idle";
                        break;
                }

                infoMap.putString("tabStatus", tabStatus);

                writableMap.putMap("info", infoMap);

                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("searchbox_toolbar_action", writableMap);
            }
        }
    }

    public View wrapWithIndicator(Context context, View real) {
        View indicatorView = createIndicatorView();
        FrameLayout frameLayout = new FrameLayout(context);
        // The real view is added first so the indicator draws above it with its own layout params;
        // without an indicator the frame holds only the real view.
        frameLayout.addView(real);
        if (indicatorView != null) {
            frameLayout.addView(indicatorView, indicatorView.getLayoutParams());
        }
        return frameLayout;
    }

    public View createIndicatorView() {
        // Returns null when no indicator fetcher is registered.
        OnTalosIndicatorFetcher fetcher = TalosAbilityFactory.getInstance().getTalosIndicatorFetcher();
        if (fetcher != null) {
            return fetcher.createDebugIndicatorView();
        }
        return null;
    }

    /**
     * Used to gate every lifecycle event, so root views whose tag is not positive get none.
     */
    private boolean isRootViewAttached(ReactRootView rootView) {
        // rootTag 大于 0 才视为有效
        return rootView != null && rootView.getRootViewTag() > 0;
    }

    public ReactContext getCurrentReactContext() {
        // Returns null when no manager exists, and otherwise whatever the manager currently holds,
        // which may also be null.
        return mReactInstanceManager == null ? null : mReactInstanceManager.getCurrentReactContext();
    }

    public String getBundleId() {
        return bundleId;
    }
}
