package com.baidu.searchbox.qrcode.ui.widget;

/**
 * Told when the device turns, to keep its content upright.
 */
public interface RotateObserver {

    /** @param rotation the device's rotation in degrees */
    void onRotationChanged(int rotation);
}
