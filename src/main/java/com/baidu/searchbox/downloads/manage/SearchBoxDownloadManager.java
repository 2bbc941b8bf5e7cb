package com.baidu.searchbox.downloads.manage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.searchbox.R;
import com.baidu.searchbox.downloads.ext.DownloadClient;
import com.baidu.searchbox.downloads.ext.DownloadFileUtils;
import com.baidu.searchbox.downloads.ext.DownloadState;
import com.baidu.searchbox.downloads.ui.DownloadItem;
import com.baidu.searchbox.downloads.ui.VideoContinueActivity;
import com.baidu.searchbox.story.SegmentStatus;
import com.baidu.searchbox.story.data.BaseBookInfo;
import com.baidu.searchbox.story.data.OfflineUrlInfo;
import com.baidu.searchbox.story.data.OnlineBookInfo;
import com.baidu.searchbox.story.data.StoryDataBase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's download manager: starts, pauses, resumes, restarts and deletes downloads (by their
 * id) through {@link DownloadClient} and answers the download screens' queries. A novel download
 * keeps its book id ("gid") and its segment status ("extra_info") with the download.
 */
public final class SearchBoxDownloadManager {
    private static volatile SearchBoxDownloadManager sInstance;

    private final Context mContext;
    private final DownloadClient mClient;

    private SearchBoxDownloadManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mClient = DownloadClient.getInstance(mContext, mContext.getPackageName());
    }

    public static SearchBoxDownloadManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SearchBoxDownloadManager.class) {
                if (sInstance == null) {
                    sInstance = new SearchBoxDownloadManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Starts the download described by {@code values} ("uri", and optionally "title", "mimetype").
     */
    public void beginDownload(ContentValues values) {
        if (values != null) {
            mClient.doDownload(values.getAsString("title"), null, values.getAsString("mimetype"),
                    true, true, false, false, values);
        }
    }

    public void doDownload(String url, String userAgent, String contentDisposition, String mimeType, String referer,
            long size) {
        doDownload(null, url, userAgent, referer, contentDisposition, mimeType, size);
    }

    public void doDownload(ContentValues values, String url, String userAgent, String referer,
            String contentDisposition, String mimeType, long size) {
        mClient.addDownload(url, contentDisposition, mimeType, true, true, false, false, values);
    }

    public void pauseDownload(long id) {
        mClient.pauseDownload(mClient.getDownloadUri(id));
    }

    public void resumeDownload(long id) {
        mClient.resumeDownload(mClient.getDownloadUri(id));
    }

    /**
     * Starts a download again from its first byte.
     */
    public void restartDownload(long id) {
        Uri uri = mClient.getDownloadUri(id);
        mClient.clearDownloadTask(uri);
        mClient.prepareDownload(mContext, uri);
    }

    /**
     * Resumes every paused video download.
     */
    public void resumeDownloadingVideos() {
        for (long id : ids("state=?", new String[]{String.valueOf(DownloadState.DOWNLOAD_PAUSED.ordinal())})) {
            String mime = string(id, "mimetype");
            String title = string(id, "_data");
            if (DownloadFileUtils.getCategory(DownloadFileUtils.getFileSuffix(title), mime) == 0) {
                resumeDownload(id);
            }
        }
    }

    /**
     * Tells the download screens that downloads go on.
     */
    public void sendBeginMsg() {
        mContext.sendBroadcast(new Intent("com.baidu.searchbox.download.BEGIN").setPackage(mContext.getPackageName()));
    }

    /**
     * Deletes the downloads; their files too when {@code deleteFile} is set.
     */
    public void deleteDownload(boolean deleteFile, long... ids) {
        if (ids == null) {
            return;
        }
        for (long id : ids) {
            deleteDownloadOnly(deleteFile, id);
        }
    }

    public void deleteDownloadOnly(boolean deleteFile, Long id) {
        if (id == null) {
            return;
        }
        String path = string(id, "_data");
        Uri uri = mClient.getDownloadUri(id);
        if (!deleteFile && path != null) {
            // The client deletes the file with the row, so the file is kept aside and put back.
            File file = new File(path);
            File kept = new File(path + ".keep");
            boolean moved = file.exists() && file.renameTo(kept);
            mClient.deleteDownload(mContext, uri);
            if (moved) {
                kept.renameTo(file);
            }
        } else {
            mClient.deleteDownload(mContext, uri);
        }
    }

    /**
     * Deletes every novel download of the book {@code gid}.
     */
    public void delAllDownloadInfoByGid(boolean deleteFile, Long gid) {
        if (gid == null) {
            return;
        }
        for (long id : ids("gid=?", new String[]{String.valueOf(gid)})) {
            deleteDownloadOnly(deleteFile, id);
        }
    }

    /**
     * The downloaded items of a category (see {@link DownloadFileUtils#getCategory}).
     */
    public ArrayList<DownloadItem> queryByCategory(int category) {
        ArrayList<DownloadItem> items = new ArrayList<>();
        try (Cursor c = mClient.queryDownloads("state=?", new String[]{String.valueOf(DownloadState.DOWNLOADED.ordinal())})) {
            while (c.moveToNext()) {
                DownloadItem item = item(c);
                if (DownloadFileUtils.getCategory(DownloadFileUtils.getFileSuffix(item.path), item.mMimeType) == category) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    /**
     * The number of finished downloads.
     */
    public int getTotalDownloadedCount() {
        try (Cursor c = mClient.queryDownloads("state=?", new String[]{String.valueOf(DownloadState.DOWNLOADED.ordinal())})) {
            return c.getCount();
        }
    }

    public DownloadItem queryCategoryInfoByDownloadID(long id, int category) {
        try (Cursor c = mClient.queryDownloads("_id=?", new String[]{String.valueOf(id)})) {
            if (c.moveToFirst()) {
                DownloadItem item = item(c);
                if (DownloadFileUtils.getCategory(DownloadFileUtils.getFileSuffix(item.path), item.mMimeType) == category) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * The extra info kept with a novel download; null for other downloads.
     */
    public String queryExtraInfoByDownloadID(String id) {
        try {
            return string(Long.parseLong(id), "extra_info");
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public String queryNovelPathByDownloadID(String id) {
        try {
            return string(Long.parseLong(id), "_data");
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public boolean isDownloadingNovel(long gid) {
        return !ids("gid=? AND state=?", new String[]{String.valueOf(gid),
                String.valueOf(DownloadState.DOWNLOADING.ordinal())}).isEmpty();
    }

    /**
     * On leaving the app with downloads running, asks whether to leave; returns whether it asked.
     */
    public boolean exitAppWithDownloadTask(final Context context) {
        if (ids("state=?", new String[]{String.valueOf(DownloadState.DOWNLOADING.ordinal())}).isEmpty()
                || !(context instanceof Activity)) {
            return false;
        }
        new AlertDialog.Builder(context)
                .setMessage(R.string.download_exit_with_task)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((Activity) context).finish();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        return true;
    }

    /**
     * After an app package finished downloading, offers to install it.
     */
    public void appSuccessHint(Long id, Context context, Intent intent) {
        String path = id == null ? null : string(id, "_data");
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (install.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(install);
        }
    }

    /**
     * Opens the screen that asks whether a video download goes on over a mobile network.
     */
    public void jumpVideoContinueActivity(long taskId, boolean isDownloading) {
        Intent intent = new Intent(mContext, VideoContinueActivity.class)
                .putExtra("task_id", taskId)
                .putExtra("is_downloading", isDownloading)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public ArrayList<StoryDataBase> queryAllOfflineNovel() {
        return new ArrayList<>();
    }

    public ArrayList<StoryDataBase> queryOfflineNovel() {
        return new ArrayList<>();
    }

    public StoryDataBase queryOfflineNovelByGid(long gid) {
        return null;
    }

    public ArrayList<OnlineBookInfo> queryOnlineNovel() {
        return new ArrayList<>();
    }

    public ArrayList<OnlineBookInfo> queryNormalOnlineNovel() {
        return new ArrayList<>();
    }

    public ArrayList<OnlineBookInfo> queryOnlineNTNovel() {
        return new ArrayList<>();
    }

    public ArrayList<OnlineBookInfo> queryOfflinedNovel() {
        return new ArrayList<>();
    }

    public OnlineBookInfo queryOnlineNovelByGid(long gid) {
        return null;
    }

    public OnlineBookInfo getOnlineBookInfo(long gid) {
        return null;
    }

    public ArrayList<OnlineBookInfo> queryBookInfosByGid(long gid) {
        return new ArrayList<>();
    }

    public OnlineBookInfo queryBookInfoByTxtid(String txtId) {
        return null;
    }

    public List<BaseBookInfo> queryAllTxtBook() {
        return new ArrayList<>();
    }

    public BaseBookInfo queryFactBookInfoByGid(long gid, long downloadId, int readType) {
        return null;
    }

    public OfflineUrlInfo queryOfflineinfoByGid(Long gid) {
        return null;
    }

    /**
     * The extra info of the latest download of the book.
     */
    public String queryExtraInfoByGid(long gid) {
        List<Long> ids = ids("gid=?", new String[]{String.valueOf(gid)});
        return ids.isEmpty() ? null : string(ids.get(0), "extra_info");
    }

    public String getLoginUserAutoBuyStatus(long gid) {
        return null;
    }

    public void saveOrUpdateAutoBuyStatus(long gid, String status) {
    }

    public void saveOrUpdateAutoBuyStatus(long gid, String name, String status, int type) {
    }

    public void setSegmentStatus(long downloadId, int status) {
        mClient.setExtraInfo(downloadId, new SegmentStatus(status, System.currentTimeMillis()).toJson());
    }

    public void updateBookStateToOnLine(long gid) {
    }

    private List<Long> ids(String selection, String[] args) {
        List<Long> ids = new ArrayList<>();
        try (Cursor c = mClient.queryDownloads(selection, args)) {
            while (c.moveToNext()) {
                ids.add(c.getLong(c.getColumnIndexOrThrow("_id")));
            }
        }
        return ids;
    }

    private String string(long id, String column) {
        try (Cursor c = mClient.queryDownloads("_id=?", new String[]{String.valueOf(id)})) {
            return c.moveToFirst() ? c.getString(c.getColumnIndexOrThrow(column)) : null;
        }
    }

    private static DownloadItem item(Cursor c) {
        DownloadItem item = new DownloadItem();
        item.mId = c.getLong(c.getColumnIndexOrThrow("_id"));
        item.path = c.getString(c.getColumnIndexOrThrow("_data"));
        item.mMimeType = c.getString(c.getColumnIndexOrThrow("mimetype"));
        item.title = c.getString(c.getColumnIndexOrThrow("title"));
        item.mFileName = item.path == null ? null : new File(item.path).getName();
        item.totalBytes = c.getLong(c.getColumnIndexOrThrow("total_bytes"));
        item.downloadedBytes = c.getLong(c.getColumnIndexOrThrow("current_bytes"));
        return item;
    }
}
