package com.baidu.searchbox.video.videoplayer.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A player button: an icon with its label under it (replay, refresh, share). The setters return
 * this view so callers can chain them.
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
        // White reads on the dark button (video_player_quick_share_item) and on the video.
        textView.setTextColor(Color.WHITE);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setIconAndText(int iconRes, int textRes) {
        setIconRes(iconRes);
        setLabelRes(textRes);
    }

    public ImageTextView setItemBackground(int backgroundRes) {
        setBackgroundResource(backgroundRes);
        return this;
    }

    public ImageTextView setIconRes(int iconRes) {
        iconView.setImageResource(iconRes);
        return this;
    }

    public ImageTextView setIconDrawable(Drawable drawable) {
        iconView.setImageDrawable(drawable);
        return this;
    }

    /**
     * 0 is no resource (as setBackgroundResource takes it): the label is cleared.
     */
    public ImageTextView setLabelRes(int textRes) {
        if (textRes == 0) {
            return setLabelText(null);
        }
        textView.setText(textRes);
        return this;
    }

    public ImageTextView setLabelText(CharSequence text) {
        textView.setText(text);
        return this;
    }

    public ImageTextView setIconBackground(int backgroundRes) {
        iconView.setBackgroundResource(backgroundRes);
        return this;
    }

    public ImageTextView setIconSize(int width, int height) {
        LayoutParams params = (LayoutParams) iconView.getLayoutParams();
        params.width = width;
        params.height = height;
        iconView.setLayoutParams(params);
        return this;
    }

    /**
     * Clears the label; the icon stays. Callers set the label again when they show the button.
     */
    public void reset() {
        textView.setText(null);
    }
}
