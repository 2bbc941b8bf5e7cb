package com.baidu.searchbox.ui.state;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One screen inside an activity, with the activity's life cycle handed on to it by its owner (a
 * {@link StateManager} or an {@link ActivityStateTabHost}): initialize, onCreate, createView,
 * onStateCreated, then onResume / onPause, and at the end onDestroyView and onDestroy.
 */
public abstract class ActivityState {
    /** A new instance is put on top each time it is started. */
    public static final int LAUNCH_MODE_STANDARD = 0;
    /** Started while on top, the state gets the intent in onNewIntent instead. */
    public static final int LAUNCH_MODE_SINGLE_TOP = 1;
    /** Started while in the stack, the states above it finish and it comes back on top. */
    public static final int LAUNCH_MODE_SINGLE_TASK = 2;

    private ActivityContext mActivityContext;
    private Intent mIntent;
    private View mRootView;
    private boolean mInitialized;
    private boolean mCreated;
    private boolean mResumed;

    public void initialize(ActivityContext context, Bundle data) {
        mActivityContext = context;
        mInitialized = true;
    }

    public boolean isInitialized() {
        return mInitialized;
    }

    public ActivityContext getActivityContext() {
        return mActivityContext;
    }

    /** The hosting activity, or null before initialize. */
    public Context getContext() {
        return mActivityContext != null ? mActivityContext.getActivity() : null;
    }

    public Intent getIntent() {
        return mIntent;
    }

    public void setIntent(Intent intent) {
        mIntent = intent;
    }

    public View getRootView() {
        return mRootView;
    }

    public boolean isResumed() {
        return mResumed;
    }

    public int getLaunchMode() {
        return LAUNCH_MODE_STANDARD;
    }

    /** Takes this state off screen through its owner. */
    public void finish() {
        if (mActivityContext != null) {
            mActivityContext.finishState(this);
        }
    }

    public void onCreate(Bundle data, Bundle savedState) {
        mCreated = true;
    }

    /** Makes the root view once; later calls return the same view. */
    public View createView(ViewGroup container, Bundle savedState) {
        if (mRootView == null) {
            Context context = getContext() != null ? getContext() : container.getContext();
            mRootView = onCreateView(LayoutInflater.from(context), container, savedState);
        }
        return mRootView;
    }

    protected abstract View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState);

    public void onStateCreated(Bundle savedState) {
    }

    public void onResume() {
        mResumed = true;
    }

    public void onPause() {
        mResumed = false;
    }

    public void onNewIntent(Intent intent) {
        setIntent(intent);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public void onSaveState(Bundle outState) {
    }

    public void onStateResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onLowMemory() {
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    public void onDestroyView() {
        mRootView = null;
    }

    public void onDestroy() {
        mCreated = false;
        mInitialized = false;
    }

    /** The activity ends: a state that was created and not yet destroyed is destroyed now. */
    public void activityDestroy() {
        if (mCreated) {
            if (mResumed) {
                onPause();
            }
            onDestroyView();
            onDestroy();
        }
    }
}
