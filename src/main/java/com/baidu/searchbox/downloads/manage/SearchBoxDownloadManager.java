package com.baidu.searchbox.downloads.manage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.searchbox.R;
import com.baidu.searchbox.database.SearchBoxDownloadControl;
import com.baidu.searchbox.database.SearchBoxDownloadControl.SearchBoxDownloadTable;
import com.baidu.searchbox.downloads.Downloads;
import com.baidu.searchbox.downloads.ext.DownloadClient;
import com.baidu.searchbox.downloads.ext.DownloadFileUtils;
import com.baidu.searchbox.downloads.ext.DownloadState;
import com.baidu.searchbox.downloads.ui.DownloadItem;
import com.baidu.searchbox.downloads.ui.VideoContinueActivity;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.SegmentStatus;
import com.baidu.searchbox.story.data.BaseBookInfo;
import com.baidu.searchbox.story.data.OfflineUrlInfo;
import com.baidu.searchbox.story.data.OnlineBookInfo;
import com.baidu.searchbox.story.data.StoryDataBase;
import com.baidu.searchbox.util.Utility;

import org.json.JSONException;
import org.json.JSONObject;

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

    /** The booktype of a downloaded book, of an online book on the shelf, of a book read but not shelved. */
    private static final int TYPE_OFFLINE = 0;
    private static final int TYPE_ONLINE = 1;
    private static final int TYPE_NOT_ON_SHELF = 2;
    private static final int STATUS_PENDING = 190;
    private static final int STATUS_RUNNING = 192;
    private static final int STATUS_PAUSED = 193;

    private final Context mContext;
    private final DownloadClient mClient;

    private SearchBoxDownloadManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mClient = DownloadClient.getInstance(mContext, mContext.getPackageName());
    }

    /** The URL path with each segment percent-encoded and its slashes kept. */
    public static String encodePath(String path) {
        return path == null ? null : Uri.encode(path, "/");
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

    /**
     * Starts the download; a story's (its values hold the book's gid) is put on the shelf as the
     * book's downloaded row.
     */
    public void doDownload(ContentValues values, String url, String userAgent, String referer,
            String contentDisposition, String mimeType, long size) {
        ContentValues extras = values != null ? new ContentValues(values) : new ContentValues();
        if (TextUtils.isEmpty(extras.getAsString("title"))) {
            // The list shows the download under its file's name.
            extras.put("title", Utility.guessFileName(url, contentDisposition, mimeType));
        }
        Uri uri = mClient.addDownload(url, contentDisposition, mimeType, true, true, false, false, extras);
        Long gid = values != null ? values.getAsLong("gid") : null;
        if (uri != null && gid != null && gid > 0) {
            long id = ContentUris.parseId(uri);
            OnlineBookInfo book = new OnlineBookInfo();
            book.setGid(gid);
            book.setBookName(new File(string(id, "_data")).getName().replaceFirst("\\.txt$", ""));
            book.setUrl(values.getAsString("key_cover_url"));
            book.setFree(values.getAsString("key_book_free"));
            SearchBoxDownloadControl.getInstance(mContext).addStoryDownload(book, id);
            // The novel shelf (NovelDownloadReceiver) reads its rows again.
            mContext.sendBroadcast(new Intent("com.baidu.searchbox.download.novel.BEGIN").setPackage(mContext.getPackageName()));
        }
        sendBeginMsg();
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
     * Deletes every novel download of the book {@code gid} and the book's rows on the shelf.
     */
    public void delAllDownloadInfoByGid(boolean deleteFile, Long gid) {
        if (gid == null) {
            return;
        }
        for (long id : ids("gid=?", new String[]{String.valueOf(gid)})) {
            deleteDownloadOnly(deleteFile, id);
        }
        SearchBoxDownloadControl.getInstance(mContext).deleteByGid(gid);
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

    /**
     * Every downloaded (offline, booktype 0) book on the shelf with the state of its download.
     */
    public ArrayList<StoryDataBase> queryAllOfflineNovel() {
        ArrayList<StoryDataBase> books = new ArrayList<>();
        try (Cursor c = SearchBoxDownloadControl.getInstance(mContext).queryDownloads()) {
            while (c.moveToNext()) {
                if (type(c) == TYPE_OFFLINE) {
                    books.add(story(c));
                }
            }
        }
        return books;
    }

    /**
     * The downloaded books whose download has finished.
     */
    public ArrayList<StoryDataBase> queryOfflineNovel() {
        ArrayList<StoryDataBase> books = new ArrayList<>();
        for (StoryDataBase book : queryAllOfflineNovel()) {
            if (book.getStatus() == Downloads.STATUS_SUCCESS) {
                books.add(book);
            }
        }
        return books;
    }

    public StoryDataBase queryOfflineNovelByGid(long gid) {
        try (Cursor c = SearchBoxDownloadControl.getInstance(mContext).queryNovelByGid(gid)) {
            while (c.moveToNext()) {
                if (type(c) == TYPE_OFFLINE) {
                    return story(c);
                }
            }
        }
        return null;
    }

    /**
     * The online books on the shelf (booktype 1).
     */
    public ArrayList<OnlineBookInfo> queryOnlineNovel() {
        return onlineBooks(TYPE_ONLINE, false);
    }

    /**
     * The online books on the shelf that have a book id.
     */
    public ArrayList<OnlineBookInfo> queryNormalOnlineNovel() {
        return onlineBooks(TYPE_ONLINE, true);
    }

    /**
     * The books read online but not put on the shelf (booktype 2).
     */
    public ArrayList<OnlineBookInfo> queryOnlineNTNovel() {
        return onlineBooks(TYPE_NOT_ON_SHELF, false);
    }

    /**
     * The downloaded books, as book rows.
     */
    public ArrayList<OnlineBookInfo> queryOfflinedNovel() {
        return onlineBooks(TYPE_OFFLINE, false);
    }

    /**
     * The row of the book that is read online (on the shelf or not); null when it has none.
     */
    public OnlineBookInfo queryOnlineNovelByGid(long gid) {
        for (OnlineBookInfo book : queryBookInfosByGid(gid)) {
            if (book.getType() != TYPE_OFFLINE) {
                return book;
            }
        }
        return null;
    }

    /**
     * The first row of the book, whatever its type; null when it has none.
     */
    public OnlineBookInfo getOnlineBookInfo(long gid) {
        ArrayList<OnlineBookInfo> books = queryBookInfosByGid(gid);
        return books.isEmpty() ? null : books.get(0);
    }

    public ArrayList<OnlineBookInfo> queryBookInfosByGid(long gid) {
        ArrayList<OnlineBookInfo> books = new ArrayList<>();
        try (Cursor c = SearchBoxDownloadControl.getInstance(mContext).queryNovelByGid(gid)) {
            while (c.moveToNext()) {
                books.add(online(c));
            }
        }
        return books;
    }

    public OnlineBookInfo queryBookInfoByTxtid(String txtId) {
        if (TextUtils.isEmpty(txtId)) {
            return null;
        }
        try (Cursor c = SearchBoxDownloadControl.getInstance(mContext).queryDownloads()) {
            while (c.moveToNext()) {
                if (txtId.equals(text(c, SearchBoxDownloadTable.txtid))) {
                    return online(c);
                }
            }
        }
        return null;
    }

    /**
     * The books imported from txt files (a txt id and no gid).
     */
    public List<BaseBookInfo> queryAllTxtBook() {
        List<BaseBookInfo> books = new ArrayList<>();
        try (Cursor c = SearchBoxDownloadControl.getInstance(mContext).queryDownloads()) {
            while (c.moveToNext()) {
                OnlineBookInfo book = online(c);
                if (book.isLocalTxt()) {
                    books.add(book);
                }
            }
        }
        return books;
    }

    /**
     * The book a shelf item opens: its download for a downloaded item (readType 0), else its
     * online row.
     */
    public BaseBookInfo queryFactBookInfoByGid(long gid, long downloadId, int readType) {
        if (readType == TYPE_OFFLINE) {
            try (Cursor c = SearchBoxDownloadControl.getInstance(mContext).queryNovelByGid(gid)) {
                while (c.moveToNext()) {
                    if (type(c) == TYPE_OFFLINE && (downloadId <= 0 || number(c, SearchBoxDownloadTable.download_id) == downloadId)) {
                        return story(c);
                    }
                }
            }
        }
        return queryOnlineNovelByGid(gid);
    }

    /**
     * The offline package address kept with the book (see SearchBoxDownloadControl#updateOfflineUrl).
     */
    public OfflineUrlInfo queryOfflineinfoByGid(Long gid) {
        if (gid == null) {
            return null;
        }
        try (Cursor c = SearchBoxDownloadControl.getInstance(mContext).queryNovelByGid(gid)) {
            while (c.moveToNext()) {
                String attachment = text(c, SearchBoxDownloadTable.attachment);
                if (TextUtils.isEmpty(attachment)) {
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(attachment);
                    String url = json.optString("offline_url");
                    if (!TextUtils.isEmpty(url)) {
                        OfflineUrlInfo info = new OfflineUrlInfo(url);
                        info.setTime(json.optLong("time"));
                        return info;
                    }
                } catch (JSONException e) {
                    // not an offline package record
                }
            }
        }
        return null;
    }

    /**
     * The extra info of the latest download of the book.
     */
    public String queryExtraInfoByGid(long gid) {
        List<Long> ids = ids("gid=?", new String[]{String.valueOf(gid)});
        return ids.isEmpty() ? null : string(ids.get(0), "extra_info");
    }

    /**
     * The signed-in user's auto-buy choice for the book ("1" or "0"); "" when nobody is signed in.
     */
    public String getLoginUserAutoBuyStatus(long gid) {
        OnlineBookInfo book = getOnlineBookInfo(gid);
        return NovelUtility.getAccountStatus(mContext, book == null ? null : book.getNovelName());
    }

    public void saveOrUpdateAutoBuyStatus(long gid, String status) {
        OnlineBookInfo book = getOnlineBookInfo(gid);
        if (book != null) {
            saveOrUpdateAutoBuyStatus(gid, book.getNovelName(), status, book.getType());
        }
    }

    /**
     * Stores the signed-in user's auto-buy choice in the book's per-account records
     * {@code accounts}, keeping the book's type.
     */
    public void saveOrUpdateAutoBuyStatus(long gid, String accounts, String status, int type) {
        OnlineBookInfo book = new OnlineBookInfo();
        book.setGid(gid);
        book.setNovelName(NovelUtility.updateAccountStatus(mContext, accounts, status));
        SearchBoxDownloadControl.getInstance(mContext).updateBookInfo(book, type);
    }

    public void setSegmentStatus(long downloadId, int status) {
        mClient.setExtraInfo(downloadId, new SegmentStatus(status, System.currentTimeMillis()).toJson());
    }

    /**
     * The book's download no longer serves it: it is read online again.
     */
    public void updateBookStateToOnLine(long gid) {
        OnlineBookInfo book = new OnlineBookInfo();
        book.setGid(gid);
        SearchBoxDownloadControl.getInstance(mContext).updateBookInfo(book, TYPE_ONLINE);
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

    private ArrayList<OnlineBookInfo> onlineBooks(int type, boolean withGid) {
        ArrayList<OnlineBookInfo> books = new ArrayList<>();
        try (Cursor c = SearchBoxDownloadControl.getInstance(mContext).queryDownloads()) {
            while (c.moveToNext()) {
                if (type(c) == type && (!withGid || number(c, SearchBoxDownloadTable.gid) > 0)) {
                    books.add(online(c));
                }
            }
        }
        return books;
    }

    private static int type(Cursor c) {
        return (int) number(c, SearchBoxDownloadTable.booktype);
    }

    private static long number(Cursor c, SearchBoxDownloadTable column) {
        int index = c.getColumnIndexOrThrow(column.name());
        return c.isNull(index) ? 0 : c.getLong(index);
    }

    private static String text(Cursor c, SearchBoxDownloadTable column) {
        return c.getString(c.getColumnIndexOrThrow(column.name()));
    }

    /**
     * Fills the book's fields from its searchboxdownload row.
     */
    private static <T extends BaseBookInfo> T book(T book, Cursor c) {
        long gid = number(c, SearchBoxDownloadTable.gid);
        book.setGid(gid);
        book.setBookId(gid);
        book.setDownloadId(number(c, SearchBoxDownloadTable.download_id));
        book.setType(type(c));
        book.setBookName(text(c, SearchBoxDownloadTable.bookname));
        book.setFileName(book.getBookName());
        book.setAuthor(text(c, SearchBoxDownloadTable.bookauthor));
        book.setUrl(text(c, SearchBoxDownloadTable.bookcoverurl));
        book.setDownloadInfo(text(c, SearchBoxDownloadTable.bookdownloadinfo));
        book.setNewChapter(text(c, SearchBoxDownloadTable.booknewchapter));
        book.mUpdateTime = number(c, SearchBoxDownloadTable.bookupdatetime);
        book.setReadTime(number(c, SearchBoxDownloadTable.bookreadtime));
        book.setAccessTime(number(c, SearchBoxDownloadTable.bookaccesstime));
        book.setSortKey(Math.max(book.getReadTime(), book.getAccessTime()));
        book.setTime(book.getSortKey());
        book.setViewProgress(text(c, SearchBoxDownloadTable.viewprogress));
        book.setReadProgress(book.getViewProgress());
        book.setViewPosition(text(c, SearchBoxDownloadTable.viewposition));
        book.setCurrentChapter(text(c, SearchBoxDownloadTable.bookcurrentchapter));
        book.setFree(text(c, SearchBoxDownloadTable.bookfree));
        book.setTxtId(text(c, SearchBoxDownloadTable.txtid));
        book.setUpdateFlag((int) number(c, SearchBoxDownloadTable.is_read));
        book.setLastCid(text(c, SearchBoxDownloadTable.lastcid));
        book.setReadHistory(text(c, SearchBoxDownloadTable.autobuy));
        book.setEnterDetailPageTime(number(c, SearchBoxDownloadTable.enterdetailtime));
        book.setOfflineFlag(book.getType() == TYPE_OFFLINE ? 1 : 0);
        if (book.isLocalTxt()) {
            // A txt book's source is its file.
            book.setFilePath(text(c, SearchBoxDownloadTable.booksrc));
        }
        return book;
    }

    private static OnlineBookInfo online(Cursor c) {
        OnlineBookInfo book = book(new OnlineBookInfo(), c);
        book.setNovelSrc(text(c, SearchBoxDownloadTable.booksrc));
        book.setNovelName(text(c, SearchBoxDownloadTable.autobuy));
        int contentType = (int) number(c, SearchBoxDownloadTable.contenttype);
        if (contentType != 0) {
            book.setContentType(contentType);
        }
        return book;
    }

    /**
     * A downloaded book with the state of its download (statuses as the download manager's: 190
     * pending, 192 running, 193 paused, 200 done, else failed).
     */
    private StoryDataBase story(Cursor c) {
        StoryDataBase book = book(new StoryDataBase(), c);
        try (Cursor d = mClient.queryDownloads("_id=?", new String[]{String.valueOf(book.getDownloadId())})) {
            if (!d.moveToFirst()) {
                return book;
            }
            DownloadState state = DownloadState.values()[d.getInt(d.getColumnIndexOrThrow("state"))];
            int status = d.getInt(d.getColumnIndexOrThrow("status"));
            book.setStatus(state == DownloadState.NOT_START ? STATUS_PENDING
                    : state == DownloadState.DOWNLOADING ? STATUS_RUNNING
                    : state == DownloadState.DOWNLOAD_PAUSED ? STATUS_PAUSED
                    : state == DownloadState.DOWNLOADED ? Downloads.STATUS_SUCCESS
                    : status != 0 ? status : Downloads.STATUS_HTTP_DATA_ERROR);
            book.setTotalBytes(d.getLong(d.getColumnIndexOrThrow("total_bytes")));
            book.setCurrentBytes(d.getLong(d.getColumnIndexOrThrow("current_bytes")));
            String path = d.getString(d.getColumnIndexOrThrow("_data"));
            if (path != null) {
                book.setFilePath(path);
                book.setFileName(new File(path).getName());
                book.setFileSize(new File(path).length());
            }
            book.setDownloadUri(d.getString(d.getColumnIndexOrThrow("uri")));
            String extra = d.getString(d.getColumnIndexOrThrow("extra_info"));
            if (!TextUtils.isEmpty(extra)) {
                SegmentStatus segment = new SegmentStatus(extra);
                book.setSegmentStatus(segment.getSegmentStatus());
                book.setDownloadFlag(segment.getSegmentStatus());
                book.setLastProgressTime(segment.getStatusTimestamp());
            }
        }
        return book;
    }

    private static DownloadItem item(Cursor c) {
        DownloadItem item = new DownloadItem();
        item.mId = c.getLong(c.getColumnIndexOrThrow("_id"));
        item.path = item.imageUrl = c.getString(c.getColumnIndexOrThrow("_data"));
        item.mMimeType = c.getString(c.getColumnIndexOrThrow("mimetype"));
        item.title = c.getString(c.getColumnIndexOrThrow("title"));
        item.mFileName = item.path == null ? null : new File(item.path).getName();
        item.totalBytes = c.getLong(c.getColumnIndexOrThrow("total_bytes"));
        item.downloadedBytes = c.getLong(c.getColumnIndexOrThrow("current_bytes"));
        return item;
    }
}
