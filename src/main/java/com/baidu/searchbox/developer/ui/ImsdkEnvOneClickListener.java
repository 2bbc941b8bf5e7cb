/*
 * Button listener that stores environment value 1 as KEY_IMSDK_ENV_SWITCH in default shared
 * preferences and shows a toast saying a restart is needed; the running process is not switched.
 */
package com.baidu.searchbox.developer.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.baidu.searchbox.util.ResourceUtils3;
import com.baidu.titan.runtime.Interceptable;

public class ImsdkEnvOneClickListener implements android.view.View.OnClickListener {
    public static Interceptable $ic;
    public final DebugPanelView owner;

    public ImsdkEnvOneClickListener(DebugPanelView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        // Skipped when an installed Interceptable returns a result.
        if (interceptable == null || interceptable.invokeL(46665, this, v) == null) {
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(owner.mContext.getApplicationContext());
            SharedPreferences.Editor editor = prefs.edit();
            // The zero and three listeners write the same key, so the last button clicked decides
            // the stored value.
            editor.putInt("KEY_IMSDK_ENV_SWITCH", 1);
            editor.commit();
            ResourceUtils3.showToast("已切换到环境，重启示例应用后生效", false);
        }
    }
}
