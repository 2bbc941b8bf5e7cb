package com.baidu.searchbox.music.callback;

/**
 * MusicState Callback Listener
 *
 */
public interface MusicListener {

    /**
     * 播放状态变更
     *
     * @param listId
     * @param songId
     * @param state
     * @param mode
     */
    void notifyPlayStateChange(String listId, String songId, int state, int mode);

    /**
     * 播放进度变更
     *
     * @param listId
     * @param songId
     * @param msec
     */
    void notifyPlayProgressChange(String listId, String songId, int msec);

    /**
     * 用户事件通知
     *
     * @param listId
     * @param songId
     * @param eventType
     */
    void notifyUserEvent(String listId, String songId, int eventType);

    /**
     * 请求下一页数据
     *
     * @param listId
     * @param songId
     * @param eventType
     */
    void notifyGetNextPageData(String listId, String songId, int eventType);

    /**
     * 请求上一页数据
     *
     * @param listId
     * @param songId
     * @param eventType
     */
    void notifyGetLastPageData(String listId, String songId, int eventType);

    /**
     * 调用方法失败
     */
    void notityInvokeFail();
}
