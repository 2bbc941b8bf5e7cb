package com.baidu.searchbox.personalcenter;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.searchbox.util.Utility;

/**
 * Opens the command of the clicked personal center item.
 */
public class PersonalItemClickListener implements AdapterView.OnItemClickListener {
    private final PersonalCenterState mState;

    public PersonalItemClickListener(PersonalCenterState state) {
        mState = state;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof ItemInfo) {
            Utility.invokeSchemeOrCmd(mState.getContext(), ((ItemInfo) item).getCommand(), "inside");
        }
    }
}
