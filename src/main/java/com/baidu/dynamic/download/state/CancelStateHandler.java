/*
 * Forwards cancel-phase status codes 40 through 45 unchanged to the controller. Unlike its sibling
 * handlers, it makes no step check against the checker.
 */
package com.baidu.dynamic.download.state;

import com.baidu.dynamic.download.state.install.InstallStateChecker;
import com.baidu.dynamic.download.state.install.PluginController;

public class CancelStateHandler extends StateHandler {

    public CancelStateHandler(PluginController sink, InstallStateChecker config) {
        super(sink, config);
    }

    @Override
    public void dispatch(final int status, int... args) {
        final PluginController sink = getSink();
        // With no controller set, every status is dropped silently.
        if (sink != null) {
            switch (status) {
                case 40:
                case 41:
                case 42:
                case 43:
                case 44:
                case 45:
                    sink.onStateDispatched(status, args);
                    break;
                // Codes outside 40–45, such as 10 or 21, reach no callback at all.
                default:
                    break;
            }
        }
    }
}
