/*
 * Handles the explore screen's tag button and clears selections in one of two modes, chosen by
 * whether the result panel is visible. With the panel shown, it clears the panel tags and, if
 * animations are pending, starts panel clearing. Otherwise it flags each filled category item for
 * clearing, starts tag clearing when any were flagged, and resets every category state's
 * selection. It then refreshes the adapter, dispatches to the state controller and updates the
 * state views. Title buttons are updated after either mode.
 */
package com.baidu.searchbox.discovery.novel;

import android.text.TextUtils;
import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class TagButtonClickListener implements View.OnClickListener {
    // Titan hot-patch hook
    public static Interceptable $ic;

    public final NovelExploreActivity activity;

    public TagButtonClickListener(NovelExploreActivity inActivity) {
        this.activity = inActivity;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(48455, this, v) != null) {
            return;
        }
        // Clicks are dropped while the panel is showing or hiding, or while loading or counting is
        // in progress.
        if (NovelExploreActivity.isPanelShowing(activity) || NovelExploreActivity.isPanelHiding(activity)
                || NovelExploreActivity.isLoading(activity) || NovelExploreActivity.isCounting(activity)) {
            return;
        }
        if (NovelExploreActivity.getResultPanel(activity).getVisibility() == View.VISIBLE) {
            // Stops a second clear from starting while one is still running.
            if (NovelExploreActivity.isPanelClearing(activity)) {
                return;
            }
            // The adapter is refreshed only when clearPanelTags returns true.
            if (NovelExploreActivity.clearPanelTags(activity, true)) {
                // The clearing flag is set only when animations are pending. With zero, later
                // clicks are not blocked.
                if (NovelExploreActivity.getPanelAnimationCount(activity) > 0) {
                    NovelExploreActivity.setPanelAnimationDelay(activity, 0);
                    NovelExploreActivity.setPanelClearing(activity, true);
                }
                NovelExploreActivity.getPanelAdapter(activity).notifyDataSetChanged();
            }
        } else {
            if (NovelExploreActivity.isTagClearing(activity)) {
                return;
            }
            // Counts items with non-empty text and flags them. For example, texts "a", "", "b"
            // give a count of 2, and the empty item is not flagged.
            int count = 0;
            for (int i = 0; i < NovelExploreActivity.getCategoryItems(activity).size(); i++) {
                String text = NovelExploreActivity.getCategoryItems(activity).get(i).text;
                if (!TextUtils.isEmpty(text)) {
                    count++;
                    NovelExploreActivity.getCategoryItems(activity).get(i).clear = true;
                }
            }
            NovelExploreActivity.setTagAnimationCount(activity, count);
            // When the count is 0, the delay and the clearing flag are left untouched.
            if (NovelExploreActivity.getTagAnimationCount(activity) > 0) {
                NovelExploreActivity.setTagAnimationDelay(activity, 0);
                NovelExploreActivity.setTagClearing(activity, true);
            }
            // Every element is cast to TagState and its selectedIndex is set to -1.
            for (Object state : NovelExploreActivity.getCategoryStates(activity)) {
                ((NovelExploreActivity.TagState) state).selectedIndex = -1;
            }
            NovelExploreActivity.getCategoryAdapter(activity).notifyDataSetChanged();
            // Runs after the adapter refresh, and the state views are updated afterwards.
            NovelExploreActivity.getStateController(activity).dispatch(4);
            NovelExploreActivity.updateStateViews(activity);
        }
        // Reached after either branch, including when clearPanelTags returns false, but not after
        // any early return.
        NovelExploreActivity.updateTitleButtons(activity);
    }

}
