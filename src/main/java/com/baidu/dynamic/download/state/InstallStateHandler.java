/*
 * Filters install-phase codes 0–8 for the controller. A checker that rejects step 1 turns every
 * status into 44, which is reported through the interception callback. A null checker lets each
 * status through to the switch unchanged.
 */
package com.baidu.dynamic.download.state;

import com.baidu.dynamic.download.state.install.InstallStateChecker;
import com.baidu.dynamic.download.state.install.PluginController;

public class InstallStateHandler extends StateHandler {

    public InstallStateHandler(PluginController sink, InstallStateChecker config) {
        super(sink, config);
    }

    @Override
    public void dispatch(final int status, int... args) {
        final PluginController sink = getSink();
        if (sink != null) {
            InstallStateChecker config = getConfig();
            // This value only chooses the branch; forwarded events keep the caller's original
            // status.
            int interceptStatus;
            // step 1 not permitted: the status is reported as intercepted (44)
            if (config != null && !config.checkStep(1)) {
                interceptStatus = 44;
            } else {
                interceptStatus = status;
            }
            switch (interceptStatus) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    sink.onStateDispatched(status, args);
                    break;
                // Example: status 3 with step 1 rejected becomes 44 and reaches
                // onStateIntercepted(44, args). With step 1 allowed, status 3 is forwarded as 3.
                case 44:
                    sink.onStateIntercepted(interceptStatus, args);
                    break;
                // Any other code, such as 9, is dropped.
                default:
                    break;
            }
        }
    }
}
