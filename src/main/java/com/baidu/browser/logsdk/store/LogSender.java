/*
 * Moves the upload items that LogStore packed to the server and hands each outcome back.
 * checkAndSend lets the store build up to MAX_BATCHES items, and send passes each one to
 * LogManager.postUploadTask; upload then builds the request body, sends it through the host's
 * uploader or by HTTP POST, and posts a FlushData with the outcome through LogManager.postFlush,
 * asking for a retry when it failed.
 */
package com.baidu.browser.logsdk.store;

import com.baidu.browser.logsdk.ILogSDKListener;
import com.baidu.browser.logsdk.ILogUploader;
import com.baidu.browser.logsdk.core.LogManager;
import com.baidu.browser.logsdk.upload.FlushData;
import com.baidu.browser.logsdk.upload.UploadConfig;
import com.baidu.browser.logsdk.upload.UploadResources;
import com.baidu.browser.logsdk.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 日志发送: 把 LogStore 打包好的上传项逐个上传, 结果交回 LogStore
 */
public class LogSender {
    /**
     * Caps the size of the store's queue of items in each checkAndSend.
     */
    private static final int MAX_BATCHES = 3;
    /**
     * One minute; given to postFlush, and on a failed upload it becomes the delay before the
     * retry.
     */
    private static final long RETRY_DELAY = 60 * 1000L;

    private final LogStore store;

    public LogSender(LogStore store) {
        this.store = store;
    }

    public void send() {
        // takeQueued empties the queue, so each item is posted only once.
        for (UploadItem item : store.takeQueued()) {
            LogManager.getInstance().postUploadTask(item);
        }
    }

    public void checkAndSend() {
        store.prepare(MAX_BATCHES);
        send();
    }

    /**
     * Uploads through the host's uploader, or by HTTP POST when none was given.
     */
    public void upload(UploadItem item) {
        LogManager manager = LogManager.getInstance();
        UploadConfig config = manager.getUploadConfig();
        boolean ok = false;
        // The idle flag stays false for the whole send and is restored in finally, even when
        // building or sending throws.
        config.setIdle(false);
        try {
            ILogSDKListener listener = manager.getListener();
            JSONObject body = new JSONObject();
            body.put("type", item.id);
            body.put("cuid", listener.getCuidEncode());
            body.put("from", listener.getFrom());
            body.put("cfrom", listener.getCFrom());
            // item.content is the logs array text made by LogStore.prepare; parsing it again nests
            // it as an array instead of a quoted string.
            body.put("logs", new JSONArray(item.content));
            ILogUploader uploader = manager.getUploader();
            String url = config.getUploadUrl();
            // A host uploader's boolean decides the outcome; without one, any non-null response
            // body counts as success.
            ok = uploader != null ? uploader.upload(url, body.toString())
                    : UploadResources.request(url, body.toString()) != null;
        } catch (Exception e) {
            LogUtils.printException(e);
        } finally {
            config.setIdle(true);
        }
        LogUtils.log("BdLogSDK", "upload " + item.id + " ok = " + ok);
        // The retry flag is the reverse of ok, so only a failure can lead to a retry being
        // scheduled.
        manager.postFlush(new FlushData(item, ok), RETRY_DELAY, !ok);
    }
}
