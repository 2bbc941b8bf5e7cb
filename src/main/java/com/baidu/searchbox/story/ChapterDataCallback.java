/*
 * Turns the result of one chapter request into a notifyLoadDataFinished call on the ReaderManager
 * for the stored loadId, so the reader learns how that load ended. Network failures and missing
 * responses report failure codes and record a statistics event. A ChapterInfo response is routed
 * by its status to a purchase, error, ad or content branch. In the content branch the text comes
 * from the response itself, from a ranged CDN fetch, or is left empty when the native cache for
 * cacheKey still matches, and a catalog is attached when needCatalog is set.
 */
package com.baidu.searchbox.story;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.android.readersdk.BookInfo;
import com.baidu.android.readersdk.Catalog;
import com.baidu.android.readersdk.CatalogItem;
import com.baidu.android.readersdk.Chapter;
import com.baidu.android.readersdk.ReaderManager;
import com.baidu.searchbox.R;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.view.pay.NovelPayManager;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.story.data.StoryCatalogItem;
import com.baidu.searchbox.story.data.CatalogResult;
import com.baidu.searchbox.story.data.ChapterInfo;
import com.baidu.searchbox.story.task.HttpFetcher;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the request parameters captured when the load starts, so the asynchronous response can be
 * matched back to loadId and to the chapter that was asked for.
 */
public class ChapterDataCallback extends ResponseCallback2.ResponseCallbackAdapter {
    /**
     * When $ic is set, each handler first offers its call to it and runs its own body only if that
     * call returns null.
     */
    public static Interceptable $ic;
    public final BookInfo bookInfo;
    public final String catalogId;
    public final Chapter chapter;
    public final String chapterCid;
    public final long chapterId;
    public final String bookId;
    /**
     * When true, a content response is delivered only if it also carries a catalog with at least
     * one item; otherwise the load fails with code 1.
     */
    public final boolean needCatalog;
    /**
     * Native content cache key. It is checked against the content URL before a CDN fetch and saved
     * again after a CDN chapter is delivered.
     */
    public final String cacheKey;
    /**
     * Identifies the reader's pending load; every notifyLoadDataFinished call in this class passes
     * it back.
     */
    public final long loadId;
    public final ChapterLoader owner;

    public ChapterDataCallback(final ChapterLoader owner, final BookInfo bookInfo, final long loadId, final Chapter chapter, final long chapterId, final String bookId, final String chapterCid, final String cacheKey, final boolean needCatalog, final String catalogId) {
        this.owner = owner;
        this.bookInfo = bookInfo;
        this.loadId = loadId;
        this.chapter = chapter;
        this.chapterId = chapterId;
        this.bookId = bookId;
        this.chapterCid = chapterCid;
        this.cacheKey = cacheKey;
        this.needCatalog = needCatalog;
        this.catalogId = catalogId;
    }

    @Override
    public void handleNetException(final int n) {
        final Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(50169, this, n) == null) {
            if (ChapterLoader.DEBUG) {
                Log.d("DataServiceCallbackImpl", "onOnlineResourceRefreshing handleNetException status: " + n);
            }
            if (n == -2 && TextUtils.equals(this.bookInfo.getFree(), "1")) {
                ReaderManager.getInstance(ChapterLoader.getContext(this.owner)).notifyLoadDataFinished(this.loadId, 2);
            }
            else {
                ReaderManager.getInstance(ChapterLoader.getContext(this.owner)).notifyLoadDataFinished(this.loadId, 1);
            }
            // The statistics event needs a context, so it is skipped when the owner returns none.
            if (ChapterLoader.getContext(this.owner) != null) {
                StatisticsHelper.onEvent(ChapterLoader.getContext(this.owner), "018511", "novel_unexpectation: load organized chapter error : net exception " + n);
            }
        }
    }

    @Override
    public void handleNoResponse(final int n, final List list) {
        final Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(50170, this, n, list) == null) {
            if (ChapterLoader.DEBUG) {
                Log.d("DataServiceCallbackImpl", "onOnlineResourceRefreshing handleNoResponse status: " + n);
            }
            if (n != 200) {
                ReaderManager.getInstance(ChapterLoader.getContext(this.owner)).notifyLoadDataFinished(this.loadId, 1);
            }
            if (ChapterLoader.getContext(this.owner) != null) {
                StatisticsHelper.onEvent(ChapterLoader.getContext(this.owner), "018511", "novel_unexpectation: load organized chapter error : no response");
            }
        }
    }

    @Override
    public void handleResponse(int i, final List list, final Object o) {
        // The payload is cast to ChapterInfo, so a payload of any other type throws
        // ClassCastException here.
        this.onChapterResponse(i, list, (ChapterInfo) o);
    }

    /**
     * Apart from the early return through $ic, each return path issues exactly one
     * notifyLoadDataFinished: code 7 when data is abandoned, 3, 4 or 5 for the purchase statuses,
     * 0 when content is delivered, and 1 for everything else.
     */
    public void onChapterResponse(int i, final List<ParamPair<String>> list, final ChapterInfo chapterInfo) {
        final Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(50168, this, new Object[] { i, list, chapterInfo, null }) != null) {
            return;
        }
        if (ChapterLoader.DEBUG) {
            Log.d("DataServiceCallbackImpl", "onOnlineResourceRefreshing handleResponse status: " + i);
        }
        if (chapterInfo != null) {
            NovelLog.d("DataServiceCallbackImpl", "handleResponse():statusCode=" + chapterInfo.getStatus() + " " + "ChapterTitle=" + chapterInfo.getTitle());
            // A response for a chapter other than the current one is dropped with code 7 unless
            // its status is 100 or 103, so prefetched neighbouring chapters survive only with
            // those two statuses.
            if (chapterInfo.getStatus() != 100 && chapterInfo.getStatus() != 103 && this.chapter.getChapterIndex() != ReaderManager.getInstance(ChapterLoader.getContext(this.owner)).getCurrentChapterIndex()) {
                if (ChapterLoader.DEBUG) {
                    Log.d("ChapterCacheTimeStamp", "Abandon data because status error and this is not the current chapter");
                }
                ReaderManager.getInstance(ChapterLoader.getContext(this.owner)).notifyLoadDataFinished(this.loadId, 7);
                return;
            }
            // The response goes to NovelPayManager before any status branch runs, so it receives
            // it even when the load later ends with an error code.
            NovelPayManager.getInstance().setBookInfo(chapterInfo);
            if (chapterInfo.getAutobuy() == 1) {
                ReaderManager.getInstance(ChapterLoader.getContext(this.owner)).invoke("gotoCurrentChapterStartPosition");
            }
            // Locally stored auto-buy flag for this chapter id. The value "1" is checked below
            // together with the server's autobuy value.
            final String autoBuyState = ChapterLoader.getAutoBuyState(this.owner, this.chapterId);
            // The guide flag for this chapter id is set right after the runnable is posted, so a
            // later response for the same chapter fails the getShowGuide test and the menu is not
            // posted again.
            if (chapterInfo.getStatus() == 100 && TextUtils.equals("1", autoBuyState) && chapterInfo.getAutobuy() == 1 && !NovelUtility.getShowGuide(ChapterLoader.getContext(this.owner), String.valueOf(this.chapterId))) {
                NovelLog.d("DataServiceCallbackImpl", "status " + chapterInfo.getStatus() + " autoBuyNA " + autoBuyState + " autoBuyServer " + chapterInfo.getAutobuy() + " guideShow " + !NovelUtility.getShowGuide(ChapterLoader.getContext(this.owner), String.valueOf(this.chapterId)));
                // Posting to the main looper makes AutoBuyMenuRunnable run on the UI thread,
                // whichever thread delivered this response.
                new Handler(Looper.getMainLooper()).post(new AutoBuyMenuRunnable(this));
                NovelUtility.setShowGuide(ChapterLoader.getContext(this.owner), String.valueOf(this.chapterId), true);
            }
            // Status 200 finishes with code 3 and a chapter built by ChapterLoader.createChapter;
            // the content handling further down is not reached.
            if (chapterInfo.getStatus() == 200) {
                final Chapter chapter = ChapterLoader.createChapter(this.bookId, chapterInfo, this.chapterId, this.chapterCid);
                ReaderManager.getInstance(ChapterLoader.getContext(this.owner)).notifyLoadDataFinished(this.loadId, 3, chapter);
                return;
            }
            // For 102 the local auto-buy flag is reset to "0", with a toast first if it had been
            // "1". A chapter with neither content nor buy info then fails with code 1; otherwise
            // it is delivered with code 4.
            if (chapterInfo.getStatus() == 102) {
                if (TextUtils.equals("1", autoBuyState)) {
                    ToastBuilder.makeText(ChapterLoader.getContext(this.owner), R.string.novel_pay_autopay_failed).show();
                }
                SearchBoxDownloadManager.getInstance(ChapterLoader.getContext(this.owner)).saveOrUpdateAutoBuyStatus(this.chapterId, "0");
                final Chapter chapter2 = ChapterLoader.createChapter(this.bookId, chapterInfo, this.chapterId, this.chapterCid);
                if (TextUtils.isEmpty(chapterInfo.getContent()) && TextUtils.isEmpty(chapterInfo.getBuyInfo())) {
                    ReaderManager.getInstance(ChapterLoader.getContext(this.owner)).notifyLoadDataFinished(this.loadId, 1);
                    return;
                }
                ReaderManager.getInstance(ChapterLoader.getContext(this.owner)).notifyLoadDataFinished(this.loadId, 4, chapter2);
                return;
            }
            // 101 does the same toast and flag reset as 102, but always delivers with code 5 and
            // does not check the content.
            if (chapterInfo.getStatus() == 101) {
                if (TextUtils.equals("1", autoBuyState)) {
                    ToastBuilder.makeText(ChapterLoader.getContext(this.owner), R.string.novel_pay_autopay_failed).show();
                }
                SearchBoxDownloadManager.getInstance(ChapterLoader.getContext(this.owner)).saveOrUpdateAutoBuyStatus(this.chapterId, "0");
                final Chapter chapter3 = ChapterLoader.createChapter(this.bookId, chapterInfo, this.chapterId, this.chapterCid);
                ReaderManager.getInstance(ChapterLoader.getContext(this.owner)).notifyLoadDataFinished(this.loadId, 5, chapter3);
                return;
            }
            // Status 300 only shows a toast and then falls through to the normal content handling
            // below, as does 103 once its ad checks pass.
            if (chapterInfo.getStatus() == 300) {
                ToastBuilder.makeText(ChapterLoader.getContext(this.owner), ChapterLoader.getContext(this.owner).getString(R.string.novel_ad_suc)).show();
            }
            else if (chapterInfo.getStatus() == 103) {
                final int chapterIndex = this.chapter.getChapterIndex();
                if (chapterIndex != ReaderManager.getInstance(ChapterLoader.getContext(this.owner)).getCurrentChapterIndex()) {
                    // A recorded position of -1 is treated as nothing recorded for this book, and
                    // the chapter is dropped.
                    final int recordedPosition = NovelUtility.getRecordedPosition(this.bookInfo.getId());
                    // Example: with recordedPosition 10 and freq 3, chapter indexes 10, 11 and 12
                    // (offsets 0 to 2) are kept. Index 13 gives offset 3, which equals freq, and
                    // is dropped with code 7, as is any index below 10.
                    final int offset = chapterIndex - recordedPosition;
                    // A prefetched ad chapter is only kept while it lies within the ad frequency window
                    if (recordedPosition == -1 || offset < 0 || offset >= chapterInfo.getFreq()) {
                        if (ChapterLoader.DEBUG) {
                            Log.d("ChapterCacheTimeStamp", "Abandon data because it is an AD chapter and it outranges the scope of ad_freq");
                        }
                        ReaderManager.getInstance(ChapterLoader.getContext(this.owner)).notifyLoadDataFinished(this.loadId, 7);
                        return;
                    }
                }
                // The ad activity starts only for the current chapter, with a non-zero freq, when
                // recordIfChanged returns true and voice is not available. Because of
                // short-circuiting, recordIfChanged runs only after the first two checks pass.
                if (chapterIndex == ReaderManager.getInstance(ChapterLoader.getContext(this.owner)).getCurrentChapterIndex() && chapterInfo.getFreq() != 0
                        && NovelUtility.recordIfChanged(this.bookInfo.getId(), chapterIndex, chapterInfo.getFreq())
                        && !ReaderManager.getInstance(ChapterLoader.getContext(this.owner)).isVoiceAvailable()) {
                    final Intent intent = new Intent(ChapterLoader.getContext(this.owner), ReaderAdvertisementActivity.class);
                    intent.putExtra("gid", this.bookInfo.getId());
                    intent.putExtra("cid", this.chapterCid);
                    intent.addFlags(268435456);
                    ChapterLoader.getContext(this.owner).startActivity(intent);
                }
            }
            else if (chapterInfo.getStatus() == 500) {
                ReaderManager.getInstance(ChapterLoader.getContext(this.owner)).notifyLoadDataFinished(this.loadId, 1);
                return;
            }
            final String source = chapterInfo.getSource();
            final String title = chapterInfo.getTitle();
            if (ChapterLoader.DEBUG) {
                Log.d("ChapterCacheTimeStamp", "chapter isCDN : " + chapterInfo.isCdn());
            }
            String content;
            boolean useNativeCache;
            // Picks the content source: inline content for non-CDN responses, a ranged fetch from
            // the content URL when the native cache does not match, or an empty string when it
            // does. useNativeCache records which case applied and is passed on as use_native_cache
            // in extraInfo.
            if (!chapterInfo.isCdn()) {
                content = chapterInfo.getContent();
                useNativeCache = false;
            }
            else if (!ChapterLoader.isNativeCacheValid(this.owner, this.cacheKey, chapterInfo.getContentUrl())) {
                if (ChapterLoader.DEBUG) {
                    Log.d("ChapterCacheTimeStamp", "Native content cache invalid. Get content from CDN");
                }
                final String range = chapterInfo.getRange();
                content = HttpFetcher.fetchRangeHex(chapterInfo.getContentUrl(), range);
                useNativeCache = false;
            }
            else {
                if (ChapterLoader.DEBUG) {
                    Log.d("ChapterCacheTimeStamp", "Native content cache valid. Use native cache");
                }
                content = "";
                useNativeCache = true;
            }
            // The free flag comes from the requested chapter, not from the response, and is copied
            // onto the delivered chapter.
            final String free = this.chapter.getFree();
            if (!TextUtils.isEmpty(content)) {
                // Content is run through NovelUtility.decode only when the book's free flag is
                // "0"; other books keep the text as received.
                if (TextUtils.equals(this.bookInfo.getFree(), "0")) {
                    content = NovelUtility.decode(content);
                }
                // Emptiness is checked again because decode changes the text. The text then gets a
                // trailing CRLF: "abc" becomes "abc\r\n", while "abc\r\n" is left unchanged.
                if (!TextUtils.isEmpty(content) && !content.endsWith("\r\n")) {
                    content += "\r\n";
                }
            }
            // A response with no source, or with a title that is blank after trimming, skips
            // delivery and ends at the code-1 failure below. trim() is called on title, so title
            // must not be null here.
            if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(title.trim())) {
                String extraInfo;
                // If building the JSON fails, extraInfo falls back to an empty string and delivery
                // continues.
                try {
                    final JSONObject jsonObject = new JSONObject();
                    jsonObject.put("use_native_cache", useNativeCache);
                    jsonObject.put("cid", this.chapterCid);
                    jsonObject.put("status_code", String.valueOf(chapterInfo.getStatus()));
                    extraInfo = jsonObject.toString();
                }
                catch (JSONException ex) {
                    ex.printStackTrace();
                    extraInfo = "";
                }
                final Chapter loadedChapter = new Chapter(this.bookId, title, content, extraInfo);
                loadedChapter.setFree(free);
                boolean ready = false;
                // With needCatalog set, the chapter is ready only if the response's catalog yields
                // at least one non-null item. Null entries are skipped, and an empty result leaves
                // ready false, so the load fails with code 1.
                if (this.needCatalog) {
                    final CatalogResult catalogResult = chapterInfo.getChapterContent();
                    if (catalogResult != null) {
                        if (ChapterLoader.DEBUG) {
                            Log.d("DataServiceCallbackImpl", "onOnlineResourceRefreshing handleResponse catalogInfo: " + catalogResult.toString());
                        }
                        final List<StoryCatalogItem> items = catalogResult.getCatalogItems();
                        if (items != null && items.size() > 0) {
                            final Catalog catalog = new Catalog(this.catalogId, catalogResult.isStable(), null);
                            for (final StoryCatalogItem entry : items) {
                                if (entry != null) {
                                    if (ChapterLoader.DEBUG) {
                                        Log.d("DataServiceCallbackImpl", "catalog item: " + entry.toString());
                                    }
                                    // Each item takes the entry's cid as its third argument and
                                    // type 1, and copies the entry's free flag.
                                    final CatalogItem item = new CatalogItem(entry.getSource(), entry.getChapterTitle(), entry.getCid(), 1);
                                    item.setFree(entry.getFree());
                                    catalog.addItem(item);
                                }
                            }
                            if (catalog.length() > 0) {
                                loadedChapter.setCatalog(catalog);
                                ready = true;
                            }
                        }
                    }
                }
                else {
                    ready = true;
                }
                if (ready) {
                    // Code 0 delivers the chapter. For CDN responses a cache key is then built
                    // from the expire time and content URL and saved under cacheKey.
                    ReaderManager.getInstance(ChapterLoader.getContext(this.owner)).notifyLoadDataFinished(this.loadId, 0, loadedChapter);
                    if (chapterInfo.isCdn()) {
                        ChapterLoader.saveCacheKey(this.owner, ChapterLoader.buildCacheKey(this.owner, chapterInfo.getExpireTime(), chapterInfo.getContentUrl()), this.cacheKey);
                    }
                    return;
                }
            }
        }
        // Reached for a null ChapterInfo and for any response whose content could not be
        // delivered; it finishes the load with code 1.
        ReaderManager.getInstance(ChapterLoader.getContext(this.owner)).notifyLoadDataFinished(this.loadId, 1);
    }
}
