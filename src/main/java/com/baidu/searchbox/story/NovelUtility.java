/*
 * Static helpers behind the novel reader. They keep each book's chapter catalog as a protobuf
 * StoryBook file under the public external download_novel_cache/<gid> folder, read chapter text
 * from downloaded files by byte offsets, store per-account flags as JSON arrays in shared
 * preferences, and build the bookshelf JSON and intent command strings for the feed tab. A catalog
 * write runs buildDirectoryItems on a CatalogResult, then, depending on appendMode, builds a fresh
 * StoryBook, appends to the cached one or merges cached offsets into the new chapters, and writes
 * the result under one per-gid write lock. Readers take the read lock of the same
 * ReentrantReadWriteLock and turn the file back into StoryCatalogItem lists or reader-SDK Catalog
 * objects. Chapter content offsets travel in the StoryChapter wordCount and order fields, which is
 * how the build, merge, read and transfer methods agree on where a chapter's text starts and ends.
 */
package com.baidu.searchbox.story;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.app.account.BoxAccount;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.android.readersdk.Catalog;
import com.baidu.android.readersdk.CatalogItem;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.NativeBds;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.executor.TaskExecutorUtils;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelPersonalActivity;
import com.baidu.searchbox.discovery.novel.NovelBookShelfItemInfo;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.downloads.ext.DownloadFileUtils;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.ng.browser.init.BrowserInitializer;
import com.baidu.searchbox.story.data.StoryCatalogItem;
import com.baidu.searchbox.story.data.CatalogResult;
import com.baidu.searchbox.story.data.CommentPageState;
import com.baidu.searchbox.story.data.OnlineBookInfo;
import com.baidu.searchbox.story.data.StoryDataBase;
import com.baidu.searchbox.story.data.StoryProtos.StoryBook;
import com.baidu.searchbox.story.data.StoryProtos.StoryBook.StoryChapter;
import com.baidu.searchbox.config.UrlConfig;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.searchbox.util.Utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NovelUtility {

    /**
     * Mirrors the app-wide debug flag. Besides gating log output, it also decides whether catalog
     * writes dump an extra human-readable menu file through writeMenuTxt.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    /**
     * Charset used by decryptBytes to turn the bytes returned by the native call into a String.
     */
    private static final String CONTENT_ENCODING = "utf-8";

    /**
     * Hand-off map from a numeric gid to a CatalogResult. putNovelCache stores an entry and
     * takeNovelCache reads and removes it, so each stored result is handed out once. Neither
     * method synchronizes on it.
     */
    public static final Map<Long, CatalogResult> novelCache = new HashMap<Long, CatalogResult>();
    /**
     * Per-book read/write locks keyed by the gid string. Every file method looks up or creates its
     * entry inside synchronized (lockObject). Because it is a WeakHashMap, an entry stays only
     * while its key string is still strongly referenced somewhere.
     */
    public static final Map<String, ReentrantReadWriteLock> readWriteLocks = new WeakHashMap<String, ReentrantReadWriteLock>();
    /**
     * Monitor that serializes lookup and creation in readWriteLocks. Without it, two threads could
     * each create a separate lock for the same gid and then write the same file at the same time.
     */
    public static final Object lockObject = new Object();
    /**
     * Last recorded position per gid. It is read and written only under the NovelUtility.class
     * monitor, through getRecordedPosition and recordIfChanged.
     */
    public static final Map<String, Integer> recordedIndexes = new HashMap<String, Integer>();

    public static String TAG = "NovelUtility";

    /**
     * Returns the position last stored by recordIfChanged for this gid, or -1 when nothing has
     * been recorded yet.
     */
    public static int getRecordedPosition(String gid) {
        Integer result;
        synchronized (NovelUtility.class) {
            result = recordedIndexes.get(gid);
            return result == null ? -1 : result.intValue();
        }
    }

    /**
     * Stores index only when it has moved at least thredhold away from the stored value, and
     * reports whether it moved that far. Example with thredhold 5 and stored 10: index 13 differs
     * by 3, so the method returns false and keeps 10; index 16 differs by 6, so it stores 16 and
     * returns true. The first call for a gid stores the index but returns false. A thredhold of
     * zero or less never stores anything.
     */
    public static boolean recordIfChanged(String gid, int index, int thredhold) {
        boolean result;
        synchronized (NovelUtility.class) {
            if (thredhold <= 0) {
                result = false;
            } else {
                Integer old = recordedIndexes.get(gid);
                if (old == null) {
                    recordedIndexes.put(gid, index);
                    result = false;
                } else if (Math.abs(index - old.intValue()) >= thredhold) {
                    recordedIndexes.put(gid, index);
                    result = true;
                } else {
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * Returns "" when either argument is empty, when json does not parse, or when the key is
     * absent, because getString throws for a missing key. A non-string value such as a number
     * comes back as its string form.
     */
    public static String getJsonValue(String json, String key) {
        String result = "";
        if (!TextUtils.isEmpty(json) && !TextUtils.isEmpty(key)) {
            try {
                JSONObject object = new JSONObject(json);
                result = object.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Writes to the application context's default preferences. A null name leaves any earlier
     * value in place, but commit still runs.
     */
    public static void saveNovelUserName(Context context, String uName) {
        SharedPreferences defaultPreferences = PreferenceManager
                .getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor defaultEditor = defaultPreferences.edit();
        if (uName != null) {
            defaultEditor.putString("key_novel_user_name", uName);
        }
        defaultEditor.commit();
    }

    /**
     * Returns null when saveNovelUserName has never stored a name.
     */
    public static String getNovelUserName(Context context) {
        SharedPreferences localSharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context.getApplicationContext());
        return localSharedPreferences.getString("key_novel_user_name", null);
    }

    /**
     * Pairs keys[i] with values[i] into one JSON object string. Null arrays or arrays of different
     * length give "". A null value removes that key, because that is what org.json's put does with
     * null. The transfer and read methods use this for both the catalog-level and the per-chapter
     * extra JSON.
     */
    public static String buildJsonObject(String[] keys, String[] values) {
        JSONObject result = null;
        String params = "";
        if (keys == null || values == null || keys.length != values.length) {
            return params;
        }
        try {
            result = new JSONObject();
            for (int i = 0; i < keys.length; i++) {
                result.put(keys[i], values[i]);
            }
            params = result.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 指定书籍的目录索引文件
     */
    public static File getBookDirectoryFile(String gid) {
        // Every call creates the book's cache folder if it is missing, so read paths such as
        // readCatalog also create the folder as a side effect.
        File cacheDir = new File(getNovelCacheDir(gid));
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        // All lock-guarded readers and writers go through this one fixed file name, so the per-gid
        // lock covers every access to it.
        File file = new File(cacheDir, "bookdriectory.pb");
        return file;
    }

    /**
     * Debug-only dump target for writeMenuTxt. The file name carries only hour, minute and second,
     * so two dumps of the same book within the same second write to the same file.
     */
    public static File getMenuFile(String gid) {
        File cacheDir = new File(getNovelCacheDir(gid));
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH_mm_ss");
        String dateToString = dateFormat.format(date);

        File file = new File(cacheDir, "menu-" + dateToString + ".txt");
        return file;
    }

    /**
     * The gid is appended to the path unchanged. A null gid would produce a folder literally named
     * "null".
     */
    public static String getNovelCacheDir(String gid) {
        String cacheDir = Utility.getPublicExternalPath("download_novel_cache")
                + File.separator + gid;
        return cacheDir;
    }

    /**
     * 构建章节信息
     */
    public static List<StoryChapter.Builder> buildDirectoryItems(
            CatalogResult dbResult, String source, boolean online) {
        // The list is allocated before the null check. A null return therefore means there was no
        // CatalogResult, while an empty list means the result had no items; createCatalogOrganized
        // treats these two cases differently.
        List<StoryChapter.Builder> list = new LinkedList<StoryChapter.Builder>();

        if (dbResult == null) {
            return null;
        }

        List<StoryCatalogItem> itemList = dbResult.getCatalogItems();
        for (int i = 0; i < itemList.size(); i++) {
            StoryCatalogItem item = itemList.get(i);
            // The item's content offsets are stored in the chapter's wordCount and order fields.
            // readChapterList maps them back, and transferCatalog publishes them as startoffset
            // and endoffset.
            int wordCount = item.getContentOffsetStart();
            int order = item.getContentOffsetEnd();

            // 非在线且带有偏移量的章节类型为 2，其余为 1
            int chapterType;
            // Example: an offline item with start 0 and end 1200 gets type 2, while an item with
            // both offsets 0 gets type 1. Online items get type 1 whatever their offsets are.
            // appendCatalogOrganized later checks for type 2 when it decides the page count in
            // replace mode.
            if (!online && (wordCount != 0 || order != 0)) {
                chapterType = 2;
            } else {
                chapterType = 1;
            }

            StoryChapter.Builder storyChapter = StoryChapter.newBuilder();
            // The source argument is kept in the volume field of every chapter. The transfer
            // methods later emit it as "datafilename".
            storyChapter.setVolume(source);
            storyChapter.setChapterName(item.getChapterTitle());
            storyChapter.setChapterId(item.getCid());
            storyChapter.setChapterType(chapterType);
            storyChapter.setWordCount(wordCount);
            storyChapter.setOrder(order);
            storyChapter.setUrl(item.getSource());
            storyChapter.setFree(item.getFree());
            // The discount rate field carries the item's encrypt value, and it is read back into
            // setEncrypt by readChapterList.
            storyChapter.setDiscountRate(item.getEncrypt());

            storyChapter.setUpdateTime(item.getUpdateTime());
            storyChapter.setPurchase(item.getPurchase());

            list.add(storyChapter);
        }

        return list;
    }

    /**
     * 用给定的章节组装一个新的目录对象
     */
    public static StoryBook buildCatalogOrganized(
            List<StoryChapter.Builder> list, boolean online, boolean stableIndex, boolean replace) {
        // Assembles the chapters in list order into a new StoryBook. The stableIndex argument is
        // copied to the book's stable flag.
        StoryBook.Builder result = StoryBook.newBuilder();

        for (StoryChapter.Builder item : list) {
            result.addChapters(item.build());
        }
        if (DEBUG) {
            Log.d(TAG,
                    "qingshan total size " + result.getChaptersCount());
        }
        // The current account's uid is stamped as the book's source, or "" when there is no
        // account. Readers expose it via Catalog.setUid, which lets callers compare it against the
        // logged-in user, as hasSwitchAccount does.
        BoxAccount account = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext())
                .getBoxAccount();
        String strAccount = (account != null) ? account.uid
                : "";
        result.setSource(strAccount);
        result.setStable(stableIndex);

        // 非在线且非替换时，以章节总数作为 pageCount
        if (!online && !replace) {
            // For an offline build that is not a replace, pageCount is set to the full chapter
            // count. In every other case it keeps the builder default. The transfer and read
            // methods publish pageCount as "offlinenum", and appendCatalogOrganized uses it as the
            // number of offline chapters to keep.
            result.setPageCount(result.getChaptersCount());
            if (DEBUG) {
                Log.d(TAG,
                        "???????? online " + online + " replace " + replace + " offlienNum " + result.getChaptersCount());
            }
        }
        return result.build();
    }

    /**
     * 把新章节追加到已缓存的目录之后，json 为用于比对的最后一章 cid
     */
    public static StoryBook appendCatalogOrganized(int appendMode,
            CommentPageState catalogInfo, List<StoryChapter.Builder> list,
            String json, boolean replace, boolean online, boolean stableIndex) {
        // Returns null when there is no cached chapter or when the cache's anchor chapter does not
        // match json, which holds the last cid. Otherwise it keeps part or all of the cached
        // chapters and adds the new ones after them. The three cases are: replace (truncate after
        // the last chapter whose cid matches), online (append only if the cached last chapter
        // matches), and offline (keep the first pageCount chapters if the chapter at pageCount - 1
        // matches).
        StoryBook result = null;

        if (DEBUG) {
            Log.d(TAG,
                    "appendCatalogOrganized appendMod " + appendMode
                            + " lastCid " + json + " replace " + replace
                            + " online " + online + " stable " + stableIndex);
        }

        StoryBook storyBook = catalogInfo.getCommentInfo();
        List<StoryChapter> itemList = catalogInfo.getCommentItems();
        if (itemList == null || itemList.size() == 0) {
            return result;
        }

        StoryBook.Builder catalogInfoBuilder = StoryBook.newBuilder();
        int cidIndex = -1;
        int tempSize = itemList.size();

        if (replace) {
            // 替换模式：去掉该 cid 之后的章节
            StoryChapter chapter = null;
            // The search runs backwards, so if the cid occurs more than once, the last occurrence
            // is used. If nothing matches, the loop ends with cidIndex at -1 and the whole cached
            // list is kept.
            for (cidIndex = tempSize - 1; cidIndex >= 0; cidIndex--) {
                chapter = itemList.get(cidIndex);
                if (chapter != null && TextUtils.equals(json, chapter.getChapterId())) {
                    break;
                }
            }
            if (cidIndex >= 0 && chapter != null) {
                if (chapter.getChapterType() == 2) {
                    // Example: 10 cached chapters and the match at index 6 of type 2. pageCount
                    // becomes 7 and the loop below drops indexes 9, 8 and 7. If the matched
                    // chapter is not type 2, pageCount keeps the builder default.
                    catalogInfoBuilder.setPageCount(cidIndex + 1);
                }
                for (int i = tempSize - 1; i > cidIndex; i--) {
                    itemList.remove(i);
                }
            }
            catalogInfoBuilder.addAllChapters(itemList);
            if (DEBUG) {
                Log.d(TAG,
                        "qingshan addAllCatalogInfoList 1111 tempList size "
                                + itemList.size());
            }
        } else {
            if (online) {
                // Online append requires the caller's last cid to equal the cached book's final
                // chapter, so the new chapters continue exactly where the cache ends. Any mismatch
                // returns null, and the caller writes nothing.
                if (!TextUtils.equals(json, itemList.get(tempSize - 1).getChapterId())) {
                    return result;
                }
                catalogInfoBuilder.addAllChapters(itemList);
                if (DEBUG) {
                    Log.d(TAG,
                            "qingshan addAllCatalogInfoList 22222 itemList size "
                                    + itemList.size());
                }
                // The cached pageCount is carried over unchanged. The final offline-only override
                // below does not apply to online books.
                catalogInfoBuilder.setPageCount(storyBook.getPageCount());
            } else {
                int offlineNum = storyBook.getPageCount();
                // offlineNum is the count of chapters the cache treats as offline. Example:
                // pageCount 8 and 12 cached chapters. The chapter at index 7 must match json;
                // indexes 11 to 8 are then removed, and the new chapters follow the first 8.
                if (offlineNum > tempSize
                        || !TextUtils.equals(json, itemList.get(offlineNum - 1)
                                .getChapterId())) {
                    return result;
                }
                for (int i = tempSize - 1; i >= offlineNum; i--) {
                    itemList.remove(i);
                }
                catalogInfoBuilder.addAllChapters(itemList);
                if (DEBUG) {
                    Log.d(TAG,
                            "qingshan addAllCatalogInfoList 3333 tempList size "
                                    + itemList.size());
                }
            }
        }

        // New chapters are added after the kept ones without any check for cids that already
        // exist.
        for (StoryChapter.Builder item : list) {
            catalogInfoBuilder.addChapters(item.build());
        }
        if (DEBUG) {
            Log.d(TAG,
                    "qingshan total size "
                            + catalogInfoBuilder.getChaptersCount());
        }
        BoxAccount account = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder
                .getAppContext()).getBoxAccount();
        String strAccount = (account != null) ? account.uid
                : "";

        catalogInfoBuilder.setSource(strAccount);
        catalogInfoBuilder.setStable(stableIndex);

        // In offline non-replace mode the page count is reset to the total after appending. In the
        // example above, 8 kept plus 5 new gives 13. Replace mode keeps the value set by the
        // match, and online mode keeps the cached value.
        if (!online && !replace) {
            catalogInfoBuilder.setPageCount(catalogInfoBuilder
                    .getChaptersCount());
        }

        return catalogInfoBuilder.build();
    }

    /**
     * 合并目录
     * 
     * @param appendMode
     * @param chapterList
     *            已缓存的目录
     * @param findChapterList
     *            新建的目录
     */
    public static void mergeCatalog(int appendMode,
            List<StoryChapter> chapterList, List<StoryChapter.Builder> findChapterList) {
        // Runs only for appendMode 2 and only when a cached catalog exists. Otherwise the new
        // chapters keep whatever offsets buildDirectoryItems gave them.
        if (appendMode != 2
                || chapterList == null
                || chapterList.size() == 0) {
            return;
        }

        if (DEBUG) {
            Log.d(TAG, "mergeCatalog appendMod " + appendMode);
        }
        // Cached chapters are indexed by cid. A later cached chapter with the same cid replaces an
        // earlier one in the map.
        Map<String, StoryChapter> tempMap = new HashMap<String, StoryChapter>();
        for (StoryChapter chapter : chapterList) {
            tempMap.put(chapter.getChapterId(), chapter);
        }

        for (StoryChapter.Builder item : findChapterList) {
            // remove rather than get means a cached chapter can hand its offsets to only one new
            // chapter. A second new chapter with the same cid finds nothing.
            StoryChapter chapter = tempMap.remove(item.getChapterId());
            // Offsets are copied only when the cached chapter has content (start >= 0 and end > 0,
            // the same test as isChapterDownloaded) and the new chapter has none (both 0).
            if (chapter != null && chapter.getWordCount() >= 0
                    && chapter.getOrder() > 0 && item.getWordCount() == 0
                    && item.getOrder() == 0) {
                boolean update = false;
                // The copy also needs both the old and the new state to be readable. Free is "1",
                // or free is "0" with purchase 1. Example: a cached chapter that is free "0" and
                // purchase 0 never passes on its offsets, and neither does a new chapter that is
                // free "0" and purchase 0.
                if (chapter.getFree().equals("1")) {
                    if (item.getFree().equals("0")
                            && item.getPurchase() == 1) {
                        update = true;
                    } else if (item.getFree().equals("1")) {
                        update = true;
                    }
                } else if (chapter.getFree().equals("0")
                        && chapter.getPurchase() == 1) {
                    if (item.getFree().equals("0")
                            && item.getPurchase() == 1) {
                        update = true;
                    } else if (item.getFree().equals("1")) {
                        update = true;
                    }
                }
                if (update) {
                    if (DEBUG) {
                        Log.d(TAG, "update item [ cid = " + chapter.getChapterId()
                                + " , offsetStart = " + chapter.getWordCount()
                                + " , offsetEnd = " + chapter.getOrder() + "]");
                    }
                    item.setWordCount(chapter.getWordCount());
                    item.setOrder(chapter.getOrder());
                    // Type 2 marks the chapter as having local content offsets, matching what
                    // buildDirectoryItems assigns to offline chapters with offsets.
                    item.setChapterType(2);
                }
            }
        }
    }

    /**
     * 把目录写入书籍的目录索引文件
     */
    public static boolean writeBookDirectory(StoryBook catalogInfo, String gid) {
        // Returns false for a null catalog or a null or empty gid without taking any lock.
        // Otherwise it returns true unless the write throws.
        boolean success = true;
        ReentrantReadWriteLock.WriteLock writeLock = null;
        if (catalogInfo == null || gid == null || gid.equals("")) {
            return !success;
        }
        try {
            // The lock is looked up or created and then acquired while lockObject is held, so no
            // other thread can insert a second lock for this gid between the lookup and the lock
            // call.
            synchronized (lockObject) {
                ReentrantReadWriteLock readWriteLock = readWriteLocks.get(gid);
                if (readWriteLock == null) {
                    readWriteLock = new ReentrantReadWriteLock();
                    readWriteLocks.put(gid, readWriteLock);
                }
                writeLock = readWriteLock.writeLock();
                writeLock.lock();
            }

            if (DEBUG) {
                Log.d(TAG,
                        "[writeBookDirectory] write CatalogOrganized directory to txt file ");
                writeMenuTxt(catalogInfo, gid);
            }
            // FileOutputStream truncates the existing file, so the whole catalog is replaced
            // rather than appended.
            catalogInfo.writeTo(new FileOutputStream(getBookDirectoryFile(gid)));
        } catch (Exception e) {
            success = false;
            if (DEBUG) {
                Log.e(TAG, "error message : " + e.getMessage());
            }
            e.printStackTrace();
        } finally {
            // writeLock is still null if something failed before acquisition, and unlocking a lock
            // that was never taken would throw.
            if (writeLock != null) {
                writeLock.unlock();
            }
        }
        return success;
    }

    /**
     * Writes a tab-free text table of the catalog to a timestamped menu file. It is called only
     * when DEBUG is set. Each row holds a 1-based index, cid, free, purchase, the two content
     * offsets (wordCount and order) and the chapter name. Text goes through getBytes with the
     * platform default charset, and errors are only logged.
     */
    public static void writeMenuTxt(StoryBook catalogInfo, String gid) {
        FileOutputStream outputStream;
        StringBuffer mStringBuffer = null;
        try {
            outputStream = new FileOutputStream(getMenuFile(gid));
            mStringBuffer = new StringBuffer();
            mStringBuffer.append(" index ").append(" ").append("    cid     ")
                    .append(" ").append(" free ").append(" ")
                    .append(" purchase ").append(" ").append("   OffsetStart  ")
                    .append(" ").append("   OffsetEnd  ").append(" ")
                    .append("   chapterName  ").append("  ").append(" lastCid ");
            outputStream.write(mStringBuffer.toString().getBytes());

            int index = 1;
            for (StoryChapter info : catalogInfo.getChaptersList()) {
                // The line separator is written before each row, which puts the header on the
                // first line and each chapter on its own line after it.
                String separator = System.getProperty("line.separator");
                outputStream.write(separator.getBytes());
                // The same buffer is cleared and reused for every row.
                mStringBuffer.delete(0, mStringBuffer.length());
                mStringBuffer.append(index).append("    ").append(info.getChapterId())
                        .append(" ").append(info.getFree()).append(" ")
                        .append(info.getPurchase()).append(" ").append(info.getWordCount())
                        .append(" ")
                        .append(info.getOrder()).append(" ").append(info.getChapterName())
                        .append("  ");

                outputStream.write(mStringBuffer.toString().getBytes());
                index++;
                outputStream.flush();
            }
            outputStream.close();
        } catch (FileNotFoundException e) {
            if (DEBUG) {
                Log.e(TAG, "error message : " + e.getMessage());
            }
            e.printStackTrace();
        } catch (IOException e) {
            if (DEBUG) {
                Log.e(TAG, "error message : " + e.getMessage());
            }
            e.printStackTrace();
        }
    }

    /**
     * 按 appendMode 调用 buildDirectoryItems、buildCatalogOrganized、appendCatalogOrganized 生成目录
     */
    public static StoryBook createCatalogOrganized(CommentPageState catalogInfo,
                                                   String type, String lastCid, CatalogResult dbResult,
                                                   int appendMode, boolean online, boolean stableIndex,
                                                   boolean replace) {
        // catlogs stays null for a missing or empty cached catalog. mergeCatalog then returns
        // early and leaves the new chapters unchanged.
        StoryBook book = null;
        List<StoryChapter> catlogs = null;
        if (catalogInfo != null && catalogInfo.getCommentItems().size() > 0) {
            catlogs = catalogInfo.getCommentItems();
        }

        List<StoryChapter.Builder> listChapter = NovelUtility
                .buildDirectoryItems(dbResult, type, online);

        // appendMode 0 builds fresh from the new chapters. Mode 1 appends to the cached catalog.
        // Mode 2 first copies cached offsets into the new chapters and then builds fresh. Any
        // other mode, or a null chapter list in modes 0 and 2, returns null, and
        // writeBookDirectoryFile then writes nothing.
        if (appendMode == 0) {
            if (listChapter != null) {
                book = buildCatalogOrganized(listChapter, online, stableIndex, replace);
            }
        } else if (1 == appendMode) {
            book = appendCatalogOrganized(appendMode, catalogInfo, listChapter, lastCid, replace, online,
                    stableIndex);
        } else if (2 == appendMode
                && listChapter != null) {
            mergeCatalog(appendMode, catlogs, listChapter);
            book = buildCatalogOrganized(listChapter, online, stableIndex, replace);
        }

        return book;
    }

    /**
     * 写入目录文件，replace 固定为 false
     */
    public static boolean writeBookDirectoryFileNotStable(String gid, String type,
            String lastCid, CatalogResult dbResult, int appendMode,
            boolean online, boolean stableIndex) {
        // Same as writeBookDirectoryFile with replace set to false, so the append and build steps
        // use their non-replace rules for pageCount.
        return writeBookDirectoryFile(gid, type, lastCid, dbResult, appendMode,
                online, stableIndex, false);
    }

    public static boolean writeBookDirectoryFile(String gid, String type,
            String lastCid, CatalogResult dbResult, int appendMode,
            boolean online, boolean stableIndex, boolean replace) {
        // Holds the book's write lock across the whole read-modify-write: reading the cached
        // catalog, building the new one and writing it. No other reader or writer of this gid can
        // interleave with these steps.
        ReentrantReadWriteLock.WriteLock writeLock = null;
        try {
            synchronized (lockObject) {
                ReentrantReadWriteLock readWriteLock = readWriteLocks.get(gid);
                if (readWriteLock == null) {
                    readWriteLock = new ReentrantReadWriteLock();
                    readWriteLocks.put(gid, readWriteLock);
                }
                writeLock = readWriteLock.writeLock();
                writeLock.lock();
            }

            // readCatalogOrganized takes the read lock of the same ReentrantReadWriteLock. That
            // succeeds here only because that class lets the thread holding the write lock also
            // acquire the read lock.
            CommentPageState catalogInfo = readCatalogOrganized(gid);
            StoryBook book = createCatalogOrganized(catalogInfo, type,
                    lastCid, dbResult, appendMode, online, stableIndex, replace);
            // A null or empty result leaves the existing file untouched and returns false. Only a
            // non-empty catalog replaces the file.
            if (book != null && book.getChaptersList() != null
                    && book.getChaptersList().size() != 0) {
                if (DEBUG) {
                    Log.d(TAG,
                            "[writeBookDirectory] write file directory to txt file ");
                    NovelUtility.writeMenuTxt(book, gid);
                }
                book.writeTo(new FileOutputStream(
                        NovelUtility.getBookDirectoryFile(gid)));
                return true;
            } else {
                return false;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e2) {
            e2.printStackTrace();
            return false;
        } catch (Exception e3) {
            e3.printStackTrace();
            return false;
        } finally {
            if (writeLock != null) {
                writeLock.unlock();
            }
        }
    }

    /**
     * A chapter counts as downloaded when its start offset is non-negative and its end offset is
     * positive. Example: start 0 and end 0 gives false, while start 0 and end 500 gives true.
     */
    public static boolean isChapterDownloaded(StoryCatalogItem item2) {
        return item2.getContentOffsetStart() >= 0 && item2.getContentOffsetEnd() > 0;
    }

    /**
     * Compares the stored uid with the logged-in account's uid. It returns false when both sides
     * are "no account" (logged out and uid null or empty) or when the uids are equal, and true
     * otherwise. Example: logged out with stored "123" gives true. Logged in as "123" with stored
     * "" also gives true.
     */
    public static boolean hasSwitchAccount(String uid, Context context) {
        String currentUid = null;

        if (BoxAccountManagerFactory.getBoxAccountManager(context).isLogin()) {
            currentUid = BoxAccountManagerFactory.getBoxAccountManager(context).getBoxAccount().uid;
        }

        boolean ret = !((currentUid == null && (uid == null || uid.equals("")))
                || (currentUid != null && currentUid.equals(uid)));
        if (DEBUG) {
            Log.d(TAG, "hasSwitchAccount currentUid "
                    + currentUid + " ,uid " + uid + " ret " + ret);
        }
        return ret;
    }

    /*
     * 从本地目录文件中移除在某一章后的所有章节的信息
     */
    public static boolean removeChaptersAfter(String gid, String cid) {
        ReentrantReadWriteLock.WriteLock writeLock = null;
        boolean success = true;

        try {
            synchronized (lockObject) {
                ReentrantReadWriteLock readWriteLock = readWriteLocks.get(gid);
                if (readWriteLock == null) {
                    readWriteLock = new ReentrantReadWriteLock();
                    readWriteLocks.put(gid, readWriteLock);
                }
                writeLock = readWriteLock.writeLock();
                writeLock.lock();
            }

            // An empty cid deletes the whole catalog file and returns true, even when there was no
            // file.
            if (TextUtils.isEmpty(cid)) {
                File f = getBookDirectoryFile(gid);
                if (f != null && f.exists()) {
                    f.delete();
                }
                return success;
            }

            // A missing file throws FileNotFoundException, which is caught below and turns the
            // result into false.
            StoryBook info = StoryBook
                    .parseFrom(new FileInputStream(
                            getBookDirectoryFile(gid)));
            List<StoryChapter> list = info.getChaptersList();
            if (list == null) {
                return success;
            }

            int start = -1;
            int len = list.size();
            // Finds the first chapter whose id equals cid. If none matches, start ends equal to
            // len.
            while (++start < len) {
                if (TextUtils.equals(list.get(start).getChapterId(), cid))
                    break;
            }

            // Example: 5 chapters with the cid at index 2. Indexes 4 and 3 are removed, leaving 3
            // chapters, and the file is rewritten. When the cid is not found, nothing is written
            // and the method still returns true.
            if (start != len) {
                int end = len - 1;

                while (end > start) {
                    list.remove(end--);
                }
                info.writeTo(new FileOutputStream(getBookDirectoryFile(gid)));
            }
        } catch (FileNotFoundException e) {
            success = false;
            e.printStackTrace();
        } catch (IOException e) {
            success = false;
            e.printStackTrace();
        } catch (Exception e) {
            success = false;
            e.printStackTrace();
        } finally {
            if (writeLock != null) {
                writeLock.unlock();
            }
        }
        return success;
    }

    /**
     * 删除目录文件
     * 
     * @param gid
     */
    public static void deleteBookDirectory(String gid) {
        // Takes the same per-gid write lock as the writers, so the file cannot vanish in the
        // middle of a read or write. There is no catch block, so exceptions reach the caller after
        // the lock is released.
        ReentrantReadWriteLock.WriteLock writeLock = null;
        try {
            synchronized (lockObject) {
                ReentrantReadWriteLock readWriteLock = readWriteLocks.get(gid);
                if (readWriteLock == null) {
                    readWriteLock = new ReentrantReadWriteLock();
                    readWriteLocks.put(gid, readWriteLock);
                }
                writeLock = readWriteLock.writeLock();
                writeLock.lock();
            }

            File f = getBookDirectoryFile(gid);
            if (f != null && f.exists()) {
                f.delete();
            }
        } finally {
            if (writeLock != null) {
                writeLock.unlock();
            }
        }
    }

    /**
     * 读取本地目录文件中的章节列表，文件不存在或读取失败时返回 null
     */
    public static List<StoryCatalogItem> readChapterList(String gid) {
        // Returns null when the catalog file is missing or cannot be read, and an empty list when
        // the file holds no chapters.
        ReentrantReadWriteLock.ReadLock readLock = null;
        List<StoryCatalogItem> results = null;
        try {
            File file;
            synchronized (lockObject) {
                ReentrantReadWriteLock readWriteLock = readWriteLocks.get(gid);
                if (readWriteLock == null) {
                    readWriteLock = new ReentrantReadWriteLock();
                    readWriteLocks.put(gid, readWriteLock);
                }
                readLock = readWriteLock.readLock();
                readLock.lock();
                // The file is resolved inside the synchronized block. The parse below runs after
                // lockObject is released but still under the read lock, so other readers can
                // proceed and writers wait.
                file = getBookDirectoryFile(gid);
            }

            if (file != null && file.exists()) {
                StoryBook parseFromStream = StoryBook
                        .parseFrom(new FileInputStream(file));
                List<StoryChapter> chapterList = parseFromStream
                        .getChaptersList();
                results = new ArrayList<StoryCatalogItem>();
                for (StoryChapter chapter : chapterList) {
                    StoryCatalogItem item = new StoryCatalogItem();
                    item.setChapterTitle(chapter.getChapterName());
                    item.setCid(chapter.getChapterId());
                    // The content start and end offsets come back from the wordCount and order
                    // fields, mirroring buildDirectoryItems.
                    item.setContentOffsetStart(chapter.getWordCount());
                    item.setContentOffsetEnd(chapter.getOrder());
                    item.setEncrypt(chapter.getDiscountRate());
                    item.setFree(chapter.getFree());

                    // updateTime and purchase are copied only when the file has them; otherwise
                    // StoryCatalogItem keeps its own defaults.
                    if (chapter.hasUpdateTime()) {
                        item.setUpdateTime(chapter.getUpdateTime());
                    }
                    if (chapter.hasPurchase()) {
                        item.setPurchase(chapter.getPurchase());
                    }

                    results.add(item);
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (readLock != null) {
                readLock.unlock();
            }
        }
        return results;
    }

    public static Catalog transferCatalog(StoryBook oldInfo, String parseGid,
            boolean offline) {
        // Converts an in-memory StoryBook into a reader-SDK Catalog. It returns null for a null
        // book or one without chapters. The catalog-level extra JSON carries only "offlinenum",
        // taken from pageCount. The Catalog's id comes from the book itself, unlike
        // transferFileCatalog and readCatalog, which use a gid.
        Catalog catalog = null;
        String jsonResult = "";

        if (oldInfo == null) {
            return catalog;
        }

        if (DEBUG) {
            Log.d(TAG, "transferCatalog CatalogOrganized START");
        }

        List<StoryChapter> list = oldInfo.getChaptersList();
        if (list == null || list.size() <= 0) {
            return catalog;
        }

        int offlineNum = oldInfo.getPageCount();
        jsonResult = buildJsonObject(new String[] { "offlinenum" },
                new String[] { String.valueOf(offlineNum) });
        catalog = new Catalog(oldInfo.getId(), oldInfo.getStable(), jsonResult);

        for (StoryChapter catalogItem : list) {
            // Each chapter's extra JSON carries cid, startoffset and endoffset (from wordCount and
            // order), datafilename (from volume), url, free and encrypt (from discountRate).
            // hasValidOffsets and readTextRange read offsets back from this same JSON shape.
            CatalogItem item = new CatalogItem(catalogItem.getUrl(),
                    catalogItem.getChapterName(), buildJsonObject(new String[] {
                            "cid", "startoffset", "endoffset",
                            "datafilename", "url", "free", "encrypt" },
                            new String[] {
                                    catalogItem.getChapterId(),
                                    String.valueOf(catalogItem.getWordCount()),
                                    String.valueOf(catalogItem.getOrder()),
                                    catalogItem.getVolume(),
                                    catalogItem.getUrl(),
                                    catalogItem.getFree(),
                                    catalogItem.getDiscountRate() }),
                    catalogItem.getChapterType(), catalogItem.getFree());

            item.setUpdateTime(catalogItem.getUpdateTime());
            item.setPurchase(catalogItem.getPurchase());

            catalog.addItem(item);
        }
        catalog.setUid(oldInfo.getSource());
        if (list.size() > 0) {
            // The last chapter's cid becomes the catalog's last cid. Callers can hand it back as
            // lastCid when appending, where appendCatalogOrganized compares it with the cached
            // tail.
            catalog.setLastCid(list.get(list.size() - 1).getChapterId());
            if (DEBUG) {
                Log.d(TAG, "transferCatalog CatalogOrganized END");
            }
        } else {
            catalog = null;
        }

        return catalog;
    }

    public static Catalog transferFileCatalog(CommentPageState fileInfo) {

        // Same conversion as transferCatalog, but for a CommentPageState. It returns null when the
        // state, its book or its chapter list is missing or empty.
        Catalog catalog = null;
        String jsonResult = "";

        if (fileInfo == null || fileInfo.getCommentInfo() == null
                || fileInfo.getCommentItems().size() == 0) {
            return catalog;
        }

        if (DEBUG) {
            Log.d(TAG, "transferCatalog FileCatalogInfo START");
        }

        StoryBook oldInfo = fileInfo.getCommentInfo();
        List<StoryChapter> list = (oldInfo == null) ? null
                : oldInfo.getChaptersList();
        // The catalog id is the page key of the state. readCatalogOrganized fills that key with
        // the gid.
        String gid = fileInfo.getPageKey();

        int offlineNum = oldInfo.getPageCount();
        jsonResult = buildJsonObject(new String[] { "offlinenum" },
                new String[] { String.valueOf(offlineNum) });

        catalog = new Catalog(gid, oldInfo.getStable(), jsonResult);

        // 将缓存中的每个章节转成对应的 CatalogItem
        for (StoryChapter catalogItem : list) {
            CatalogItem item = new CatalogItem(catalogItem.getUrl(),
                    catalogItem.getChapterName(), buildJsonObject(new String[] {
                            "cid", "startoffset", "endoffset",
                            "datafilename", "url", "free", "encrypt" },
                            new String[] {
                                    catalogItem.getChapterId(),
                                    String.valueOf(catalogItem.getWordCount()),
                                    String.valueOf(catalogItem.getOrder()),
                                    catalogItem.getVolume(),
                                    catalogItem.getUrl(),
                                    catalogItem.getFree(),
                                    catalogItem.getDiscountRate() }),
                    catalogItem.getChapterType(), catalogItem.getFree());

            item.setUpdateTime(catalogItem.getUpdateTime());
            item.setPurchase(catalogItem.getPurchase());

            catalog.addItem(item);
        }
        catalog.setUid(oldInfo.getSource());
        if (list.size() > 0) {
            catalog.setLastCid(list.get(list.size() - 1).getChapterId());
            if (DEBUG) {
                Log.d(TAG, "transferCatalog FileCatalogInfo END");
            }
        } else {
            catalog = null;
        }

        return catalog;
    }

    public static CommentPageState readCatalogOrganized(String gid) {
        ReentrantReadWriteLock.ReadLock readLock = null;
        // Returns null when the file is missing, has no chapters, or cannot be read. Otherwise it
        // returns the gid paired with the parsed book, which createCatalogOrganized and
        // appendCatalogOrganized then use as the cached catalog.
        CommentPageState result = null;

        try {
            File file;
            synchronized (lockObject) {
                ReentrantReadWriteLock readWriteLock = readWriteLocks.get(gid);
                if (readWriteLock == null) {
                    readWriteLock = new ReentrantReadWriteLock();
                    readWriteLocks.put(gid, readWriteLock);
                }
                readLock = readWriteLock.readLock();
                readLock.lock();
                file = getBookDirectoryFile(gid);
            }

            if (file != null && file.exists()) {
                StoryBook oldInfo = StoryBook
                        .parseFrom(new FileInputStream(file));
                if (oldInfo == null || oldInfo.getChaptersCount() <= 0) {
                    return result;
                }
                result = new CommentPageState(gid,
                        oldInfo);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (readLock != null) {
                readLock.unlock();
            }
        }

        return result;
    }

    public static Catalog readCatalog(String gid) {
        ReentrantReadWriteLock.ReadLock readLock = null;
        // Reads the catalog file straight into a Catalog under the book's read lock, with the same
        // field mapping as transferCatalog. It returns null when the file is missing or cannot be
        // read.
        Catalog catalog = null;
        try {
            File file;
            synchronized (lockObject) {
                ReentrantReadWriteLock readWriteLock = readWriteLocks.get(gid);
                if (readWriteLock == null) {
                    readWriteLock = new ReentrantReadWriteLock();
                    readWriteLocks.put(gid, readWriteLock);
                }
                readLock = readWriteLock.readLock();
                readLock.lock();
                file = getBookDirectoryFile(gid);
            }

            if (file != null && file.exists()) {
                String json = "";
                int offlineNum = 0;
                StoryBook oldInfo = StoryBook
                        .parseFrom(new FileInputStream(file));
                List<StoryChapter> list = oldInfo.getChaptersList();

                offlineNum = oldInfo.getPageCount();
                json = buildJsonObject(new String[] { "offlinenum" },
                        new String[] { String.valueOf(offlineNum) });
                catalog = new Catalog(gid, oldInfo.getStable(), json);

                for (StoryChapter catalogItem : list) {
                    CatalogItem item = new CatalogItem(catalogItem.getUrl(),
                            catalogItem.getChapterName(), buildJsonObject(new String[] {
                                    "cid", "startoffset", "endoffset",
                                    "datafilename", "url", "free", "encrypt" },
                                    new String[] {
                                            catalogItem.getChapterId(),
                                            String.valueOf(catalogItem
                                                    .getWordCount()),
                                            String.valueOf(catalogItem
                                                    .getOrder()),
                                            catalogItem.getVolume(),
                                            catalogItem.getUrl(),
                                            catalogItem.getFree(),
                                            catalogItem.getDiscountRate() }),
                            catalogItem.getChapterType(), catalogItem.getFree());

                    item.setUpdateTime(catalogItem.getUpdateTime());
                    item.setPurchase(catalogItem.getPurchase());

                    catalog.addItem(item);
                }
                catalog.setUid(oldInfo.getSource());
                if (list.size() > 0) {
                    catalog.setLastCid(list.get(list.size() - 1).getChapterId());
                } else {
                    // An empty chapter list gives null rather than an empty Catalog. The finally
                    // block still releases the read lock on this early return.
                    return null;
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (readLock != null) {
                readLock.unlock();
            }
        }
        return catalog;
    }

    /**
     * 小说是否有下载目录
     */
    public static boolean hasNovelDirectory(long gid) {
        // True only when the download path from StoryUtils exists and is a directory. A plain file
        // at that path gives false.
        boolean exitful = false;

        String path = StoryUtils.getNovelDownloadDir(gid);
        File file = new File(path);
        exitful = file.exists() && file.isDirectory();

        return exitful;
    }

    /**
     * 下载文件存在但查不到该下载的附加信息时返回 true
     * 
     * @param context
     * @param filePath 下载文件路径
     * @param downloadID
     */
    public static boolean isPendingDownload(Context context, String filePath,
                                            String downloadID) {
        // True only when the file exists and the download manager holds no extra info for this
        // download ID. Empty arguments give false without any lookup.
        boolean isPending = false;

        if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(downloadID)) {
            File downloadFile = new File(filePath);
            String gid = SearchBoxDownloadManager.getInstance(context)
                    .queryExtraInfoByDownloadID(downloadID);

            isPending = downloadFile.exists() && TextUtils.isEmpty(gid);
        }

        return isPending;
    }

    /**
     * json 中的 startoffset、endoffset 是否构成有效区间
     */
    public static boolean hasValidOffsets(String json) {
        // Offsets are taken from a chapter's extra JSON. A missing key yields "", which fails
        // parseInt and leaves the result false. Example: start 0 and end 0 gives false, because
        // end must be strictly greater. readTextRange would still accept that range.
        boolean hasOffset = false;

        if (!TextUtils.isEmpty(json)) {
            String start = getJsonValue(json, "startoffset");
            String end = getJsonValue(json, "endoffset");

            try {
                int intStart = Integer.parseInt(start);
                int intEnd = Integer.parseInt(end);

                hasOffset = intEnd > intStart && intStart >= 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return hasOffset;
    }

    /**
     * 读取小说文本内容
     * 
     * @param path
     * @param extra
     * @param needDecrypt
     */
    public static String readTextFile(String path, String extra,
                                      boolean needDecrypt) {
        // The extra argument is only checked for being non-empty. Returns null for empty
        // arguments, a missing or empty file, a directory, or an I/O error.
        String encoded = null;

        File file;
        FileInputStream inputStream = null;
        byte[] byteBuf = null;
        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(extra)) {
            file = new File(path);
            if (file.exists() && !file.isDirectory() && file.length() > 0) {
                try {
                    inputStream = new FileInputStream(file);
                    // The buffer is sized to the whole file, which is read with one read call.
                    // Without decryption, only the readLength bytes actually read are decoded as
                    // UTF-8.
                    byteBuf = new byte[(int) file.length()];
                    int readLength = inputStream.read(byteBuf);

                    if (needDecrypt) {
                        encoded = decryptBytes(byteBuf);
                    } else {
                        encoded = new String(byteBuf, 0, readLength,
                                "UTF-8");
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    Utility.closeSafely(inputStream);
                }
            }
        }
        return encoded;
    }

    /**
     * 按 json 中的 startoffset、endoffset 读取文件中的一段文本
     * 
     * @param path
     * @param json
     * @param needDecrypt
     */
    public static String readTextRange(String path, String json,
                                       boolean needDecrypt) {

        // Reads the byte range startoffset..endoffset from the chapter's extra JSON. Both ends are
        // inclusive: start 100 and end 199 gives a 100-byte buffer. Returns null when the
        // arguments are empty, the numbers do not parse, the range is invalid or the file is
        // missing.
        String encoded = null;

        RandomAccessFile fileAccess = null;
        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(json)) {
            String start = getJsonValue(json, "startoffset");
            String end = getJsonValue(json, "endoffset");

            int intStart;
            int intEnd;

            try {
                intStart = Integer.parseInt(start);
                intEnd = Integer.parseInt(end);
            } catch (Exception e) {
                return encoded;
            }

            // Unlike hasValidOffsets, this accepts end equal to start, which reads a single byte.
            if (intEnd >= intStart && intStart >= 0) {
                File file = new File(path);
                if (file.exists()) {
                    try {
                        byte[] byteBuf = new byte[intEnd - intStart + 1];
                        fileAccess = new RandomAccessFile(file, "r");
                        fileAccess.seek(intStart);

                        int readFlag = fileAccess.read(byteBuf);
                        // Near the end of the file the read can return fewer bytes than the buffer
                        // holds, so only readFlag bytes are decoded. At end of file read returns
                        // -1, which yields "".
                        if (readFlag > 0) {
                            encoded = new String(byteBuf, 0, readFlag,
                                    "UTF-8");
                            if (needDecrypt) {
                                encoded = decryptBytes(byteBuf);
                            }
                        } else {
                            encoded = "";
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        Utility.closeSafely(fileAccess);
                    }
                }
            }
        }
        return encoded;
    }

    public static void putNovelCache(long gid, CatalogResult catalog) {
        novelCache.put(gid, catalog);
    }

    /**
     * Reads and removes in one call, so a second take for the same gid returns null.
     */
    public static CatalogResult takeNovelCache(Long gid) {
        CatalogResult catalog = novelCache.get(gid);
        novelCache.remove(gid);
        return catalog;
    }

    /**
     * Returns the cid of the last catalog item, or null when the list is null or empty or the last
     * item is null. The catalog itself must not be null.
     */
    public static String getLastChapterCid(CatalogResult catalog) {
        List<StoryCatalogItem> list = catalog.getCatalogItems();
        if (list != null) {
            int size = list.size();
            if (size > 0) {
                StoryCatalogItem item = catalog.getCatalogItems().get(size - 1);
                if (item != null) {
                    return item.getCid();
                }
            }
        }
        return null;
    }

    public static String getLastChapterTitle(CatalogResult catalog) {
        List<StoryCatalogItem> list = catalog.getCatalogItems();
        if (list != null) {
            int size = list.size();
            if (size > 0) {
                StoryCatalogItem item = catalog.getCatalogItems().get(size - 1);
                if (item != null) {
                    return item.getChapterTitle();
                }
            }
        }
        return null;
    }

    /**
     * The numbered variants differ only in how many trailing fields they supply. Missing webData
     * and autoBuy become "".
     */
    public static String buildEncodedParams4(String gid, String url,
                                             String type, String source) {
        return buildEncodedParams(gid, url, type, source, "", "");
    }

    public static String buildEncodedParams5(String gid, String url,
                                             String type, String source, String webData) {
        return buildEncodedParams(gid, url, type, source, webData, "");
    }

    public static String buildEncodedParams6(String gid, String url,
                                             String type, String source, String webData, String autoBuy) {
        return buildEncodedParams(gid, url, type, source, webData, autoBuy);
    }

    /**
     * Builds the JSON params and URL-encodes them. The type argument goes under "source", source
     * under "extra" and url under "cid". A null url becomes "", so "cid" is present even then,
     * while other null arguments drop their keys. The single-argument URLEncoder.encode uses the
     * platform default charset.
     */
    private static String buildEncodedParams(String gid, String url,
                                             String type, String source, String webData, String autoBuy) {
        if (url == null) {
            url = "";
        }

        JSONObject params = new JSONObject();
        try {
            params.put("gid", gid);
            params.put("source", type);
            params.put("extra", source);
            params.put("cid", url);
            params.put("webdata", webData);
            params.put("autobuy", autoBuy);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String encoded = params.toString();
        encoded = URLEncoder.encode(encoded);

        return encoded;
    }

    /**
     * A logged-in user goes to the personal page with the personal URL and parameter extras.
     * Anyone else goes to ReaderLoginActivity with a request code extra. FLAG_ACTIVITY_NEW_TASK
     * lets this start an activity from a non-Activity context such as the application context.
     */
    public static void openNovelPersonalOrLogin(Context context) {
        if (BoxAccountManagerFactory.getBoxAccountManager(context).isLogin()) {
            Intent intent = new Intent(context, DiscoveryNovelPersonalActivity.class);
            intent.putExtra("key_request_url",
                    UrlConfig.getNovelPersonalUrl());
            intent.putExtra("key_need_params", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context,
                    ReaderLoginActivity.class);
            intent.putExtra("LOGIN_REQUEST_CODE", 1001);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * A null input gives "". Otherwise the bytes go to NativeBds.c with a fixed label, and the
     * result is decoded with CONTENT_ENCODING. Any exception, including from the native call,
     * yields "".
     */
    public static String decryptBytes(byte[] sourceBytes) {
        String decoded = "";
        if (sourceBytes == null) {
            return decoded;
        }

        try {
            byte[] decryptBytes = NativeBds.c("novel_", sourceBytes);
            decoded = new String(decryptBytes, CONTENT_ENCODING);
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        return decoded;
    }

    /**
     * Turns a hex string into bytes with Utility.decodeHex and passes them to decryptBytes. An
     * empty input, a null decode result or any exception yields "".
     */
    public static String decode(String encoded) {
        if (TextUtils.isEmpty(encoded)) {
            return "";
        }

        try {
            byte[] sourceBytes = Utility.decodeHex(encoded
                    .toCharArray());
            if (sourceBytes == null) {
                return "";
            }

            return decryptBytes(sourceBytes);
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * The negative button gets a PayDialogFinishListener for the gid and activity, and the
     * positive button a NovelPayClickListener with the selected count and total. priceSingle is
     * passed to setMessage unchanged.
     */
    public static void showPayDialog(Activity activity, int priceSingle,
                                     String defaultSelCount, String priceTotal, String gid) {
        new BaseDialog.DialogBuilder(activity)
                .setNegativeButton(R.string.dialog_nagtive_button_text, new PayDialogFinishListener(gid, activity))
                .setPositiveButton(R.string.pay_dialog_positive_button_text, new NovelPayClickListener(activity,
                        defaultSelCount, priceTotal, gid)).setTitle(R.string.pay_dialog_title)
                .setMessage(priceSingle).show(true);
    }

    /**
     * Same dialog with an empty total price.
     */
    public static void showPayDialogDefault(Activity activity, int priceSingle,
                                            String defaultSelCount, String gid) {
        showPayDialog(activity, priceSingle, defaultSelCount, "", gid);
    }

    /**
     * Defaults to true when the preference has never been written.
     */
    public static boolean isNovelSwitchOn(Context context) {
        boolean novelSwtich = PreferenceManager.getDefaultSharedPreferences(
                context)
                .getBoolean("novel_swtich_special_version",
                        true);
        if (DEBUG) {
            Log.v("NovelUtility",
                    "NovelUtility getNovelSwitchInClouds novelSwtich:"
                            + novelSwtich);
        }
        return novelSwtich;
    }

    /**
     * Both this flag and the segment flag default to true when unset in PreferenceUtils2.
     */
    public static boolean isDiffEnabled() {
        return PreferenceUtils2.getBoolean("novel_diff_enable", true);
    }

    public static boolean isSegmentEnabled() {
        return PreferenceUtils2.getBoolean("novel_segment_enable", true);
    }

    /**
     * Defaults to true until setTabIntroduceShown stores a value.
     */
    public static boolean isTabIntroduceShown() {
        return PreferenceUtils2.getBoolean(
                "Key_novel_Tab_Introduce", true);
    }

    public static void setTabIntroduceShown(boolean shown) {
        PreferenceUtils2.setBoolean("Key_novel_Tab_Introduce",
                shown);
    }

    /**
     * Returns "" when no link has been stored.
     */
    public static String getSignInLink() {
        return PreferenceUtils2.getString(
                "key_novel_sign_in_link", "");
    }

    public static void setSignInLink(String link) {
        PreferenceUtils2.setString(
                "key_novel_sign_in_link", link);
    }

    /**
     * The preference under key holds a JSON array of {"account": uid, "showguide": bool}. Returns
     * the flag of the first entry whose account equals the current uid. An empty value, no match
     * or a parse error gives false.
     */
    public static boolean getShowGuide(Context context, String key) {
        boolean showguide = false;
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        String value = preferences.getString(key, "");
        if (!TextUtils.isEmpty(value)) {
            BoxAccount account = BoxAccountManagerFactory.getBoxAccountManager(
                    context).getBoxAccount();
            String uid = (account != null) ? account.uid
                    : null;
            try {
                JSONArray jsonArray = new JSONArray(value);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (TextUtils.equals(uid, jsonObject.getString("account"))) {
                        showguide = jsonObject.getBoolean("showguide");
                        break;
                    }
                }
            } catch (Throwable t) {
                if (DEBUG) {
                    t.printStackTrace();
                }
            }
        }
        return showguide;
    }

    /**
     * Only updates entries that already exist for the current uid, keeping all other entries. With
     * an empty stored value it returns without writing, so addAccountEntry must create the entry
     * before this call has any effect.
     */
    public static void setShowGuide(Context context, String key,
                                    boolean showguide) {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        String value = preferences.getString(key, "");
        BoxAccount account = BoxAccountManagerFactory.getBoxAccountManager(context).getBoxAccount();
        String uid = (account != null) ? account.uid
                : null;
        JSONArray jsonArray = new JSONArray();
        try {
            JSONArray curArray;
            if (!TextUtils.isEmpty(value)) {
                curArray = new JSONArray(value);
                for (int i = 0; i < curArray.length(); i++) {
                    JSONObject jsonObject = curArray.getJSONObject(i);
                    if (TextUtils.equals(uid, jsonObject.getString("account"))) {
                        jsonObject.put("showguide", showguide);
                    }
                    jsonArray.put(jsonObject);
                }
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(key, jsonArray.toString());
                editor.commit();
            } else {
                return;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * True when any entry in the stored JSON array has the current uid as its account. An empty
     * value or a parse error gives false.
     */
    public static boolean hasAccountEntry(Context context, String key) {
        boolean hasentry = false;
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        String value = preferences.getString(key, "");
        if (!TextUtils.isEmpty(value)) {
            BoxAccount account = BoxAccountManagerFactory.getBoxAccountManager(context).getBoxAccount();
            String uid = (account != null) ? account.uid
                    : null;
            try {
                JSONArray jsonArray = new JSONArray(value);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (TextUtils.equals(uid, jsonObject.getString("account"))) {
                        hasentry = true;
                        break;
                    }
                }
            } catch (Throwable t) {
                if (DEBUG) {
                    t.printStackTrace();
                }
            }
        }
        return hasentry;
    }

    /**
     * Copies every stored entry and appends {"account": uid, "showguide": false} only when none
     * matches; newEntry actually records that a match was found. Example: stored
     * [{"account":"a","showguide":true}] with uid "b" becomes
     * [{"account":"a","showguide":true},{"account":"b","showguide":false}]. The preference is
     * rewritten even when nothing was added.
     */
    public static void addAccountEntry(Context context, String key) {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        String value = preferences.getString(key, "");
        BoxAccount account = BoxAccountManagerFactory.getBoxAccountManager(context).getBoxAccount();
        String uid = (account != null) ? account.uid
                : null;
        JSONArray jsonArray = new JSONArray();
        try {
            JSONArray curArray;
            boolean newEntry = false;
            if (!TextUtils.isEmpty(value)) {
                curArray = new JSONArray(value);
                for (int i = 0; i < curArray.length(); i++) {
                    JSONObject jsonObject = curArray.getJSONObject(i);
                    if (TextUtils.equals(uid, jsonObject.getString("account"))) {
                        newEntry = true;
                    }
                    jsonArray.put(jsonObject);
                }

            }
            if (!newEntry) {
                JSONObject newobject = new JSONObject();
                newobject.put("account", uid);
                newobject.put("showguide", false);
                jsonArray.put(newobject);
            }
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, jsonArray.toString());
            editor.commit();
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    public static String getAccountStatus(Context context, String json) {
        String status = "";
        // Returns "" before the browser is initialized or when there is no logged-in uid. Returns
        // "0" when json is empty or holds no entry for the uid. Otherwise it returns that entry's
        // "status" string. A parse error also gives "".
        if (!BrowserInitializer.getInstance(context).isInitialized()) {
            return status;
        }

        BoxAccount account = BoxAccountManagerFactory.getBoxAccountManager(context).getBoxAccount();
        String uid = (account != null) ? account.uid
                : null;

        if (TextUtils.isEmpty(uid)) {
            return status;
        }

        if (TextUtils.isEmpty(json)) {
            status = "0";
            return status;
        }

        try {
            JSONArray statusJsonArray = new JSONArray(json);
            for (int i = 0; i < statusJsonArray.length(); i++) {
                JSONObject jsonObject = statusJsonArray.getJSONObject(i);
                if (TextUtils.equals(uid, jsonObject.getString("account"))) {
                    status = jsonObject.getString("status");
                    return status;
                }
            }

            status = "0";
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        return status;
    }

    /**
     * Returns json unchanged before the browser is initialized or when there is no uid. Otherwise
     * it sets "status" to part on every entry for the uid, or appends a new entry when none
     * matches. Example: json null, uid "7" and part "1" give [{"account":"7","status":"1"}]. A
     * parse error gives "".
     */
    public static String updateAccountStatus(Context context, String json,
                                             String part) {
        String accountStatus = json;
        if (!BrowserInitializer.getInstance(context).isInitialized()) {
            return accountStatus;
        }

        BoxAccount account = BoxAccountManagerFactory.getBoxAccountManager(context).getBoxAccount();
        String uid = (account != null) ? account.uid
                : null;

        if (TextUtils.isEmpty(uid)) {
            return accountStatus;
        }

        JSONArray wrapArray;
        try {
            wrapArray = new JSONArray();
            JSONArray statusJsonArray;
            JSONObject jsonObject;
            boolean newEntry = false;
            if (!TextUtils.isEmpty(accountStatus)) {
                statusJsonArray = new JSONArray(accountStatus);
                for (int i = 0; i < statusJsonArray.length(); i++) {
                    jsonObject = statusJsonArray.getJSONObject(i);
                    if (TextUtils.equals(uid, jsonObject.getString("account"))) {
                        newEntry = true;
                        jsonObject.put("status", part);
                    }

                    wrapArray.put(jsonObject);
                }
            }
            if (!newEntry) {
                jsonObject = new JSONObject();
                jsonObject.put("account", uid);
                jsonObject.put("status", part);
                wrapArray.put(jsonObject);
            }
            accountStatus = wrapArray.toString();
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            accountStatus = "";
        }

        return accountStatus;
    }

    /**
     * Returns -1 for an empty or non-numeric gid. Callers such as mergeNovelItems treat gids of 0
     * or less as invalid.
     */
    public static long parseGid(String gid) {
        long lGid = -1;
        if (!TextUtils.isEmpty(gid)) {
            try {
                lGid = Long.valueOf(gid).longValue();
            } catch (NumberFormatException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }
        return lGid;
    }

    /**
     * Builds the feed tab's bookshelf JSON. Online books not marked offline are merged first and
     * offline books second, keyed by gid and resolving duplicates through mergeNovelItems. The
     * result is sorted with mComparator and turned into commands and display rows. Returns null
     * when anything throws.
     */
    public static String buildShelfJson(Context context) {
        String shelfjson = null;
        ArrayList<NovelBookShelfItemInfo> infolist = new ArrayList<NovelBookShelfItemInfo>();
        try {
            ArrayList<NovelBookShelfItemInfo> onlinelist = queryOnlineNovelsNotOffline(context);
            ArrayList<NovelBookShelfItemInfo> offlinelist = queryOfflineNovels(context);
            HashMap<Long, NovelBookShelfItemInfo> mapList = new HashMap<Long, NovelBookShelfItemInfo>();

            if (onlinelist != null && onlinelist.size() > 0) {
                // Merge order matters: offline entries are compared against online entries already
                // in the map, so on equal priority the online entry stays.
                mapList = mergeNovelItems(context, mapList, onlinelist);
            }

            if (offlinelist != null && offlinelist.size() > 0) {
                mapList = mergeNovelItems(context, mapList, offlinelist);
            }

            for (Map.Entry<Long, NovelBookShelfItemInfo> entry : mapList.entrySet()) {
                infolist.add(entry.getValue());
            }

            Collections.sort(infolist, mComparator);

            JSONObject json = new JSONObject();
            // Both commands open the novel home screen with the same fromaction, one on the
            // bookshelf tab and one on the male tab.
            json.putOpt("shelf_cmd", NovelUtility.buildNovelTabCommand(NovelHomeActivity.NovelTabs.BOOKSHELF.ordinal(), "feednovelna_shelf"));
            json.putOpt("more_cmd", buildNovelTabCommand(NovelHomeActivity.NovelTabs.MALE.ordinal(), "feednovelna_shelf"));

            // shelf_books is left out entirely when there are no books.
            if (infolist != null && infolist.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (NovelBookShelfItemInfo info : infolist) {
                    JSONObject obj = new JSONObject();
                    obj.putOpt("title", info.getLineOne());
                    obj.putOpt("gid", String.valueOf(info.getGid()));
                    obj.putOpt("cover", info.getUrl());
                    obj.putOpt("is_offline", info.getShowOfflineMark());

                    // contentType 1 gets a command that opens the book by gid. Any other content
                    // type gets the detail-page command.
                    if (info.getContentType() == 1) {
                        obj.putOpt("cmd", NovelUtility.buildViewGidCommand(String.valueOf(info.getGid()), "feednovelna_shelf"));
                    } else {
                        obj.putOpt("cmd", NovelUtility.buildNovelDetailCommand(String.valueOf(info.getGid()), "feednovelna_shelf"));
                    }

                    // The cover path field holds the book's current chapter, set by both query
                    // methods. When present, the row shows the "has read" label and that chapter.
                    // Otherwise the labels depend on contentType.
                    if (!TextUtils.isEmpty(info.getCoverPath())) {
                        obj.putOpt("desc1", context.getResources().getString(R.string.novel_feed_tab_shelf_hasread));
                        obj.putOpt("desc2", info.getCoverPath());
                    } else {
                        if (info.getContentType() == 1) {
                            obj.putOpt("desc1", context.getResources().getString(R.string.novel_feed_tab_shelf_noread));
                            obj.putOpt("desc2", context.getResources().getString(R.string.novel_feed_tab_shelf_go_content));
                        } else {
                            obj.putOpt("desc1", context.getResources().getString(R.string.novel_feed_tab_shelf_from_third));
                            obj.putOpt("desc2", context.getResources().getString(R.string.novel_feed_tab_shelf_go_third));
                        }
                    }
                    jsonArray.put(obj);
                }
                json.putOpt("shelf_books", jsonArray);
            }
            shelfjson = json.toString();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return shelfjson;
    }

    /**
     * Adds each item with a positive gid to the map. When a gid is already present, one of the two
     * items is kept and the other's downloadId is recorded for deletion. Recorded IDs are then
     * deleted in the background by a DuplicateGidDeleteTask. downIds holds one ID per gid, so with
     * three items for the same gid only the last recorded loser is deleted.
     */
    private static HashMap<Long, NovelBookShelfItemInfo> mergeNovelItems(Context context,
                                                                         HashMap<Long, NovelBookShelfItemInfo> list, ArrayList<NovelBookShelfItemInfo> infolist) {
        HashMap<Long, Long> downIds = null;
        for (NovelBookShelfItemInfo info : infolist) {
            long gid = info.getGid();
            if (gid > 0) {
                if (!list.containsKey(gid)) {
                    list.put(gid, info);
                } else {
                    if (DEBUG) {
                        Log.d(TAG, "has same gid item need del");
                    }
                    if (downIds == null) {
                        downIds = new HashMap<Long, Long>();
                    }
                    // 存在重复：先比较 readType，相同时再比较 downloadId，保留优先的一项，记录另一项待删除
                    int order = NovelUtility.compareOrder(list.get(gid).getReadType(), info.getReadType());
                    long downloadId = info.getDownloadId();
                    // Example: existing readType 0 and new readType 1 give order -1, so the new
                    // item replaces the existing one and the existing one's downloadId is queued.
                    // Order 1, or -2 when either readType is -1, keeps the existing item and
                    // queues the new item's ID.
                    if (order == 0) {
                        int compare = NovelUtility.compareSortKey(list.get(gid).getDownloadId(), info.getDownloadId());
                        // On equal readType the new item wins only when the existing downloadId is
                        // negative and the new one positive, according to compareSortKey.
                        if (compare == -1) {
                            downloadId = list.get(gid).getDownloadId();
                            list.remove(gid);
                            list.put(gid, info);
                        }

                    } else if (order == -1) {
                        downloadId = list.get(gid).getDownloadId();
                        list.remove(gid);
                        list.put(gid, info);
                    }
                    downIds.put(gid, downloadId);
                }
            }
        }

        if (downIds != null && !downIds.isEmpty()) {
            if (downIds.keySet().iterator().hasNext()) {
                DuplicateGidDeleteTask task = new DuplicateGidDeleteTask(downIds, context);
                TaskExecutorUtils.execute(task, "delSameGidNovelItems");
            }
        }

        return list;
    }

    /**
     * 任一值为 -1 时返回 -2，否则按大小返回 1、-1 或 0
     **/
    private static int compareOrder(int a, int b) {
        if (a == -1 || b == -1) {
            return -2;
        } else if (a > b) {
            return 1;
        } else if (a < b) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Returns 1 when only key1 is positive and key2 negative, -1 for the reverse, and 0 otherwise.
     * Example: key1 -1 and key2 5 give -1. Zero counts as neither sign, so key1 0 and key2 5 give
     * 0.
     */
    private static int compareSortKey(long key1, long key2) {
        if (key1 > 0 && key2 < 0) {
            return 1;
        } else if (key1 < 0 && key2 > 0) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Keeps normal online novels whose gid does not also appear among the offlined novels,
     * comparing every pair, then wraps each one as a shelf item. The item's cover path is replaced
     * with the current chapter, which buildShelfJson reads as the reading progress.
     */
    private static ArrayList<NovelBookShelfItemInfo> queryOnlineNovelsNotOffline(Context context) {
        ArrayList<OnlineBookInfo> infolist = SearchBoxDownloadManager.getInstance(context).queryNormalOnlineNovel();
        ArrayList<OnlineBookInfo> offlineinfolist = SearchBoxDownloadManager.getInstance(context).queryOfflinedNovel();
        ArrayList<OnlineBookInfo> online = new ArrayList<OnlineBookInfo>();

        for (int i = 0; i < infolist.size(); i++) {
            long id = infolist.get(i).getGid();
            boolean offline = false;
            if (offlineinfolist != null) {
                for (int j = 0; j < offlineinfolist.size(); j++) {
                    if (id == offlineinfolist.get(j).getGid()) {
                        offline = true;
                    }
                }
            }

            if (!offline) {
                online.add(infolist.get(i));
            }
        }

        ArrayList<NovelBookShelfItemInfo> list = new ArrayList<NovelBookShelfItemInfo>();
        for (OnlineBookInfo info : online) {
            String url = info.getUrl();
            String name = info.getFileName();
            String title = DownloadFileUtils.getFileNameExcludeExtension(name);
            long id = info.getGid();
            long downloadid = info.getDownloadId();
            long sortKey = info.getSortKey();
            int type = info.getOfflineFlag();
            int offlineType = -1;
            int status = info.getType();
            int contentType = info.getContentType();
            String coverPath = info.getUrl();
            NovelBookShelfItemInfo infoitem = new NovelBookShelfItemInfo(url, title, coverPath,
                    null, null, type == 1, id, downloadid, sortKey, 0, downloadid > 0, offlineType, status);
            infoitem.setContentType(contentType);
            infoitem.setCoverPath(info.getCurrentChapter());

            if (infoitem != null) {
                list.add(infoitem);
            }
        }
        return list;
    }

    /**
     * Wraps every offline novel as a shelf item. Items with status 200 pass downloadid >= 0 as a
     * flag, while other statuses pass false. contentType is forced to 1, so buildShelfJson uses
     * the open-by-gid command. Items with a gid of 0 or less are dropped.
     */
    private static ArrayList<NovelBookShelfItemInfo> queryOfflineNovels(Context context) {
        ArrayList<StoryDataBase> infolist = SearchBoxDownloadManager.getInstance(context).queryAllOfflineNovel();
        ArrayList<NovelBookShelfItemInfo> list = new ArrayList<NovelBookShelfItemInfo>();

        for (StoryDataBase info : infolist) {
            String url = info.getUrl();
            String name = info.getFileName();
            String title = DownloadFileUtils.getFileNameExcludeExtension(name);
            long id = info.getGid();
            long downloadid = info.getDownloadId();
            long sortKey = info.getSortKey();
            int status = info.getType();

            NovelBookShelfItemInfo infoitem = null;
            if (info.getStatus() == 200) {
                infoitem = new NovelBookShelfItemInfo(url, title, null,
                        null, null, false, id, downloadid, sortKey, 0,
                        downloadid >= 0, 0, status);
            } else {
                infoitem = new NovelBookShelfItemInfo(url, title, null,
                        null, null, false, id, downloadid, sortKey, 0,
                        false, 0, status);
            }

            infoitem.setCoverPath(info.getCurrentChapter());
            infoitem.setContentType(1);
            if (infoitem != null && infoitem.getGid() > 0) {
                list.add(infoitem);
            }
        }
        return list;
    }

    /**
     * The tab index sent is the tab's ordinal plus 1000, for example ordinal 2 becomes 1002. The
     * string is hand-built JSON with escaped nested JSON, and fromaction is inserted as is, so it
     * must not contain quotes or backslashes.
     */
    public static String buildNovelTabCommand(int tab, String fromaction) {
        int tabFixed = tab + 1000;
        return "{\"mode\":0,\"intent\":\"intent:#Intent;action=android.intent.action.MAIN;component=com.baidu.searchbox/.discovery.novel.NovelHomeActivity;S.param={\\\"tab\\\":"
                + tabFixed + ", \\\"fromaction\\\":\\\"" + fromaction + "\\\"};"
                + "launchFlags=0x04000000;S.invoke_fragment=DiscoveryNovelHomeFragment;"
                + "S.key_novel_from_params=0_0;B.key_switch_to_home=true;end\","
                + "\"class\":\"com.baidu.searchbox.discovery.novel.NovelHomeActivity\",\"min_v\":\"16783629\"}";
    }

    /**
     * Builds a hand-made JSON command that opens the detail activity with a POST whose data
     * carries fromaction and gid. Both are inserted without escaping.
     */
    public static String buildNovelDetailCommand(String gid, String fromaction) {
        return "{\"mode\":\"0\",\"intent\":\"intent:#Intent;action=com.baidu.searchbox.action.NOVELDETAIL;"
                + "launchFlags=0x10000000;S.key_request_url=https://reader.example/boxnovel/detail?boxnovel=boxnovel;"
                + "S.key_request_method=post;S.key_request_postdata=data="
                + "{\\\"fromaction\\\":\\\"" + fromaction + "\\\",\\\"gid\\\":\\\"" + gid + "\\\"};"
                + "S.key_need_params=true;S.key_novel_title=书籍详情;end\",\"class\":\"com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity\",\"min_v\":\"16783629\"}";
    }

    /**
     * Builds a hand-made JSON command that opens the main activity with the book gid and
     * fromaction as string extras.
     */
    public static String buildViewGidCommand(String gid, String fromaction) {
        return "{"
                + "\"mode\":0,\"intent\":\"intent:#Intent;action=com.baidu.searchbox.action.VIEW_WITH_GID;"
                + "component=com.baidu.searchbox/.MainActivity;"
                + "S.book_gid=" + gid + ";S.fromaction=" + fromaction + ";end\","
                + "\"class\":\"com.baidu.searchbox.MainActivity\",\"min_v\":\"16783629\""
                + "}\"";
    }

    /**
     * The nid argument is stored under the key "name".
     */
    public static String buildStatJson(String page, String type, String nid) {
        JSONObject statjson = new JSONObject();
        try {
            statjson.put("page", page);
            statjson.put("type", type);
            statjson.put("name", nid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return statjson.toString();
    }

    /**
     * Shared comparator instance used by buildShelfJson to order the merged shelf items.
     */
    public static Comparator<NovelBookShelfItemInfo> mComparator = new NovelItemComparator();

    /**
     * Returns "" when there is no account, otherwise the account's uid.
     */
    public static String getUid() {
        String uid = "";
        Context context = AppContextHolder.getAppContext();
        if (BoxAccountManagerFactory.getBoxAccountManager(context).getBoxAccount() != null) {
            uid = BoxAccountManagerFactory.getBoxAccountManager(context).getBoxAccount().uid;
        }
        return uid;
    }

    /**
     * Formats the time left until ct, given in milliseconds, with a prefix label. Returns null
     * when one minute or less remains. Example: 90 minutes left gives prefix + 1 + hour label + 30
     * + minute label. 26 h 5 min left gives 1 day, 2 hours and 5 minutes. Integer division drops
     * the leftover seconds.
     */
    public static String getTempFreeRemainText(long ct) {
        Context context = AppContextHolder.getAppContext();
        String sec = context.getResources().getString(R.string.novel_temp_free_prefix);
        long diff = ct - System.currentTimeMillis();
        if (diff <= 60 * 1000) {
            return null;
        }

        StringBuilder remainStr = new StringBuilder();
        long minutes = diff / (60 * 1000);
        String minutesStr = context.getResources().getString(R.string.novel_temp_free_minute);
        if (minutes < 60) {
            remainStr.append(sec).append(minutes).append(minutesStr);
        } else {
            // After the hours are split off, minutes keeps only the remainder below 60. The day
            // split below does the same for hours.
            long hours = minutes / 60;
            minutes = minutes - hours * 60;
            String hoursStr = context.getResources().getString(R.string.novel_temp_free_hour);
            if (hours < 24) {
                remainStr.append(sec).append(hours).append(hoursStr).append(minutes).append(minutesStr);
            } else {
                long days = hours / 24;
                hours = hours - days * 24;
                String daysStr = context.getResources().getString(R.string.novel_temp_free_day);
                remainStr.append(sec).append(days).append(daysStr).append(hours).append(hoursStr).append(minutes).append(minutesStr);
            }
        }
        return remainStr.toString();
    }
}
