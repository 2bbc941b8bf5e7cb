/*
 * Manages the novel bookshelf as a process-wide singleton holding the application context. Books
 * come in through addBookToShelf, either directly, through addBookSilently, or through
 * handleCommand, which turns a JSON command carrying an intent URI into an OnlineBookInfo. Each
 * add writes the book to the local database, marks it new and then pushes the whole online shelf
 * to the server with a SyncShelfTask, whose BookShelfSyncCallback writes the returned book info
 * back. openNovelByGid goes the other way: it looks a gid up locally, may divert to the novel home
 * page for an unfinished offline package, and otherwise opens the online or local reader.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.android.readersdk.ReaderManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.database.SearchBoxDownloadControl;
import com.baidu.searchbox.discovery.novel.view.pay.PayStatistics;
import com.baidu.searchbox.downloads.ext.DownloadFileUtils;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.story.NovelBookInfo;
import com.baidu.searchbox.story.data.BaseBookInfo;
import com.baidu.searchbox.story.data.StoryDataBase;
import com.baidu.searchbox.story.data.OnlineBookInfo;
import com.baidu.searchbox.story.task.SyncShelfTask;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.ubc.UBC;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 书架管理器
 */
public final class NovelBookShelfManager {

    /**
     * Gates every debug log and stack-trace print in this package's shelf classes.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    static final String TAG = "NovelBookShelfManager";

    public Context mContext;

    public volatile static NovelBookShelfManager instance = null;

    /**
     * Orders shelf items most recently read first; see NovelItemComparator.
     */
    public Comparator<NovelBookShelfItemInfo> mComparator = new NovelItemComparator(this);

    /**
     * 获取管理器持有的 Context
     *
     * @param manager NovelBookShelfManager
     * @return Context
     */
    public static Context getContext(NovelBookShelfManager manager) {
        return manager.mContext;
    }

    /**
     * 获取单例
     *
     * @param context Context
     * @return NovelBookShelfManager
     */
    public static NovelBookShelfManager getInstance(Context context) {
        // Double-checked locking: the volatile field makes a fully built instance visible to other
        // threads, and the second null check inside the lock stops two racing callers from both
        // constructing one.
        if (instance == null) {
            synchronized (NovelBookShelfManager.class) {
                if (instance == null) {
                    instance = new NovelBookShelfManager(context);
                }
            }
        }
        return instance;
    }

    private NovelBookShelfManager(Context context) {
        // Keeps the application context rather than the one passed in, so the long-lived singleton
        // does not hold an Activity alive.
        mContext = context.getApplicationContext();
    }

    /**
     * 将book信息保存到书架的数据库中
     *
     * @param item        需要添加到书架中的小说
     * @param addToShelf 写入书架数据库时使用的标记
     */
    public void addBookToShelf(OnlineBookInfo item, boolean addToShelf) {
        if (DEBUG) {
            Log.i(TAG, "addBookToShelf begin");
        }
        // A null item is ignored: nothing is written and no sync starts.
        if (item != null) {
            // The add time is stamped before the insert so it is stored with the row.
            item.setAddShelfTime(System.currentTimeMillis());
            SearchBoxDownloadControl.getInstance(mContext).addOnlineBook(item, addToShelf);
            // Flag 1 marks the book as new; openNovelByGid resets it to 0 when the book is opened.
            SearchBoxDownloadControl
                    .getInstance(mContext).updateNewFlag(item.getGid(), 1);
            if (DEBUG) {
                Log.d(TAG, "add to bookshelf success " + item.toString());
            }
            NovelBookshelfPrefs.getInstance(mContext).saveRefreshTime();
            // Runs after the insert, so the sync snapshot already contains this book.
            syncOnlineNovels();
        }
    }

    public void syncOnlineNovels() {
        // The item list is read from the database now, on the calling thread, before the task
        // runs; books added later wait for the next sync.
        SyncShelfTask syncTask = new SyncShelfTask(queryOnlineNovelItems(mContext));
        syncTask.setCallback(new BookShelfSyncCallback(this));
        syncTask.execute();
    }

    /**
     * 需要同步的小说数据，也就是所有的在线小说
     *
     * @return 在线小说列表
     */
    public static List<SyncShelfTask.ShelfItem> queryOnlineNovelItems(Context context) {
        List<OnlineBookInfo> onlineNovels = SearchBoxDownloadManager.getInstance(context)
                .queryOnlineNovel();

        // Gid and update time are sent as decimal strings, for example gid 123 becomes "123".
        List<SyncShelfTask.ShelfItem> shelfItemList = new ArrayList<>();
        for (OnlineBookInfo novel : onlineNovels) {
            SyncShelfTask.ShelfItem item = new SyncShelfTask.ShelfItem();
            item.setGid(String.valueOf(novel.getGid()));
            item.setUpdateTime(String.valueOf(novel.getUpdateTime()));
            item.setProgress(novel.getReadProgress());
            shelfItemList.add(item);
        }
        return shelfItemList;
    }

    /**
     * 以 addToShelf 为 false 的方式将小说添加到书架
     *
     * @param item 需要添加进数据库的对象
     */
    public void addBookSilently(OnlineBookInfo item) {
        // Same path as a normal add, including the new flag and the server sync; only the flag
        // passed to the database insert differs.
        addBookToShelf(item, false);
    }

    public void handleCommand(String commanddata) {
        final String TAG_DOWNLOAD_URL = "download_url";
        final String TAG_GID = "gid";
        final String TAG_FILENAME = "filename";
        final String TAG_COVER_URL = "cover_url";
        final String TAG_CPSRC = "cpsrc";
        final String TAG_NEW_CHAPTER = "newchapter";
        final String TAG_CARD = "card";
        final String TAG_DATA = "data";
        final String TAG_POSITION = "position";
        final String TAG_PROGRESS = "progress";

        if (DEBUG) {
            Log.d(TAG, "commanddata: " + commanddata);
        }

        // A null or empty command does nothing.
        if (TextUtils.isEmpty(commanddata)) {
            return;
        }

        String data = null;
        Intent intent = null; // 新uri
        try {
            JSONObject jsonobj = new JSONObject(commanddata);
            // getString throws JSONException when "data" is missing, which leaves intent null and
            // ends the method below.
            data = jsonobj.getString(TAG_DATA);
            if (!TextUtils.isEmpty(data)) {
                intent = Intent.parseUri(data, 0);
            }
        } catch (URISyntaxException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }

        // Both parse failures and an empty "data" field end up here with no book added.
        if (intent == null) {
            return;
        }

        String downloadUri = intent.getStringExtra(TAG_DOWNLOAD_URL);
        String gidStr = intent.getStringExtra(TAG_GID);
        String bookName = intent.getStringExtra(TAG_FILENAME);
        String coverUrl = intent.getStringExtra(TAG_COVER_URL);
        String novelSrc = intent.getStringExtra(TAG_CPSRC);
        String newChapter = intent.getStringExtra(TAG_NEW_CHAPTER);
        String card = intent.getStringExtra(TAG_CARD);

        String position = intent.getStringExtra(TAG_POSITION);
        String progress = intent.getStringExtra(TAG_PROGRESS);

        Long gid = 0L;
        Float progressValue = null;
        try {
            // A missing or non-numeric gid makes parseLong throw NumberFormatException, so the
            // command is dropped. An unparseable progress is dropped the same way, but an absent
            // progress is allowed and stays null.
            gid = Long.parseLong(gidStr);
            if (!TextUtils.isEmpty(progress)) {
                progressValue = Float.parseFloat(progress);
            }
        } catch (NumberFormatException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            return;
        }
        // This intent is never started here; it is serialized with toURI below and stored as the
        // book's download URI. setPackage confines it to this app.
        Intent shelfService = new Intent("com.baidu.searchbox.action.DOWNLOADSTORY");
        shelfService.setPackage(mContext.getPackageName());
        shelfService.putExtra(TAG_CARD, card);
        shelfService.putExtra(TAG_DOWNLOAD_URL, downloadUri);
        shelfService.putExtra(TAG_GID, gidStr);
        if (DEBUG) {
            Log.d(TAG, "gid:" + gidStr
                    + " bookName:" + bookName
                    + "coverUrl:" + coverUrl
                    + " newChapter:" + newChapter);
        }

        OnlineBookInfo onlineBookInfo = new OnlineBookInfo();
        onlineBookInfo.setGid(gid);
        onlineBookInfo.setBookName(bookName);
        onlineBookInfo.setNewChapter(newChapter);
        onlineBookInfo.setNovelSrc(novelSrc);
        onlineBookInfo.setUrl(coverUrl);
        onlineBookInfo.setDownloadUri(shelfService.toURI());
        onlineBookInfo.setDownloadId(-1);
        onlineBookInfo.setViewPosition(position);
        // Progress is stored as the text of the parsed float, for example "0.50" parses to 0.5f
        // and is saved as "0.5"; with no progress the field is null.
        onlineBookInfo.setViewProgress(progressValue == null ? null : String.valueOf(progressValue));
        // The final true is passed as addToShelf, so this path also stamps the add time, marks the
        // book new and starts a sync.
        NovelBookShelfManager.getInstance(mContext).addBookToShelf(onlineBookInfo, true);
        NovelCardReceiver.addNovelShortcut(mContext);
    }

    public void openNovelByGid(String gid, String from) {
        // Stops before any database query when no gid is given.
        if (TextUtils.isEmpty(gid)) {
            if (DEBUG) {
                Log.d(TAG, "startReader fail gid = null");
            }
            return;
        }

        // 存在离线包，不再处理跳转事件
        if (checkOfflineStatus(gid)) {
            return;
        }

        try {
            ArrayList<OnlineBookInfo> books = SearchBoxDownloadManager.getInstance(mContext).queryBookInfosByGid(
                    Long.parseLong(gid));
            // Opening the book clears the new flag set by addBookToShelf, even if no reader ends
            // up starting.
            SearchBoxDownloadControl.getInstance(mContext).updateNewFlag(Long.valueOf(gid), 0);
            // With one match, type 1 opens the online reader and any other type opens the local
            // reader.
            if (books != null && books.size() == 1) {
                OnlineBookInfo book = (books.get(0));
                int type = book.getType();
                reportPageEvent(from);
                if (type == 1) {
                    startOnlineReader(book);
                } else {
                    startLocalReader(book);
                }
            } else if (books != null && books.size() > 1) {
                // With several matches, the first type 1 entry wins, then the first type 0 entry.
                // If neither type is present, nothing opens and no event is reported.
                for (int i = 0; i < books.size(); i++) {
                    if (books.get(i).getType() == 1) {
                        reportPageEvent(from);
                        startOnlineReader(books.get(i));
                        return;
                    }
                }
                for (int i = 0; i < books.size(); i++) {
                    if (books.get(i).getType() == 0) {
                        reportPageEvent(from);
                        startLocalReader(books.get(i));
                        return;
                    }
                }
            } else {
                // With no local record, a minimal book with only the gid and free set to "0" is
                // opened in the online reader. No page event is reported on this path.
                OnlineBookInfo boo = new OnlineBookInfo();
                boo.setFree("0");
                boo.setGid(Long.parseLong(gid));
                startOnlineReader(boo);
            }
        } catch (Throwable e) {
            if (DEBUG) {
                Log.d(TAG, "gid not long");
            }
        }
    }

    private void reportPageEvent(String from) {
        // An empty source leaves the value already held by PayStatistics unchanged, but the UBC
        // event below is still sent.
        if (!TextUtils.isEmpty(from)) {
            PayStatistics.setFrom(from);
        }
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("page", from);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        UBC.onEvent("14", jsonobj.toString());
    }

    private boolean checkOfflineStatus(String gid) {
        List<StoryDataBase> infoList = SearchBoxDownloadManager.getInstance(mContext).queryAllOfflineNovel();
        boolean recoveryPage = false;
        // An empty offline list returns false without parsing the gid; a non-numeric gid also
        // returns false, but only once there is at least one entry to compare.
        for (StoryDataBase info : infoList) {
            long gidValue;
            try {
                gidValue = Long.parseLong(gid);
            } catch (NumberFormatException e) {
                return false;
            }
            if (gidValue == info.getGid()) {
                // 只有状态 200 的离线包不跳转到书架
                switch (info.getStatus()) {
                    case 190:
                        recoveryPage = true;
                        break;
                    case 192:
                        recoveryPage = true;
                        break;
                    case 193:
                        recoveryPage = true;
                        break;
                    case 194:
                    case 195:
                    case 196:
                        recoveryPage = true;
                        break;
                    case 200:
                        recoveryPage = false;
                        break;
                    default:
                        recoveryPage = true;
                        break;
                }
                break;
            }
        }

        if (recoveryPage) {
            Intent novelHomeIntent = new Intent(mContext, NovelHomeActivity.class);
            novelHomeIntent.putExtra("invoke_fragment", "DiscoveryNovelHomeFragment");
            novelHomeIntent.putExtra("key_novel_from_params", "0_0");
            novelHomeIntent.setPackage(mContext.getPackageName());
            Utility.startActivitySafely(mContext, novelHomeIntent);
        }

        // True means the novel home page was opened and openNovelByGid must not start a reader.
        return recoveryPage;
    }

    private void startOnlineReader(OnlineBookInfo info) {
        if (info == null) {
            return;
        }

        String gid = String.valueOf(info.getGid());
        // The reader gets the file name without its extension.
        String filename = DownloadFileUtils.getFileNameExcludeExtension(info.getFileName());
        String displayName = info.getReadProgress();
        String cpsrc = info.getNovelSrc();
        String txtid = info.getTxtId();
        String coverurl = info.getUrl();
        String chapterUrl = info.getNewChapter();

        // Type 1 is fixed here. The book's read progress is passed in the fourth argument, and the
        // final -1L is passed as the download id.
        NovelBookInfo book = new NovelBookInfo(gid, filename, 1, displayName, null, cpsrc,
                null, null, txtid, coverurl, chapterUrl, -1L);
        book.setDownloadUri(info.getDownloadUri());
        book.setFree(info.getFree());
        // The JSON is taken after the download URI and free flag are set, so it reflects those
        // values.
        book.setExtraInfo(book.toJson());

        ReaderManager.getInstance(mContext).startReader(book);
    }

    private void startLocalReader(BaseBookInfo info) {
        // A missing file path gives no toast and no reader.
        if (info == null || info.getFilePath() == null) {
            return;
        }

        File bookFile = new File(info.getFilePath());
        // Without mounted external storage, a no-sdcard toast is shown and the file is not
        // checked.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastBuilder.makeText(mContext.getApplicationContext(),
                    R.string.download_no_sdcard_dlg_title).setDuration(2).show();
        } else if (bookFile.exists() && bookFile.isFile() && bookFile.canRead()) {
            String gid = String.valueOf(info.getGid());
            String filename = DownloadFileUtils.getFileNameExcludeExtension(info.getFileName());
            int type = info.getType();
            String name = info.getReadProgress();
            // The path is passed through a file URI and read back, so the reader receives it in
            // the same form Uri.fromFile produces.
            String filepath = Uri.fromFile(bookFile).getPath();
            long downloadsize = info.getDownloadSize();
            long downloadId = info.getDownloadId();
            String extraInfo = info.getDownloadUri();

            NovelBookInfo localBook = new NovelBookInfo(gid, filename,
                    type, name, null, filepath, downloadsize, downloadId);
            localBook.setDownloadUri(extraInfo);
            localBook.setFree(info.getFree());
            localBook.setExtraInfo(localBook.toJson());

            ReaderManager.getInstance(mContext).startReader(localBook);

        } else {
            ToastBuilder.makeText(mContext.getApplicationContext(),
                    R.string.novel_init_fail).setDuration(2).show();
            StatisticsHelper.onEvent(mContext, "015302");

        }
    }
}
