/*
 * On click, stores true under "KEY_FEED_COMMENT_NA_ENV_SWITCH" in the default shared preferences
 * and shows a fixed toast. NaEnvSwitchOffClickListener writes false to the same key.
 */
package com.baidu.searchbox.developer.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.baidu.searchbox.util.ResourceUtils3;
import com.baidu.titan.runtime.Interceptable;

public class NaEnvSwitchOnClickListener implements View.OnClickListener {
    // set by the Titan hotfix runtime; a patch may take over the calls below
    public static Interceptable $ic;
    public final DebugPanelView owner;

    public NaEnvSwitchOnClickListener(DebugPanelView owner2) {
        this.owner = owner2;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(46669, this, v) != null) {
            return;
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(owner.mContext.getApplicationContext()).edit();
        // The value is fixed at true, so clicking again changes nothing.
        editor.putBoolean("KEY_FEED_COMMENT_NA_ENV_SWITCH", true);
        // commit completes the write before the toast is shown.
        editor.commit();
        ResourceUtils3.showToast("已切换到NA", false);
    }
}
