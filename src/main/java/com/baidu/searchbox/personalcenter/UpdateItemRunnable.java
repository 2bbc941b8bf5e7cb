package com.baidu.searchbox.personalcenter;

import java.util.List;

/**
 * Puts the loaded items into the list on the UI thread; the first load starts the tip observers.
 */
public class UpdateItemRunnable implements Runnable {
    private final PersonalCenterState mState;
    private final List<ItemInfo> mList;

    public UpdateItemRunnable(PersonalCenterState state, List<ItemInfo> list) {
        mState = state;
        mList = list;
    }

    @Override
    public void run() {
        if (mState.mItemLiteAdapter == null) {
            return;
        }
        mState.mItemLiteAdapter.clear();
        mState.mItemLiteAdapter.appendItems(mList, false);
        mState.mItemLiteAdapter.notifyDataSetChanged();
        if (!mState.mHasData) {
            mState.mHasData = true;
            mState.registerNewTip();
            mState.mHasRegisterNewTips = true;
        }
    }
}
