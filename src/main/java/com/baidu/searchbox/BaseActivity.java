/*
 * Base for the app's screens: it keeps a static stack of created activities, counts resumed ones
 * to tell foreground from background, and passes one-shot window transitions from static next
 * values into each new instance. Lifecycle callbacks call static onBase* methods that take any
 * Activity, so onBaseCreate/onBaseDestory must bracket each activity and onBaseResume/onBasePause
 * must pair up. Resume also drives stats, the browser kernel, update checks and a limited-mode
 * redirect, while create and new intents go to SchemeDispatcher. setNextPendingTransition must run
 * before the next activity's onCreate, and setEnableSliding before onPostCreate, which adds the
 * slide-to-close panel.
 */
package com.baidu.searchbox;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.Toast;

import com.baidu.android.common.logging.Log;
import com.baidu.android.common.util.APIUtils;
import com.baidu.browser.sailor.BdSailor;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.mobstat.StatService;
import com.baidu.performance.PerformanceMonitor;
import com.baidu.searchbox.common.activity.ActivityFilter;
import com.baidu.searchbox.downloads.ui.DownloadedCategorySecActivity;
import com.baidu.searchbox.net.ServerCommandFetchTask;
import com.baidu.searchbox.schemedispatch.dispatcher.SchemeDispatcher;
import com.baidu.searchbox.clickrank.StatisticPoster;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.skin.listener.NightModeListener;
import com.baidu.searchbox.update.UpdateChecker;
import com.baidu.searchbox.update.UpdateDialogActivity;
import com.baidu.searchbox.update.UpdateManager;
import com.baidu.searchbox.update.UpdatePackageReadyActivity;
import com.baidu.searchbox.util.ActivityUtils;
import com.baidu.searchbox.util.ClassNameUtil;
import com.baidu.searchbox.util.SharedPrefUtil;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.widget.SlideInterceptor;
import com.baidu.searchbox.widget.SlidingPaneLayout;
import com.baidu.searchbox.widget.SlidingPanelWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedList;

public class BaseActivity extends FragmentActivity {

    private static final String TAG_BASE = "Base";
    private static final boolean DEBUG_BASE = ((AppConfig.isDebug) ? true : false) & false;

    private static final boolean DEBUG = AppConfig.isDebug;

    /**
     * Set once the multi-window toast has shown; onMultiWindowModeChanged clears it when the
     * window leaves multi-window mode, so the toast shows again on the next entry.
     */
    private static boolean sHasMultiwindowShow = false;
    /**
     * Set once the density toast has shown, so onCreate shows it at most once per process while
     * nothing resets it.
     */
    private static boolean sHasDensityShow = false;
    private static BdSailorWebView sGlobalTimerControlWebView = null;
    private static WebView sGlobalTimerControlOriWebView = null;

    /**
     * Activities in the order they were last added, newest last; addToTask removes before
     * appending, so each activity appears at most once, and getTopActivity reads the tail.
     */
    private static LinkedList<Activity> mActivityStack = new LinkedList<Activity>();
    /**
     * This instance's start (enter/exit) and finish (enter/exit) transitions; INVALID_ANIM in both
     * fields of a pair means no override.
     */
    private int mEnterAnimWhenStarting = 0;
    private int mExitAnimWhenStarting = 0;
    private int mEnterAnimWhenFinishing = 0;
    private int mExitAnimWhenFinishing = 0;
    protected static final int INVALID_ANIM = 0;
    /**
     * Resumed-minus-paused count across all instances; a value above zero is what
     * isAppInForeground treats as foreground.
     */
    private static int mLiveActivityNum = 0;
    /**
     * One-shot transitions for the next activity to be created or given a new intent; onCreate and
     * onNewIntent copy them into the instance fields and reset them to INVALID_ANIM, so each
     * setting applies once.
     */
    private static int nextEnterAnimWhenStarting = 0;
    private static int nextExitAnimWhenStarting = 0;
    private static int nextEnterAnimWhenFinishing = 0;
    private static int nextExitAnimWhenFinishing = 0;
    /**
     * Raised back to true in onBaseStop when the app goes to the background; setFirstIn only
     * starts its task when the value changes.
     */
    private static boolean sIsFirstIn = true;
    private Handler mBaseHandler = new BaseActivityHandler(this);

    private static final String TAG = "BaseActivity";

    /**
     * Decides whether removeFromTask calls quitApp when the stack empties; clearTask lowers it and
     * removeFromTask raises it again, so one empty stack after clearTask skips quitApp.
     */
    private static boolean sEmptyKillApp = true;

    private static HashMap<String, BroadcastReceiver> sAppCompleteReceiverMap = new HashMap<String, BroadcastReceiver>();

    /**
     * Records a created activity with PerformanceMonitor and on the stack; a null activity is
     * ignored, and a repeated call only moves the activity to the stack's tail.
     */
    public static void onBaseCreate(Activity activity) {
        if (activity != null) {
            if (DEBUG_BASE) {
                Log.d(TAG_BASE, ClassNameUtil.format(activity.getClass().getSimpleName()));
            }
            PerformanceMonitor.getInstance().onActivityCreate(activity);
            addToTask(activity);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A filtered activity stops right after super.onCreate: it gets no night-mode
        // subscription, no stack entry, no captured transitions and no scheme dispatch.
        if (ActivityFilter.isFiltered(this)) {
            return;
        }

        // Forwards night-mode switches to the overridable onNightModeChanged; onDestroy
        // unsubscribes this activity.
        NightModeHelper.subscribe(this, new NightModeListener() {
            @Override
            public void onNightModeChanged(boolean isNightMode) {
                BaseActivity.this.onNightModeChanged(isNightMode);
            }
        });

        // Shows the display-density toast only while sHasDensityShow is false and the density
        // check passes, then sets the flag.
        if (!sHasDensityShow && isDensityTooLarge(this)) {
            Toast.makeText(this, R.string.androidn_density_user_toast, Toast.LENGTH_SHORT).show();
            setsHasDensityShow(true);
        }

        onBaseCreate(this);
        // A pair is taken whole when either value is set, so a next pair of (R.anim.x, 0) gives
        // enter x and no exit animation, replacing whatever exit value the instance held.
        if (nextEnterAnimWhenStarting != INVALID_ANIM || nextExitAnimWhenStarting != INVALID_ANIM) {
            mEnterAnimWhenStarting = nextEnterAnimWhenStarting;
            mExitAnimWhenStarting = nextExitAnimWhenStarting;
        }

        // Same rule for the finish pair, which finish() applies later.
        if (nextEnterAnimWhenFinishing != INVALID_ANIM || nextExitAnimWhenFinishing != INVALID_ANIM) {
            mEnterAnimWhenFinishing = nextEnterAnimWhenFinishing;
            mExitAnimWhenFinishing = nextExitAnimWhenFinishing;
        }
        // reset nextAnim
        setNextPendingTransition(
                INVALID_ANIM, INVALID_ANIM, INVALID_ANIM, INVALID_ANIM);

        // The launch intent is dispatched here; later intents reach SchemeDispatcher through
        // onNewIntent.
        SchemeDispatcher.dispatch(this, getIntent());
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (DEBUG_BASE) {
            Log.d(TAG_BASE, ClassNameUtil.format(getClass().getSimpleName()));
        }
    }

    /**
     * Counts the activity as resumed, resumes the browser kernel in browser mode and, for
     * BaseActivity instances only, reports to StatService when stats are enabled and, in browser
     * mode, the app is not limited. Each call needs a matching onBasePause or isAppInForeground
     * keeps answering true.
     */
    public static void onBaseResume(Activity activity, Handler baseHandler) {
        if (activity != null) {
            if (DEBUG_BASE) {
                Log.d(TAG_BASE, ClassNameUtil.format(activity.getClass().getSimpleName()));
            }
            addLiveActivityNum();

            Context context = AppConfig.getContext();
            if (AppConfig.isBrowserMode()) {
                BdSailor.getInstance().resume();
            }
            if (activity instanceof BaseActivity) {
                if(AppConfig.isBrowserMode()) {
                    if (!com.baidu.android.common.AppModeUtils.isLimitedMode(context)
                            && SearchBoxInitHelper.getInstance(context).isStatEnabled()) {
                        StatService.onResume(activity);
                    }
                } else {
                    if (SearchBoxInitHelper.getInstance(context).isStatEnabled()) {
                        StatService.onResume(activity);
                    }
                }
            }
            if (AppConfig.isBrowserMode()) {
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        onBaseResume(this, mBaseHandler);
        // The update check runs on each resume except when MainActivity is showing home and on the
        // manage-space and update screens.
        if (this instanceof MainActivity
                && ((MainActivity) this).isHomeShowing()) {
            if (DEBUG)
                Log.d(TAG, "MainActivity created and current fragment is Home.");
        } else if (this instanceof ManageSpaceActivity ||
                this instanceof UpdateDialogActivity ||
                this instanceof UpdatePackageReadyActivity) {
            if (DEBUG) {
                Log.d(TAG, "Some special Activity do not call doUpdateCheck().");
            }
        } else {
            UpdateChecker.getInstance(getApplicationContext()).
                    checkUpdate(getApplicationContext(), null);
        }
        // In limited mode the search and downloaded-category screens are replaced: MainActivity is
        // started and this one finished.
        if (com.baidu.android.common.AppModeUtils.isLimitedMode(this)) {
            if (this instanceof SearchActivity || this instanceof DownloadedCategorySecActivity) {
                Intent intent = new Intent();
                intent.setClass(this, MainActivity.class);
                this.startActivity(intent);
                this.finish();
            }
        }
        handleWeeklyDailyUpdate();
    }

    /**
     * A second check through UpdateManager, only for builds where Utility.isSpecialVersion()
     * holds; it runs independently of the UpdateChecker call in onResume.
     */
    private void handleWeeklyDailyUpdate() {
        if (Utility.isSpecialVersion()) {
            UpdateManager.getInstance(this).checkUpdate(this, null);
        }
    }

    /**
     * Captures next transitions as onCreate does, then applies the start pair right here instead
     * of leaving it to onAttachedToWindow, and clears it so it is used once. The new intent, not
     * getIntent(), goes to SchemeDispatcher.
     */
    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        if (nextEnterAnimWhenStarting != INVALID_ANIM || nextExitAnimWhenStarting != INVALID_ANIM) {
            mEnterAnimWhenStarting = nextEnterAnimWhenStarting;
            mExitAnimWhenStarting = nextExitAnimWhenStarting;
        }
        if (nextEnterAnimWhenFinishing != INVALID_ANIM || nextExitAnimWhenFinishing != INVALID_ANIM) {
            mEnterAnimWhenFinishing = nextEnterAnimWhenFinishing;
            mExitAnimWhenFinishing = nextExitAnimWhenFinishing;
        }
        // reset nextAnim
        setNextPendingTransition(
                INVALID_ANIM, INVALID_ANIM, INVALID_ANIM, INVALID_ANIM);
        if (mEnterAnimWhenStarting != INVALID_ANIM || mExitAnimWhenStarting != INVALID_ANIM) {
            overridePendingTransition(mEnterAnimWhenStarting, mExitAnimWhenStarting);
            mEnterAnimWhenStarting = INVALID_ANIM;
            mExitAnimWhenStarting = INVALID_ANIM;
        }

        SchemeDispatcher.dispatch(this, newIntent);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (DEBUG_BASE) {
            Log.d(TAG_BASE, ClassNameUtil.format(getClass().getSimpleName()));
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (DEBUG_BASE) {
            Log.d(TAG_BASE, ClassNameUtil.format(getClass().getSimpleName()));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (DEBUG_BASE) {
            Log.d(TAG_BASE, ClassNameUtil.format(getClass().getSimpleName()));
        }
    }

    /**
     * Applies the start pair captured in onCreate once, then posts DrawDuringAnimatingTask when
     * enableDrawDuringWindowsAnimating(true) was called or the launch intent carries
     * KEY_WINDOWS_ANIMATING_NEED_DRAW with value "1".
     */
    @Override
    public void onAttachedToWindow() {

        super.onAttachedToWindow();
        if (DEBUG_BASE) {
            Log.d(TAG_BASE, ClassNameUtil.format(getClass().getSimpleName()));
        }
        if (mEnterAnimWhenStarting != INVALID_ANIM || mExitAnimWhenStarting != INVALID_ANIM) {
            overridePendingTransition(mEnterAnimWhenStarting, mExitAnimWhenStarting);
            mEnterAnimWhenStarting = INVALID_ANIM;
            mExitAnimWhenStarting = INVALID_ANIM;
        }

        // An absent extra means "0"; any value other than "1" leaves drawing off unless the
        // instance flag is set.
        String drawDuringWindowsAnimating = WINDOWS_ANIMATING_NEED_NOT_DRAW;
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(KEY_WINDOWS_ANIMATING_NEED_DRAW)) {
            drawDuringWindowsAnimating = intent.getStringExtra(KEY_WINDOWS_ANIMATING_NEED_DRAW);
        }

        if (mEnableDrawDuringWindowsAnimating || TextUtils.equals(WINDOWS_ANIMATING_NEED_DRAW, drawDuringWindowsAnimating)) {
            final View content = this.findViewById(android.R.id.content);
            if (content != null) {
                // Posted on the content view rather than run inline, so it runs on the UI thread
                // after this callback returns; nothing is posted without a content view.
                content.post(new DrawDuringAnimatingTask(this));
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (DEBUG_BASE) {
            Log.d(TAG_BASE, ClassNameUtil.format(getClass().getSimpleName()));
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (DEBUG_BASE) {
            Log.d(TAG_BASE, ClassNameUtil.format(getClass().getSimpleName()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (DEBUG_BASE) {
            Log.d(TAG_BASE, ClassNameUtil.format(getClass().getSimpleName()));
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (DEBUG_BASE) {
            Log.d(TAG_BASE, ClassNameUtil.format(getClass().getSimpleName()));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (DEBUG_BASE) {
            Log.d(TAG_BASE, ClassNameUtil.format(getClass().getSimpleName()));
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Mirror of onBaseResume: the stats condition passes outside browser mode, or in browser mode
     * when not limited; then the live count drops and the browser kernel pauses. It must run
     * before onBaseStop so the stop sees the updated count.
     */
    public static void onBasePause(Activity activity) {
        if (activity != null) {
            Context context = AppConfig.getContext();
            if (activity instanceof BaseActivity) {
                if ((!AppConfig.isBrowserMode() || !com.baidu.android.common.AppModeUtils.isLimitedMode(context))
                        && SearchBoxInitHelper.getInstance(context).isStatEnabled()) {
                    StatService.onPause(activity);
                }
            }
            decLiveActivityNum();
            if (AppConfig.isBrowserMode()) {
                BdSailor.getInstance().pause();
            }
            ActivityUtils.onPaused(activity);
            if (DEBUG_BASE) {
                Log.d(TAG_BASE, ClassNameUtil.format(activity.getClass().getSimpleName()));
            }
        }
    }

    @Override
    protected void onPause() {
        onBasePause(this);
        super.onPause();
    }

    /**
     * Worked order: with A resumed the count is 1; A starting B gives A pause (0), B resume (1), A
     * stop, so isAppInForeground is true and nothing is sent. Pressing home then pauses B (0) and
     * stops it, and the statistics are scheduled.
     */
    public static void onBaseStop(Activity activity, Handler baseActivityHandler) {
        if (activity != null) {
            Context context = AppConfig.getContext();
            // Once no activity is resumed, the app counts as background: the recorded statistics are
            // uploaded when due and the first-in flag is raised again.
            if (!isAppInForeground()) {
                StatisticPoster.getInstance(context.getApplicationContext()).scheduleCheckSend();
                if (DEBUG) {
                    Log.d("SearchBox", "=========BaseActivity onStop mLiveActivityNum=" + mLiveActivityNum);
                }
                setFirstIn(true);
            }
            if (DEBUG_BASE) {
                Log.d(TAG_BASE, ClassNameUtil.format(activity.getClass().getSimpleName()));
            }
        }
    }

    @Override
    protected void onStop() {
        onBaseStop(this, mBaseHandler);
        super.onStop();
    }

    /**
     * Removes the activity from the stack; if that empties it, removeFromTask decides whether
     * quitApp runs.
     */
    public static void onBaseDestory(Activity activity) {
        if (activity != null) {
            removeFromTask(activity);
            if (DEBUG_BASE) {
                Log.d(TAG_BASE, ClassNameUtil.format(activity.getClass().getSimpleName()));
            }
        }
    }

    @Override
    protected void onDestroy() {
        onBaseDestory(this);
        NightModeHelper.unsubscribe(this);
        super.onDestroy();
    }

    /** Night mode was switched; subclasses repaint what they colour themselves. */
    public void onNightModeChanged(boolean isNightMode) {
    }

    /**
     * The app's resources, which carry the night skin (SkinManager) while night mode is on: a view
     * keeps the resources it was made with, so one made in day mode turns dark with them.
     */
    @Override
    public Resources getResources() {
        return getApplicationContext().getResources();
    }

    /**
     * The most recently added activity, which is the newest created one unless onBaseCreate
     * re-added an older one; null when the stack is empty. It is not necessarily the resumed one.
     */
    public static Activity getTopActivity() {
        return mActivityStack.isEmpty() ? null : mActivityStack.getLast();
    }

    /**
     * Finishes only the first stacked activity whose component class name equals the full name
     * given, and drops it from the stack at once instead of waiting for its onDestroy; no match
     * does nothing.
     */
    public static void finish(String activityFullName) {
        for (Activity activity : mActivityStack) {
            if (TextUtils.equals(activity.getComponentName().getClassName(), activityFullName)) {
                activity.finish();
                removeFromTask(activity);
                // Leaving the loop right after removeFromTask changes the list is required:
                // continuing the for-each over the LinkedList would throw
                // ConcurrentModificationException.
                break;
            }
        }
    }

    /**
     * Remove-then-add keeps one entry per activity and moves a re-added one to the tail.
     */
    public static synchronized void addToTask(Activity activity) {
        mActivityStack.remove(activity);
        mActivityStack.add(activity);
    }

    /**
     * Removing an absent activity leaves the list as it is but still runs the empty check; an
     * empty stack calls quitApp unless sEmptyKillApp is false, which is then reset to true.
     */
    public static synchronized void removeFromTask(Activity activity) {
        mActivityStack.remove(activity);
        if (mActivityStack.isEmpty()) {
            if (sEmptyKillApp) {
                quitApp(activity.getApplicationContext());
            } else {
                sEmptyKillApp = true;
            }
        }
    }

    /**
     * Finishes every stacked activity; entries leave the stack later, through onBaseDestory in
     * each onDestroy. The flag is lowered only when something is stacked, so the stack that
     * empties as a result does not call quitApp.
     */
    public static synchronized void clearTask() {
        if (!mActivityStack.isEmpty()) {
            sEmptyKillApp = false;
        }
        for (Activity activity : mActivityStack) {
            activity.finish();
        }
    }

    public static void quitApp(Context context) {

    }

    /**
     * Fetches server commands on BackgroundTaskRunner under the name given; isExit forces a
     * refresh, and each call creates a new task.
     */
    public static void grabberServerCommand(boolean isExit) {
        if (DEBUG) {
            Log.v("BaseActivity", "BaseActivity grabberServerCommand GrabbingServerCommandExecuter.");
        }
        ServerCommandFetchTask grabber = new ServerCommandFetchTask();
        grabber.setForceRefresh(isExit);
        BackgroundTaskRunner.execute(grabber, "GrabbingServerCommandExecuter");
    }

    public static void grabberUserProfileNotice(final Context context) {

    }

    /**
     * True while at least one activity has been resumed and not yet paused, as counted by
     * onBaseResume/onBasePause.
     */
    public static boolean isAppInForeground() {
        if (mLiveActivityNum > 0) {
            return true;
        }
        return false;
    }

    /**
     * In browser mode a SetFirstInTask is queued only when the value changes, e.g. true to false;
     * setting the same value queues nothing. The field is updated in every case.
     */
    public static void setFirstIn(boolean first) {
        if (sIsFirstIn != first) {
            if (AppConfig.isBrowserMode()) {
                BackgroundTaskRunner.execute(new SetFirstInTask(), "setFirstIn");
            }
        }
        sIsFirstIn = first;
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        boolean result = false;
        // A long press of the menu key is consumed here and never reaches super.
        if (keyCode == KeyEvent.KEYCODE_MENU && event.isLongPress()) {
            return true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Call before starting an activity: the next one created, or the next one given a new intent,
     * takes these values and clears them. Passing INVALID_ANIM for both values of a pair leaves
     * that pair unchanged in the receiving activity.
     */
    public static void setNextPendingTransition(
            int enterAnim, int exitAnim, int finishEnterAnim, int finishExitAnim) {
        nextEnterAnimWhenStarting = enterAnim;
        nextExitAnimWhenStarting = exitAnim;
        nextEnterAnimWhenFinishing = finishEnterAnim;
        nextExitAnimWhenFinishing = finishExitAnim;
    }

    /**
     * Sets this instance's pairs directly. Called before super.onCreate, they survive only when
     * the matching next pair is all INVALID_ANIM; otherwise onCreate overwrites them.
     */
    protected void setPendingTransition(
            int enterAnim, int exitAnim, int finishEnterAnim, int finishExitAnim) {
        mEnterAnimWhenStarting = enterAnim;
        mExitAnimWhenStarting = exitAnim;
        mEnterAnimWhenFinishing = finishEnterAnim;
        mExitAnimWhenFinishing = finishExitAnim;
    }

    /**
     * The finish pair is applied right after super.finish() and then cleared, so a second finish()
     * call does not apply it again.
     */
    @Override
    public void finish() {
        if (DEBUG_BASE) {
            Log.d(TAG_BASE, ClassNameUtil.format(getClass().getSimpleName()));
        }
        super.finish();
        if (mEnterAnimWhenFinishing != INVALID_ANIM || mExitAnimWhenFinishing != INVALID_ANIM) {
            overridePendingTransition(mEnterAnimWhenFinishing, mExitAnimWhenFinishing);
            mEnterAnimWhenFinishing = INVALID_ANIM;
            mExitAnimWhenFinishing = INVALID_ANIM;
        }
    }

    /**
     * Each increment needs a matching decLiveActivityNum, or isAppInForeground stays true.
     */
    public static void addLiveActivityNum() {
        mLiveActivityNum++;
    }

    public static void decLiveActivityNum() {
        mLiveActivityNum--;
    }

    /**
     * Reads a per-version key, so after the version name changes the stored value starts over at
     * the 0 default; e.g. version name "v" reads key "App_LaunchTime_v".
     */
    public static long getLaunchTime() {
        return SharedPrefUtil.getLong(
                "App_LaunchTime_" + getVersionName(AppConfig.getContext()), 0L);
    }

    private static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "0.8";
    }

    /**
     * Below Marshmallow permissions are granted at install time, so this reports
     * PERMISSION_GRANTED without asking the platform.
     */
    @Override
    public int checkSelfPermission(String permission) {
        if (APIUtils.hasMarshMallow()) {
            return super.checkSelfPermission(permission);
        }
        return PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Below Marshmallow there is no runtime request, so no rationale is shown.
     */
    @Override
    public boolean shouldShowRequestPermissionRationale(String permission) {
        if (APIUtils.hasMarshMallow()) {
            return super.shouldShowRequestPermissionRationale(permission);
        }
        return false;
    }

    public static void setsHasMultiwindowShow(boolean sHasMultiwindowShow) {
        BaseActivity.sHasMultiwindowShow = sHasMultiwindowShow;
    }

    public static void setsHasDensityShow(boolean sHasDensityShow) {
        BaseActivity.sHasDensityShow = sHasDensityShow;
    }

    /**
     * Toast on entering multi-window only when it has not shown yet; leaving resets the flag. E.g.
     * enter (toast), enter again from another screen (none), leave, enter (toast).
     */
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        if (isInMultiWindowMode && !sHasMultiwindowShow) {
            Toast.makeText(this, R.string.androidn_multiwindow_user_toast, Toast.LENGTH_LONG).show();
            setsHasMultiwindowShow(true);
        } else if (!isInMultiWindowMode) {
            setsHasMultiwindowShow(false);
        }
    }

    /**
     * Read only in onAttachedToWindow, so it must be set before the window attaches to have an
     * effect.
     */
    private boolean mEnableDrawDuringWindowsAnimating = false;//标记是否开启了在窗口动画进行中请求draw操作。
    /**
     * Launch-intent extra: value "1" turns drawing during window animation on; any other value or
     * no extra leaves it off.
     */
    public static final String KEY_WINDOWS_ANIMATING_NEED_DRAW = "winAccelerate";
    private static final String WINDOWS_ANIMATING_NEED_DRAW = "1";
    private static final String WINDOWS_ANIMATING_NEED_NOT_DRAW = "0";

    public void enableDrawDuringWindowsAnimating(boolean enable) {
        mEnableDrawDuringWindowsAnimating = enable;
    }

    /**
     * Acts only on API levels from JELLY_BEAN_MR1 through M, returning at once otherwise; it calls
     * the hidden setDrawDuringWindowsAnimating(true) on the root view's parent by reflection, and
     * any failure is printed and ignored.
     */
    final void setDrawDuringWindowsAnimating(View v) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            handleDispatchDoneAnimating(v);
        } else {
            try {
                ViewParent rootParent = v.getRootView().getParent();
                Class<?> clazz = rootParent.getClass();
                Method m = clazz.getDeclaredMethod("setDrawDuringWindowsAnimating",
                        boolean.class);
                m.setAccessible(true);
                m.invoke(rootParent, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Calls the hidden no-argument handleDispatchDoneAnimating on the root view's parent by
     * reflection; failures are printed and ignored.
     */
    private void handleDispatchDoneAnimating(View v) {
        try {
            ViewParent rootParent = v.getRootView().getParent();
            Class<?> clazz = rootParent.getClass();
            Method m = clazz.getDeclaredMethod("handleDispatchDoneAnimating");
            m.setAccessible(true);
            m.invoke(rootParent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On Nougat and later, compares the current density with the initial density of display 0 read
     * by reflection: an initial 480 dpi gives 480 / 160 = 3.0, so a current metrics.density of 3.5
     * returns true. If reflection fails bootDensity stays 0 and the answer is false; it is also
     * false in multi-window mode and before Nougat.
     */
    public boolean isDensityTooLarge(Activity context) {
        if (APIUtils.hasNougat()) {
            int bootDensity = 0;
            try {
                Object windowManagerGlobalObject = new Object();
                Class<?> windowManagerGlobalClass = Class.forName("android.view.WindowManagerGlobal");
                Object iwindowManagerObject = windowManagerGlobalClass.getMethod("getWindowManagerService").invoke(windowManagerGlobalObject);

                Class<?> iwindowManagerClass = Class.forName("android.view.IWindowManager");
                bootDensity = (int) iwindowManagerClass.getMethod("getInitialDisplayDensity", int.class).invoke(iwindowManagerObject, 0);

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (bootDensity > 0 && !context.isInMultiWindowMode()) {
                DisplayMetrics metrics = new DisplayMetrics();
                context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                return metrics.density > (bootDensity / 160.0f);
            }
            return false;
        }
        return false;
    }

    /** Sliding back: the screen's content slides right to close it (SlidingPanelWrapper). */
    private SlidingPanelWrapper mSlidingWrapper;
    /**
     * Read by onPostCreate to decide whether to build the wrapper; after that, setEnableSliding
     * passes changes to the wrapper.
     */
    private boolean mEnableSliding;
    private SlideInterceptor mSlideInterceptor;
    /** Told of the sliding-back panel's moves besides the screen's own close on open. */
    private SlidingPaneLayout.PanelSlideListener mSlideExtraListener;

    public void setSlideExtraListener(SlidingPaneLayout.PanelSlideListener listener) {
        mSlideExtraListener = listener;
    }

    public void setEnableSliding(boolean enable) {
        setEnableSliding(enable, null);
    }

    /** The interceptor may keep a slide for the page itself (e.g. a web page scrolling sideways). */
    public void setEnableSliding(boolean enable, SlideInterceptor interceptor) {
        // Before onPostCreate builds the wrapper, the values are only stored and used when it is
        // built.
        mEnableSliding = enable;
        mSlideInterceptor = interceptor;
        if (mSlidingWrapper != null) {
            mSlidingWrapper.setCanSlidable(enable);
            mSlidingWrapper.setSlideInterceptor(interceptor);
        }
    }

    /**
     * Builds the wrapper once, only when sliding is enabled and the content view has a child: the
     * first child is wrapped and the result added back to the content view.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        android.view.ViewGroup root = findViewById(android.R.id.content);
        if (mEnableSliding && mSlidingWrapper == null && root != null && root.getChildCount() > 0) {
            mSlidingWrapper = new SlidingPanelWrapper();
            root.addView(mSlidingWrapper.wrapView(this, root.getChildAt(0), mSlideInterceptor));
            mSlidingWrapper.setSliderFadeColor(0);
            mSlidingWrapper.setPanelSlideListener(new SlidingPaneLayout.SimplePanelSlideListener() {
                @Override
                public void onPanelSlide(View panel, float slideOffset) {
                    if (mSlideExtraListener != null) {
                        mSlideExtraListener.onPanelSlide(panel, slideOffset);
                    }
                }

                @Override
                public void onPanelOpened(View panel) {
                    if (mSlideExtraListener != null) {
                        mSlideExtraListener.onPanelOpened(panel);
                    }
                    // A slide that reaches the open state finishes the screen, after the extra
                    // listener is told, and then asks for no window transition.
                    finish();
                    overridePendingTransition(0, 0);
                }

                @Override
                public void onPanelClosed(View panel) {
                    if (mSlideExtraListener != null) {
                        mSlideExtraListener.onPanelClosed(panel);
                    }
                }
            });
        }
    }
}
