/*
 * Process-wide singleton that starts a token producer and a token consumer sharing one bounded
 * queue, and schedules token fetches on the shared task executor. TokenFetchTask calls decrypt to
 * read the server reply, then hands the request to queueConsumer.
 */
package com.baidu.searchbox.video.download;

import com.baidu.searchbox.AppContextHolder;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * 视频下载token获取管理类
 */
public final class VideoTokenManager {

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    public static VideoTokenManager instance;

    public BlockingQueue<DownloadRefreshCallback> tokenQueue;
    public TokenConsumer queueConsumer;
    public TokenProducer tokenProducer;

    private VideoTokenManager() {
        init();
    }

    public static VideoTokenManager getInstance() {
        synchronized (VideoTokenManager.class) {
            if (instance == null) {
                instance = new VideoTokenManager();
            }
            return instance;
        }
    }

    private void init() {
        // Capacity 5 bounds how many callbacks the queue holds at once; both threads start on the
        // first getInstance call and nothing here stops them.
        tokenQueue = new ArrayBlockingQueue<DownloadRefreshCallback>(5);
        queueConsumer = new TokenConsumer(tokenQueue);
        tokenProducer = new TokenProducer(tokenQueue);
        new Thread(queueConsumer).start();
        new Thread(tokenProducer).start();
    }

    public void requestToken(DownloadRequest request) {
        // Schedules a TokenFetchTask on the shared executor under the task name
        // DownloadVideoToken.
        com.baidu.searchbox.common.executor.TaskExecutor.execute(new TokenFetchTask(this, request), "DownloadVideoToken");
    }

    protected String decrypt(String content) {
        return RsaUtils.decryptWithEmbeddedKey(content);
    }
}
