package com.baidu.searchbox.libsimcard.manager;

import com.baidu.searchbox.libsimcard.model.OperatorInfo;

/**
 * Told each time the SIM card's free-flow state has been checked.
 */
public interface SimCardStateListener {
    void onFreeFlowChecked(boolean isFreeFlow, OperatorInfo operatorInfo);
}
