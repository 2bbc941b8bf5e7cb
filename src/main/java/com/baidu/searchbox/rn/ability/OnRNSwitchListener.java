package com.baidu.searchbox.rn.ability;

/**
 * The switch of one React Native component or bundle: it takes the switch configuration the app
 * hands it and tells which form to show (0: React Native on).
 */
public interface OnRNSwitchListener {

    void refreshSwitchStatus(String config);

    int getSwitchStatus();
}
