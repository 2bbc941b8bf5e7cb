/*
 * A mutable holder for one package's update data: its name, current and update versions, download
 * URL, file checksum and size, host version range, extra info and a wifi flag. Only the package
 * name is set by the constructor, and callers assign the other public fields directly. toString
 * lists the fields as "key=value" pairs for logging.
 */
package com.baidu.dynamic.download;

import com.baidu.dynamic.download.db.InstallFileType;

public class PackageUpdateInfo {

    public String mPackageName;
    /**
     * Both versions start at -1 until a caller assigns them.
     */
    public long version = -1L;
    public long updateVersion = -1L;
    public String downloadUrl;
    public String name;
    public InstallFileType installFileType;
    public int type;
    public String apsFileMd5;
    /**
     * The file size is kept as a String, not a number.
     */
    public String apsFileSize;
    public String minHostVersion;
    public String maxHostVersion;
    public String extraInfo;
    public int wifi;

    public PackageUpdateInfo(String packageName) {
        mPackageName = packageName;
    }

    public String getPackageName() {
        return mPackageName;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The pairs are printed in a fixed order that differs from the field order, separated by
        // ", ". For example, new PackageUpdateInfo("a") begins "packageName=a, updateVersion=-1,
        // installFileType=null".
        builder.append("packageName=").append(mPackageName).append(", ");
        builder.append("updateVersion=").append(updateVersion).append(", ");
        // installFileType may be unset when toString is called. A null value prints
        // as "null", like other null fields.
        builder.append("installFileType=").append(installFileType == null ? null : installFileType.name()).append(", ");
        builder.append("downloadUrl=").append(downloadUrl).append(", ");
        builder.append("version=").append(version).append(", ");
        builder.append("type=").append(type).append(", ");
        builder.append("wifi=").append(wifi).append(", ");
        builder.append("APSFileSize=").append(apsFileSize).append(", ");
        builder.append("APSFileMd5=").append(apsFileMd5).append(", ");
        builder.append("name=").append(name).append(", ");
        builder.append("minHostVersion=").append(minHostVersion).append(", ");
        builder.append("maxHostVersion=").append(maxHostVersion).append(", ");
        // The last pair has no trailing separator.
        builder.append("extraInfo=").append(extraInfo);
        return builder.toString();
    }

}
