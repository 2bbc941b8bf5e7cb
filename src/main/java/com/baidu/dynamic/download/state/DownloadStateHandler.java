/*
 * Filters download-phase status codes. When the checker rejects step 2, any incoming status is
 * rewritten to 41 and reported as intercepted; otherwise codes 10–12 are forwarded unchanged.
 */
package com.baidu.dynamic.download.state;

import com.baidu.dynamic.download.state.install.InstallStateChecker;
import com.baidu.dynamic.download.state.install.PluginController;

public class DownloadStateHandler extends StateHandler {

    public DownloadStateHandler(PluginController sink, InstallStateChecker config) {
        super(sink, config);
    }

    @Override
    public void dispatch(final int status, int... args) {
        final PluginController sink = getSink();
        if (sink != null) {
            InstallStateChecker config = getConfig();
            // This value only chooses the branch; a forwarded event still carries the caller's
            // original status.
            int interceptStatus;
            // step 2 not permitted: the status is reported as intercepted (41)
            if (config != null && !config.checkStep(2)) {
                interceptStatus = 41;
            } else {
                interceptStatus = status;
            }
            switch (interceptStatus) {
                case 10:
                case 11:
                case 12:
                    sink.onStateDispatched(status, args);
                    break;
                // Reached either through the step-2 rewrite or by a caller passing 41 directly.
                // For example, status 11 with step 2 rejected yields onStateIntercepted(41, args).
                case 41:
                    sink.onStateIntercepted(interceptStatus, args);
                    break;
                default:
                    break;
            }
        }
    }
}
