/*
 * Caches a message row's child views. The adapter fills it once when it inflates a row and keeps
 * it as that row's tag, so recycled rows reuse the lookups.
 */
package com.baidu.searchbox.push;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.ui.LetterImageView;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyMessageViewHolder {
    public LetterImageView letterIcon = null;
    public SimpleDraweeView avatarIcon = null;
    public TextView nameView = null;
    public TextView descriptionView = null;
    public TextView timeView = null;
    public ImageView newTipView = null;
    public TextView newCountView = null;
    public ImageView sendStatusView = null;
    public TextView stateView = null;
    public RelativeLayout rootLayout = null;
}
