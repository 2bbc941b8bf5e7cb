/*
 * Forwards a click on the plugin install view's button to that view's install callback, but only
 * when a callback is set and the view's status field equals 2.
 */
package com.baidu.searchbox.video.pageplay;

import android.view.View;

public class InstallClickListener implements View.OnClickListener {
    public final PagePlayPluginInstallView installView;

    public InstallClickListener(PagePlayPluginInstallView installView) {
        this.installView = installView;
    }

    @Override
    public void onClick(View view) {
        if (installView.installCallback != null && installView.installViewStatus == 2) {
            installView.installCallback.onInstallButtonClick();
        }
    }
}
