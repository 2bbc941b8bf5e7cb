package com.baidu.searchbox.ui.multiwindow;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.titan.runtime.Interceptable;

/**
 * A runnable that resets the switcher and hides its parent.
 */
public class HideSwitcherTask implements Runnable {
    /**
     * Runtime interceptor used to patch methods; null when unpatched.
     */
    public static Interceptable $ic;

    public final TabSwitcher switcher;

    /**
     * Construction method.
     * 
     * @param switcher
     *            The tab switcher associated with this task.
     */
    public HideSwitcherTask(TabSwitcher switcher) {
	this.switcher = switcher;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void run() {
	Interceptable interceptable = $ic;
	if (interceptable != null && interceptable.invokeV(7889, this) != null) {
	    return;
	}
	// While a window is pending, the switcher stays shown. Otherwise it is reset before its
	// parent, which must be a ViewGroup, is hidden.
	if (TabSwitcher.getPendingWindow(this.switcher) == null) {
	    this.switcher.reset();
	    ((ViewGroup) this.switcher.getParent()).setVisibility(View.GONE);
	}
    }
}
