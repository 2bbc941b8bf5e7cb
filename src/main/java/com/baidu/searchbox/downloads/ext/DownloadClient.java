package com.baidu.searchbox.downloads.ext;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.searchbox.database.SearchBoxDownloadControl;
import com.baidu.searchbox.downloads.DownloadService;
import com.baidu.searchbox.downloads.Downloads;
import com.baidu.searchbox.story.DownloadStoryManager;
import com.baidu.searchbox.story.SegmentStatus;
import com.baidu.searchbox.story.StoryUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's download manager client: keeps each download in a table, fetches it over HTTP on a
 * worker thread (resuming from the bytes already on disk), and tells the observers of its Uri
 * about every change on the main thread. A download's Uri is
 * {@code content://<package>.downloads/my_downloads/<id>}.
 */
public class DownloadClient {
    private static final String TABLE = "downloads";
    private static final String C_ID = "_id";
    private static final String C_URL = "uri";
    private static final String C_TITLE = "title";
    private static final String C_MIME = "mimetype";
    private static final String C_DATA = "_data";
    private static final String C_STATE = "state";
    private static final String C_STATUS = "status";
    private static final String C_CURRENT = "current_bytes";
    private static final String C_TOTAL = "total_bytes";
    private static final String C_GID = "gid";
    private static final String C_EXTRA = "extra_info";
    /**
     * 0: notified while it runs, 1: also when it ended (until that notification is shown), 2: never.
     */
    private static final String C_VISIBILITY = "visibility";
    private static final String C_SCANNED = "scanned";
    private static final String C_MEDIA_URI = "mediaprovider_uri";
    private static final int BUFFER = 8192;
    private static final String STORY_MIME = "text/plain-story";

    private static volatile DownloadClient sInstance;

    private final Context mContext;
    private final Uri mBaseUri;
    private final SQLiteOpenHelper mDb;
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(2);
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Map<Uri, List<DownloadInfoObserver>> mObservers = new ConcurrentHashMap<>();
    private final Map<Long, Boolean> mStopRequests = new ConcurrentHashMap<>();
    /**
     * The receiver class each download tells when it ends (see startDownload).
     */
    private final Map<Long, String> mReceivers = new ConcurrentHashMap<>();
    /**
     * The byte ranges that a story's download asks for (its "key_range"), until it is fetched.
     */
    private final Map<Long, String> mRanges = new ConcurrentHashMap<>();

    private DownloadClient(Context context, String packageName) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mBaseUri = Uri.parse("content://" + packageName + ".downloads/my_downloads");
        mDb = new SQLiteOpenHelper(mContext, "downloads_ext.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (" + C_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + C_URL + " TEXT, " + C_TITLE + " TEXT, " + C_MIME + " TEXT, " + C_DATA + " TEXT, "
                        + C_STATE + " INTEGER, " + C_STATUS + " INTEGER, " + C_CURRENT + " INTEGER, "
                        + C_TOTAL + " INTEGER, " + C_GID + " INTEGER, " + C_EXTRA + " TEXT, "
                        + C_VISIBILITY + " INTEGER, " + C_SCANNED + " INTEGER, " + C_MEDIA_URI + " TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static DownloadClient getInstance(Context context, String packageName) {
        if (sInstance == null) {
            synchronized (DownloadClient.class) {
                if (sInstance == null) {
                    sInstance = new DownloadClient(context, packageName);
                }
            }
        }
        return sInstance;
    }

    /**
     * Adds a download of {@code url} and starts it. The file goes to the app's download folder
     * under {@code fileName} (or the last segment of the url); {@code extras} may carry "title" and
     * "mimetype", and a novel's "gid" and "extra_info", which are kept with the download. Returns the download's Uri, or null for an empty url.
     */
    public Uri download(String url, String fileName, String title, boolean visible, boolean notify,
            boolean wifiOnly, boolean silent, ContentValues extras) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = Uri.parse(url).getLastPathSegment();
            if (TextUtils.isEmpty(fileName)) {
                fileName = "download";
            }
        }
        File dir = mContext.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(mContext.getFilesDir(), "downloads");
        }
        dir.mkdirs();
        ContentValues values = new ContentValues();
        values.put(C_URL, url);
        values.put(C_TITLE, !TextUtils.isEmpty(title) ? title : extras != null ? extras.getAsString(C_TITLE) : null);
        values.put(C_MIME, extras != null ? extras.getAsString(C_MIME) : null);
        values.put(C_DATA, new File(dir, new File(fileName).getName()).getAbsolutePath());
        values.put(C_STATE, DownloadState.NOT_START.ordinal());
        values.put(C_STATUS, 0);
        values.put(C_CURRENT, 0L);
        values.put(C_TOTAL, -1L);
        values.put(C_VISIBILITY, !visible ? 2 : notify ? 1 : 0);
        if (extras != null) {
            values.put(C_GID, extras.getAsLong(C_GID));
            values.put(C_EXTRA, extras.getAsString(C_EXTRA));
        }
        long id = mDb.getWritableDatabase().insert(TABLE, null, values);
        if (id < 0) {
            return null;
        }
        Uri uri = ContentUris.withAppendedId(mBaseUri, id);
        if (extras != null && extras.getAsString("key_range") != null) {
            mRanges.put(id, extras.getAsString("key_range"));
        }
        start(id);
        return uri;
    }

    /**
     * Downloads {@code url} into the file {@code name}.
     */
    public Uri download(String url, String folder, String name) {
        return download(url, name, name, true, true, false, false, null);
    }

    /**
     * Downloads {@code url}; the name comes from the Content-Disposition text when it names a file.
     */
    public Uri addDownload(String url, String contentDisposition, String mimeType, boolean visible,
            boolean notify, boolean wifiOnly, boolean silent, ContentValues extras) {
        ContentValues values = extras != null ? new ContentValues(extras) : new ContentValues();
        values.put(C_MIME, mimeType);
        return download(url, fileNameOf(contentDisposition), null, visible, notify, wifiOnly, silent, values);
    }

    /**
     * Downloads the url that {@code values} holds under "uri", titled {@code title}. With no values
     * (the feed's download ads) the first argument is the url itself.
     */
    public Uri doDownload(String title, String fileName, String mimeType, boolean visible, boolean notify,
            boolean wifiOnly, boolean silent, ContentValues values) {
        String url = values != null ? values.getAsString(C_URL) : title;
        return download(url, fileName, values != null ? title : null, visible, notify, wifiOnly, silent, values);
    }

    /**
     * Downloads {@code url}; {@code receiverClass} names the receiver the app tells when it ends.
     */
    public Uri startDownload(String url, String fileName, String title, String receiverClass, boolean visible,
            boolean notify, boolean wifiOnly, boolean silent, ContentValues extras) {
        Uri uri = download(url, fileName, title, visible, notify, wifiOnly, silent, extras);
        if (uri != null && !TextUtils.isEmpty(receiverClass)) {
            mReceivers.put(ContentUris.parseId(uri), receiverClass);
        }
        return uri;
    }

    public void pauseDownload(Uri uri) {
        long id = idOf(uri);
        if (id >= 0 && stateOf(id) == DownloadState.DOWNLOADING) {
            mStopRequests.put(id, Boolean.TRUE);
        }
    }

    public void resumeDownload(Uri uri) {
        long id = idOf(uri);
        DownloadState state = stateOf(id);
        if (state == DownloadState.DOWNLOAD_PAUSED || state == DownloadState.DOWNLOAD_FAILED
                || state == DownloadState.NOT_START) {
            start(id);
        }
    }

    public void resume(Uri uri) {
        resumeDownload(uri);
    }

    /**
     * Stops the download; its row and file stay until it is deleted.
     */
    public void cancelDownload(Uri uri) {
        pauseDownload(uri);
    }

    /**
     * Stops the download and removes its row and file.
     */
    public void deleteDownload(Context context, Uri uri) {
        long id = idOf(uri);
        if (id < 0) {
            return;
        }
        mStopRequests.put(id, Boolean.TRUE);
        String path = stringOf(id, C_DATA);
        if (path != null) {
            new File(path).delete();
        }
        mDb.getWritableDatabase().delete(TABLE, C_ID + "=?", new String[]{String.valueOf(id)});
        mObservers.remove(uri);
    }

    public void removeDownload(Context context, Uri uri) {
        deleteDownload(context, uri);
    }

    /**
     * Forgets a finished or failed download's progress so that it starts from the beginning.
     */
    public void clearDownloadTask(Uri uri) {
        long id = idOf(uri);
        if (id < 0 || stateOf(id) == DownloadState.DOWNLOADING) {
            return;
        }
        String path = stringOf(id, C_DATA);
        if (path != null) {
            new File(path).delete();
        }
        ContentValues values = new ContentValues();
        values.put(C_STATE, DownloadState.NOT_START.ordinal());
        values.put(C_STATUS, 0);
        values.put(C_CURRENT, 0L);
        values.put(C_TOTAL, -1L);
        update(id, values);
    }

    /**
     * Starts a download that was added but never started.
     */
    public void prepareDownload(Context context, Uri uri) {
        long id = idOf(uri);
        if (stateOf(id) == DownloadState.NOT_START) {
            start(id);
        }
    }

    /**
     * Tells the provider's queries about a downloaded file once more; not its observers, who call
     * this when they hear of it.
     */
    public void handleDownloaded(Context context, Uri uri) {
        long id = idOf(uri);
        if (stateOf(id) == DownloadState.DOWNLOADED) {
            mContext.getContentResolver().notifyChange(getDownloadUri(id), null);
        }
    }

    /**
     * Tells the given observer the download's current state.
     */
    public void updateDownloadInfo(Context context, Uri uri, DownloadInfoObserver observer) {
        DownloadInfo info = query(idOf(uri), 0L);
        if (info != null && observer != null) {
            dispatch(observer, info);
        }
    }

    public void registerObserver(Context context, Uri uri, final DownloadInfoObserver observer) {
        if (uri == null || observer == null) {
            return;
        }
        List<DownloadInfoObserver> list = mObservers.get(uri);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            mObservers.put(uri, list);
        }
        if (!list.contains(observer)) {
            list.add(observer);
        }
        // A download that ended before its observer came (a small file fetched at once) is still
        // told to it.
        final DownloadInfo info = query(idOf(uri), 0L);
        if (info != null && (info.getDownloadState() == DownloadState.DOWNLOADED
                || info.getDownloadState() == DownloadState.DOWNLOAD_FAILED)) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(observer, info);
                }
            });
        }
    }

    public void addListener(Context context, Uri uri, DownloadInfoObserver observer) {
        registerObserver(context, uri, observer);
    }

    public void registerListener(Context context, Uri uri, DownloadInfoObserver observer) {
        registerObserver(context, uri, observer);
    }

    public void unregisterObserver(Context context, Uri uri, DownloadInfoObserver observer) {
        List<DownloadInfoObserver> list = uri == null ? null : mObservers.get(uri);
        if (list != null) {
            list.remove(observer);
        }
    }

    /**
     * The latest download of {@code url}, or null when it was never downloaded.
     */
    public DownloadInfo queryDownloadInfo(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try (Cursor c = mDb.getReadableDatabase().query(TABLE, new String[]{C_ID}, C_URL + "=?",
                new String[]{url}, null, null, C_ID + " DESC", "1")) {
            return c.moveToFirst() ? query(c.getLong(0), 0L) : null;
        }
    }

    /**
     * The download behind {@code uri}, or null when there is none.
     */
    public DownloadInfo getInfo(Uri uri) {
        return query(idOf(uri), 0L);
    }

    /**
     * Bytes of all downloads on disk.
     */
    public long getDownloadedSize() {
        long size = 0;
        try (Cursor c = mDb.getReadableDatabase().query(TABLE, new String[]{C_DATA}, null, null, null, null, null)) {
            while (c.moveToNext()) {
                String path = c.getString(0);
                if (path != null) {
                    size += new File(path).length();
                }
            }
        }
        return size;
    }

    /**
     * The rows of the downloads that match {@code selection}: columns _id, uri, title, mimetype,
     * _data, state (a {@link DownloadState} ordinal), status, current_bytes, total_bytes, gid,
     * extra_info.
     */
    public Cursor queryDownloads(String selection, String[] selectionArgs) {
        return mDb.getReadableDatabase().query(TABLE, null, selection, selectionArgs, null, null, C_ID + " DESC");
    }

    /**
     * Replaces the address the download is fetched from.
     */
    public void setUrl(long id, String url) {
        ContentValues values = new ContentValues();
        values.put(C_URL, url);
        update(id, values);
    }

    /**
     * Replaces the extra info kept with the download.
     */
    public void setExtraInfo(long id, String extraInfo) {
        ContentValues values = new ContentValues();
        values.put(C_EXTRA, extraInfo);
        update(id, values);
    }

    /**
     * Writes what {@code values} holds of the download service's columns: "visibility" and the
     * media scanner's "scanned" and "mediaprovider_uri".
     */
    public void setServiceColumns(long id, ContentValues values) {
        ContentValues columns = new ContentValues();
        for (String column : new String[]{C_VISIBILITY, C_SCANNED, C_MEDIA_URI}) {
            if (values.containsKey(column)) {
                columns.put(column, values.getAsString(column));
            }
        }
        if (columns.size() > 0) {
            update(id, columns);
            mContext.getContentResolver().notifyChange(getDownloadUri(id), null);
        }
    }

    /**
     * The Uri of the download with this id.
     */
    public Uri getDownloadUri(long id) {
        return ContentUris.withAppendedId(mBaseUri, id);
    }

    private static String fileNameOf(String contentDisposition) {
        if (contentDisposition == null) {
            return null;
        }
        int i = contentDisposition.indexOf("filename=");
        if (i < 0) {
            return null;
        }
        String name = contentDisposition.substring(i + "filename=".length()).trim();
        int end = name.indexOf(';');
        if (end >= 0) {
            name = name.substring(0, end);
        }
        name = name.replace("\"", "").trim();
        return name.isEmpty() ? null : name;
    }

    private long idOf(Uri uri) {
        if (uri == null) {
            return -1;
        }
        try {
            return ContentUris.parseId(uri);
        } catch (NumberFormatException | UnsupportedOperationException e) {
            return -1;
        }
    }

    private String stringOf(long id, String column) {
        try (Cursor c = mDb.getReadableDatabase().query(TABLE, new String[]{column}, C_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private DownloadState stateOf(long id) {
        DownloadInfo info = query(id, 0L);
        return info == null ? null : info.getDownloadState();
    }

    private DownloadInfo query(long id, long speed) {
        if (id < 0) {
            return null;
        }
        try (Cursor c = mDb.getReadableDatabase().query(TABLE, new String[]{C_STATE, C_CURRENT, C_TOTAL, C_STATUS},
                C_ID + "=?", new String[]{String.valueOf(id)}, null, null, null)) {
            if (!c.moveToFirst()) {
                return null;
            }
            // An observer's status is 0 while there is no error, a finished download's too.
            return new DownloadInfo(ContentUris.withAppendedId(mBaseUri, id), DownloadState.values()[c.getInt(0)],
                    c.getLong(1), c.getLong(2), speed, c.getInt(3) == Downloads.STATUS_SUCCESS ? 0 : c.getInt(3));
        }
    }

    private void update(long id, ContentValues values) {
        mDb.getWritableDatabase().update(TABLE, values, C_ID + "=?", new String[]{String.valueOf(id)});
    }

    private void setState(long id, DownloadState state, int status, long speed) {
        ContentValues values = new ContentValues();
        values.put(C_STATE, state.ordinal());
        values.put(C_STATUS, status);
        update(id, values);
        notifyObservers(id, speed);
    }

    /**
     * Broadcasts "com.baidu.searchbox.download.COMPLETE" for a finished download (its id and file
     * category as extras) in the app, whose filters name the action only, hands it to the download
     * screens' notifier, and sends it with the download's Uri as data to the download's receiver.
     */
    private void sendComplete(long id) {
        String path = stringOf(id, C_DATA);
        Intent intent = new Intent("com.baidu.searchbox.download.COMPLETE", getDownloadUri(id))
                .putExtra("downloadid_key", id)
                .putExtra("category_key", DownloadFileUtils.getCategory(DownloadFileUtils.getFileSuffix(path),
                        stringOf(id, C_MIME)));
        mContext.sendBroadcast(new Intent(intent).setData(null).setPackage(mContext.getPackageName()));
        SearchBoxDownloadControl.getInstance(mContext).getDownloadNotifier().notifyChanged(intent);
        String receiver = mReceivers.remove(id);
        if (receiver != null) {
            mContext.sendBroadcast(new Intent(intent).setClassName(mContext, receiver));
        } else if (intent.getIntExtra("category_key", -1) == 3) {
            // A finished app with no receiver of its own goes to the screens that offer its install.
            mContext.sendBroadcast(new Intent("com.baidu.searchbox.download.APP_COMPLETE", Uri.parse("downloadid://" + id))
                    .putExtra("download_id", id).setPackage(mContext.getPackageName()));
        }
    }

    /**
     * A story's data is checked against the diff of its catalogue and written into the book's
     * file; its segment status then ends 4 (done), or -1 when the check fails.
     */
    private void checkStory(long id, String path, String contentType, boolean ranged) {
        String gid = stringOf(id, C_GID);
        int charset = contentType == null ? -1 : contentType.toLowerCase().indexOf("charset=");
        String encoding = charset < 0 ? null : contentType.substring(charset + "charset=".length()).trim();
        int result = gid == null ? -1
                : DownloadStoryManager.checkStoryData(Long.parseLong(gid), path, encoding, ranged ? 2 : 1);
        setExtraInfo(id, new SegmentStatus(result == StoryUtils.CHECK_OK ? 4 : -1,
                System.currentTimeMillis()).toJson());
    }

    /**
     * Tells the download's change to the queries of the provider (whose Uri is the download's) and
     * to the download's observers.
     */
    private void notifyObservers(long id, long speed) {
        mContext.getContentResolver().notifyChange(getDownloadUri(id), null);
        final DownloadInfo info = query(id, speed);
        if (info == null) {
            return;
        }
        final List<DownloadInfoObserver> list = mObservers.get(info.getUri());
        if (list == null || list.isEmpty()) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadInfoObserver observer : list) {
                    dispatch(observer, info);
                }
            }
        });
    }

    private static void dispatch(DownloadInfoObserver observer, DownloadInfo info) {
        observer.onProgressChanged(info);
        observer.onStateChanged(info);
        observer.onDownloadStateChanged(info);
        observer.onDownloadChanged(info);
    }

    private void start(final long id) {
        mContext.startService(new Intent(mContext, DownloadService.class));
        mStopRequests.remove(id);
        setState(id, DownloadState.DOWNLOADING, 0, 0L);
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                fetch(id);
            }
        });
    }

    private void fetch(long id) {
        String url = stringOf(id, C_URL);
        String path = stringOf(id, C_DATA);
        if (url == null || path == null) {
            return;
        }
        File file = new File(path);
        long current = file.length();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            String range = mRanges.get(id);
            if (range != null) {
                conn.setRequestProperty("Range", range);
            } else if (current > 0) {
                conn.setRequestProperty("Range", "bytes=" + current + "-");
            }
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                setState(id, DownloadState.DOWNLOAD_FAILED, code, 0L);
                return;
            }
            boolean append = range == null && code == HttpURLConnection.HTTP_PARTIAL;
            if (!append) {
                current = 0;
            }
            long length = conn.getContentLengthLong();
            long total = length < 0 ? -1 : current + length;
            ContentValues values = new ContentValues();
            values.put(C_TOTAL, total);
            update(id, values);
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[BUFFER];
                long stepStart = System.currentTimeMillis();
                long stepBytes = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (mStopRequests.remove(id) != null) {
                        setState(id, DownloadState.DOWNLOAD_PAUSED, 0, 0L);
                        return;
                    }
                    out.write(buffer, 0, n);
                    current += n;
                    stepBytes += n;
                    long elapsed = System.currentTimeMillis() - stepStart;
                    if (elapsed >= 500) {
                        values = new ContentValues();
                        values.put(C_CURRENT, current);
                        update(id, values);
                        notifyObservers(id, stepBytes * 1000 / elapsed);
                        stepStart = System.currentTimeMillis();
                        stepBytes = 0;
                    }
                }
            }
            values = new ContentValues();
            values.put(C_CURRENT, current);
            values.put(C_TOTAL, current);
            update(id, values);
            mRanges.remove(id);
            if (STORY_MIME.equals(stringOf(id, C_MIME))) {
                checkStory(id, path, conn.getContentType(), range != null);
            }
            setState(id, DownloadState.DOWNLOADED, Downloads.STATUS_SUCCESS, 0L);
            sendComplete(id);
        } catch (IOException e) {
            ContentValues values = new ContentValues();
            values.put(C_CURRENT, file.length());
            update(id, values);
            setState(id, DownloadState.DOWNLOAD_FAILED, Downloads.STATUS_HTTP_DATA_ERROR, 0L);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
