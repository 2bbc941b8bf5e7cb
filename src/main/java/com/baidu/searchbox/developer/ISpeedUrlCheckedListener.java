/*
 * Switch handler that copies the checked state into RNConfig's iSpeed online-URL flag each time it
 * changes, true when checked and false when unchecked, so the flag follows the last toggle.
 */
package com.baidu.searchbox.developer;

import android.widget.CompoundButton;

import com.facebook.react.RNConfig;

public class ISpeedUrlCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final DebugPluginThirdActivity activity;

    public ISpeedUrlCheckedListener(DebugPluginThirdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            RNConfig.setAsISpeedOnLineUrl(true);
        } else {
            RNConfig.setAsISpeedOnLineUrl(false);
        }
    }
}
