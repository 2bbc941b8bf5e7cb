/*
 * Hides the setting panel given at construction on every click of the attached view.
 */
package com.baidu.searchbox.music;

import android.view.View;

public class PanelDismissClickListener implements View.OnClickListener {
    public final SettingPanelManager settingPanel;

    public PanelDismissClickListener(SettingPanelManager panel) {
        settingPanel = panel;
    }

    @Override
    public void onClick(View v) {
        settingPanel.hide();
    }
}
