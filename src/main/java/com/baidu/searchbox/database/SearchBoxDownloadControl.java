package com.baidu.searchbox.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.observer.UiObservable;
import com.baidu.searchbox.story.data.BaseBookInfo;
import com.baidu.searchbox.story.data.OnlineBookInfo;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The "searchboxdownload" table of SearchBox.db: one row a book of the novel shelf or of the read
 * history, keyed by its gid (a local text book by its txtid), with the download that holds its
 * chapters (download_id) and the reader's progress. booktype tells the kind of row: 0 a
 * downloaded book, 1 an online book on the shelf, 2 a book read online but not on the shelf (its
 * read history).
 * Every write runs on the caller's thread and then tells the observers of the download notifier.
 */
public final class SearchBoxDownloadControl extends DBControl {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    /** The table's name. */
    public static final String TABLE = "searchboxdownload";
    /** The booktype of a book that is only in the read history: read online, not on the shelf. */
    private static final int TYPE_HISTORY = 2;

    /** The columns of searchboxdownload. */
    public enum SearchBoxDownloadTable {
        _id, download_id, gid, bookname, bookauthor, bookcoverurl, bookdownloadinfo, booknewchapter,
        bookneednewtime, bookupdatetime, booksrc, bookreadtime, bookaccesstime, booktype, viewprogress,
        viewposition, bookcurrentchapter, bookfree, txtid, contenttype, is_read, attachment, lastcid,
        lastchapter, autobuy, enterdetailtime
    }

    private static volatile SearchBoxDownloadControl sInstance;
    private final Notifier mDownloadNotifier = new Notifier();
    private final Notifier mTaskNotifier = new Notifier();

    /** Holds the observable that the download screens watch. */
    public static final class Notifier {
        private final UiObservable mObservable = new UiObservable() { };

        public UiObservable getObservable() {
            return mObservable;
        }

        void notifyChanged() {
            notifyChanged(null);
        }

        /** Tells the observers, handing them {@code data}. */
        public void notifyChanged(Object data) {
            mObservable.markChanged();
            mObservable.notifyObservers(data);
        }
    }

    private SearchBoxDownloadControl(Context context, Executor executor, SQLiteOpenHelper openHelper) {
        super(context, executor, openHelper);
    }

    public static SearchBoxDownloadControl getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SearchBoxDownloadControl.class) {
                if (sInstance == null) {
                    Context app = context.getApplicationContext();
                    Executor executor = Executors.newSingleThreadExecutor();
                    sInstance = new SearchBoxDownloadControl(app, executor,
                            DbOpenHelper.getInstance(app, "SearchBox.db", DB_VERSION, executor));
                }
            }
        }
        return sInstance;
    }

    /** Drops the instance and its observers (the app's main screen goes away). */
    public static void release() {
        synchronized (SearchBoxDownloadControl.class) {
            if (sInstance != null) {
                sInstance.mDownloadNotifier.getObservable().deleteObservers();
                sInstance.mTaskNotifier.getObservable().deleteObservers();
                sInstance = null;
            }
        }
    }

    /** Told of every change of the rows, and of each finished download with its COMPLETE intent. */
    public Notifier getDownloadNotifier() {
        return mDownloadNotifier;
    }

    /** Told when download records are deleted. */
    public Notifier getTaskNotifier() {
        return mTaskNotifier;
    }

    private void write(DatabaseTransaction transaction) {
        runTransaction(transaction);
        mDownloadNotifier.notifyChanged();
    }

    private Cursor query(String selection, String... args) {
        return mOpenHelper.getReadableDatabase().query(TABLE, null, selection, args, null, null, null);
    }

    private boolean hasGid(long gid) {
        Cursor c = query(SearchBoxDownloadTable.gid.name() + "=? AND " + SearchBoxDownloadTable.booktype.name()
                + ">=0", String.valueOf(gid));
        try {
            return c.getCount() > 0;
        } finally {
            c.close();
        }
    }

    private static String[] args(Object... values) {
        String[] args = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            args[i] = String.valueOf(values[i]);
        }
        return args;
    }

    /** Puts a field that the book holds; an unset one (null, empty or 0) keeps the stored value. */
    private static void put(ContentValues values, SearchBoxDownloadTable column, Object value) {
        if (value == null || "".equals(value) || (value instanceof Number && ((Number) value).longValue() == 0)) {
            return;
        }
        values.putObject(column.name(), value);
    }

    /** The columns that every book holds, but its type and download info. */
    public static ContentValues createBookValues(SearchBoxDownloadControl control, BaseBookInfo book) {
        ContentValues values = new ContentValues();
        put(values, SearchBoxDownloadTable.gid, book.getGid());
        put(values, SearchBoxDownloadTable.bookname, book.getBookName());
        put(values, SearchBoxDownloadTable.bookauthor, book.getAuthor());
        put(values, SearchBoxDownloadTable.bookcoverurl, book.getUrl());
        put(values, SearchBoxDownloadTable.booknewchapter, book.getNewChapter());
        put(values, SearchBoxDownloadTable.bookupdatetime, book.getUpdateTime());
        put(values, SearchBoxDownloadTable.bookreadtime, book.getReadTime());
        put(values, SearchBoxDownloadTable.bookaccesstime, book.getAccessTime());
        put(values, SearchBoxDownloadTable.bookfree, book.getFree());
        put(values, SearchBoxDownloadTable.txtid, book.getTxtId());
        put(values, SearchBoxDownloadTable.viewprogress, book.getViewProgress());
        put(values, SearchBoxDownloadTable.viewposition, book.getViewPosition());
        put(values, SearchBoxDownloadTable.enterdetailtime, book.getEnterDetailPageTime());
        return values;
    }

    /** The columns of an online book: those of every book, its source, wait for news and auto-buy. */
    public ContentValues createOnlineBookValues(OnlineBookInfo book) {
        ContentValues values = createBookValues(this, book);
        put(values, SearchBoxDownloadTable.booksrc, book.getNovelSrc());
        put(values, SearchBoxDownloadTable.bookneednewtime, Math.abs(book.getResponseTime() - book.getUpdateTime()));
        put(values, SearchBoxDownloadTable.bookcurrentchapter, book.getCurrentChapter());
        put(values, SearchBoxDownloadTable.autobuy, book.getNovelName());
        return values;
    }

    /** Selects the rows of the downloads {@code ids}. */
    public static String getQuerySelection(long[] ids) {
        StringBuilder selection = new StringBuilder(SearchBoxDownloadTable.download_id.name()).append(" IN (");
        for (int i = 0; i < ids.length; i++) {
            selection.append(i == 0 ? "?" : ",?");
        }
        return selection.append(')').toString();
    }

    public static String getDeleteSelection(long[] ids) {
        return getQuerySelection(ids);
    }

    public static String[] getSelectionArgs(long[] ids) {
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            args[i] = String.valueOf(ids[i]);
        }
        return args;
    }

    /** The rows of the books: on the shelf, and read online but not shelved. */
    public Cursor queryDownloads() {
        return query(SearchBoxDownloadTable.booktype.name() + ">=0");
    }

    public Cursor queryDownloadById(long downloadId) {
        return query(SearchBoxDownloadTable.download_id.name() + "=?", String.valueOf(downloadId));
    }

    public Cursor queryNovelByGid(long gid) {
        return query(SearchBoxDownloadTable.gid.name() + "=?", String.valueOf(gid));
    }

    /**
     * Keeps the address of book gid's offline package, with when it was learnt, in the book's
     * attachment column: {"offline_url": url, "time": time}.
     */
    public void updateOfflineUrl(long gid, String url, long time) {
        final ContentValues values = new ContentValues();
        try {
            values.put(SearchBoxDownloadTable.attachment.name(),
                    new org.json.JSONObject().put("offline_url", url).put("time", time).toString());
        } catch (org.json.JSONException e) {
            return;
        }
        final String[] whereArgs = args(gid);
        write(new DatabaseTransaction() {
            @Override
            protected boolean performTransaction(android.database.sqlite.SQLiteDatabase db) {
                return db.update(TABLE, values, SearchBoxDownloadTable.gid.name() + "=?", whereArgs) > 0;
            }
        });
    }

    /** The download id of book gid, or -1 when it has no row. */
    public long getDownloadIdByGid(long gid) {
        Cursor c = queryNovelByGid(gid);
        try {
            return c.moveToFirst() ? c.getLong(c.getColumnIndexOrThrow(SearchBoxDownloadTable.download_id.name())) : -1;
        } finally {
            c.close();
        }
    }

    /**
     * Deletes the records of the downloads {@code ids}; a non-zero {@code deleteFile} deletes the
     * downloads and their files too.
     */
    public void deleteDownloads(int deleteFile, long[] ids) {
        if (ids == null || ids.length == 0) {
            return;
        }
        if (deleteFile != 0) {
            SearchBoxDownloadManager.getInstance(mContext).deleteDownload(true, ids);
        }
        write(new DeleteDownloadsTransaction(this, ids));
        mTaskNotifier.notifyChanged();
    }

    /**
     * Whether download {@code downloadId} carries no new mark: the new flag kept in is_read (1 new,
     * 0 cleared once opened) is not 1, or the download has no row.
     */
    public boolean isRead(long downloadId) {
        Cursor c = queryDownloadById(downloadId);
        try {
            return !(c.moveToFirst()
                    && c.getInt(c.getColumnIndexOrThrow(SearchBoxDownloadTable.is_read.name())) == 1);
        } finally {
            c.close();
        }
    }

    /** Sets the new flag (is_read) of the downloads {@code ids}. */
    public void updateNewFlag(int flag, long[] ids) {
        if (ids == null || ids.length == 0) {
            return;
        }
        write(new UpdateReadStatusTransaction(this, flag, getQuerySelection(ids), getSelectionArgs(ids)));
    }

    /** Sets the new flag (is_read) of the book {@code gid}. */
    public void updateNewFlag(long gid, int flag) {
        write(new UpdateReadStatusTransaction(this, flag, SearchBoxDownloadTable.gid.name() + "=?", args(gid)));
    }

    /** Stores the book's update flag as its new flag. */
    public void updateNovel(OnlineBookInfo book) {
        updateNewFlag(book.getGid(), book.getUpdateFlag());
    }

    /**
     * Puts an online book on the shelf (booktype 1): its read-history row goes, and a row it has
     * already (read in the reader, booktype 2) turns into a shelf row.
     */
    public void addOnlineBook(OnlineBookInfo book, boolean addToShelf) {
        write(new DeleteByGidTransaction(this, book.getGid()));
        insertOrUpdateBookInfo(book, 1);
    }

    /** Keeps one read-history row of the book. */
    public void addReadHistory(OnlineBookInfo book) {
        write(new DeleteByGidTransaction(this, book.getGid()));
        book.setType(TYPE_HISTORY);
        write(new SearchBoxDownloadInsert(this, book));
    }

    /** Adds the book as its type says. */
    public void addOnlineBookInfo(OnlineBookInfo book) {
        write(new SearchBoxDownloadInsert(this, book));
    }

    /** Adds a story that is downloaded. */
    public void addStoryDownload(OnlineBookInfo book) {
        write(new InsertBookTransaction(this, book));
    }

    /** The book's row (added if none) turns into the downloaded story of download downloadId. */
    public void addStoryDownload(OnlineBookInfo book, long downloadId) {
        if (!hasGid(book.getGid())) {
            addStoryDownload(book);
        }
        updateBookInfo(book, 0);
        update(SearchBoxDownloadTable.download_id.name(), downloadId,
                SearchBoxDownloadTable.gid.name() + "=?", args(book.getGid()));
    }

    /** Stores the book's fields in its row, adding the row when the shelf lacks it. */
    public void saveOnlineBookInfo(OnlineBookInfo book) {
        if (hasGid(book.getGid())) {
            write(new UpdateAdDownloadTransaction(this, book, SearchBoxDownloadTable.gid.name() + "=?",
                    args(book.getGid())));
        } else {
            write(new SearchBoxDownloadInsert(this, book));
        }
    }

    /** Stores the book in its row (a type of -1 keeps the stored type), adding a story row if none. */
    public void insertOrUpdateBookInfo(BaseBookInfo book, int bookType) {
        if (hasGid(book.getGid())) {
            updateBookInfo(book, bookType);
        } else if (book instanceof OnlineBookInfo) {
            write(new InsertBookTransaction(this, (OnlineBookInfo) book));
        }
    }

    /** Stores the book in its row (by gid, a local text book by txtid); -1 keeps the stored type. */
    public void updateBookInfo(BaseBookInfo book, int bookType) {
        if (book.getGid() > 0) {
            write(new UpdateBookDownloadTransaction(this, book, bookType,
                    SearchBoxDownloadTable.gid.name() + "=?", args(book.getGid())));
        } else {
            write(new UpdateBookDownloadTransaction(this, book, bookType,
                    SearchBoxDownloadTable.txtid.name() + "=?", args(book.getTxtId())));
        }
    }

    private void update(String column, Object value, String selection, String[] args) {
        final ContentValues values = new ContentValues();
        values.putObject(column, value);
        final String where = selection;
        final String[] whereArgs = args;
        write(new DatabaseTransaction() {
            @Override
            protected boolean performTransaction(android.database.sqlite.SQLiteDatabase db) {
                db.update(TABLE, values, where, whereArgs);
                return true;
            }
        });
    }

    public void updateAccessTime(long time, long gid) {
        update(SearchBoxDownloadTable.bookaccesstime.name(), time, SearchBoxDownloadTable.gid.name() + "=?", args(gid));
    }

    public void updateEnterDetailPageTime(long time, long gid) {
        update(SearchBoxDownloadTable.enterdetailtime.name(), time, SearchBoxDownloadTable.gid.name() + "=?", args(gid));
    }

    /** The reader's progress in an online book. */
    public void updateOnlineBookProgress(String progress, String position, String chapter, long gid, int chapterType) {
        write(new UpdateOnlineProgressTransaction(this, progress, position, chapter,
                SearchBoxDownloadTable.gid.name() + "=?", args(gid)));
    }

    /** The reader's progress in a downloaded story. */
    public void updateStoryBookProgress(String progress, String position, String chapter, long downloadId,
            int chapterType) {
        updateLocalBookProgress(progress, position, chapter, downloadId);
    }

    /** The reader's progress in a downloaded book. */
    public void updateLocalBookProgress(String progress, String position, String chapter, long downloadId) {
        write(new UpdateOnlineProgressTransaction(this, progress, position, chapter,
                SearchBoxDownloadTable.download_id.name() + "=?", args(downloadId)));
    }

    /** The reader's progress in a local text book. */
    public void updateTxtBookProgress(String progress, String position, String chapter, String txtId) {
        write(new UpdateOnlineProgressTransaction(this, progress, position, chapter,
                SearchBoxDownloadTable.txtid.name() + "=?", args(txtId)));
    }

    /** Forgets the downloaded chapters of the book: its row reads online again. */
    public void deleteChapterCache(long gid) {
        write(new ResetDownloadTransaction(this, SearchBoxDownloadTable.gid.name() + "=?", args(gid)));
    }

    /** Deletes the downloaded story of the book. */
    public void deleteNovel(long gid) {
        write(new SearchBoxDownloadDelete(this, SearchBoxDownloadTable.gid.name() + "=? AND "
                + SearchBoxDownloadTable.booktype.name() + "=0", args(gid)));
    }

    /** Deletes every row of the book. */
    public void deleteByGid(long gid) {
        write(new SearchBoxDownloadDelete(this, SearchBoxDownloadTable.gid.name() + "=?", args(gid)));
    }

    public void deleteByTxtId(String txtId) {
        write(new SearchBoxDownloadDelete(this, SearchBoxDownloadTable.txtid.name() + "=?", args(txtId)));
    }

    /** Keeps only the row of the download {@code downloadId} among the rows of the book. */
    public void deleteSameGidItem(long gid, long downloadId) {
        write(new SearchBoxDownloadDelete(this, SearchBoxDownloadTable.gid.name() + "=? AND "
                + SearchBoxDownloadTable.download_id.name() + "<>?", args(gid, downloadId)));
    }
}
