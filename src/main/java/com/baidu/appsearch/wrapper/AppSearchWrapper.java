/*
 * Links this app with the APPSEARCH_PACKAGE_NAME app without any UI. One shared instance, created
 * on the first getInstance call, holds the application context and sends lite package queries and
 * actions to DownloadInfoStub. Main package counts are read through the content provider only when
 * the installed package reaches APPSEARCH_BASE_VERSION_CODE, and results come back through
 * OnDownloadInfoListener.onResult. Every public method first offers the call to the $ic hook and
 * defers to it when it returns a result.
 */
package com.baidu.appsearch.wrapper;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * 该类负责框架和appsearch的交互，不含UI
 */
public final class AppSearchWrapper {
    public static Interceptable $ic;

    public static final String TAG = "AppSearchWrapper";
    /**
     * Guards every log call in this class, and stays off until setDebug(true) is called.
     */
    public static boolean DEBUG = false;

    public static void setDebug(boolean isDebug) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(6628, null, isDebug) != null) {
            return;
        }
        DEBUG = isDebug;
    }

    /**
     * Always holds the application context, so the static singleton never keeps an Activity alive.
     */
    public Context mContext;

    /**
     * Not final, so it can be reassigned, but URI_NORMAL_PATH is built once in the static block
     * and keeps the value seen when the class loaded.
     */
    public static String PROVIDER_AUTHORITY = "com.baidu.appsearch.downloadinfoprovider";
    // 未读下载数目
    public static final String URI_PATH_UNREAD_DOWNLOAD_COUNT = "uri_path_unread_download_count";
    // 下载总数
    public static final String URI_PATH_DOWNLOAD_TOTAL = "uri_path_download_total";

    public static final String URI_NORMAL_PATH;
    static {
        StringBuilder sb = new StringBuilder();
        sb.append("content://");
        sb.append(PROVIDER_AUTHORITY);
        URI_NORMAL_PATH = sb.toString();
    };

    /** 支持整包数据查询的最低appsearch版本号 */
    public static final int APPSEARCH_BASE_VERSION_CODE = 16785170;
    /** appsearch的包名 */
    public static final String APPSEARCH_PACKAGE_NAME = "com.baidu.appsearch";

    /**
     * Lazily created and only read or written under the class lock in getInstance.
     */
    public static AppSearchWrapper mAppSearchWrapper;

    /**
     * AppSearchWrapper单例模式获取类的实例
     * 
     * @return AppSearchWrapper
     */
    public static AppSearchWrapper getInstance(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(6619, null, context);
            if (result != null) {
                return (AppSearchWrapper) result.objValue;
            }
        }
        // Creation and return share one class lock, so concurrent first calls build a single
        // instance; the first caller's context is used and later contexts are ignored.
        synchronized (AppSearchWrapper.class) {
            if (mAppSearchWrapper == null) {
                mAppSearchWrapper = new AppSearchWrapper(context);
            }
            return mAppSearchWrapper;
        }

    }

    private AppSearchWrapper(Context context) {
        // The context must not be null, or this throws NullPointerException.
        mContext = context.getApplicationContext();
    }

    /**
     * 获取精简包未读下载数目
     * 
     * @param l
     *            结果回调
     */
    public void getLiteUnReadDownloadAppCount(OnDownloadInfoListener l) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(6621, this, l) != null) {
            return;
        }
        // A null listener turns the query into a no-op.
        if (l != null) {
            DownloadInfoStub.getUnReadDownloadAppCount(mContext, l);
        }
    }

    /**
     * 获取整包未读下载数目
     * 
     * @param l
     *            结果回调
     */
    public void getMainUnReadDownloadAppCount(OnDownloadInfoListener l) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(6623, this, l) != null) {
            return;
        }
        if (l != null) {
            // 只有匹配版本才支持整包数据查询功能
            if (isInstallMatchMainAppSearch()) {
                ContentValues values = new ContentValues();
                ContentResolver cr = mContext.getContentResolver();
                int unReadCount = 0;
                try {
                    // The count is the return value of update on
                    // URI_NORMAL_PATH/uri_path_unread_download_count with empty values. Any
                    // exception leaves it at 0, and the listener still receives 0.
                    unReadCount = cr.update(Uri.withAppendedPath(Uri.parse(URI_NORMAL_PATH),
                            URI_PATH_UNREAD_DOWNLOAD_COUNT), values, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (DEBUG) {
                    Log.i(TAG, "result:" + unReadCount);
                }
                l.onResult(unReadCount);
            } else {
                // On a missing or older package the listener is never called, so callers must not
                // wait for a result.
                if (DEBUG) {
                    Log.i(TAG, "No Match Version");
                }
            }
        }
    }

    /**
     * 获取整包下载数目
     * 
     * @param l
     *            结果回调
     */
    public void getMainDownloadAppTotal(OnDownloadInfoListener l) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(6622, this, l) != null) {
            return;
        }
        if (l != null) {
            // 只有匹配版本才支持整包数据查询功能
            if (isInstallMatchMainAppSearch()) {
                ContentValues values = new ContentValues();
                ContentResolver cr = mContext.getContentResolver();
                int downloadAppTotal = 0;
                try {
                    // Same provider pattern on the download total path, where a failing provider
                    // also reports 0.
                    downloadAppTotal = cr.update(Uri.withAppendedPath(Uri.parse(URI_NORMAL_PATH),
                            URI_PATH_DOWNLOAD_TOTAL), values, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (DEBUG) {
                    Log.i(TAG, "result:" + downloadAppTotal);
                }
                l.onResult(downloadAppTotal);
            } else {
                // No callback here either when the version does not match.
                if (DEBUG) {
                    Log.i(TAG, "No Match Version");
                }
            }
        }
    }

    /**
     * 获取精简包下载数目
     * 
     * @param l
     *            结果回调
     */
    public void getLiteDownloadAppTotal(OnDownloadInfoListener l) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(6620, this, l) != null) {
            return;
        }
        if (l != null) {
            // Lite counts skip the version check and go straight to DownloadInfoStub.
            DownloadInfoStub.getDownloadAppTotal(mContext, l);
        }
    }

    /**
     * 查询是否需要捆绑安装
     * 
     * @param l
     *            结果回调
     */
    public void isNeedBundledInstall(String packageName, OnDownloadInfoListener l) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(6625, this, packageName, l) != null) {
            return;
        }
        // A null listener means no query, and packageName is passed on as given.
        if (l != null) {
            DownloadInfoStub.isNeedBundledInstall(mContext, packageName, l);
        }
    }

    /**
     * 开始捆绑安装appsearch
     */
    public void startInstallBundledAppSearch(Context context, String installId, String soPath) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(6629, this, context, installId, soPath) != null) {
            return;
        }
        DownloadInfoStub.startInstallBundledAppSearch(mContext, installId, soPath);
    }

    public void cancelLiteDownloadNotifications() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(6618, this) != null) {
            return;
        }
        DownloadInfoStub.cancelLiteDownloadNotifications(mContext);
    }
    
    /**
     * Builds a LAUNCH action intent from info and starts it. Any exception, including a null info
     * or no matching activity, is caught and logged, so the caller never sees it.
     */
    public void launchMainDownloadActivity(Context context, LaunchAppSearchInfo info) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(6627, this, context, info) != null) {
            return;
        }
        try {
            Intent intent = new Intent("com.baidu.appsearch.extinvoker.LAUNCH");
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            intent.putExtra("id", info.mId);
            // The mapping is inverted: mBackop true sends "0" and false sends "1".
            intent.putExtra("backop", info.mBackop ? "0" : "1");
            intent.putExtra("func", "14");
            intent.putExtra("confirm", info.mNeedConfirm);
            intent.putExtra("url", info.mDownloadUrl);
            intent.putExtra("downloadapp", info.mDownloadApp);
            intent.putExtra("size", info.mFileSize);
            intent.putExtra("filename", info.mDownloadFileName);

            // An Activity can start it directly; any other context needs FLAG_ACTIVITY_NEW_TASK,
            // since Android rejects starting an activity from a non-Activity context without it.
            if (context instanceof Activity) {
                ((Activity) context).startActivity(intent);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (AppSearchWrapper.DEBUG) {
                Log.i(AppSearchWrapper.TAG, "exception:" + e.toString());
            }
        }
    }
    
    public void launchLiteDownloadActivity(Context context, LaunchAppSearchInfo info) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(6626, this, context, info) != null) {
            return;
        }
        // Lite launches pass the caller's context on rather than mContext.
        DownloadInfoStub.launchLiteDownloadActivity(context, info);
    }

    /**
     * Returns true only when the package is installed with a versionCode of at least
     * APPSEARCH_BASE_VERSION_CODE. For example, 16785170 matches and 16785169 does not.
     */
    public boolean isInstallMatchMainAppSearch() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6624, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        boolean matchFlag = false;
        PackageInfo appsearchInfo = null;

        try {
            // A missing package throws NameNotFoundException, which is swallowed, leaving
            // appsearchInfo null and the result false.
            appsearchInfo = mContext.getApplicationContext().getPackageManager()
                    .getPackageInfo(APPSEARCH_PACKAGE_NAME, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (AppSearchWrapper.DEBUG) {
            Log.i(AppSearchWrapper.TAG, "appsearchInfo:" + appsearchInfo);
        }

        if (appsearchInfo != null
                && appsearchInfo.versionCode >= APPSEARCH_BASE_VERSION_CODE) {
            matchFlag = true;
        }
        return matchFlag;
    }

}
