package com.baidu.searchbox.video.history;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

/**
 * On tap, passes the entry from VideoPlayHistoryItemView.getHistoryItem to installPluginAndPlay. The
 * item's own context is used for both the manager lookup and the call.
 */
public class HistoryItemClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final VideoPlayHistoryItemView item;

    public HistoryItemClickListener(VideoPlayHistoryItemView item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(12192, this, v) == null) {
            VideoPlayHistoryManager.getInstance(item.getContext()).installPluginAndPlay(item.getContext(), VideoPlayHistoryItemView.getHistoryItem(item));
        }
    }
}
