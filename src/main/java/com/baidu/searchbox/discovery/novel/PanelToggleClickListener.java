/*
 * Click handler that switches the explore screen between its paused state and the next state. When
 * paused, it reopens the result panel. Otherwise it hides a visible panel, dispatches event 5 and
 * refreshes the state views. The title buttons are refreshed after either branch.
 */
package com.baidu.searchbox.discovery.novel;

import android.view.View;

import com.baidu.searchbox.discovery.novel.state.PausedState;
import com.baidu.searchbox.discovery.novel.state.State;
import com.baidu.titan.runtime.Interceptable;

public class PanelToggleClickListener implements View.OnClickListener {
    // Titan hot-patch hook
    public static Interceptable $ic;

    public final NovelExploreActivity activity;

    public PanelToggleClickListener(NovelExploreActivity inActivity) {
        this.activity = inActivity;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(48449, this, v) != null) {
            return;
        }
        State state = NovelExploreActivity.getStateController(activity).getCurrentState();
        // A null state fails instanceof, so it takes the else branch.
        if (state != null && state instanceof PausedState) {
            NovelExploreActivity.showResultPanel(activity);
        } else {
            if (NovelExploreActivity.getResultPanel(activity).getVisibility() == View.VISIBLE) {
                NovelExploreActivity.hideResultPanel(activity);
            }
            NovelExploreActivity.getStateController(activity).dispatch(5);
            // State views are updated after the dispatch, so they show the state it produced.
            NovelExploreActivity.updateStateViews(activity);
        }
        NovelExploreActivity.updateTitleButtons(activity);
    }

}
