package com.baidu.dynamic.download.network;

import com.baidu.dynamic.download.PackageUpdateInfo;

import java.util.List;

/**
 * The parsed APS file list: the update entries the server sent back.
 */
public class ApsFileListResponse {
    private List<PackageUpdateInfo> mFiles;

    public List<PackageUpdateInfo> getFiles() {
        return mFiles;
    }

    public void setFiles(List<PackageUpdateInfo> files) {
        mFiles = files;
    }
}
