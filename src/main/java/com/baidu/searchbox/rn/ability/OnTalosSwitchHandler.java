/*
 * Returns the value of getABSid and looks up the OnRNSwitchListener for a given bundle key.
 */
package com.baidu.searchbox.rn.ability;

public interface OnTalosSwitchHandler {

    String getABSid();

    OnRNSwitchListener getSwitchListener(String keyOfBundle);
}
