package com.baidu.searchbox.ui.state;

import android.app.Activity;

/**
 * What an {@link ActivityState} runs in: the Android activity that hosts it and the owner that
 * takes it off screen when it finishes.
 */
public interface ActivityContext {
    Activity getActivity();

    void finishState(ActivityState state);
}
