package com.baidu.searchbox.video.videoplayer.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A player button: an icon with its label under it (replay, refresh).
 */
public class ImageTextView extends LinearLayout {
    private final ImageView iconView;
    private final TextView textView;

    public ImageTextView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setIconAndText(int iconRes, int textRes) {
        iconView.setImageResource(iconRes);
        textView.setText(textRes);
    }

    public void setItemBackground(int backgroundRes) {
        setBackgroundResource(backgroundRes);
    }
}
