/*
 * Fallback handler that InstallCallbackRegistry returns when nothing is registered for a file
 * type; it ignores the result, logs only in debug builds, and returns false.
 */
package com.baidu.dynamic.download.state.callback.impl;

import android.util.Log;

import com.baidu.dynamic.download.config.DebugConfig;
import com.baidu.dynamic.download.state.callback.InstallCallback;
import com.baidu.dynamic.download.state.plugin.ResultCallback;

public class DefaultInstallCallback extends InstallCallback {

  @Override
  public boolean handleInstall(ResultCallback callback, InstallResult item) {
    if (DebugConfig.isDebug()) {
      Log.e("InstallCallbackImp", "Cannot find true install callback!");
    }
    return false;
  }
}
