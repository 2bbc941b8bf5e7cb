package com.baidu.searchbox.developer.ui;

import android.widget.CompoundButton;

import com.facebook.react.RNConfig;

/**
 * Switches React Native's bundle server between the online and the test environment.
 */
public class RnOnlineEnvListener implements CompoundButton.OnCheckedChangeListener {
    public final DebugPanelView owner;

    public RnOnlineEnvListener(DebugPanelView owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        RNConfig.setAsISpeedOnLineUrl(isChecked);
    }
}
