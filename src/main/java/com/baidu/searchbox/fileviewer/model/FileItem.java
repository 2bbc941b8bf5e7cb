/*
 * Plain data record for one list entry: a type used in sorting, a path and a display name.
 */
package com.baidu.searchbox.fileviewer.model;

public class FileItem {
    public int mType;
    public String mPath;
    public String mName;
}
