/*
 * Turns a tap on a portrait setting list row into a gallery pick or a camera shot, by comparing
 * the row's name with two string resources.
 */
package com.baidu.android.app.account.activity;

import android.view.View;

import com.baidu.android.app.account.adapter.PortraitSettingListAdapter;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ui.viewpager.AdapterLinearLayout;

public class PortraitSettingItemClickListener implements AdapterLinearLayout.OnItemClickListener {
    public final PortraitSettingActivity portraitSettingActivity;

    public PortraitSettingItemClickListener(PortraitSettingActivity portraitSettingActivity) {
        this.portraitSettingActivity = portraitSettingActivity;
    }

    @Override
    public void onItemClick(AdapterLinearLayout adapterLinearLayout,
            View view, int position) {
        // This stays null when the layout has no adapter, and the tap is then ignored.
        Object obj = null;
        if (adapterLinearLayout.getAdapter() != null) {
            obj = adapterLinearLayout.getAdapter().getItem(position);
        }
        if (obj != null) {
            if (obj instanceof PortraitSettingListAdapter.DataListHolder) {
                final PortraitSettingListAdapter.DataListHolder dataListHolder =
                        (PortraitSettingListAdapter.DataListHolder) obj;
                // Rows are matched by their display text, so a list name must equal one of these
                // resources exactly. A row that matches neither string does nothing, and so does
                // an item that is not a DataListHolder.
                if (dataListHolder.getListName().equals(portraitSettingActivity.getResources()
                        .getString(R.string.portrait_setting_by_pick_photo))) {
                    PortraitSettingActivity.invokePickPhoto(portraitSettingActivity);
                } else if (dataListHolder.getListName().equals(portraitSettingActivity.getResources()
                        .getString(R.string.portrait_setting_by_take_photo))) {
                    PortraitSettingActivity.invokeTakePhoto(portraitSettingActivity);
                }
            }
        }
    }

}
