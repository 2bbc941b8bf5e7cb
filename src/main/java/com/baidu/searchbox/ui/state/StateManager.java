package com.baidu.searchbox.ui.state;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * A stack of {@link ActivityState}s shown one at a time in the frame of a {@link StateContainer}.
 * The activity hands its life cycle, keys and results to the manager (resume, pause, keyDown ...),
 * which hands them to the state on top.
 */
public class StateManager implements ActivityContext {
    private static final String KEY_STATE_CLASSES = "state_manager_classes";
    private static final String KEY_STATE_BUNDLES = "state_manager_bundles";

    private final Activity mActivity;
    private final StateContainer mStateContainer;
    private final ArrayList<ActivityState> mStack = new ArrayList<ActivityState>();
    private boolean mIsResumed;

    public StateManager(Activity activity, StateContainer stateContainer) {
        mActivity = activity;
        mStateContainer = stateContainer;
    }

    @Override
    public Activity getActivity() {
        return mActivity;
    }

    /** Makes the state for clazz; the default makes a new instance with the no-argument constructor. */
    protected ActivityState createState(Class<? extends ActivityState> clazz) {
        try {
            return clazz.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot create state " + clazz, e);
        }
    }

    public void startState(Class<? extends ActivityState> clazz, Bundle data) {
        ActivityState state = createState(clazz);
        if (state != null) {
            startState(state, data);
        }
    }

    /** Puts state on top, following its launch mode, and resumes it when the activity is resumed. */
    public void startState(ActivityState state, Bundle data) {
        ActivityState top = getTopState();
        int index = mStack.indexOf(state);
        if (index >= 0) {
            if (state == top) {
                state.onNewIntent(state.getIntent());
                return;
            }
            if (state.getLaunchMode() == ActivityState.LAUNCH_MODE_SINGLE_TASK) {
                // The states above it finish, and it comes back on top.
                while (mStack.size() > index + 1) {
                    removeState(mStack.get(mStack.size() - 1));
                }
                showState(state);
                if (mIsResumed && !state.isResumed()) {
                    state.onResume();
                }
                return;
            }
            // Any other mode moves the running instance to the top.
            mStack.remove(index);
            mStack.add(state);
            pauseAndHide(top);
            showState(state);
            if (mIsResumed && !state.isResumed()) {
                state.onResume();
            }
            return;
        }
        pauseAndHide(top);
        mStack.add(state);
        if (!state.isInitialized()) {
            state.initialize(this, data);
            state.onCreate(data, null);
        }
        FrameLayout container = mStateContainer.getStateContainer();
        View rootView = state.createView(container, null);
        if (rootView != null && rootView.getParent() == null) {
            container.addView(rootView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        showState(state);
        state.onStateCreated(null);
        if (mIsResumed) {
            state.onResume();
        }
    }

    /** Takes state off the stack and destroys it; the state below, if any, is shown and resumed. */
    @Override
    public void finishState(ActivityState state) {
        if (state == null || !mStack.contains(state)) {
            return;
        }
        boolean wasTop = state == getTopState();
        removeState(state);
        ActivityState top = getTopState();
        if (wasTop && top != null) {
            showState(top);
            if (mIsResumed && !top.isResumed()) {
                top.onResume();
            }
        }
    }

    /** Finishes every state but exceptState. */
    public void clearStates(ActivityState exceptState) {
        for (int i = mStack.size() - 1; i >= 0; i--) {
            ActivityState state = mStack.get(i);
            if (state != exceptState) {
                removeState(state);
            }
        }
        ActivityState top = getTopState();
        if (top != null) {
            showState(top);
            if (mIsResumed && !top.isResumed()) {
                top.onResume();
            }
        }
    }

    public ActivityState getTopState() {
        return mStack.isEmpty() ? null : mStack.get(mStack.size() - 1);
    }

    public int getStateCount() {
        return mStack.size();
    }

    /** The stack position of the first state of clazz, bottom first, or -1. */
    public int getStateIndex(Class<? extends ActivityState> clazz) {
        for (int i = 0; i < mStack.size(); i++) {
            if (mStack.get(i).getClass() == clazz) {
                return i;
            }
        }
        return -1;
    }

    public boolean isResumed() {
        return mIsResumed;
    }

    public void overridePendingTransition(int enterAnim, int exitAnim) {
        if (mActivity != null) {
            mActivity.overridePendingTransition(enterAnim, exitAnim);
        }
    }

    public void resume() {
        if (mIsResumed) {
            return;
        }
        mIsResumed = true;
        ActivityState top = getTopState();
        if (top != null && !top.isResumed()) {
            top.onResume();
        }
    }

    public void pause() {
        if (!mIsResumed) {
            return;
        }
        mIsResumed = false;
        ActivityState top = getTopState();
        if (top != null && top.isResumed()) {
            top.onPause();
        }
    }

    public void windowFocusChanged(boolean hasFocus) {
        ActivityState top = getTopState();
        if (top != null) {
            top.onWindowFocusChanged(hasFocus);
        }
    }

    public boolean keyDown(int keyCode, KeyEvent event) {
        ActivityState top = getTopState();
        return top != null && top.onKeyDown(keyCode, event);
    }

    public boolean keyUp(int keyCode, KeyEvent event) {
        ActivityState top = getTopState();
        return top != null && top.onKeyUp(keyCode, event);
    }

    public void activityResult(int requestCode, int resultCode, Intent data) {
        ActivityState top = getTopState();
        if (top != null) {
            top.onStateResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ActivityState top = getTopState();
        if (top != null) {
            top.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void lowMemory() {
        for (ActivityState state : mStack) {
            state.onLowMemory();
        }
    }

    /** Saves the stack: each state's class and what it saves in onSaveState. */
    public void saveState(Bundle outState) {
        ArrayList<String> classes = new ArrayList<String>();
        ArrayList<Parcelable> bundles = new ArrayList<Parcelable>();
        for (ActivityState state : mStack) {
            Bundle stateBundle = new Bundle();
            state.onSaveState(stateBundle);
            classes.add(state.getClass().getName());
            bundles.add(stateBundle);
        }
        outState.putStringArrayList(KEY_STATE_CLASSES, classes);
        outState.putParcelableArrayList(KEY_STATE_BUNDLES, bundles);
    }

    /** Starts again the states that saveState saved, each with its saved bundle. */
    @SuppressWarnings("unchecked")
    public void restoreState(Bundle inState) {
        ArrayList<String> classes = inState.getStringArrayList(KEY_STATE_CLASSES);
        ArrayList<Parcelable> bundles = inState.getParcelableArrayList(KEY_STATE_BUNDLES);
        if (classes == null || bundles == null) {
            return;
        }
        for (int i = 0; i < classes.size(); i++) {
            try {
                Class<? extends ActivityState> clazz =
                        (Class<? extends ActivityState>) Class.forName(classes.get(i));
                ActivityState state = createState(clazz);
                if (state == null) {
                    continue;
                }
                Bundle saved = (Bundle) bundles.get(i);
                pauseAndHide(getTopState());
                mStack.add(state);
                state.initialize(this, null);
                state.onCreate(null, saved);
                FrameLayout container = mStateContainer.getStateContainer();
                View rootView = state.createView(container, saved);
                if (rootView != null && rootView.getParent() == null) {
                    container.addView(rootView);
                }
                showState(state);
                state.onStateCreated(saved);
            } catch (ClassNotFoundException e) {
                // A state class that no longer exists is not restored.
            }
        }
    }

    /** The activity's views go: each state drops its view. */
    public void destroyView() {
        for (ActivityState state : mStack) {
            View rootView = state.getRootView();
            if (rootView != null && rootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            state.onDestroyView();
        }
    }

    /** The activity ends: every state is paused and destroyed. */
    public void destroy() {
        for (int i = mStack.size() - 1; i >= 0; i--) {
            mStack.get(i).activityDestroy();
        }
        mStack.clear();
    }

    private void removeState(ActivityState state) {
        mStack.remove(state);
        if (state.isResumed()) {
            state.onPause();
        }
        View rootView = state.getRootView();
        if (rootView != null && rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        state.onDestroyView();
        state.onDestroy();
    }

    private void pauseAndHide(ActivityState state) {
        if (state == null) {
            return;
        }
        if (state.isResumed()) {
            state.onPause();
        }
        if (state.getRootView() != null) {
            state.getRootView().setVisibility(View.GONE);
        }
    }

    private void showState(ActivityState state) {
        View rootView = state.getRootView();
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
            rootView.bringToFront();
        }
    }
}
