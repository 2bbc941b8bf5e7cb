package com.baidu.searchbox.personalcenter;

import com.baidu.searchbox.AppContextHolder;

/**
 * Reads the personal center items off the main thread and hands them to the state.
 */
public class PersonalDataLoadTask implements Runnable {
    private final PersonalCenterState mState;

    public PersonalDataLoadTask(PersonalCenterState state) {
        mState = state;
    }

    @Override
    public void run() {
        PersonalItemInfoManager manager = PersonalItemInfoManager.getInstance();
        // getGroups loads the groups (from disk or the preset) that getItemInfoList flattens.
        manager.getGroups(AppContextHolder.getAppContext(), false);
        mState.updateItemInUIThread(manager.getItemInfoList());
    }
}
