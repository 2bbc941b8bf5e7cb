/*
 * Filters resume-phase codes 30 and 31 for the controller. When the checker rejects step 4, any
 * status is replaced by 43 and sent to the interception callback instead.
 */
package com.baidu.dynamic.download.state;

import com.baidu.dynamic.download.state.install.InstallStateChecker;
import com.baidu.dynamic.download.state.install.PluginController;

public class ResumeStateHandler extends StateHandler {

    public ResumeStateHandler(PluginController sink, InstallStateChecker config) {
        super(sink, config);
    }

    @Override
    public void dispatch(final int status, int... args) {
        final PluginController sink = getSink();
        if (sink != null) {
            InstallStateChecker config = getConfig();
            int interceptStatus;
            // step 4 not permitted: the status is reported as intercepted (43)
            if (config != null && !config.checkStep(4)) {
                // Only 43 reaches the interception callback here; the caller's original code is
                // not passed on.
                interceptStatus = 43;
            } else {
                interceptStatus = status;
            }
            switch (interceptStatus) {
                case 30:
                case 31:
                    sink.onStateDispatched(status, args);
                    break;
                // A caller passing 43 directly lands here too, even when step 4 is allowed.
                case 43:
                    sink.onStateIntercepted(interceptStatus, args);
                    break;
                // Codes such as 32 or 20 produce no callback.
                default:
                    break;
            }
        }
    }
}
