/*
 * Shows the clickable growth toast on the thread that runs it, normally the UI thread. It uses the
 * owner's context, the server text and subtitle, a fixed asset icon, and a ToastClickListener. The
 * listener reads command and owner back from this object's public fields.
 */
package com.baidu.searchbox.growth.event;

import android.net.Uri;

import com.baidu.android.ext.widget.toast.ToastBuilder;

public class ToastShowRunnable implements Runnable {
    public final String text;
    public final String subtitle;
    /**
     * Seconds, already clamped to the range 3 to 5 by GrowthEventRunnable.
     */
    public final int duration;
    public final String command;
    public final GrowthEventRunnable owner;

    public ToastShowRunnable(GrowthEventRunnable owner, String text, String subtitle, int
            duration, String command) {
        this.owner = owner;
        this.text = text;
        this.subtitle = subtitle;
        this.duration = duration;
        this.command = command;
    }

    @Override
    public void run() {
        ToastBuilder.makeText(GrowthEventRunnable.getContext(owner), text).setIcon(Uri.parse
                ("asset://com.baidu.searchbox/growth_gif_icon.gif")).setSubtitle(subtitle)
                .setDuration(duration).setClickCallback(new ToastClickListener(this)).showClickableToast();
    }
}
