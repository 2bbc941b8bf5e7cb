package com.baidu.searchbox.story;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.readersdk.BookInfo;
import com.baidu.android.readersdk.Catalog;
import com.baidu.android.readersdk.CatalogItem;
import com.baidu.android.readersdk.Chapter;
import com.baidu.android.readersdk.ChapterSourceInfo;
import com.baidu.android.readersdk.DataServiceCallback;
import com.baidu.android.readersdk.ReaderManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.story.data.CatalogResult;
import com.baidu.searchbox.story.data.ChapterInfo;
import com.baidu.searchbox.story.data.CommentPageState;
import com.baidu.searchbox.story.data.StoryProtos.StoryBook;
import com.baidu.searchbox.story.data.StoryProtos.StoryBook.StoryChapter;
import com.baidu.searchbox.story.task.CatalogCheckTask;
import com.baidu.searchbox.story.task.ChangeSourceTask;
import com.baidu.searchbox.story.task.ChapterCatalogTask;
import com.baidu.searchbox.story.task.ChapterTask;
import com.baidu.searchbox.story.task.OfflineInfoTask;
import com.baidu.searchbox.story.task.OfflineTask;
import com.baidu.searchbox.story.task.ReadOverTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The reader's data service: the reading engine asks for catalogs, chapters, chapter sources,
 * offline info and last-page data through DataServiceCallback, and each request goes to the
 * novel server through a story task. Every answer goes back through ReaderManager.notify* under
 * the request's lock number. The novel detail page loads its catalog through loadChapters.
 */
public class ChapterLoader implements DataServiceCallback {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    private static final String TAG = "DataServiceCallbackImpl";
    /** Preferences that map a chapter's cache key to the CDN url and expire time of its content. */
    private static final String CACHE_PREFS = "novel_chapter_cache";
    /** Catalog build mode of NovelUtility.createCatalogOrganized: build from the server alone. */
    private static final int MODE_BUILD = 0;
    /** Catalog build mode: append the server's chapters to the stored catalog. */
    private static final int MODE_APPEND = 1;

    private final Context mContext;
    /** Set by ChapterRefreshRunnable: the next chapter request also asks for the catalog. */
    private boolean mRefreshing;

    /** Receives a catalog loaded for the detail page or the reader. */
    public interface LoadCallback {
        void onCatalogLoaded(Catalog catalog);

        void onError();
    }

    public ChapterLoader(Context context) {
        mContext = context.getApplicationContext();
    }

    public static Context getContext(ChapterLoader loader) {
        return loader.mContext;
    }

    public static void setRefreshing(ChapterLoader loader, boolean refreshing) {
        loader.mRefreshing = refreshing;
    }

    /**
     * A local, downloaded book: its catalog is read from the stored directory file.
     */
    @Override
    public void onLoadPlainLocalData(long lockNumber, BookInfo bookInfo) {
        Catalog catalog = bookInfo == null ? null : NovelUtility.readCatalog(bookInfo.getId());
        if (catalog != null && catalog.length() > 0) {
            ReaderManager.getInstance(mContext).notifyLoadDataFinished(lockNumber, 0, catalog);
        } else {
            ReaderManager.getInstance(mContext).notifyLoadDataFinished(lockNumber, 1);
        }
    }

    /**
     * Loads the catalog off the main thread (stored directory checked against the server, or
     * fetched whole). Once the catalog is in, the first chapter request also carries the catalog,
     * so a catalog read from the file is brought up to date.
     */
    @Override
    public void onLoadOrganizedCatalog(long lockNumber, BookInfo bookInfo, Catalog catalog) {
        if (bookInfo == null) {
            ReaderManager.getInstance(mContext).notifyLoadDataFinished(lockNumber, 1);
            return;
        }
        TaskExecutor.execute(new ReaderBookLoadTask(mContext, bookInfo, getCpSrc(bookInfo),
                new CatalogLoadCallback(this, lockNumber), "reader"), "novel_load_catalog");
        new Handler(Looper.getMainLooper()).post(new ChapterRefreshRunnable(this));
    }

    @Override
    public void onLoadOrganizedChapter(long lockNumber, BookInfo bookInfo, Catalog catalog, Chapter chapter,
            boolean autoBuy) {
        long gid = bookInfo == null ? -1 : NovelUtility.parseGid(bookInfo.getId());
        if (gid < 0 || chapter == null) {
            ReaderManager.getInstance(mContext).notifyLoadDataFinished(lockNumber, 1);
            return;
        }
        String extra = chapter.getExtraInfo();
        String cid = NovelUtility.getJsonValue(extra, "cid");
        String source = NovelUtility.getJsonValue(extra, "url");
        if (TextUtils.isEmpty(source)) {
            source = chapter.getId();
        }
        boolean needCatalog = mRefreshing;
        mRefreshing = false;
        String bookId = bookInfo.getId();
        ChapterTask task = new ChapterTask(gid, source, cid, needCatalog);
        if (autoBuy) {
            task.setAutoBuy("1");
        }
        task.setCallback(new ChapterDataCallback(this, bookInfo, lockNumber, chapter, gid, bookId, cid,
                bookId + "_" + cid, needCatalog, catalog == null ? bookId : catalog.getId()));
        if (!task.execute()) {
            ReaderManager.getInstance(mContext).notifyLoadDataFinished(lockNumber, 1);
        }
    }

    @Override
    public void onLoadOrganizedOfflineable(BookInfo bookInfo) {
        long gid = bookInfo == null ? -1 : NovelUtility.parseGid(bookInfo.getId());
        if (gid < 0) {
            return;
        }
        OfflineInfoTask task = new OfflineInfoTask(gid, getCpSrc(bookInfo));
        task.setCallback(new OfflineableCallback(this, gid));
        task.execute();
    }

    /**
     * A downloaded book gets the chapters after its catalog's last cid from the offline catalog;
     * an online book gets them from the chapter catalog.
     */
    @Override
    public void onLoadOrganizedRemainCatalog(long lockNumber, BookInfo bookInfo, Catalog catalog) {
        if (bookInfo == null || catalog == null) {
            ReaderManager.getInstance(mContext).notifyLoadDataFinished(lockNumber, 1);
            return;
        }
        if (bookInfo.getType() == 2) {
            requestRemainCatalog(mContext, bookInfo, catalog.getId(), catalog, lockNumber);
        } else {
            requestDirectory(mContext, bookInfo, bookInfo.getId(), catalog, lockNumber);
        }
    }

    @Override
    public void onLoadLastPageData(long lockNumber, BookInfo bookInfo) {
        long gid = bookInfo == null ? -1 : NovelUtility.parseGid(bookInfo.getId());
        if (gid < 0) {
            ReaderManager.getInstance(mContext).notifyLoadDataFinished(lockNumber, 1);
            return;
        }
        ReadOverTask task = new ReadOverTask(gid);
        task.setCallback(new OnlineDirectoryCallback(this, lockNumber, bookInfo.getId()));
        if (!task.execute()) {
            ReaderManager.getInstance(mContext).notifyLoadDataFinished(lockNumber, 1);
        }
    }

    @Override
    public void onLoadChapterSources(long lockNumber, BookInfo bookInfo, Catalog catalog, Chapter chapter) {
        long gid = bookInfo == null ? -1 : NovelUtility.parseGid(bookInfo.getId());
        if (gid < 0 || chapter == null) {
            ReaderManager.getInstance(mContext).notifyLoadSourcesFinished(lockNumber, 1);
            return;
        }
        String source = NovelUtility.getJsonValue(chapter.getExtraInfo(), "url");
        if (TextUtils.isEmpty(source)) {
            source = chapter.getId();
        }
        ChangeSourceTask task = new ChangeSourceTask(gid, chapter.getTitle(), source);
        task.setCallback(new ChapterSourceLoadCallback(this, lockNumber, task));
        if (!task.execute()) {
            ReaderManager.getInstance(mContext).notifyLoadSourcesFinished(lockNumber, 1);
        }
    }

    /**
     * Loads the catalog of the novel shown on the detail page, off the main thread.
     */
    public static void loadChapters(Context context, BookInfo novelInfo, String cpSrc, LoadCallback callback,
            String fromAction) {
        TaskExecutor.execute(new ReaderBookLoadTask(context.getApplicationContext(), novelInfo, cpSrc, callback,
                fromAction), "novel_load_catalog");
    }

    /**
     * With a stored directory, its chapter ids are checked against the server
     * (OrganizedCatalogCallback decides); with none, the whole catalog is fetched. Without network
     * the stored directory is used as it is.
     */
    public static void loadBookInfo(Context context, BookInfo bookInfo, String cpSrc, LoadCallback callback,
            String fromAction) {
        String gid = bookInfo.getId();
        CommentPageState pageState = NovelUtility.readCatalogOrganized(gid);
        if (pageState == null || pageState.getLength() == 0) {
            fetchCatalogDirectory(context, bookInfo, gid, callback, cpSrc, fromAction);
            return;
        }
        List<String> chapterIds = new ArrayList<String>();
        for (StoryChapter chapter : pageState.getCommentItems()) {
            chapterIds.add(chapter.getChapterId());
        }
        CatalogCheckTask task = new CatalogCheckTask(gid, cpSrc);
        task.setChapterIds(chapterIds);
        task.setCallback(new OrganizedCatalogCallback(pageState, callback, context, bookInfo, gid, cpSrc,
                MODE_APPEND, pageState.getLastCid(), pageState.isStable()));
        if (!task.execute()) {
            loadCatalogFallback(pageState, callback);
        }
    }

    /**
     * Fetches the book's whole catalog from the server, stores it as the book's directory and
     * hands it on.
     */
    public static void loadCatalogDirectory(Context context, BookInfo bookInfo, String catalogId,
            LoadCallback callback, String cpSrc) {
        fetchCatalogDirectory(context, bookInfo, catalogId, callback, cpSrc, null);
    }

    private static void fetchCatalogDirectory(Context context, BookInfo bookInfo, final String catalogId,
            final LoadCallback callback, String cpSrc, String fromAction) {
        long gid = NovelUtility.parseGid(bookInfo.getId());
        if (gid < 0) {
            callback.onError();
            return;
        }
        ChapterCatalogTask task = new ChapterCatalogTask(gid, cpSrc);
        task.setFromAction(fromAction);
        task.setCallback(new ResponseCallback2.ResponseCallbackAdapter<CatalogResult>() {
            @Override
            public void handleResponse(int status, List<ParamPair<String>> headers, CatalogResult result) {
                if (result != null && result.getCatalogItems() != null && result.getCatalogItems().size() > 0) {
                    loadChapterCatalog(MODE_BUILD, null, callback, result, catalogId, "", result.getLastCid(),
                            true, true, result.isStable());
                } else {
                    callback.onError();
                }
            }

            @Override
            public void handleNetException(int status) {
                callback.onError();
            }

            @Override
            public void handleNoResponse(int status, List<ParamPair<String>> headers) {
                callback.onError();
            }
        });
        if (!task.execute()) {
            callback.onError();
        }
    }

    /**
     * Builds the catalog from the stored directory (pageState) and the server's result in the
     * given mode, writes it as the book's directory and hands it on. When nothing can be built,
     * the stored directory is handed on as it is.
     */
    public static void loadChapterCatalog(int appendMode, CommentPageState pageState, LoadCallback callback,
            CatalogResult result, String catalogId, String type, String lastCid, boolean online, boolean replace,
            boolean stableIndex) {
        StoryBook book = NovelUtility.createCatalogOrganized(pageState, type, lastCid, result, appendMode, online,
                stableIndex, replace);
        if (book != null && book.getChaptersCount() > 0 && NovelUtility.writeBookDirectory(book, catalogId)) {
            Catalog catalog = NovelUtility.transferCatalog(book, catalogId, !online);
            if (catalog != null) {
                callback.onCatalogLoaded(catalog);
                return;
            }
        }
        loadCatalogFallback(pageState, callback);
    }

    /**
     * Hands on the stored directory, or an error when there is none.
     */
    public static void loadCatalogFallback(CommentPageState pageState, LoadCallback callback) {
        Catalog catalog = NovelUtility.transferFileCatalog(pageState);
        if (catalog != null) {
            callback.onCatalogLoaded(catalog);
        } else {
            callback.onError();
        }
    }

    /**
     * Asks the offline catalog for the chapters after the catalog's last cid. With a lock number
     * the reader waits for the answer; without one they are appended to the open book.
     */
    public static void requestRemainCatalog(Context context, BookInfo bookInfo, String catalogId, Catalog catalog,
            long loadId) {
        long gid = NovelUtility.parseGid(bookInfo.getId());
        if (gid < 0) {
            if (loadId > 0) {
                ReaderManager.getInstance(context).notifyLoadDataFinished(loadId, 1);
            }
            return;
        }
        OfflineTask task = new OfflineTask(gid);
        task.setLastCid(catalog.getLastCid());
        if (loadId > 0) {
            Map<String, CatalogItem> chapterItems = new HashMap<String, CatalogItem>();
            for (int i = 0; i < catalog.length(); i++) {
                CatalogItem item = catalog.getItem(i);
                if (item != null) {
                    chapterItems.put(NovelUtility.getJsonValue(item.getExtraInfo(), "cid"), item);
                }
            }
            task.setCallback(new RemainCatalogLoadCallback(loadId, context, bookInfo, catalogId, chapterItems, catalog));
        } else {
            task.setCallback(new RemainCatalogCallback(catalogId, bookInfo, catalog.getLastCid(), context, catalog));
        }
        if (!task.execute() && loadId > 0) {
            ReaderManager.getInstance(context).notifyLoadDataFinished(loadId, 1);
        }
    }

    /**
     * Asks the chapter catalog for the chapters after the stored catalog's last cid (the whole
     * catalog when nothing is stored); OnlineDirectoryLoadCallback appends them to the directory.
     */
    public static void requestDirectory(Context context, BookInfo bookInfo, String bookId, Catalog catalog,
            long requestId) {
        long gid = NovelUtility.parseGid(bookId);
        if (gid < 0) {
            ReaderManager.getInstance(context).notifyLoadDataFinished(requestId, 1);
            return;
        }
        String lastCid = catalog == null ? null : catalog.getLastCid();
        ChapterCatalogTask task = new ChapterCatalogTask(gid, getCpSrc(bookInfo));
        task.setLastCid(lastCid);
        ChapterLoader loader = new ChapterLoader(context);
        task.setCallback(new OnlineDirectoryLoadCallback(loader, requestId, bookId, bookInfo, lastCid));
        if (!task.execute()) {
            ReaderManager.getInstance(context).notifyLoadDataFinished(requestId, 1);
        }
    }

    /**
     * The stored auto-buy choice of the signed-in user for the book, or null when nobody is
     * signed in.
     */
    public static String getAutoBuyState(ChapterLoader loader, long gid) {
        if (BoxAccountManagerFactory.getBoxAccountManager(loader.mContext).isLogin() && gid >= 0) {
            return SearchBoxDownloadManager.getInstance(loader.mContext).getLoginUserAutoBuyStatus(gid);
        }
        return null;
    }

    /**
     * A chapter the reader shows as a sign-in (status 200) or pay page (101, 102): the preview
     * content with the buy info in its extra info.
     */
    public static Chapter createChapter(String bookId, ChapterInfo chapterInfo, long gid, String cid) {
        String extra = "";
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            json.put("gid", gid);
            json.put("cid", cid);
            json.put("status_code", String.valueOf(chapterInfo.getStatus()));
            json.put("buy_info", chapterInfo.getBuyInfo());
            json.put("show_autobuy_setting", chapterInfo.getShowAutobuySetting());
            extra = json.toString();
        } catch (org.json.JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        Chapter chapter = new Chapter(bookId, chapterInfo.getTitle(), chapterInfo.getContent(), extra);
        chapter.setFree(CatalogItem.CHAPTER_CHARGE);
        chapter.setStatus(chapterInfo.getStatus() == 200 ? Chapter.StatusType.STATUS_NOT_LOGIN
                : Chapter.StatusType.STATUS_NOT_PAY);
        return chapter;
    }

    public static String buildCacheKey(ChapterLoader loader, int expireTime, String cdnUrl) {
        return expireTime + "|" + cdnUrl;
    }

    public static void saveCacheKey(ChapterLoader loader, String value, String cacheKey) {
        loader.mContext.getSharedPreferences(CACHE_PREFS, Context.MODE_PRIVATE).edit().putString(cacheKey, value)
                .apply();
    }

    /**
     * True when the content stored for cacheKey came from the same CDN url and has not expired
     * (expire time in seconds).
     */
    public static boolean isNativeCacheValid(ChapterLoader loader, String cacheKey, String cdnUrl) {
        String value = loader.mContext.getSharedPreferences(CACHE_PREFS, Context.MODE_PRIVATE)
                .getString(cacheKey, null);
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(cdnUrl)) {
            return false;
        }
        int split = value.indexOf('|');
        if (split < 0 || !TextUtils.equals(value.substring(split + 1), cdnUrl)) {
            return false;
        }
        try {
            long expireTime = Long.parseLong(value.substring(0, split));
            boolean valid = expireTime * 1000 > System.currentTimeMillis();
            if (DEBUG) {
                Log.d(TAG, "native cache " + cacheKey + " valid: " + valid);
            }
            return valid;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The chapter title of a source. */
    public static String buildMainText(ChapterLoader loader, ChapterSourceInfo source) {
        return source.getChapterTitle();
    }

    /** The site of a source: the host of its url, or the source as it is. */
    public static String buildSubText(ChapterLoader loader, ChapterSourceInfo source) {
        String url = source.getChapterId();
        String host = TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
        return TextUtils.isEmpty(host) ? url : host;
    }

    private static String getCpSrc(BookInfo bookInfo) {
        if (bookInfo instanceof NovelBookInfo && !TextUtils.isEmpty(((NovelBookInfo) bookInfo).getDirectoryUrl())) {
            return ((NovelBookInfo) bookInfo).getDirectoryUrl();
        }
        return bookInfo.getCpsrc();
    }
}
