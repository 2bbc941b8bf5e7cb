package com.baidu.browser.logsdk.core;

import android.content.Context;

import com.baidu.browser.logsdk.utils.LogUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 日志文件缓存: 每种日志一个文件, 内容为一个 JSON 记录
 */
public class LogFileStore {
    private final File dir;

    public LogFileStore(Context context) {
        dir = new File(context.getFilesDir(), "bdlogsdk");
    }

    private File fileOf(String id) {
        return new File(dir, LogUtils.makeKey(id));
    }

    /**
     * Whole record of the id, or null when nothing is stored.
     */
    public String readFull(Context context, String id) {
        return readFull(context, id, fileOf(id));
    }

    private String readFull(Context context, String id, File file) {
        if (!file.exists()) {
            return null;
        }
        try {
            FileInputStream in = new FileInputStream(file);
            try {
                byte[] data = new byte[(int) file.length()];
                int off = 0;
                int n;
                while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                    off += n;
                }
                return new String(data, 0, off, "UTF-8");
            } finally {
                in.close();
            }
        } catch (Exception e) {
            LogUtils.printException(e);
            return null;
        }
    }

    /**
     * One field of the record, or null.
     */
    public String read(Context context, String id, String type) {
        String full = readFull(context, id);
        if (full == null) {
            return null;
        }
        try {
            Object value = new JSONObject(full).opt(type);
            return value == null ? null : value.toString();
        } catch (Exception e) {
            LogUtils.printException(e);
            return null;
        }
    }

    /**
     * Ids of all stored records (each record holds its id).
     */
    public java.util.List<String> ids(Context context) {
        java.util.List<String> ids = new java.util.ArrayList<String>();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                try {
                    String full = readFull(context, null, file);
                    String id = full == null ? null : new JSONObject(full).optString("id", null);
                    if (id != null) {
                        ids.add(id);
                    }
                } catch (Exception e) {
                    LogUtils.printException(e);
                }
            }
        }
        return ids;
    }

    /**
     * Replaces the record; a null record deletes it.
     */
    public void write(Context context, String id, String record) {
        File file = fileOf(id);
        if (record == null) {
            file.delete();
            return;
        }
        try {
            dir.mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(record.getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (Exception e) {
            LogUtils.printException(e);
        }
    }
}
