/*
 * Sets spai_runtime_enviroment_switch to true in the default shared preferences and stores a
 * domain name under sapi_runtime_enviroment_config. It then restarts the app through AppRestarter.
 * Everything runs inside onClick unless $ic's invokeL returns a non-null value.
 */
package com.baidu.searchbox.developer.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.baidu.sapi2.utils.enums.Domain;
import com.baidu.searchbox.util.AppRestarter;
import com.baidu.titan.runtime.Interceptable;

public class EnvSwitchOnClick implements android.view.View.OnClickListener {

    public static Interceptable $ic;

    public final DebugPanelView debugTab;

    public EnvSwitchOnClick(DebugPanelView tab) {
        debugTab = tab;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(46811, this, v) == null) {
            SharedPreferences spd = PreferenceManager.getDefaultSharedPreferences(v.getContext().getApplicationContext());
            SharedPreferences.Editor editor = spd.edit();
            editor.putBoolean("spai_runtime_enviroment_switch", true);
            // name() gives the enum constant's declared name, here "DOMAIN_ONLINE", so a string is
            // stored rather than an ordinal.
            editor.putString("sapi_runtime_enviroment_config",Domain.DOMAIN_ONLINE.name());
            // Both values go out in one synchronous commit, so neither is left unwritten when
            // restart runs.
            editor.commit();
            AppRestarter.restart(v.getContext(), true);
        }
    }
}
