/*
 * Holds the download URL, local file path and package name for one silent install, and serves as a
 * command-parser data item. Each setter stores nothing when the $ic hook returns a non-null
 * result.
 */
package com.baidu.searchbox.silence;

import com.baidu.searchbox.net.CommandParser;
import com.baidu.titan.runtime.Interceptable;

public class SilenceInstallInfo implements CommandParser.FunctionCodeSource {
    public static Interceptable $ic;
    public String downloadUrl; //文件下载地址
    public String filePath;
    /**
     * The fields are public, so callers can also assign them directly without passing through the
     * hook check in the setters.
     */
    public String mPackageName;

    public void setPackageName(final String packageName) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(45267, this, packageName) != null) {
            return;
        }
        this.mPackageName = packageName;
    }

    public void setDownloadUrl(final String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(45269, this, url) != null) {
            return;
        }
        downloadUrl = url;
    }

    public void setFilePath(final String path) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(45268, this, path) != null) {
            return;
        }
        filePath = path;
    }
}
