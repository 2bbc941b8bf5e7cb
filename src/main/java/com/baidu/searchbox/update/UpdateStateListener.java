package com.baidu.searchbox.update;

/**
 * Receives new update info and pause and resume notifications.
 */
public interface UpdateStateListener {
    public void onUpdateInfo(final UpdateInfo info);

    public void onNetworkError();

    public void onPause();
}
