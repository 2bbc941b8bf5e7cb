/*
 * Key listener that hands key events to the Preference currently selected in the owning
 * PreferenceFragment's list view, together with that row's view, and returns whether the
 * preference handled the event.
 */
package com.baidu.android.ext.widget.preference;

import android.view.KeyEvent;
import android.view.View;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * Class SelectedItemKeyListener.
 */
public class SelectedItemKeyListener implements View.OnKeyListener {
    // Titan interceptor; a non-null result replaces the method's own work.
    public static Interceptable $ic;
    public final PreferenceFragment owner;

    public SelectedItemKeyListener(final PreferenceFragment preferencePopupHolder) {
        this.owner = preferencePopupHolder;
    }

    @Override
    public boolean onKey(final View view, final int keyCode, final KeyEvent event) {
    	
    	Interceptable interceptable = $ic;
        if (interceptable != null) {
          InterceptResult invokeCommon = interceptable.invokeCommon(23507, this,
                  new Object[] { view, keyCode, event, null });
          if (invokeCommon != null) {
              return invokeCommon.booleanValue;
           }
        }
        
        final Object selItem = PreferenceFragment.getListView(this.owner).getSelectedItem();
        boolean result = false;
        // Anything other than a Preference, including null when no row is selected, leaves the
        // result false, so the event is reported as unhandled and keeps its normal key handling.
        if (selItem instanceof Preference) {
            final View selView = PreferenceFragment.getListView(this.owner).getSelectedView();
            result = ((Preference) selItem).onKey(selView, keyCode, event);
        }

        return result;
    }
}
