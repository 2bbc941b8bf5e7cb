package com.baidu.android.imsdk.stat;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The local file of error records waiting for upload: one record a line, appended by writeByte,
 * read back by readToBuffer and removed once an upload succeeds.
 */
public class ErrorLogFile {
    private static ErrorLogFile sInstance;
    private final Context mContext;
    private final File mFile;

    private ErrorLogFile(Context context) {
        mContext = context;
        mFile = new File(context.getFilesDir(), "imsdk_error.log");
    }

    public static synchronized ErrorLogFile getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ErrorLogFile(context.getApplicationContext());
        }
        return sInstance;
    }

    /** Appends one error, as its JSON record; a null record is not written. */
    public synchronized void writeByte(String record) {
        String line = record;
        if (line == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(mFile, true);
            out.write((line.replace('\n', ' ') + "\n").getBytes("utf-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /** Every stored record, or null when the file cannot be read. */
    public synchronized ArrayList<String> readToBuffer() {
        ArrayList<String> lines = new ArrayList<String>();
        if (!mFile.exists()) {
            return lines;
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(mFile), "utf-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.length() > 0) {
                    lines.add(line);
                }
            }
            return lines;
        } catch (IOException e) {
            return null;
        } finally {
            close(reader);
        }
    }

    public synchronized void remove() {
        mFile.delete();
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
