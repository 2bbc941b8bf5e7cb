/*
 * Receives the online catalog response for one book, turns it into a reader Catalog, and reports
 * it to ReaderManager under the stored requestId. handleResponse delegates to
 * handleDirectoryResponse, which has three outcomes. A non-empty catalog is written to the book's
 * directory file and then sent with status 0. An empty catalog from an error-free response
 * triggers a fresh directory request that reuses the same requestId. Everything else, as well as
 * network exceptions and empty replies, finishes the request with status 1.
 */
package com.baidu.searchbox.story;

import android.util.Log;

import com.baidu.android.readersdk.BookInfo;
import com.baidu.android.readersdk.Catalog;
import com.baidu.android.readersdk.CatalogItem;
import com.baidu.android.readersdk.ReaderManager;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.story.data.StoryCatalogItem;
import com.baidu.searchbox.story.data.CatalogResult;

import java.util.List;

public class OnlineDirectoryLoadCallback extends ResponseCallback2.ResponseCallbackAdapter<CatalogResult> {

    public final ChapterLoader owner;

    public final long requestId;

    public final String bookId;

    public final BookInfo bookInfo;

    /**
     * Passed unchanged to the directory-file write as its source key.
     */
    public final String sourceKey;

    public OnlineDirectoryLoadCallback(ChapterLoader owner, long requestId,
            String bookId, BookInfo bookInfo, String sourceKey) {
        this.owner = owner;
        this.requestId = requestId;
        this.bookId = bookId;
        this.bookInfo = bookInfo;
        this.sourceKey = sourceKey;
    }

    @Override
    public void handleResponse(int statusCode, List<ParamPair<String>> headers, CatalogResult response) {
        handleDirectoryResponse(statusCode, headers, response);
    }

    @Override
    public void handleNetException(int code) {
        if (ChapterLoader.DEBUG) {
            Log.d("DataServiceCallbackImpl", "onOnlineDirectoryLoading handleNetException status: " + code);
        }
        ReaderManager.getInstance(ChapterLoader.getContext(owner)).notifyLoadDataFinished(requestId, 1);
    }

    @Override
    public void handleNoResponse(int statusCode, List<ParamPair<String>> headers) {
        if (ChapterLoader.DEBUG) {
            Log.d("DataServiceCallbackImpl", "onOnlineDirectoryLoading handleNoResponse status: " + statusCode);
        }
        // Unlike the chapter-source callback, any status here, 200 included, finishes the request
        // as failed.
        ReaderManager.getInstance(ChapterLoader.getContext(owner)).notifyLoadDataFinished(requestId, 1);
    }

    public void handleDirectoryResponse(int statusCode, List<ParamPair<String>> headers,
            CatalogResult response) {
        // Null items are skipped below, so a list made only of nulls builds an empty catalog and
        // falls through to the failure notification rather than to the re-request branch.
        if (response != null && response.getCatalogItems() != null && response.getCatalogItems().size() > 0) {
            Catalog catalog = new Catalog(bookId, response.isStable(), null);
            List<StoryCatalogItem> items = response.getCatalogItems();
            for (StoryCatalogItem item : items) {
                if (item != null) {
                    // Each item keeps its cid and source in the extra JSON, and the source is also
                    // the first constructor argument of the CatalogItem.
                    String extra = NovelUtility.buildJsonObject(new String[]{"cid", "url"}, new String[]{item.getCid(), item.getSource()});
                    CatalogItem catalogItem = new CatalogItem(item.getSource(), item.getChapterTitle(), extra, 1);
                    catalogItem.setFree(item.getFree());

                    catalog.addItem(catalogItem);
                }
            }
            // For example, five items with two nulls give a length of 3, which is written and
            // delivered; a length of 0 skips to the final failure notification.
            if (catalog.length() > 0) {
                if (ChapterLoader.DEBUG) {
                    Log.d("DataServiceCallbackImpl", "onOnlineDirectoryLoading handleResponse directory size: " + catalog.length());
                }
                // The whole response is written rather than the built catalog, along with its
                // stable flag, and this happens before the reader is notified.
                NovelUtility.writeBookDirectoryFileNotStable(bookInfo.getId(), "",
                        sourceKey, response, 1, true, response.isStable());
                ReaderManager.getInstance(ChapterLoader.getContext(owner)).notifyLoadDataFinished(requestId,
                        0, catalog);
                return;
            }
        } else {
            // This path sends no notification; the new request carries the same requestId and the
            // cached catalog from readCatalog, so this callback leaves the reply to that request.
            if (response != null && !response.hasError()) {
                //目录为空且没有出错，重新请求目录
                ChapterLoader.requestDirectory(ChapterLoader.getContext(owner), bookInfo, bookId, NovelUtility.readCatalog(bookInfo.getId()), requestId);
                return;
            }
        }
        if (ChapterLoader.DEBUG) {
            Log.d("DataServiceCallbackImpl", "onOnlineDirectoryLoading handleResponse failed");
        }
        ReaderManager.getInstance(ChapterLoader.getContext(owner)).notifyLoadDataFinished(requestId, 1);
    }
}
