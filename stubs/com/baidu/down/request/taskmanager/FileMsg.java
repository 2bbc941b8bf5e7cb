// Stand-in for the download SDK's com.baidu.down file message (outside code that no registry serves).
package com.baidu.down.request.taskmanager;

import java.util.HashMap;

/**
 * One file to download: its address, its id, and the folder and name to save it under.
 */
public class FileMsg {
    public String mUrl;
    public long mId;
    public String mSavePath;
    public String mFileName;
    public String mMimeType;
    public boolean mAutoStart;
    public HashMap mExtras;
    public long mCurrentLength;
    public long mTotalLength;
    public String mReferer;
    /** Keep the given folder and name even when the server names the file otherwise. */
    public boolean mKeepNameAndPath;

    public FileMsg(String url, long id, String savePath, String fileName, String mimeType,
            boolean autoStart, HashMap extras, long currentLength, long totalLength,
            String referer) {
        mUrl = url;
        mId = id;
        mSavePath = savePath;
        mFileName = fileName;
        mMimeType = mimeType;
        mAutoStart = autoStart;
        mExtras = extras;
        mCurrentLength = currentLength;
        mTotalLength = totalLength;
        mReferer = referer;
    }
}
