/*
 * Stores one test result as a UTF-8 file named net_test_data in the app's files directory,
 * replacing any earlier one, and reads it back for sending. saveNetTestDateToLocal writes the file
 * and then notifies the listener. NetTestDataSender uses the package-level read to load the result
 * and getFile to delete the same file once the server accepted it.
 */
package com.baidu.nettest.android;

import android.content.Context;
import android.util.Log;

import com.baidu.nettest.android.common.Constants;
import com.baidu.nettest.android.common.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps the last test result in a file of the app until it is sent.
 */
public class NetTestDataCache {
    private static final String TAG = "NetTestDataCache";
    /**
     * The sender builds the same path through getFile, so it deletes exactly the file written
     * here.
     */
    static final String FILE_NAME = "net_test_data";

    public interface NetTestDataSavedListener {
        void onNetTestDataSaved();
    }

    private final Context mContext;
    private NetTestDataSavedListener mListener;

    public NetTestDataCache(Context context) {
        mContext = context;
    }

    public void setNetTestDataSavedListener(NetTestDataSavedListener listener) {
        mListener = listener;
    }

    /** Writes the result; the listener is told only when it was written. */
    public void saveNetTestDateToLocal(String jsonData) {
        FileOutputStream out = null;
        try {
            // A new FileOutputStream truncates the file, so only the latest result is kept.
            out = new FileOutputStream(getFile(mContext));
            out.write(jsonData.getBytes("UTF-8"));
        } catch (IOException e) {
            if (Constants.DEBUG) {
                Log.e(TAG, "save failed", e);
            }
            // Returning here skips the listener; the finally block still closes the stream.
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // closed
                }
            }
        }
        if (mListener != null) {
            mListener.onNetTestDataSaved();
        }
    }

    /** The kept result, or null when there is none. */
    static String read(Context context) {
        File file = getFile(context);
        // A missing file yields null, for example before the first save or after the sender
        // deleted it.
        if (!file.isFile()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            return Utils.getStringFromInput(in);
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // closed
                }
            }
        }
    }

    static File getFile(Context context) {
        return new File(context.getFilesDir(), FILE_NAME);
    }
}
