package com.baidu.searchbox.reactnative;

import com.baidu.searchbox.rn.ability.OnRNSwitchListener;

/**
 * Used when no Talos switch handler exists. Incoming status updates are ignored, and the component
 * is reported as RN on.
 */
public class DefaultRNSwitchListener implements OnRNSwitchListener {
    @Override
    public void refreshSwitchStatus(String param) {
        //Default implementation, do nothing now
    }

    @Override
    public int getSwitchStatus() {
        //Default status: RN on
        return 0;
    }
}
