package com.baidu.searchbox.personalcenter;

/**
 * The new-tip watch of the personal center tab: while registered, the item tips follow the tip
 * observers of {@link PersonalCenterNewTipsManager}, and the list is redrawn.
 */
public class NewTipManager {
    private PersonalCenterAdapter mAdapter;

    public void setAdapter(PersonalCenterAdapter adapter) {
        mAdapter = adapter;
    }

    public void register() {
        PersonalCenterNewTipsManager.getInstance().registerObservers();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void unregister() {
        PersonalCenterNewTipsManager.getInstance().unregisterObservers();
    }
}
