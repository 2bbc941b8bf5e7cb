package com.baidu.searchbox.ugc.activity;

import com.baidu.searchbox.ugc.util.ResultCallback;

import java.util.ArrayList;

/**
 * the implements of ResultCallback for refreshing the data.
 *
 */
public class LocalAlbumRefreshCallback implements ResultCallback {

    public final LocalAlbumActivity albumActivity;

    public LocalAlbumRefreshCallback(LocalAlbumActivity activity) {
        this.albumActivity = activity;
    }

    /**
     * 回调方法，这里只负责数据的重新加载
     *
     * @param success 是否解析成功
     * @param e       失败的时候的错误信息
     * @param result  成功时候返回的数据
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onResult(boolean success, String e, Object result) {
        // Handled exactly like LocalAlbumLoadCallback: both pass list results to onDataLoaded and
        // silently drop failures.
        if (success && result != null && result instanceof ArrayList<?>) {
            LocalAlbumActivity.onDataLoaded(albumActivity, result);
        }
    }
}
