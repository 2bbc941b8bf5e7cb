/*
 * Switches the runtime environment to Domain.DOMAIN_RD. It stores that enum's name and turns on
 * the environment switch in the default shared preferences, then restarts the app.
 */
package com.baidu.searchbox.developer.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.baidu.sapi2.utils.enums.Domain;
import com.baidu.searchbox.util.AppRestarter;
import com.baidu.titan.runtime.Interceptable;

public class RdEnvironmentClickListener implements View.OnClickListener {
    // Set by the Titan hotfix runtime; a non-null result from it skips the method body.
    public static Interceptable $ic;
    public final DebugPanelView host;

    public RdEnvironmentClickListener(DebugPanelView host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(46807, this, view) != null) {
            return;
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(view.getContext().getApplicationContext()).edit();
        // The key strings match the QA listener exactly. Only the stored domain name differs, so
        // whichever button was clicked last wins.
        editor.putString("sapi_runtime_enviroment_config", Domain.DOMAIN_RD.name());
        editor.putBoolean("spai_runtime_enviroment_switch", true);
        // commit() is synchronous, so the values are persisted before the restart call runs.
        editor.commit();
        AppRestarter.restart(view.getContext(), true);
    }
}
