/*
 * Maps integer handler types to handler classes and back. create builds a handler that shares the
 * given controller and checker, and typeOf recovers the type from a handler's class.
 */
package com.baidu.dynamic.download.state;

import com.baidu.dynamic.download.state.install.InstallStateChecker;
import com.baidu.dynamic.download.state.install.PluginController;

public class StateHandlerFactory {

    public static StateHandler create(int type, PluginController sink, InstallStateChecker config) {
        StateHandler handler;
        switch (type) {
            case 1:
                handler = new InstallStateHandler(sink, config);
                break;
            case 2:
                handler = new DownloadStateHandler(sink, config);
                break;
            case 3:
                handler = new PauseStateHandler(sink, config);
                break;
            case 4:
                handler = new ResumeStateHandler(sink, config);
                break;
            case 5:
                handler = new CancelStateHandler(sink, config);
                break;
            // Unknown types, such as 0 or 7, fall back to a cancel handler, so typeOf(create(7,
            // ...)) yields 5 rather than 7.
            default:
                handler = new CancelStateHandler(sink, config);
                break;
        }
        return handler;
    }

    public static int typeOf(StateHandler handler) {
        // Stays 0 for a null handler, since instanceof is false on null, and for any StateHandler
        // subclass not listed here.
        int type = 0;
        if (handler instanceof DownloadStateHandler) {
            type = 2;
        } else if (handler instanceof PauseStateHandler) {
            type = 3;
        } else if (handler instanceof ResumeStateHandler) {
            type = 4;
        } else if (handler instanceof InstallStateHandler) {
            type = 1;
        } else if (handler instanceof CancelStateHandler) {
            type = 5;
        }
        return type;
    }
}
