package com.baidu.searchbox.developer.ui;

import android.widget.CompoundButton;

import com.baidu.searchbox.reactnative.RNDebugConfig;

/**
 * Turns on or off the check for React Native component names that are not registered.
 */
public class RnCompNameCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final DebugPanelView owner;

    public RnCompNameCheckListener(DebugPanelView owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        RNDebugConfig.getInstance().setCheckCompName(isChecked);
    }
}
