/*
 * Switches debug mode from a toggle: checking it enables debug with the host tab's context, and
 * unchecking it resets debug.
 */
package com.baidu.searchbox.developer.ui;

import android.widget.CompoundButton;

import com.baidu.searchbox.tools.DevToolsHelper;
import com.baidu.titan.runtime.Interceptable;

/**
 *    调试功能开关回调逻辑
 */
public class FeatureToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * When set, this hook can take over onCheckedChanged before the default handling runs.
     */
    public static Interceptable $ic;
    public final DebugBasicOpTab host;

    public FeatureToggleListener(DebugBasicOpTab host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        Interceptable interceptable = $ic;
        // Any non-null result from the hook skips the toggle handling completely.
        if (interceptable != null && interceptable.invokeLZ(46755, this, compoundButton, checked) != null) {
            return;
        }
        if (checked) {
            // Only enabling needs the host's context; the reset call below takes no arguments.
            DevToolsHelper.enableDebug(host.getContext());
        } else {
            DevToolsHelper.resetDebug();
        }
    }
}
