/*
 * Opens the reader at the chapter whose list index is stored in the clicked view's tag. It copies
 * that catalog entry's source into the detail activity's novel info, records the book in
 * downloads, and starts the reader. It then notes the current page for pay statistics and slides
 * the tab host out. All of this state is read and written through the activity's static accessors.
 */
package com.baidu.searchbox.discovery.novel;

import android.text.TextUtils;
import android.view.View;

import com.baidu.android.readersdk.ReaderManager;
import com.baidu.searchbox.R;
import com.baidu.searchbox.discovery.novel.view.pay.PayStatistics;
import com.baidu.searchbox.story.data.StoryCatalogItem;
import com.baidu.titan.runtime.Interceptable;

/**
 * click item jump to read novel
 */
public class ChapterClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final DiscoveryNovelDetailActivity activity;

    public ChapterClickListener(final DiscoveryNovelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        Interceptable interceptable = $ic;
        // The body runs only when no interceptor is installed or the interceptor returns null.
        if (interceptable == null || interceptable.invokeL(48830, this, v) == null) {
            // The view must carry an Integer under tag_viewpager that indexes into the activity's
            // chapter list; a missing tag fails when it is unboxed.
            final int i = ((Integer) v.getTag(R.id.tag_viewpager));
            StoryCatalogItem curCatalog = DiscoveryNovelDetailActivity.getChapterList(activity).get(i);
            DiscoveryNovelDetailActivity.getNovelInfo(activity).setChapterUrl(curCatalog.getSource());
            // Both the chapter URL and the chapter ID are set to the same source value.
            DiscoveryNovelDetailActivity.getNovelInfo(activity).setChapterId(curCatalog.getSource());
            // Serialized after the chapter fields are set, so the extra info includes them.
            DiscoveryNovelDetailActivity.getNovelInfo(activity).setExtraInfo(DiscoveryNovelDetailActivity.getNovelInfo(activity).toJson());
            DiscoveryNovelDetailActivity.addNovelToDownloads(activity);
            ReaderManager.getInstance(activity.getApplicationContext()).startReader(DiscoveryNovelDetailActivity.getNovelInfo(activity));
            // statistics
            if (!TextUtils.isEmpty(DiscoveryNovelDetailActivity.getCurrentPage(activity))) {
                // Only a non-empty page name replaces the statistics source; an empty one leaves
                // the earlier value in place.
                PayStatistics.setFrom(DiscoveryNovelDetailActivity.getCurrentPage(activity));
            }
            if (DiscoveryNovelDetailActivity.getPagerTabHost(activity) != null) {
                DiscoveryNovelDetailActivity.getPagerTabHost(activity).startAnimation(DiscoveryNovelDetailActivity.getSlideOutAnimation(activity));
            }
        }
    }
}
