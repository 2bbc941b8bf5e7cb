package com.baidu.searchbox.fileviewer.util;

import android.content.Context;

import com.baidu.searchbox.fileviewer.model.FileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists one directory off the main thread and hands the entries to its listener: folders get
 * type 1, files type 0, and each item's path is its full path.
 */
public class FileScanner implements Runnable {
    public interface ScanListener {
        /** {@code success} is false when the path is no readable directory. */
        void onScanResult(boolean success, String path, List<FileItem> items);
    }

    private final Context mContext;
    private final String mPath;
    private final boolean mShowHidden;
    private ScanListener mListener;

    public FileScanner(Context context, String path, boolean showHidden) {
        mContext = context;
        mPath = path;
        mShowHidden = showHidden;
    }

    public void setListener(ScanListener listener) {
        mListener = listener;
    }

    public void start() {
        new Thread(this, "FileScanner").start();
    }

    @Override
    public void run() {
        File[] files = new File(mPath).listFiles();
        List<FileItem> items = new ArrayList<FileItem>();
        if (files != null) {
            for (File file : files) {
                if (!mShowHidden && file.getName().startsWith(".")) {
                    continue;
                }
                FileItem item = new FileItem();
                item.mType = file.isDirectory() ? 1 : 0;
                item.mPath = file.getAbsolutePath();
                item.mName = file.getName();
                items.add(item);
            }
        }
        ScanListener listener = mListener;
        if (listener != null) {
            listener.onScanResult(files != null, mPath, items);
        }
    }
}
