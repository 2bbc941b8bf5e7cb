/*
 * Switches the detail screen's tab panel between content, loading and error states according to
 * status messages: code 0 shows the chapter list, 1 the loading view and 2 the error view. Each
 * state sets the loading view, list group, title container and error view together, so exactly one
 * of list, loading or error is visible at a time. Messages are ignored until the activity reports
 * its novel info loaded, and whenever it has no tab host.
 */
package com.baidu.searchbox.discovery.novel;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

public class ViewStateHandler extends Handler {
    // Runtime patch hook; when set it may take over the method calls
    public static Interceptable $ic;
    public final DiscoveryNovelDetailActivity activity;

    public ViewStateHandler(DiscoveryNovelDetailActivity activityIn) {
        activity = activityIn;
    }

    @Override
    public void handleMessage(Message message) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(49816, this, message) != null) {
            return;
        }
        // Messages that arrive before the novel info is loaded are dropped rather than queued, so
        // a state change sent too early is lost.
        if (DiscoveryNovelDetailActivity.isNovelInfoLoaded(activity) && DiscoveryNovelDetailActivity.getPagerTabHost(activity) != null) {
            switch (message.what) {
                case 0:
                    //show list content
                    if (DiscoveryNovelDetailActivity.getPagerTabHost(activity).getVisibility() != View.VISIBLE) {
                        DiscoveryNovelDetailActivity.getPagerTabHost(activity).clearAnimation();
                        DiscoveryNovelDetailActivity.getPagerTabHost(activity).startAnimation(DiscoveryNovelDetailActivity.getSlideInAnimation(activity));
                        DiscoveryNovelDetailActivity.getPagerTabHost(activity).setVisibility(View.VISIBLE);
                    }
                    DiscoveryNovelDetailActivity.getLoadingView(activity).setVisibility(View.GONE);
                    DiscoveryNovelDetailActivity.getListViewGroup(activity).setVisibility(View.VISIBLE);
                    DiscoveryNovelDetailActivity.getTitleContainer(activity).setVisibility(View.VISIBLE);
                    DiscoveryNovelDetailActivity.getErrorView(activity).setVisibility(View.GONE);
                    // The list is refreshed after the views are made visible, and then the title
                    // shows the chapter count.
                    DiscoveryNovelDetailActivity.refreshChapterList(activity);
                    // Update title text
                    int chapterListSize = 0;
                    // A null chapter list counts as 0 chapters, so the title still renders.
                    if (DiscoveryNovelDetailActivity.getChapterList(activity) != null) {
                        chapterListSize = DiscoveryNovelDetailActivity.getChapterList(activity).size();
                    }
                    // The count is passed to the format resource as a string.
                    DiscoveryNovelDetailActivity.getChapterTitleView(activity).setText(activity.getString(R.string.bdreader_interface_pager_chapter_size,
                            chapterListSize + ""));
                    break;
                case 1:
                    //show loading view
                    if (DiscoveryNovelDetailActivity.getPagerTabHost(activity).getVisibility() != View.VISIBLE) {
                        DiscoveryNovelDetailActivity.getPagerTabHost(activity).clearAnimation();
                        DiscoveryNovelDetailActivity.getPagerTabHost(activity).startAnimation(DiscoveryNovelDetailActivity.getSlideInAnimation(activity));
                        DiscoveryNovelDetailActivity.getPagerTabHost(activity).setVisibility(View.VISIBLE);
                    }
                    DiscoveryNovelDetailActivity.getLoadingView(activity).setVisibility(View.VISIBLE);
                    DiscoveryNovelDetailActivity.getErrorView(activity).setVisibility(View.GONE);
                    DiscoveryNovelDetailActivity.getListViewGroup(activity).setVisibility(View.GONE);
                    DiscoveryNovelDetailActivity.getTitleContainer(activity).setVisibility(View.GONE);
                    break;
                case 2:
                    //show error
                    DiscoveryNovelDetailActivity.getLoadingView(activity).setVisibility(View.GONE);
                    DiscoveryNovelDetailActivity.getListViewGroup(activity).setVisibility(View.GONE);
                    DiscoveryNovelDetailActivity.getErrorView(activity).setVisibility(View.VISIBLE);
                    DiscoveryNovelDetailActivity.getTitleContainer(activity).setVisibility(View.GONE);
                    break;
                // Any other code changes nothing.
                default:
                    break;
            }
        }
    }
}
