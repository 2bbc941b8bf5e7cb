/*
 * Runnable that notifies the owning PreferenceFragment's list view that a focusable view is
 * available, unless a non-null interceptor result skips it.
 */
package com.baidu.android.ext.widget.preference;

import com.baidu.titan.runtime.Interceptable;

/**
 * Focus runnable.
 */
public class FocusRunnable implements Runnable {
    // Titan interceptor; a non-null result replaces the method's own work.
    public static Interceptable $ic;
    public final PreferenceFragment owner;

    public FocusRunnable(final PreferenceFragment preferencePopupHolder) {
        this.owner = preferencePopupHolder;
    }

    
    @Override
    public void run() {
    	Interceptable interceptable = $ic;
        if (interceptable != null) {
          if (interceptable.invokeV(23505, this) != null) {
              return;
           }
        }
       // The list view is passed as both the parent being notified and the newly focusable view.
       PreferenceFragment.getListView(this.owner).focusableViewAvailable(PreferenceFragment.getListView(this.owner));
    }
}
