/*
 * Wraps one of the adapter's footer views as a row holder; createItemViewHolder builds it when a
 * view type matches that footer's hash code.
 */
package com.baidu.searchbox.lockscreen.video;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class FooterViewHolder extends LockScreenVideoAdapter.VideoViewHolder {
    public static Interceptable $ic;
    public final LockScreenVideoAdapter adapter;

    public FooterViewHolder(LockScreenVideoAdapter adapter2, View v) {
        adapter2.super(v);
        this.adapter = adapter2;
    }
}
