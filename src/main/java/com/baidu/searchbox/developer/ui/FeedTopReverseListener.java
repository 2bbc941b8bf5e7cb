package com.baidu.searchbox.developer.ui;

import android.widget.CompoundButton;

import com.baidu.searchbox.util.PreferenceUtils;

/**
 * Stores the home feed top-height reverse experiment switch (KEY_FEED_MOVE_DEBUG) that
 * DebugPanelView.isFeedMoveDebug reads.
 */
public class FeedTopReverseListener implements CompoundButton.OnCheckedChangeListener {
    public final DebugPanelView owner;

    public FeedTopReverseListener(DebugPanelView owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceUtils.setBoolean("KEY_FEED_MOVE_DEBUG", isChecked);
    }
}
