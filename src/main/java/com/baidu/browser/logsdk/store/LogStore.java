package com.baidu.browser.logsdk.store;

import android.content.Context;

import com.baidu.browser.logsdk.core.LogFileStore;
import com.baidu.browser.logsdk.core.LogManager;
import com.baidu.browser.logsdk.upload.FlushData;
import com.baidu.browser.logsdk.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 日志存储: 新日志先存内存, flush 时写入文件; prepare 把文件中的日志打包成上传项
 */
public class LogStore {
    private final Map<String, JSONArray> pending = new LinkedHashMap<String, JSONArray>();
    private final List<UploadItem> queue = new ArrayList<UploadItem>();
    /**
     * Ids whose batch is queued or being uploaded; a second batch of the same id waits.
     */
    private final Set<String> sending = new HashSet<String>();
    private LogSender sender;
    /**
     * Set when a batch failed and its retry waits for the batches still in flight.
     */
    private boolean retryPending;
    private long retryDelay;

    public synchronized LogSender getSender() {
        if (sender == null) {
            sender = new LogSender(this);
        }
        return sender;
    }

    public synchronized void save(String id, String content, long timestamp) {
        JSONArray logs = pending.get(id);
        if (logs == null) {
            logs = new JSONArray();
            pending.put(id, logs);
        }
        try {
            JSONObject log = new JSONObject();
            log.put("content", content);
            log.put("time", timestamp);
            logs.put(log);
        } catch (Exception e) {
            LogUtils.printException(e);
        }
    }

    private static JSONObject readRecord(LogFileStore files, Context context, String id) {
        String full = files.readFull(context, id);
        try {
            if (full != null) {
                return new JSONObject(full);
            }
        } catch (Exception e) {
            LogUtils.printException(e);
        }
        return null;
    }

    /**
     * Appends the logs kept in memory to their files.
     */
    public synchronized void flush() {
        if (pending.isEmpty()) {
            return;
        }
        LogManager manager = LogManager.getInstance();
        LogFileStore files = manager.getFileStore();
        try {
            for (Map.Entry<String, JSONArray> entry : pending.entrySet()) {
                JSONObject record = readRecord(files, manager.appContext, entry.getKey());
                if (record == null) {
                    record = new JSONObject();
                    record.put("id", entry.getKey());
                }
                JSONArray logs = record.optJSONArray("logs");
                if (logs == null) {
                    logs = new JSONArray();
                    record.put("logs", logs);
                }
                JSONArray added = entry.getValue();
                for (int i = 0; i < added.length(); i++) {
                    logs.put(added.get(i));
                }
                files.write(manager.appContext, entry.getKey(), record.toString());
            }
        } catch (Exception e) {
            LogUtils.printException(e);
        }
        pending.clear();
    }

    /**
     * Flushes, then queues up to max stored ids that are not already being sent.
     */
    public synchronized void prepare(int max) {
        flush();
        LogManager manager = LogManager.getInstance();
        LogFileStore files = manager.getFileStore();
        for (String id : files.ids(manager.appContext)) {
            if (queue.size() >= max) {
                break;
            }
            if (sending.contains(id)) {
                continue;
            }
            JSONObject record = readRecord(files, manager.appContext, id);
            JSONArray logs = record == null ? null : record.optJSONArray("logs");
            if (logs != null && logs.length() > 0) {
                queue.add(new UploadItem(id, logs.toString(), logs.length()));
                sending.add(id);
            }
        }
    }

    synchronized List<UploadItem> takeQueued() {
        List<UploadItem> items = new ArrayList<UploadItem>(queue);
        queue.clear();
        return items;
    }

    /**
     * After an upload: a sent batch is removed from its file; a failed one stays for the next
     * retry, which is scheduled once the last batch in flight has ended.
     */
    public synchronized void process(FlushData data, long delay, boolean retry) {
        LogManager manager = LogManager.getInstance();
        sending.remove(data.item.id);
        if (data.success) {
            LogFileStore files = manager.getFileStore();
            JSONObject record = readRecord(files, manager.appContext, data.item.id);
            JSONArray logs = record == null ? null : record.optJSONArray("logs");
            try {
                if (logs == null || logs.length() <= data.item.count) {
                    files.write(manager.appContext, data.item.id, null);
                } else {
                    JSONArray rest = new JSONArray();
                    for (int i = data.item.count; i < logs.length(); i++) {
                        rest.put(logs.get(i));
                    }
                    record.put("logs", rest);
                    files.write(manager.appContext, data.item.id, record.toString());
                }
            } catch (Exception e) {
                LogUtils.printException(e);
            }
        } else if (retry) {
            retryPending = true;
            retryDelay = delay;
        }
        if (retryPending && sending.isEmpty()) {
            retryPending = false;
            manager.scheduleRetry(retryDelay);
        }
    }

    public synchronized boolean isEmpty() {
        return pending.isEmpty() && queue.isEmpty() && sending.isEmpty();
    }

    public synchronized boolean isBusy() {
        return !sending.isEmpty();
    }
}
