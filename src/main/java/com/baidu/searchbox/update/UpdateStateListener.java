package com.baidu.searchbox.update;

/**
 * Receives new update info, and notice of a failed check (network error) or of no newer version.
 */
public interface UpdateStateListener {
    public void onUpdateInfo(final UpdateInfo info);

    public void onNetworkError();

    public void onNoUpdate();
}
