/*
 * Switches the explore screen into tag-selection mode once ExploreAnimationListener posts it at
 * the end of an animation. It hides the result panel and the left title button, and turns the
 * right button into a clear-tags button with its own icon, text and colours. On the first entry
 * only, it also shows a hint toast.
 */
package com.baidu.searchbox.discovery.novel;

import android.view.View;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

public class ExploreSelectTagsTask implements Runnable {
    // Titan hot-patch hook
    public static Interceptable $ic;

    public final ExploreAnimationListener parent;

    public ExploreSelectTagsTask(ExploreAnimationListener inParent) {
        this.parent = inParent;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(48388, this) != null) {
            return;
        }
        // With no tags selected, the clear button starts disabled; otherwise its enabled state is
        // left unchanged.
        if (NovelExploreActivity.getSelectedCount(parent.activity) == 0) {
            NovelExploreActivity.getTitleBar(parent.activity).setRightButtonEnabled(false);
        }
        NovelExploreActivity.getTitleBar(parent.activity).setTitle(R.string.novel_explore_select_tags);
        NovelExploreActivity.getResultPanel(parent.activity).setVisibility(View.GONE);
        NovelExploreActivity.getTitleBar(parent.activity).setLeftButtonVisible(false);
        NovelExploreActivity.getTitleBar(parent.activity).setRightButtonIcon(R.drawable.novel_explore_clear);
        NovelExploreActivity.getTitleBar(parent.activity).setRightButtonText(R.string.novel_explore_clear_tags);
        NovelExploreActivity.getTitleBar(parent.activity).setRightButtonTextColor(AppContextHolder.getAppContext().getResources()
            .getColorStateList(R.color.novel_explore_tag_text_color));
        if (NovelExploreActivity.isFirstEnter(parent.activity)) {
            // The first-enter flag is reset before the toast is shown, so the hint appears only
            // once.
            NovelExploreActivity.setFirstEnter(parent.activity, false);
            NovelExploreActivity.showResultToast(parent.activity, parent.activity.getResources()
                .getString(R.string.novel_explore_first_enter_edu));
            // The hint toast is made non-clickable, so tapping it does nothing.
            NovelExploreActivity.getResultToastView(parent.activity).setClickable(false);
        }
    }

}
