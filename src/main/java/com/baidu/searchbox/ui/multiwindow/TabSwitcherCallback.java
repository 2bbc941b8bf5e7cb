package com.baidu.searchbox.ui.multiwindow;

import com.baidu.titan.runtime.Interceptable;

/**
 * The callback of {@link TabSwitcher}.
 */
public abstract class TabSwitcherCallback {
    /**
     * Runtime interceptor used to patch methods; null when unpatched.
     */
    public static Interceptable $ic;

    /**
     * Called when the index of {@link TabSwitcher} is changed.
     * 
     * @param newIndex
     *            The new index of {@link TabSwitcher}
     */
    public abstract void onIndexChanged(int newIndex);
}
