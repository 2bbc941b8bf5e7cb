package com.baidu.dynamic.download.network;

import com.baidu.dynamic.download.UpdateInfo2;

import java.util.List;

/**
 * The parsed APS file list: the update entries the server sent back.
 */
public class ApsFileListResponse {
    private List<UpdateInfo2> mFiles;

    public List<UpdateInfo2> getFiles() {
        return mFiles;
    }

    public void setFiles(List<UpdateInfo2> files) {
        mFiles = files;
    }
}
