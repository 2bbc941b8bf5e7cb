/*
 * Starts a plugin install by making sure a PluginController and a PluginStateHolder exist for the
 * package in InstallStateManager, then moving the controller to state 1. getOrCreateState runs
 * under this controller's own lock, so two callers cannot create two controllers for one package.
 * The install step then runs under the per-package controller's lock, which serialises starts for
 * the same package. Before the transition, the holder's resume type may be updated from the new
 * option and the caller's ResultCallback is added as an install listener.
 */
package com.baidu.dynamic.download.state.installer;

import android.content.Context;
import android.util.Log;

import com.baidu.dynamic.download.config.DebugConfig;
import com.baidu.dynamic.download.state.StateHandlerFactory;
import com.baidu.dynamic.download.state.install.InstallStateManager;
import com.baidu.dynamic.download.state.install.PluginController;
import com.baidu.dynamic.download.state.install.PluginStateHolder;
import com.baidu.dynamic.download.state.plugin.PluginSettings;
import com.baidu.dynamic.download.state.plugin.ResultCallback;
import com.baidu.dynamic.download.state.type.PluginResumeType;

/**
 * 插件安装状态管理
 */
public class InstallStateController {

    public Context mAppContext;

    public static InstallStateController instance;

    public static InstallStateController getInstance(Context context) {
        if (instance == null) {
            synchronized (InstallStateController.class) {
                if (instance == null) {
                    instance = new InstallStateController(context);
                }
            }
        }
        return instance;
    }

    private InstallStateController(Context context) {
        this.mAppContext = context.getApplicationContext();
    }

    /**
     * The option's fields are read whenever the package's holder is created or not yet
     * initialised, so it must then be non-null.
     */
    public void beginInstall(String packageName, PluginSettings option, ResultCallback callback) {
        PluginController currentStateObj = getOrCreateState(packageName, option);
        synchronized (currentStateObj.getLock()) {
            startPluginInstall(currentStateObj, packageName, option, callback);
        }
    }

    /**
     * 开始安装
     *
     * @param currentStateObj 插件状态对象
     * @param packageName     插件包名
     * @param option          安装参数
     * @param callback        安装结果回调
     */
    private void startPluginInstall(
            PluginController currentStateObj, String packageName, PluginSettings option, ResultCallback callback) {
        // The code comes from the controller's state before the transition below, so it describes
        // what was already under way when this call arrived.
        int stateCode = StateHandlerFactory.typeOf(currentStateObj.getCurrentState());
        updateStartInstallOption(packageName, option, stateCode);
        // A null callback is allowed; the install still starts, with no listener added. The
        // listener is added before transitionTo, so it is registered by the time the transition is
        // requested.
        if (null != callback) {
            InstallStateManager.getInstance(mAppContext).addInstallListener(packageName, callback);
        }
        currentStateObj.transitionTo(1);
    }

    /**
     * 获取或创建插件安装状态对象
     *
     * @param packageName 插件包名
     * @param option      安装参数
     * @return PluginController
     */
    private PluginController getOrCreateState(String packageName, PluginSettings option) {
        // Locking on this makes the lookup and the two puts one step; both entries are stored
        // together, which is why a controller without a holder raises below.
        synchronized (this) {
            PluginController currentStateObj = InstallStateManager.getInstance(mAppContext)
                    .getStateCallback(packageName);
            if (null == currentStateObj) {
                currentStateObj = new PluginController(mAppContext, packageName);
                PluginStateHolder state = new PluginStateHolder(packageName);
                // A new holder takes its timing and type settings from the option and is marked
                // initialised before it is stored.
                state.startTime = option.timeoutMillis;
                state.cancelType = option.cancelType;
                state.resumeType = option.resumeType;
                state.pauseType = option.pauseType;
                state.downloadType = option.downloadType;
                state.installType = option.installType;
                state.markInited();
                InstallStateManager.getInstance(mAppContext).putPluginState(packageName, state);
                InstallStateManager.getInstance(mAppContext).putStateCallback(packageName, currentStateObj);
            } else {
                PluginStateHolder state = InstallStateManager
                        .getInstance(mAppContext).getPluginState(packageName);
                if (null != state) {
                    // Once initialised, an existing holder keeps its settings; later options
                    // change it only through updateStartInstallOption.
                    if (!state.hasInited()) {
                        state.startTime = option.timeoutMillis;
                        state.cancelType = option.cancelType;
                        state.resumeType = option.resumeType;
                        state.pauseType = option.pauseType;
                        state.downloadType = option.downloadType;
                        state.markInited();
                    }
                } else {
                    // A controller without a matching holder breaks the pairing made above, and
                    // the call aborts with an unchecked exception.
                    throw new RuntimeException("Install parameters in cache can not be empty!");
                }
            }
            return currentStateObj;
        }
    }

    /**
     * 根据安装发起状态，修改参数是否合法
     *
     * @param packageName      插件包名
     * @param option           安装参数
     * @param currentStateCode 当前已有的状态码
     */
    private void updateStartInstallOption(String packageName, PluginSettings option, int currentStateCode) {
        if (DebugConfig.isDebug()) {
            Log.d("dyPInstallStateC", "updateStartInstallOptionIfNeed: packageName=" +
                    packageName + ", currentStateCode=" + currentStateCode);
        }
        PluginStateHolder state =
                InstallStateManager.getInstance(mAppContext).getPluginState(packageName);
        switch (currentStateCode) {
            // Only for code 3 does a new request change stored settings, and only to switch
            // resumeType to MANUAL_RESUME_PLUGIN; any other code or resume type leaves the holder
            // as it is.
            case 3:
                if (option.resumeType == PluginResumeType.MANUAL_RESUME_PLUGIN) {
                    if (DebugConfig.isDebug()) {
                        Log.d("dyPInstallStateC",
                                "updateStartInstallOptionIfNeed: option.resumeType == MANUAL_RESUME_PLUGIN");
                    }
                    state.resumeType = option.resumeType;
                }
                break;
            default:
                break;
        }
    }

}
