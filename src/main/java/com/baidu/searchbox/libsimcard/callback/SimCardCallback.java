package com.baidu.searchbox.libsimcard.callback;

import com.baidu.searchbox.libsimcard.model.OperatorInfo;

/**
 * Told whether the web kernel should count traffic as free flow.
 */
public interface SimCardCallback {
    void applyFreeFlow(boolean applyFreeFlow, OperatorInfo info);
}
