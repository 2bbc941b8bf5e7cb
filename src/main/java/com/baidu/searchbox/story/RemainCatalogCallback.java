/*
 * Receives the result of a request for the rest of a book's chapter list and turns it into a
 * reader catalog. Each non-null chapter becomes a catalog item carrying its cid and source url as
 * JSON. A non-empty result is first written to the book's directory file and then appended to the
 * reader's catalog. An empty result that is not finished triggers another request, and a null
 * result only records a statistics event.
 */
package com.baidu.searchbox.story;

import android.content.Context;

import com.baidu.android.readersdk.BookInfo;
import com.baidu.android.readersdk.Catalog;
import com.baidu.android.readersdk.CatalogItem;
import com.baidu.android.readersdk.ReaderManager;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.story.data.StoryCatalogItem;
import com.baidu.searchbox.story.data.CatalogResult;

import java.util.List;

public final class RemainCatalogCallback extends ResponseCallback2.ResponseCallbackAdapter {
    public final String catalogId;
    public final BookInfo bookInfo;
    public final String sourceId;
    public final Context context;
    /**
     * Only handed on to the retry request; the catalog that gets appended is built fresh from
     * catalogId.
     */
    public final Catalog catalog;

    public RemainCatalogCallback(String catalogId, BookInfo bookInfo, String sourceId, Context context, Catalog catalog) {
        this.catalogId = catalogId;
        this.bookInfo = bookInfo;
        this.sourceId = sourceId;
        this.context = context;
        this.catalog = catalog;
    }

    @Override
    public void handleResponse(int statusCode, List params, Object responseResult) {
        // The cast assumes the response was parsed into a CatalogResult; any other object throws
        // ClassCastException.
        handleCatalogResponse(statusCode, params, (CatalogResult) responseResult);
    }

    public void handleCatalogResponse(int statusCode, List<ParamPair<String>> param, CatalogResult responseResult) {
        if (responseResult != null) {
            List<StoryCatalogItem> items = responseResult.getCatalogItems();
            if (items != null && items.size() > 0) {


                Catalog c = new Catalog(catalogId, responseResult.isStable(), null);
                for (StoryCatalogItem item : items) {
                    if (item != null) {
                        String ext = NovelUtility.buildJsonObject(
                                new String[]{
                                        "cid", "url"
                                }, new String[]{
                                        item.getCid(), item.getSource()
                                }

                        );
                        CatalogItem citem = new CatalogItem(item.getSource(), item.getChapterTitle(), ext, 1);
                        citem.setFree(item.getFree());
                        c.addItem(citem);
                    }
                }

                // Every item may have been null, so the built catalog is checked again before
                // anything is stored or appended.
                boolean succeed = c.length() > 0;
                if (succeed) {

                    NovelUtility.writeBookDirectoryFileNotStable(bookInfo.getId(), "", sourceId,
                            responseResult, 1, true, responseResult.isStable());

                    ReaderManager.getInstance(context).appendRemainCatalog(bookInfo, c);
                }

            } else {
                if (!responseResult.isFinished()) {
                    // Retries with the same id and catalog, so empty unfinished responses keep
                    // issuing new requests until one has items or is finished.
                    ChapterLoader.requestRemainCatalog(context, bookInfo, catalogId, catalog, -1);
                }
            }
        } else {
            // Without a context, a null response is dropped with no record.
            if (context != null) {
                StatisticsHelper.onEvent(context, "018511", "novel_unexpectation: load remain catalog error : response catalog info is null");

            }
        }
    }
}
