package com.baidu.searchbox.ui.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StateManagerTest {

    public static class TextState extends ActivityState {
        private final int mLaunchMode;
        int destroyed;

        public TextState(int launchMode) {
            mLaunchMode = launchMode;
        }

        @Override
        protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
            return new TextView(container.getContext());
        }

        @Override
        public int getLaunchMode() {
            return mLaunchMode;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            destroyed++;
        }
    }

    @Test
    public void topStateIsShownAndResumedAndFinishingItResumesTheOneBelow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final FrameLayout frame = new FrameLayout(activity);
        activity.setContentView(frame);
        StateManager manager = new StateManager(activity, new StateContainer() {
            @Override
            public FrameLayout getStateContainer() {
                return frame;
            }
        });
        manager.resume();
        TextState home = new TextState(ActivityState.LAUNCH_MODE_SINGLE_TASK);
        TextState page = new TextState(ActivityState.LAUNCH_MODE_STANDARD);
        manager.startState(home, null);
        manager.startState(page, null);
        assertSame(page, manager.getTopState());
        assertTrue(page.isResumed());
        assertFalse(home.isResumed());
        assertEquals(View.GONE, home.getRootView().getVisibility());

        page.finish();
        assertSame(home, manager.getTopState());
        assertTrue(home.isResumed());
        assertEquals(View.VISIBLE, home.getRootView().getVisibility());
        assertEquals(1, page.destroyed);
        assertEquals(1, frame.getChildCount());

        // Starting a single-task state that is in the stack finishes the states above it.
        TextState other = new TextState(ActivityState.LAUNCH_MODE_STANDARD);
        manager.startState(other, null);
        manager.startState(home, null);
        assertEquals(1, manager.getStateCount());
        assertEquals(1, other.destroyed);
        assertTrue(home.isResumed());
    }

    @Test
    public void clearingStatesShowsAndResumesTheKeptBottomState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final FrameLayout frame = new FrameLayout(activity);
        activity.setContentView(frame);
        StateManager manager = new StateManager(activity, new StateContainer() {
            @Override
            public FrameLayout getStateContainer() {
                return frame;
            }
        });
        manager.resume();
        TextState home = new TextState(ActivityState.LAUNCH_MODE_STANDARD);
        TextState page = new TextState(ActivityState.LAUNCH_MODE_STANDARD);
        manager.startState(home, null);
        manager.startState(page, null);

        manager.clearStates(home);
        assertSame(home, manager.getTopState());
        assertTrue(home.isResumed());
        assertEquals(View.VISIBLE, home.getRootView().getVisibility());
    }
}
