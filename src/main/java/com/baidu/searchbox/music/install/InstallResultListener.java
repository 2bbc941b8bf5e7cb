/*
 * Receives the install manager's result for a plugin and maps it onto the dialog. Result 1 means
 * success, 2 switches to the retry screen and 3 to the restart screen; any other value is ignored.
 */
package com.baidu.searchbox.music.install;

import com.baidu.searchbox.aps.center.install.api.PluginInstallCallback;

/**
 * 插件安装监听
 */
public class InstallResultListener implements PluginInstallCallback {

    public final PluginInstallDialog owner;

    public InstallResultListener(PluginInstallDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String pluginName, int state, String errorMsg) {
        switch (state) {
            case 1:
                // 下载安装成功
                if (PluginInstallDialog.getCallback(owner) != null) {
                    PluginInstallDialog.postSuccessToast(owner);

                    // Success counts as installed only while the progress dialog is still showing;
                    // if the user closed it in the meantime, the callback gets onCancelled
                    // instead.
                    if (PluginInstallDialog.getDialog(owner) != null
                            && PluginInstallDialog.getDialog(owner).isShowing()) {
                        PluginInstallDialog.getCallback(owner).onInstalled();
                    } else {
                        PluginInstallDialog.getCallback(owner).onCancelled();
                    }
                    owner.dismiss();
                }
                break;
            case 2:
                // 下载安装失败，提示重试
                owner.postState(PluginInstallDialog.INSTALL_STATE_RETRY);
                break;
            case 3:
                // 需要重启
                owner.postState(PluginInstallDialog.INSTALL_STATE_RESTART);
                break;
            default:
                break;
        }
    }

}
