/*
 * On click, stores false under "KEY_FEED_COMMENT_NA_ENV_SWITCH" in the default shared preferences
 * and shows a fixed toast. NaEnvSwitchOnClickListener writes true to the same key.
 */
package com.baidu.searchbox.developer.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.baidu.searchbox.util.ResourceUtils3;
import com.baidu.titan.runtime.Interceptable;

public class NaEnvSwitchOffClickListener implements View.OnClickListener {
    // set by the Titan hotfix runtime; a patch may take over the calls below
    public static Interceptable $ic;
    public final DebugPanelView owner;

    public NaEnvSwitchOffClickListener(DebugPanelView owner2) {
        this.owner = owner2;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(46671, this, v) != null) {
            return;
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(owner.mContext.getApplicationContext()).edit();
        // The value is always false, whatever the current state, so repeated clicks leave the same
        // result.
        editor.putBoolean("KEY_FEED_COMMENT_NA_ENV_SWITCH", false);
        // The synchronous commit finishes before the toast appears.
        editor.commit();
        ResourceUtils3.showToast("已关闭评论NA", false);
    }
}
