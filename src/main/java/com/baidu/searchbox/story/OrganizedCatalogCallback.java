/*
 * Handles the answer to an organized catalog request for one book. A network exception or missing
 * response falls back to ChapterLoader.loadCatalogFallback with the stored page state and load
 * callback, then logs a statistics event when a context is present. A non-empty result deletes the
 * stored book directory and reloads the catalog directory, while a null or empty result goes to
 * ChapterLoader.loadChapterCatalog in append mode. The constructor only stores the request values
 * these handlers read.
 */
package com.baidu.searchbox.story;

import android.content.Context;

import com.baidu.android.readersdk.BookInfo;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.story.data.CatalogResult;
import com.baidu.searchbox.story.data.CommentPageState;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public final class OrganizedCatalogCallback extends ResponseCallback2.ResponseCallbackAdapter {
    public static Interceptable $ic;
    public final String cpSrc;
    public final String catalogId;
    public final BookInfo bookInfo;
    /**
     * stableIndex, requestCode and chapterCid are read only on the null-or-empty result path, as
     * arguments to loadChapterCatalog.
     */
    public final boolean stableIndex;
    public final int requestCode;
    public final Context context;
    public final String chapterCid;
    public final CommentPageState pageState;
    /**
     * Used on every path: passed to the fallback on failure and to both loaders on a response.
     */
    public final ChapterLoader.LoadCallback loadCallback;

    public OrganizedCatalogCallback(final CommentPageState pageState, final ChapterLoader.LoadCallback loadCallback, final Context context, final BookInfo bookInfo, final String catalogId, final String cpSrc, final int requestCode, final String chapterCid, final boolean stableIndex) {
        this.pageState = pageState;
        this.loadCallback = loadCallback;
        this.context = context;
        this.bookInfo = bookInfo;
        this.catalogId = catalogId;
        this.cpSrc = cpSrc;
        this.requestCode = requestCode;
        this.chapterCid = chapterCid;
        this.stableIndex = stableIndex;
    }

    @Override
    public void handleNetException(final int n) {
        final Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(50161, this, n) == null) {
            // Both failure paths hand off to loadCatalogFallback with the same page state and
            // callback.
            ChapterLoader.loadCatalogFallback(this.pageState, this.loadCallback);
            // The statistics event needs a context; the fallback has already run either way.
            if (this.context != null) {
                StatisticsHelper.onEvent(this.context, "018511", "novel_unexpectation: load organized catalog error : net exception " + n);
            }
        }
    }

    /**
     * Handled like a network exception apart from the statistics text; the status and list are
     * ignored.
     */
    @Override
    public void handleNoResponse(final int n, final List list) {
        final Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(50162, this, n, list) == null) {
            ChapterLoader.loadCatalogFallback(this.pageState, this.loadCallback);
            if (this.context != null) {
                StatisticsHelper.onEvent(this.context, "018511", "novel_unexpectation: load organized catalog error : no response");
            }
        }
    }

    /**
     * A null payload is passed on and takes the else branch of onOrganizedCatalogLoaded.
     */
    @Override
    public void handleResponse(int i, final List list, final Object o) {
        this.onOrganizedCatalogLoaded(i, list, (CatalogResult) o);
    }

    /**
     * Nothing is loaded when $ic is set and invokeCommon returns non-null.
     */
    public void onOrganizedCatalogLoaded(final int n, final List<ParamPair<String>> list, final CatalogResult catalogResult) {
        final Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(50160, this, new Object[] { n, list, catalogResult, null }) != null) {
            return;
        }
        // A non-empty result replaces local data: the directory for bookInfo's id is deleted
        // before loadCatalogDirectory runs with the same catalogId, callback and cpSrc;
        // requestCode, pageState and stableIndex go unused here.
        if (catalogResult != null && !catalogResult.isEmpty()) {
            NovelUtility.deleteBookDirectory(this.bookInfo.getId());
            ChapterLoader.loadCatalogDirectory(this.context, this.bookInfo, this.catalogId, this.loadCallback, this.cpSrc);
        }
        else {
            // catalogResult may be null here and is passed through as is; append mode keeps the
            // stored chapters. An empty string fills the type slot after catalogId.
            ChapterLoader.loadChapterCatalog(this.requestCode, this.pageState, this.loadCallback, catalogResult, this.catalogId, "", this.chapterCid, true, false, this.stableIndex);
        }
    }
}
