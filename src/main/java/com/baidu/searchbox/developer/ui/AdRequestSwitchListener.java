/*
 * Checkbox listener that points the feed ad requester at its online URL when checked and back off
 * it when unchecked, passing the new state to ADRequester.setOnlineUrl on each toggle.
 */
package com.baidu.searchbox.developer.ui;

import android.widget.CompoundButton;

import com.baidu.searchbox.feed.net.ADRequester;
import com.baidu.titan.runtime.Interceptable;

/**
 * 设置广告切量开关
 */
public class AdRequestSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public static Interceptable $ic;
    /**
     * Kept for the panel that owns this switch; the handler below never reads it.
     */
    public final DebugPanelView owner;

    public AdRequestSwitchListener(DebugPanelView owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Interceptable interceptable = $ic;
        // The body runs only when no Interceptable is installed or its call for this method
        // returns null.
        if (interceptable == null || interceptable.invokeLZ(46661, this, buttonView, isChecked) == null) {
            if (isChecked) {
                ADRequester.setOnlineUrl(true);
            } else {
                ADRequester.setOnlineUrl(false);
            }
        }
    }
}
