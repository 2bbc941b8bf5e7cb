/*
 * Resets the int "ab_exed_voice_tab" in ThemePreferences to 0 on click, whatever its earlier
 * value.
 */
package com.baidu.searchbox.developer.ui;

import android.view.View;

import com.baidu.searchbox.theme.strategy2.ThemePreferences;
import com.baidu.titan.runtime.Interceptable;

public class ResetVoiceTabClickListener implements View.OnClickListener {
    // set by the Titan hotfix runtime; a patch may take over the calls below
    public static Interceptable $ic;
    public final DebugPanelView owner;

    public ResetVoiceTabClickListener(DebugPanelView owner2) {
        this.owner = owner2;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        // A non-null interceptor result skips the reset.
        if (interceptable != null && interceptable.invokeL(46677, this, v) != null) {
            return;
        }
        ThemePreferences.setInt("ab_exed_voice_tab", 0);
    }
}
