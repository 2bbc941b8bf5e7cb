/*
 * Hosts the small up-screen fragment as this activity's only content and passes the fragment's
 * callbacks and back presses through to it. On a fresh start, onCreate adds the fragment under a
 * named back-stack entry. On re-creation, it either re-registers itself as the restored fragment's
 * callback or pops that entry and finishes, depending on the intent's voiceSearchFrom code. The
 * fragment is reached only through the weak fragmentRef, and finishFragment pops the named entry
 * before closing the hosting activity. onPause and onResume stop and start voice wake-up, post a
 * resume notification, and toggle system-bar background drawing outside multi-window mode.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.controller;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.notification.NotificationCenter;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.VoiceWakeUpMiddleWareManager;
import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.utils.TakeSampleUtil;
import com.baidu.resources.VoiceResources;

import java.lang.ref.WeakReference;

/**
 * 语音搜索的外壳activity <br>
 * 本身并没具体实现,功能都依赖其加入的小上屏fragment <br>
 */
public class VoiceSearchShellActivity extends Activity implements SmallUpScreenFragmentCallback {

    /**
     * Lets the activity travel as a Parcelable SmallUpScreenFragmentCallback. writeToParcel writes
     * no fields and the Parcel constructor reads none, so a rebuilt instance carries no state from
     * the one that was written.
     */
    public static final Parcelable.Creator<SmallUpScreenFragmentCallback> CREATOR
            = new VoiceSearchShellActivityCreator();
    /**
     * Weak, so this activity does not keep the fragment alive. It is set in
     * addSmallUpScreenFragment and again in onCreate when the fragment is restored from saved state.
     */
    public WeakReference<SmallUpScreenFragment> fragmentRef;

    /**
     * 小上屏fragment在返回栈中的名称, 便于popBackStack <br>
     */
    private static final String SMALL_UP_SCREEN_FRAGMENT_STACK_NAME = "ShellActivitySmallUpScreenFragmentInStackName";

    /**
     * The system instantiates activities through this public no-argument constructor.
     */
    public VoiceSearchShellActivity() {
    }

    /**
     * Ignores the parcel, matching writeToParcel, which writes nothing.
     */
    private VoiceSearchShellActivity(Parcel in) {
    }

    /**
     * The creator argument only gives this constructor a signature distinct from the private one.
     */
    public VoiceSearchShellActivity(Parcel in, VoiceSearchShellActivityCreator creator) {
        this(in);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.i("VoiceSearchShellActivity", "onCreate:" + hashCode());
        setContentView(VoiceResources.LayoutIds.mms_voice_activity_voice_search);
        // With no saved state the fragment is added fresh. With saved state the fragment manager
        // has already restored the back stack, so the fragment is looked up by tag rather than
        // added again. If the stack is empty or no fragment carries the tag, nothing is added.
        if (savedInstanceState != null) {
            if (getFragmentManager().getBackStackEntryCount() > 0) {
                Fragment fragment = getFragmentManager().findFragmentByTag("SmallUpScreenFragmentTagName");
                if (fragment != null && fragment instanceof SmallUpScreenFragment) {
                    // getInt returns 0 when the key is absent, so a missing code takes the
                    // re-register branch.
                    int searchEntry = getIntent().getExtras().getInt("voiceSearchFrom");
                    // For any code other than 8, 7 and 13, the restored fragment still points at
                    // the destroyed activity instance, so this instance registers itself and
                    // records the weak reference.
                    if (8 != searchEntry
                            && 7 != searchEntry
                            && 13 != searchEntry) {
                        AppLogger.e("VoiceSearchShellActivity", "系统重启,弱入口重新设置fragment的callback");
                        ((SmallUpScreenFragment) fragment).setFragmentCallback(this);
                        fragmentRef = new WeakReference<SmallUpScreenFragment>((SmallUpScreenFragment) fragment);
                        return;
                    } else {
                        AppLogger.e("VoiceSearchShellActivity", "百科或畅听站内搜索入口重启,强制关闭");
                        // For codes 8, 7 and 13 the restored page is not kept: the named entry and
                        // everything above it are popped, then the activity closes.
                        getFragmentManager().popBackStack(SMALL_UP_SCREEN_FRAGMENT_STACK_NAME,
                                FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        finish();
                        return;
                    }
                }
            }
        } else {
            addSmallUpScreenFragment();
            return;
        }
    }

    @Override
    protected void onPause() {
        AppLogger.i("VoiceSearchShellActivity", "onPause:" + hashCode());
        super.onPause();
        // Only schedules the stop. onResume restarts wake-up only when the sampling switch is on.
        VoiceWakeUpMiddleWareManager.getInstance().scheduleStopWakeUp();
        boolean isInMultiWindowMode = false;
        // isInMultiWindowMode exists from API 24. Any exception leaves the flag false, so the
        // window is then treated as full-screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                isInMultiWindowMode = isInMultiWindowMode();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // On API 21 and above, outside multi-window, pausing makes the window draw the system-bar
        // background with a status-bar color of 0. onResume clears the same flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && !isInMultiWindowMode) {
            final Window window = getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(0);
            }
        }
    }

    @Override
    protected void onResume() {
        AppLogger.i("VoiceSearchShellActivity", "onResume:" + hashCode());
        super.onResume();
        // Posted on every resume, including the first, before wake-up is restarted.
        postResumeNotification();
        if (TakeSampleUtil.isWakeupSwitchOn()) {
            VoiceWakeUpMiddleWareManager.getInstance().startWakeUp();
        }
        boolean isInMultiWindowMode = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                isInMultiWindowMode = isInMultiWindowMode();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && !isInMultiWindowMode) {
            final Window window = getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(0);
            }
        }
    }

    /**
     * 通知activity已resume <br>
     */
    private void postResumeNotification() {
        // Listeners tell this notification apart by its what value of 1570. Message.obtain reuses
        // a pooled message instead of allocating a new one.
        Message msg = Message.obtain();
        msg.what = 1570;
        NotificationCenter.defaultCenter().postNotification(msg);
    }

    @Override
    protected void onStart() {
        AppLogger.i("VoiceSearchShellActivity", "onStart:" + hashCode());
        super.onStart();
    }

    @Override
    protected void onStop() {
        AppLogger.i("VoiceSearchShellActivity", "onStop:" + hashCode());
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        AppLogger.i("VoiceSearchShellActivity", "onDestroy:" + hashCode());
        super.onDestroy();
    }

    /**
     * 动画启动了 <br>
     */
    @Override
    public void onAnimationStart() {
        AppLogger.d("VoiceSearchShellActivity", "小上屏页面启动动画开始了");
    }

    /**
     * 动画结束了 <br>
     */
    @Override
    public void onAnimationEnd() {
        AppLogger.d("VoiceSearchShellActivity", "小上屏页面启动动画结束了");
    }

    /**
     * The shell takes no action on this callback.
     */
    @Override
    public void onMicViewShortPress2() {
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public void onBackPressed() {
        // 小上屏fragment在栈顶时,返回键交给它处理
        if (isSmallUpScreenOnStack() && getSmallUpScreenFragment() != null) {
            // Handled by the fragment only when its entry is on top and it is still reachable.
            // Otherwise the default handling pops the top entry or finishes the activity.
            getSmallUpScreenFragment().onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppLogger.i("VoiceSearchShellActivity", "onConfigurationChanged");
    }

    /**
     * 关闭activity <br>
     * 1)把小上屏fragment从返回栈中pop掉,失败时改用fragment所在的activity <br>
     * 2)finish fragment所在的activity,没有时finish自身 <br>
     */
    @Override
    public void finishFragment(Fragment fragment) {
        // Sets system-bar background drawing on the fragment's own activity window, as onPause
        // does, before that activity closes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && fragment != null && fragment.getActivity() != null) {
            final Window window = fragment.getActivity().getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(0);
            }
        }

        try {
            // If popping through this activity's manager throws, the pop is retried through the
            // fragment's activity, which after re-creation may be a different instance. Both
            // failures are only printed, and finishing still follows.
            getFragmentManager().popBackStack(SMALL_UP_SCREEN_FRAGMENT_STACK_NAME,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (Exception e) {
            if (fragment != null && fragment.getActivity() != null) {
                try {
                    AppLogger.e("VoiceSearchShellActivity", "activity已经被销毁,取fragment的activity退出栈");
                    fragment.getActivity().getFragmentManager().popBackStack(SMALL_UP_SCREEN_FRAGMENT_STACK_NAME,
                            FragmentManager.POP_BACK_STACK_INCLUSIVE);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            e.printStackTrace();
        }
        // Finishes the activity currently hosting the fragment, falling back to this instance when
        // the fragment or its activity is null.
        if (fragment != null && fragment.getActivity() != null) {
            fragment.getActivity().finish();
        } else {
            finish();
        }
    }

    /**
     * 取弱引用中的小上屏fragment,可能为null <br>
     */
    private SmallUpScreenFragment getSmallUpScreenFragment() {
        // Null when this instance neither added nor restored the fragment, or the fragment has been
        // collected.
        if (fragmentRef != null) {
            // Null once the fragment has been garbage-collected.
            SmallUpScreenFragment reference = fragmentRef.get();
            return reference;
        } else {
            return null;
        }
    }

    /**
     * 小上屏页面以fragment的形式被加入该activity <br>
     */
    private void addSmallUpScreenFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        int backStackEntryCount = fragmentManager.getBackStackEntryCount();
        // Any existing entry blocks the add, so at most one fragment is placed. In that case
        // fragmentRef is left unchanged.
        if (backStackEntryCount > 0) {
            AppLogger.e("VoiceSearchShellActivity", "弱入口的栈里已经有activity, 新的fragment不入栈 ");
            return;
        }

        // fragment & callback
        SmallUpScreenFragment fragment = new SmallUpScreenFragment();
        fragment.setFragmentCallback(this);

        // extras
        Bundle extras = getIntent().getExtras();
        // Without extras the fragment receives no arguments.
        if (extras != null) {
            fragment.setArgs(extras);
        }

        // manage fragment
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(VoiceResources.ViewIds.fragment_container, fragment,
                "SmallUpScreenFragmentTagName");
        // 加入fragment到返回栈 <br>
        fragmentTransaction.addToBackStack(SMALL_UP_SCREEN_FRAGMENT_STACK_NAME);

        // Allows the commit even after state has been saved. The transaction is then lost if the
        // activity is later restored from that state.
        fragmentTransaction.commitAllowingStateLoss();

        // Recorded right after commit. The transaction runs asynchronously, so the fragment may
        // not be attached yet.
        fragmentRef = new WeakReference<SmallUpScreenFragment>(fragment);
    }

    /**
     * 判断返回栈顶是否为小上屏fragment <br>
     */
    private boolean isSmallUpScreenOnStack() {
        boolean isSmallUpScreenOnStack = false;

        FragmentManager fragmentManager = getFragmentManager();
        int backStackEntryCount = fragmentManager.getBackStackEntryCount();

        if (backStackEntryCount > 0) {
            // Only the top entry is checked. With 2 entries index 1 is read, and if another entry
            // sits above the named one the result is false. An empty stack or a null entry also
            // yields false.
            FragmentManager.BackStackEntry backStackEntry = fragmentManager.getBackStackEntryAt(backStackEntryCount - 1);
            if (backStackEntry != null) {
                if (SMALL_UP_SCREEN_FRAGMENT_STACK_NAME.equals(backStackEntry.getName())) {
                    isSmallUpScreenOnStack = true;
                } else {
                    isSmallUpScreenOnStack = false;
                }
            }
        }
        return isSmallUpScreenOnStack;
    }
}
