/*
 * Receives the result of a local album load and forwards it to onDataLoaded on the held activity.
 * This happens only when the load succeeded and the result is an ArrayList. Failures and other
 * result types are dropped without notice, and the error text is unused.
 */
package com.baidu.searchbox.ugc.activity;

import com.baidu.searchbox.ugc.util.ResultCallback;

import java.util.ArrayList;

/**
 * 数据获取监听回调
 *
 */
public class LocalAlbumLoadCallback implements ResultCallback {

    public final LocalAlbumActivity albumActivity;

    public LocalAlbumLoadCallback(LocalAlbumActivity activity) {
        this.albumActivity = activity;
    }

    /**
     * 回调数据
     *
     * @param success 是否获取数据成功
     * @param e       错误信息
     * @param result  数据
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onResult(boolean success, String e, Object result) {
        if (success && result != null && result instanceof ArrayList<?>) {
            LocalAlbumActivity.onDataLoaded(albumActivity, result);
        }
    }
}
