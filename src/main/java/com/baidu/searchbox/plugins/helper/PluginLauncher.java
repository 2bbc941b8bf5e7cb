package com.baidu.searchbox.plugins.helper;

import com.baidu.searchbox.plugin.api.PluginInvoker;

/**
 * Starts the robot (Xiaodu) plugin's work: its service at app start or device boot, and the Dumi
 * messages that the IM channel receives for it.
 */
public final class PluginLauncher {
    private static final String ROBOT_PLUGIN = "com.baidu.robot";
    private static final String FROM = "searchbox";

    private PluginLauncher() {
    }

    public static void launchXiaoduService() {
        invoke("startXiaoduService", null);
    }

    public static void initRobotPlugin() {
        invoke("initPlugin", null);
    }

    /** Hands the Dumi messages (a JSON list) to the robot plugin. */
    public static void sendDumiMsg(String msgInfo) {
        invoke("receiveDumiMsg", msgInfo);
    }

    private static void invoke(String action, String params) {
        PluginInvoker.invokePlugin(PluginInvoker.getAppContext(), ROBOT_PLUGIN, action, FROM, params, null, null);
    }
}
