/*
 * Plain holder that launchMainDownloadActivity copies into intent extras. mNeedConfirm starts as
 * true, and every other field starts at its Java default.
 */
package com.baidu.appsearch.wrapper;

import com.baidu.titan.runtime.Interceptable;

public class LaunchAppSearchInfo {
    public static Interceptable $ic;

    /** 專屬id **/
    public String mId;
    /** 是否显示返回菜单栏，true显示，false不显示 */
    public boolean mBackop;
    /** 是否二次确认，true显示，false不显示，默认显示 */
    public boolean mNeedConfirm = true;
    /** 下载url */
    public String mDownloadUrl;
    /** 是否下载主app */
    public boolean mDownloadApp;
    /** 文件大小 */
    public long mFileSize;
    /** 下载文件名 */
    public String mDownloadFileName;

}
