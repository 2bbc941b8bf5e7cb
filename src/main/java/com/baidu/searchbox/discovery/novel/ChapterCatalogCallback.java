/*
 * Turns a reader catalog delivered to a ChapterLoader callback into a list of StoryCatalogItem
 * records and passes it to the detail activity. It then posts a status message to the activity's
 * status handler so the screen switches to content or to an error view. Each catalog entry is
 * copied field by field, and the optional cid and offset values are read from the entry's JSON
 * extra info. Before the new chapter list is stored, the activity's pay check flag is re-enabled
 * and PayDownloadStoryActivity.resetPayDialogDismissed is called.
 */
package com.baidu.searchbox.discovery.novel;

import android.os.Message;
import android.text.TextUtils;

import com.baidu.android.readersdk.Catalog;
import com.baidu.android.readersdk.CatalogItem;
import com.baidu.searchbox.story.ChapterLoader;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.PayDownloadStoryActivity;
import com.baidu.searchbox.story.data.StoryCatalogItem;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts a loaded reader catalog into StoryCatalogItem entries, then tells the status handler to
 * show content or an error.
 */
public class ChapterCatalogCallback implements ChapterLoader.LoadCallback {
    // Runtime patch hook; when set it may take over the method calls
    public static Interceptable $ic;
    /**
     * Activity whose chapter list, pay check flag and status handler are reached through its
     * static accessors.
     */
    public final DiscoveryNovelDetailActivity activity;

    public ChapterCatalogCallback(DiscoveryNovelDetailActivity activityIn) {
        activity = activityIn;
    }

    @Override
    public void onCatalogLoaded(Catalog arg0) {
        Interceptable interceptable = $ic;
        // A non-null result from the hook means it handled the call, so the local conversion is
        // skipped.
        if (interceptable != null && interceptable.invokeL(48960, this, arg0) != null) {
            return;
        }
        // A null catalog is treated like a load failure and posts the same error status as
        // onError.
        if (arg0 != null) {
            List<StoryCatalogItem> chapterList = new ArrayList<>();
            for (int i = 0; i < arg0.length(); i++) {
                CatalogItem item = arg0.getItem(i);
                // Null entries are dropped, so the list can be shorter than arg0.length() and list
                // indices need not match catalog positions.
                if (item != null) {
                    StoryCatalogItem item2 = new StoryCatalogItem();
                    item2.setSource(item.getChapterId());
                    item2.setChapterTitle(item.getChapterTitle());
                    item2.setFree(item.getFree());
                    String extra = item.getExtraInfo();
                    // Extra info is JSON text, and cid, startoffset and endoffset are each applied
                    // only when present and non-empty; a missing key leaves the item's own
                    // default.
                    if (!TextUtils.isEmpty(extra)) {
                        String cid = NovelUtility.getJsonValue(extra, "cid");
                        if (!TextUtils.isEmpty(cid)) {
                            item2.setCid(cid);
                        }
                        String startOffset = NovelUtility.getJsonValue(extra, "startoffset");
                        if (!TextUtils.isEmpty(startOffset)) {
                            // A non-numeric value such as "12a" throws NumberFormatException,
                            // which is swallowed so the start offset stays as it was; the stack
                            // trace is printed only in debug mode.
                            try {
                                item2.setContentOffsetStart(Integer.valueOf(startOffset));
                            }
                            catch (NumberFormatException e) {
                                if (DiscoveryNovelDetailActivity.isDebugMode()) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        String endOffset = NovelUtility.getJsonValue(extra, "endoffset");
                        if (!TextUtils.isEmpty(endOffset)) {
                            try {
                                // Same handling as the start offset: a bad number leaves the end
                                // offset unchanged.
                                item2.setContentOffsetEnd(Integer.valueOf(endOffset));
                            }
                            catch (NumberFormatException e) {
                                if (DiscoveryNovelDetailActivity.isDebugMode()) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    chapterList.add(item2);
                }
            }
            DiscoveryNovelDetailActivity.setNeedPayCheck(activity, true);
            PayDownloadStoryActivity.resetPayDialogDismissed();
            DiscoveryNovelDetailActivity.setChapterList(activity, chapterList);
            Message msg = Message.obtain();
            //showContent
            msg.what = 0;
            // Queued only after setChapterList, so the handler already sees the new list when it
            // shows content.
            DiscoveryNovelDetailActivity.getStatusHandler(activity).sendMessage(msg);
        }
        else {
            Message msg = Message.obtain();
            //showError
            msg.what = 2;
            DiscoveryNovelDetailActivity.getStatusHandler(activity).sendMessage(msg);
        }
    }

    @Override
    public void onError() {
        // Failure path from the loader: posts the error status and leaves the chapter list
        // untouched.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(48961, this) != null) {
            return;
        }
        Message msg = Message.obtain();
        //showError
        msg.what = 2;
        DiscoveryNovelDetailActivity.getStatusHandler(activity).sendMessage(msg);
    }
}
