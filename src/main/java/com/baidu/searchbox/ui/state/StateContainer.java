package com.baidu.searchbox.ui.state;

import android.widget.FrameLayout;

/**
 * The owner of the frame in which a {@link StateManager} shows its states' views.
 */
public interface StateContainer {
    FrameLayout getStateContainer();
}
