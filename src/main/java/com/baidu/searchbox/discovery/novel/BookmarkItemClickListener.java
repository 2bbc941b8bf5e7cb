/*
 * Opens the reader at a bookmark tapped in a list, then slides the tab panel out. It reads the
 * activity's bookmark list, writes that bookmark's chapter index and offset into the activity's
 * shared novel info, and passes that same object to the reader SDK's startReader, so the change
 * stays on the activity's novel info afterwards.
 */
package com.baidu.searchbox.discovery.novel;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.android.readersdk.BookMark;
import com.baidu.android.readersdk.ReaderManager;
import com.baidu.titan.runtime.Interceptable;

public class BookmarkItemClickListener implements AdapterView.OnItemClickListener {
    // Runtime patch hook; when set it may take over the method calls
    public static Interceptable $ic;
    public final DiscoveryNovelDetailActivity activity;

    public BookmarkItemClickListener(DiscoveryNovelDetailActivity activityIn) {
        activity = activityIn;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The hook gets the arguments boxed in an array, and a non-null result from it skips
            // the handler.
            Object[] args = new Object[5];
            args[0] = parent;
            args[1] = view;
            args[2] = position;
            args[3] = id;
            if (interceptable.invokeCommon(49812, this, args) != null) {
                return;
            }
        }
        int listPosition = position;
        // Rows map to bookmarks in reverse of their stored order: with 5 bookmarks, row 0 reads
        // index 4 and row 4 reads index 0.
        int bookmarkIndex = DiscoveryNovelDetailActivity.getBookMarkList(activity).getBookmarksCount() - listPosition - 1;
        BookMark bookmark = DiscoveryNovelDetailActivity.getBookMarkList(activity).getBookmarks(bookmarkIndex);
        int chapterIndex = bookmark.getChapterIndex();
        String chapterOffset = bookmark.getChapterOffset();
        // The extra info is filled from the novel info's own JSON before the chapter fields
        // change, so it holds the state as it was before the jump.
        DiscoveryNovelDetailActivity.getNovelInfo(activity).setExtraInfo(DiscoveryNovelDetailActivity.getNovelInfo(activity).toJson());
        DiscoveryNovelDetailActivity.getNovelInfo(activity).setChapterIndex(chapterIndex);
        DiscoveryNovelDetailActivity.getNovelInfo(activity).setChapterOffset(chapterOffset);
        ReaderManager.getInstance(DiscoveryNovelDetailActivity.getActivityContext(activity))
                .startReader(DiscoveryNovelDetailActivity.getNovelInfo(activity));
        // The slide-out runs after the reader has started and only when a tab host exists.
        if (DiscoveryNovelDetailActivity.getPagerTabHost(activity) != null) {
            DiscoveryNovelDetailActivity.getPagerTabHost(activity)
                    .startAnimation(DiscoveryNovelDetailActivity.getSlideOutAnimation(activity));
        }
    }
}
