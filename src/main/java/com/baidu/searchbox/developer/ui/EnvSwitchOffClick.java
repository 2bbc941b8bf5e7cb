/*
 * Sets the stored flag spai_runtime_enviroment_switch to false in the default shared preferences
 * and then restarts the app through AppRestarter. Both steps run directly in onClick on the
 * click's thread, unless $ic takes the call.
 */
package com.baidu.searchbox.developer.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.baidu.searchbox.util.AppRestarter;
import com.baidu.titan.runtime.Interceptable;

public class EnvSwitchOffClick implements android.view.View.OnClickListener {

    public static Interceptable $ic;

    public final DebugPanelView debugTab;

    public EnvSwitchOffClick(DebugPanelView tab) {
        debugTab = tab;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(46813, this, v) == null) {
            // Preferences are opened through the application context, while the view's own context
            // is the one passed to the restart call.
            SharedPreferences spd = PreferenceManager.getDefaultSharedPreferences(v.getContext().getApplicationContext());
            SharedPreferences.Editor editor = spd.edit();
            editor.putBoolean("spai_runtime_enviroment_switch", false);
            // commit writes synchronously, so the false flag is already stored when restart is
            // called.
            editor.commit();
            AppRestarter.restart(v.getContext(), true);
        }
    }
}
