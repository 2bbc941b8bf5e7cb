package com.baidu.android.app.account.event;

/**
 * Told whether a portrait is selected in the portrait selector.
 */
public interface ISelectedChangeListener {
    void onSelectedChange(boolean isSelected);
}
