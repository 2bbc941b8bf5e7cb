/*
 * Starts the held row's video on click; setVisibleToUser installs it when autoplay is not allowed
 * at scroll idle, and it passes false to playVideo where autoplay passes true.
 */
package com.baidu.searchbox.lockscreen.video;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class PlayVideoClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final LockScreenVideoAdapter adapter;
    public final LockScreenVideoAdapter.VideoViewHolder holder;

    public PlayVideoClickListener(LockScreenVideoAdapter adapter2, LockScreenVideoAdapter.VideoViewHolder holder2) {
        this.adapter = adapter2;
        this.holder = holder2;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(30387, this, v) == null) {
            holder.videoItemView.playVideo(false);
        }
    }
}
