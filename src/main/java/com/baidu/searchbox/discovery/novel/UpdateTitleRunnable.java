/*
 * Restores the title bar after the result animation: it shows the current category's cache key as
 * the title, then enables and restyles the right button and makes the left button visible.
 * PostAnimationListener posts it as soon as the animation ends.
 */
package com.baidu.searchbox.discovery.novel;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;

public class UpdateTitleRunnable implements Runnable {

    public final PostAnimationListener parent;

    public UpdateTitleRunnable( PostAnimationListener parent ) {
        this.parent = parent;
    }

    @Override
    public void run() {
        String key;
        // Only -1 skips setting the title; any other value is used directly as an index into the
        // category caches, so it must be in range.
        if (NovelExploreActivity.getCurrentCategory(this.parent.activity) != -1) {
            key = NovelExploreActivity.getCategoryCaches(this.parent.activity).get(NovelExploreActivity.getCurrentCategory(this.parent.activity)).getKey();
            NovelExploreActivity.getTitleBar(this.parent.activity).setTitle(key);
        }
        NovelExploreActivity.getTitleBar(this.parent.activity).setRightButtonEnabled(true);
        NovelExploreActivity.getTitleBar(this.parent.activity).setLeftButtonVisible(true);
        NovelExploreActivity.getTitleBar(this.parent.activity).setRightButtonIcon(R.drawable.novel_explore_refresh);
        NovelExploreActivity.getTitleBar(this.parent.activity).setRightButtonText(R.string.novel_explore_change_tags);
        NovelExploreActivity.getTitleBar(this.parent.activity).setRightButtonTextColor(AppContextHolder.getAppContext().getResources().getColorStateList(R.color.novel_explore_tag_text_light_color));
    }
}
