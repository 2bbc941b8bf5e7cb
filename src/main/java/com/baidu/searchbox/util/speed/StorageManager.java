package com.baidu.searchbox.util.speed;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.util.Base64Util;

import org.json.JSONArray;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Keeps the speed logs for the statistics upload: one Base64 line each in a private file, read
 * back as a JSON array. While an upload reads them (saving), new logs wait in memory.
 */
public final class StorageManager {
    private static final String FILE_NAME = "speed_records";
    /** The count of kept logs from which an upload is due. */
    private static final int UPLOAD_THRESHOLD = 30;

    private static volatile StorageManager sInstance;

    private final Context mContext;
    private final java.util.List<String> mPending = new java.util.ArrayList<>();
    private boolean mSaving;
    private int mCount;

    private StorageManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mCount = countRecords();
    }

    private int countRecords() {
        int count = 0;
        File file = getFile();
        if (file.exists()) {
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (!TextUtils.isEmpty(line)) {
                        count++;
                    }
                }
            } catch (IOException e) {
                // what was counted so far is given
            }
        }
        return count;
    }

    public static StorageManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (StorageManager.class) {
                if (sInstance == null) {
                    sInstance = new StorageManager(context);
                }
            }
        }
        return sInstance;
    }

    private File getFile() {
        return new File(mContext.getFilesDir(), FILE_NAME);
    }

    public synchronized void addSpeedRecord(String record) {
        if (TextUtils.isEmpty(record)) {
            return;
        }
        mPending.add(record);
        if (!mSaving) {
            writePending();
        }
    }

    private void writePending() {
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(getFile(), true))) {
            for (String record : mPending) {
                writer.append(new String(Base64Util.encode(record.getBytes(), 2)));
                writer.newLine();
                mCount++;
            }
            mPending.clear();
        } catch (IOException e) {
            // kept in memory for the next write
        }
    }

    /** The kept logs as a JSON array text, or "" when there are none. */
    public synchronized String readSpeedRecords() {
        JSONArray records = new JSONArray();
        File file = getFile();
        if (file.exists()) {
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (!TextUtils.isEmpty(line)) {
                        records.put(new String(Base64Util.decode(line, 2)));
                    }
                }
            } catch (IOException | IllegalArgumentException e) {
                // what was read so far is given
            }
        }
        return records.length() == 0 ? "" : records.toString();
    }

    public synchronized boolean isSpeedOverThreshold() {
        return mCount >= UPLOAD_THRESHOLD;
    }

    /** While an upload reads the logs; when it ends, the waiting logs are written. */
    public synchronized void setSaving(boolean saving) {
        mSaving = saving;
        if (!saving && !mPending.isEmpty()) {
            writePending();
        }
    }

    public synchronized void clearSpeedRecords() {
        getFile().delete();
        mCount = 0;
    }

    public void clearData() {
        clearSpeedRecords();
    }
}
