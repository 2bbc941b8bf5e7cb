/*
 * Click handler bound to each video row: if the row is not the current selection, the list scrolls
 * by the row's top so that the row reaches the top, where the scroll callbacks select it.
 */
package com.baidu.searchbox.lockscreen.video;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class ScrollToItemListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final LockScreenVideoAdapter adapter;
    public final LockScreenVideoAdapter.VideoViewHolder holder;
    public final int position;

    public ScrollToItemListener(LockScreenVideoAdapter adapter2, int position2, LockScreenVideoAdapter.VideoViewHolder holder2) {
        this.adapter = adapter2;
        this.position = position2;
        this.holder = holder2;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(30385, this, v) == null) {
            if (LockScreenVideoAdapter.getSelectedPosition(this.adapter) != this.position) {
                // getTop is read at click time, so it reflects the current scroll; a row 500 px
                // down scrolls the list by 500.
                adapter.recyclerView.smoothScrollBy(0, holder.itemView.getTop());
            }
        }
    }
}
