/*
 * Filters pause-phase codes 20 and 21 for the controller. When the checker rejects step 3, any
 * status is replaced by 42 and sent to the interception callback instead.
 */
package com.baidu.dynamic.download.state;

import com.baidu.dynamic.download.state.install.InstallStateChecker;
import com.baidu.dynamic.download.state.install.PluginController;

public class PauseStateHandler extends StateHandler {

    public PauseStateHandler(PluginController sink, InstallStateChecker config) {
        super(sink, config);
    }

    @Override
    public void dispatch(final int status, int... args) {
        final PluginController sink = getSink();
        if (sink != null) {
            InstallStateChecker config = getConfig();
            int interceptStatus;
            // step 3 not permitted: the status is reported as intercepted (42)
            if (config != null && !config.checkStep(3)) {
                // Only 42 reaches the interception callback here; the caller's original code is
                // not passed on.
                interceptStatus = 42;
            } else {
                interceptStatus = status;
            }
            switch (interceptStatus) {
                case 20:
                case 21:
                    sink.onStateDispatched(status, args);
                    break;
                // A caller passing 42 directly lands here too, even when step 3 is allowed.
                case 42:
                    sink.onStateIntercepted(interceptStatus, args);
                    break;
                // Codes such as 22 or 30 produce no callback.
                default:
                    break;
            }
        }
    }
}
