/*
 * Passes each change in the portrait selection state straight to the activity's setSaveEnabled, so
 * the save control follows whether an item is selected.
 */
package com.baidu.android.app.account.activity;

import com.baidu.android.app.account.event.ISelectedChangeListener;

public class PortraitSettingSelectedChangeListener implements ISelectedChangeListener {
    public final PortraitSettingActivity portraitSettingActivity;

    public PortraitSettingSelectedChangeListener(PortraitSettingActivity portraitSettingActivity) {
        this.portraitSettingActivity = portraitSettingActivity;
    }

    @Override
    public void onSelectedChange(boolean isSelected) {
        PortraitSettingActivity.setSaveEnabled(portraitSettingActivity, isSelected);
    }

}
