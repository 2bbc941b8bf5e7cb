/*
 * Hosts a lightweight search screen as a standalone activity, with the search frame and browser
 * states kept by a SearchStateController that draws into the FrameLayout returned by
 * getStateContainer. Each incoming intent is routed by its target view, either to search handling
 * or to the search frame; when saved state is present it is restored instead. Lifecycle, key,
 * focus, permission, activity-result and low-memory callbacks are passed to the controller. The
 * two download broadcast receivers are registered only between onResume and onPause. Requests for
 * the home screen or another tab leave this activity by starting MainActivity with CLEAR_TOP and
 * then finishing.
 */
package com.baidu.browser.search;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.baidu.android.common.logging.Log;
import com.baidu.browser.Browser;
import com.baidu.browser.BrowserState;
import com.baidu.browser.framework.BdFrameView;
import com.baidu.browser.searchprefetch.PrefetchData;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.MainContext;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.common.strings.ActivityGuard;
import com.baidu.searchbox.frame.SearchFrameBase;
import com.baidu.searchbox.frame.SearchFrameState;
import com.baidu.searchbox.home.HomeFeedToolView;
import com.baidu.searchbox.home.fragment.HomeBaseFragment;
import com.baidu.searchbox.ui.TargetView;
import com.baidu.searchbox.ui.multiwindow.FromType;
import com.baidu.searchbox.ui.state.StateContainer;
import com.baidu.searchbox.util.Utility;

/**
 * 轻量搜索页面，通过{@link SearchStateController} 管理搜索框和浏览器状态
 */
public class LightSearchActivity extends BaseActivity implements MainContext, StateContainer {

    /**
     * Gates the diagnostic logging in handleIntentForSearch, handlePrefetch and onPause.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;
    public static final String TAG = "LightSearchActivity";
    public static final String STATE_HAS_BROWSER = "maint_state_has_browser";

    public SearchStateController mStateController;
    public FrameLayout mContentView;

    /**
     * Each activity builds its own receivers around itself. onResume registers them and onPause
     * unregisters them, so every registration has a matching unregistration.
     */
    public BroadcastReceiver mAppCompleteReceiver = new AppDownloadReceiver(this);
    public BroadcastReceiver mVideoContinueReceiver = new VideoContinueReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setNextPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_fragment);
        // mContentView is assigned before the controller is built, so getStateContainer already
        // returns the layout's FrameLayout once the controller exists.
        mContentView = (FrameLayout) findViewById(R.id.main_fragment_content);
        mStateController = new SearchStateController(this, this);
        // When the guard says to skip, no intent is handled: the controller exists, but no state
        // has been chosen yet.
        if (!ActivityGuard.shouldSkipCreate(this)) {
            handleIntent(getIntent(), savedInstanceState);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A null bundle forces the new intent to be dispatched instead of triggering a state
        // restore.
        handleIntent(intent, null);
    }

    @SuppressWarnings("fallthrough")
    protected void handleIntent(Intent intent, Bundle savedInstanceState) {
        // With a saved bundle the intent is ignored completely, and the controller rebuilds from
        // what saveState wrote in onSaveInstanceState.
        if (savedInstanceState != null) {
            mStateController.restoreState(savedInstanceState);
            return;
        }
        TargetView targetView = Utility.getTargetView(intent);
        // HOME and BROWSER both lead to search handling. SEARCHFRAME and any other target open the
        // search frame, so an unrecognised target still shows the search box.
        switch (targetView) {
            case HOME:
            case BROWSER:
                handleIntentForSearch(intent);
                break;
            case SEARCHFRAME:
                switchToSearchFrame(intent);
                break;
            default:
                switchToSearchFrame(intent);
                break;
        }
    }

    /**
     * 按Intent中的目标视图进行派发
     */
    public void handleTargetView(Intent intent) {
        handleIntent(intent, null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mStateController.saveState(outState);
    }

    public void handleIntentForSearch(Intent intent) {
        // A null intent does nothing and leaves the controller's paused or resumed state
        // untouched.
        if (intent != null) {
            mStateController.handleIntentForSearch(intent);
            //预取请求时保持暂停，否则在未resume时恢复
            if (!handlePrefetch(intent.getStringExtra("prefetch")) && !mStateController.isResumed()) {
                resume();
                if (DEBUG) {
                    Log.d(TAG, "MainFragment#handleIntentForBrowser(),  " +
                            "handle intent for browser, the mStateController is paused,  resume it!!!");
                }
            }
        }
    }

    /**
     * Returns true only when the extra is non-empty, parses to non-null PrefetchData, and that
     * data is prefetchable, pausing the controller as a side effect. A null or empty extra returns
     * false without parsing.
     */
    private boolean handlePrefetch(String prefetchStr) {
        if (!TextUtils.isEmpty(prefetchStr)) {
            PrefetchData data = PrefetchData.fromJson(prefetchStr);
            if (data != null && data.isPrefetchable()) {
                mStateController.pause();
                if (DEBUG) {
                    Log.e("SearchPrefetch",
                            TAG + ": handleIntentForSearch pause");
                }
                return true;
            }
        }
        return false;
    }

    public void resume() {
        mStateController.resume();
    }

    /**
     * This activity has no home screen, so the home queries below give fixed answers: not home,
     * tab tag "Feed", home state -1.
     */
    @Override
    public boolean isHome() {
        return false;
    }

    public String getCurrentTabTag() {
        return "Feed";
    }

    @Override
    public int getHomeState() {
        return -1;
    }

    /**
     * Both foreground checks come from whichever state the controller currently shows.
     */
    @Override
    public boolean isBrowser() {
        return mStateController.isBrowserForeground();
    }

    @Override
    public boolean isSug() {
        return mStateController.isSugForeground();
    }

    @Override
    public void switchToHome(boolean fromLeftToRight) {
        goHome();
    }

    /**
     * CLEAR_TOP brings an existing MainActivity to the front and removes activities stacked above
     * it; this activity then finishes itself. The three home-switch overrides all end here and
     * ignore their boolean arguments.
     */
    private void goHome() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setAction("com.baidu.searchbox.action.HOME_TAB");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        this.finish();
    }

    @Override
    public void switchToHomeTab(boolean showHotNewsFrgToEvaluate) {
        goHome();
    }

    @Override
    public void switchToHomeTab(boolean backHome, boolean autoPull) {
        goHome();
    }

    /**
     * Works like goHome, but uses the HOME action and passes the requested tab in
     * "extra_target_tab".
     */
    @Override
    public void switchToTabByTag(String tag) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setAction("com.baidu.searchbox.action.HOME");
        intent.putExtra("extra_target_tab", tag);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        this.finish();
    }

    @Override
    public void switchToSearchFrame(Intent intent) {
        mStateController.switchToSearchFrame(intent);
    }

    @Override
    public void switchToBrowser() {
        mStateController.switchToBrowser();
    }

    @Override
    public void switchToNewsDetail(Intent intent) {

    }

    /**
     * Ignores the source type and only closes this activity.
     */
    @Override
    public void switchToMultiWindow(FromType type) {
        finish();
    }

    @Override
    public void notifyInitialUIReady() {

    }

    @Override
    public void finishSearchFrame() {
        mStateController.finishSearchFrame();
    }

    /**
     * Leaving the browser closes the whole activity, whereas finishSearchFrame only asks the
     * controller to drop the search frame.
     */
    @Override
    public void finishBrowserState() {
        finish();
    }

    @Override
    public void finishNewsDetail(HomeBaseFragment fragment) {

    }

    @Override
    public void finishMultiWindow() {

    }

    @Override
    public Activity getAndroidActivity() {
        return this;
    }

    @Override
    public Browser getBrowser() {
        // Returns null when the controller holds no browser state.
        BrowserState state = mStateController.getBrowserState();
        return state != null ? state.getBrowser() : null;
    }

    public SearchFrameBase getSearchFrame() {
        SearchFrameState state = mStateController.getSearchFrameState();
        // Returns null when the controller holds no search frame state.
        return state == null ? null : state.getSearchFrame();
    }

    public boolean isReplaceCurWindow() {
        return false;
    }

    @Override
    public boolean isSearchFromHome() {
        return false;
    }

    public HomeFeedToolView getHomeToolView() {
        return null;
    }

    @Override
    public boolean isHomeInit() {
        return false;
    }

    @Override
    public void handleIntentForBrowser(Intent intent) {

    }

    @Override
    public void handleIntentFromPluginUnit(Intent intent) {

    }

    /**
     * Supplies the container view that the controller's states are placed into.
     */
    @Override
    public FrameLayout getStateContainer() {
        return mContentView;
    }

    @Override
    protected void onStop() {
        super.onStop();

    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Receivers are registered before the controller resumes, so broadcasts can arrive while the
     * resumed states are active.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 重新注册下载视频的广播
        registerVideoDownloadReceiver();
        //重新注册应用下载的广播
        registerAppDownloadReceiver();
        mStateController.resume();
    }

    /**
     * Receivers are unregistered and the controller paused before super.onPause, in the reverse
     * order of onResume.
     */
    @Override
    public void onPause() {
        if (DEBUG) {
            Log.i(TAG, "MainFragment onPause");
        }
        unregisterVideoDownloadReceiver();
        unregisterAppDownloadReceiver();// 取消注册
        mStateController.pause();
        super.onPause();
    }

    private void registerVideoDownloadReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.baidu.searchbox.download.VIDEO_CONTINUE");
        registerReceiver(mVideoContinueReceiver, filter);
    }

    private void unregisterVideoDownloadReceiver() {
        unregisterReceiver(mVideoContinueReceiver);
    }

    private void registerAppDownloadReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.baidu.searchbox.download.APP_COMPLETE");
        // With a data scheme set, the filter matches only broadcasts whose data URI uses the
        // "downloadid" scheme; a broadcast without data does not match.
        filter.addDataScheme("downloadid");
        registerReceiver(mAppCompleteReceiver, filter);
    }

    private void unregisterAppDownloadReceiver() {
        unregisterReceiver(mAppCompleteReceiver);
    }

    /**
     * Views are torn down before the controller itself, then the controller's static release drops
     * what it keeps for this activity, all before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        mStateController.destroyView();
        mStateController.destroy();
        SearchStateController.release(this);
        super.onDestroy();
    }

    @Override
    public void setVoiceViewScrolledUp() {
        // Goes straight to the browser state held by the controller.
        mStateController.getBrowserState().setVoiceViewScrolledUp();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The result goes only to the controller; super is not called.
        mStateController.activityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onLowMemory() {
        // The controller frees memory before the framework's handling.
        mStateController.lowMemory();
        super.onLowMemory();
    }

    /**
     * The search key is always consumed and opens the search frame. Other keys go to the
     * controller first and fall back to super only when it returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            startSearch();
            ret = true;
        }  else {
            ret = mStateController.keyDown(keyCode, event);
            if (!ret) {
                ret = super.onKeyDown(keyCode, event);
            }
        }
        return ret;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        boolean ret = false;
        // Same chain as onKeyDown with no special key: the controller first, then super.
        ret = mStateController.keyUp(keyCode, event);
        if (!ret) {
            ret = super.onKeyUp(keyCode, event);
        }
        return ret;
    }

    /**
     * 按下搜索键，切换到搜索框状态
     */
    private void startSearch() {
        // An empty intent carries no extras, so the search frame opens with nothing preset.
        Intent intent = new Intent();
        switchToSearchFrame(intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mStateController.windowFocusChanged(hasFocus);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The controller sees the permission result before the framework's handling.
        mStateController.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onNightModeChanged(boolean brightness) {
        super.onNightModeChanged(brightness);
        BdFrameView frameView = null;
        // getBrowser is queried twice. The frame view is updated only when both the browser and
        // its frame view exist.
        if (getBrowser() != null) frameView = getBrowser().getFrameView();
        if (frameView != null) {
            frameView.onNightModeChanged(brightness);
        }
    }

    @Override
    public void restoreState(Bundle in) {

    }

    @Override
    public void release() {

    }
}
