/*
 * Base for the phase handlers. It holds the controller that receives events and the checker that
 * gates steps, and leaves dispatch to subclasses.
 */
package com.baidu.dynamic.download.state;

import com.baidu.dynamic.download.state.install.InstallStateChecker;
import com.baidu.dynamic.download.state.install.PluginController;

public abstract class StateHandler {
    public PluginController sink;
    public InstallStateChecker config;

    public StateHandler(PluginController sink, InstallStateChecker config) {
        this.sink = sink;
        this.config = config;
    }

    protected PluginController getSink() {
        return sink;
    }

    protected InstallStateChecker getConfig() {
        return config;
    }

    /**
     * Subclasses read both public fields through the getters on each call.
     */
    public abstract void dispatch(final int status, final int... args);

}
