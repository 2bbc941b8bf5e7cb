/*
 * Handles the response to a request for the remaining part of a book's catalog. A result with
 * items becomes a Catalog, which is written to the book's directory file and then either returned
 * to a waiting load with code 0 or appended to the open reader through appendRemainCatalog. A
 * result with no items that is still not empty can mark the book online, show a failure toast and
 * exit the reader, depending on the offlinenum value in the existing catalog's extra info.
 * Failures notify the reader with code 1 only when loadId is positive.
 */
package com.baidu.searchbox.story;

import android.content.Context;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.android.readersdk.BookInfo;
import com.baidu.android.readersdk.Catalog;
import com.baidu.android.readersdk.CatalogItem;
import com.baidu.android.readersdk.ReaderManager;
import com.baidu.searchbox.R;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.database.SearchBoxDownloadControl;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.story.data.StoryCatalogItem;
import com.baidu.searchbox.story.data.CatalogResult;
import com.baidu.searchbox.story.data.OnlineBookInfo;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class RemainCatalogLoadCallback extends ResponseCallback2.ResponseCallbackAdapter {
    public static Interceptable $ic;
    public final BookInfo bookInfo;
    public final String catalogId;
    /**
     * Looked up by the result's last cid; a hit of chapter type 2 triggers an update of the stored
     * book info.
     */
    public final Map chapterItemMap;
    public final Context context;
    /**
     * A positive loadId means a reader load is waiting for this result. Zero or less means the
     * catalog is appended to the open reader instead, and failures notify nobody.
     */
    public final long loadId;
    /**
     * Existing catalog whose extra info supplies offlinenum. It is not the catalog built from the
     * response, which uses the same name locally.
     */
    public final Catalog catalog;

    public RemainCatalogLoadCallback(final long loadId, final Context mContext, final BookInfo bookInfo, final String catalogId, final Map chapterItemMap, final Catalog catalog) {
        this.loadId = loadId;
        this.context = mContext;
        this.bookInfo = bookInfo;
        this.catalogId = catalogId;
        this.chapterItemMap = chapterItemMap;
        this.catalog = catalog;
    }

    @Override
    public void handleNetException(final int n) {
        final Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(50156, this, n) == null) {
            if (this.loadId > 0L) {
                ReaderManager.getInstance(this.context).notifyLoadDataFinished(this.loadId, 1);
            }
            // The statistics event is recorded only when a context was supplied.
            if (this.context != null) {
                StatisticsHelper.onEvent(this.context, "018511", "novel_unexpectation: adjust remain catalog error : net exception " + n);
            }
        }
    }

    @Override
    public void handleNoResponse(final int n, final List list) {
        final Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(50157, this, n, list) == null) {
            if (this.loadId > 0L) {
                ReaderManager.getInstance(this.context).notifyLoadDataFinished(this.loadId, 1);
            }
            if (this.context != null) {
                StatisticsHelper.onEvent(this.context, "018511", "novel_unexpectation: adjust remain catalog error : no response");
            }
        }
    }

    @Override
    public void handleResponse(int i, final List list, Object o) {
        // The payload is cast to CatalogResult, so a payload of any other type throws
        // ClassCastException here.
        this.onRemainCatalogLoaded(i, list, (CatalogResult) o);
    }

    public void onRemainCatalogLoaded(final int n, final List<ParamPair<String>> list, final CatalogResult catalogResult) {
        final Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(50155, this, new Object[] { n, list, catalogResult, null }) != null) {
            return;
        }
        // A null result skips all processing and goes straight to the final code-1 notify.
        if (catalogResult != null) {
            long bookId;
            try {
                // The book id must parse as a long. Otherwise the event is logged and a waiting
                // load is finished with code 1 before returning.
                bookId = Long.valueOf(this.bookInfo.getId());
            } catch (NumberFormatException e) {
                if (ChapterLoader.DEBUG) {
                    e.printStackTrace();
                }
                if (this.context != null) {
                    StatisticsHelper.onEvent(this.context, "018511", "novel_unexpectation: adjust remain catalog error : gid error");
                }
                if (this.loadId > 0L) {
                    ReaderManager.getInstance(this.context).notifyLoadDataFinished(this.loadId, 1);
                }
                return;
            }
            final List<StoryCatalogItem> items = catalogResult.getCatalogItems();
            if (items != null && items.size() > 0) {
                final Catalog catalog = new Catalog(this.catalogId, catalogResult.isStable(), null);
                for (final StoryCatalogItem entry : items) {
                    if (entry != null) {
                        // Each item's extra info is a JSON object holding both cid and url, built
                        // from the entry's cid and source.
                        final String extraInfo = NovelUtility.buildJsonObject(new String[] { "cid", "url" }, new String[] { entry.getCid(), entry.getSource() });
                        final CatalogItem item = new CatalogItem(entry.getSource(), entry.getChapterTitle(), extraInfo, 1);
                        item.setFree(entry.getFree());
                        catalog.addItem(item);
                    }
                }
                // The new catalog is used only when it has items and writeBookDirectoryFile
                // reports success; a failed write drops through to the code-1 failure at the end.
                if (catalog.length() > 0 && NovelUtility.writeBookDirectoryFile(this.bookInfo.getId(), "", catalogResult.getLastCid(), catalogResult, 1, true, catalogResult.isStable(), true)) {
                    final CatalogItem catalogItem = (CatalogItem) this.chapterItemMap.get(catalogResult.getLastCid());
                    // When the last cid maps to an item of chapter type 2, the stored book info is
                    // updated with the parsed book id, that item's title as the book name, and the
                    // last cid.
                    if (catalogItem != null && catalogItem.getChapterType() == 2) {
                        final String chapterTitle = catalogItem.getChapterTitle();
                        final OnlineBookInfo onlineBookInfo = new OnlineBookInfo();
                        onlineBookInfo.setBookId(bookId);
                        onlineBookInfo.setBookName(chapterTitle);
                        onlineBookInfo.setLastCid(catalogResult.getLastCid());
                        SearchBoxDownloadControl.getInstance(this.context).updateBookInfo(onlineBookInfo, 1);
                    }
                    if (this.loadId > 0L) {
                        ReaderManager.getInstance(this.context).notifyLoadDataFinished(this.loadId, 0, catalog);
                        return;
                    }
                    ReaderManager.getInstance(this.context).appendRemainCatalog(this.bookInfo, catalog);
                    return;
                }
            } else if (!catalogResult.isEmpty()) {
                final int currentChapterIndex = ReaderManager.getInstance(this.context).getCurrentChapterIndex();
                final String jsonValue = NovelUtility.getJsonValue(this.catalog.getExtraInfo(), "offlinenum");
                try {
                    final int offlineNum = Integer.parseInt(jsonValue);
                    // && binds tighter than ||, so this runs when offlineNum is positive and the
                    // current chapter index has reached it, or whenever loadId is positive.
                    // Example: offlineNum 20 at index 25 triggers it, while offlineNum 0 with
                    // loadId 0 does not.
                    if (offlineNum > 0 && currentChapterIndex >= offlineNum || this.loadId > 0L) {
                        SearchBoxDownloadManager.getInstance(this.context).updateBookStateToOnLine(bookId);
                        ToastBuilder.makeText(this.context, R.string.novel_data_update_fail).show();
                        ReaderManager.getInstance(this.context).exitReader();
                        final List<String> bookIds = new ArrayList<>();
                        bookIds.add(this.bookInfo.getId());
                        StatisticsHelper.onEvent(this.context, "014609", bookIds);
                    }
                } catch (NumberFormatException e) {
                    if (ChapterLoader.DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Shared failure exit for a null result, an empty catalog, a failed write and the no-items
        // case, including after the reader was exited.
        if (this.loadId > 0L) {
            ReaderManager.getInstance(this.context).notifyLoadDataFinished(this.loadId, 1);
        }
    }
}
