/*
 * Handles a tap on a lock-screen news item's dislike control. It shows the dislike tip toast and
 * calls the base view's dislike callback if one is set. It then turns off clicks on both the
 * dislike thumb and the whole view, so the item cannot be disliked twice.
 */
package com.baidu.searchbox.lockscreen.template;

import android.view.View;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.lockscreen.LockScreenGlobals;
import com.baidu.searchbox.lockscreen.LockscreenResources;

public class DislikeClickListener implements View.OnClickListener {
    public final NewsLockScreenBaseView baseView;

    public DislikeClickListener(NewsLockScreenBaseView baseView) {
        this.baseView = baseView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        ToastBuilder.makeText(LockScreenGlobals.getAppContext(), LockscreenResources.StringIds.lockscreen_dislike_tips).showToast();
        if (this.baseView.dislikeCallback != null) {
            this.baseView.dislikeCallback.onDislike();
        }
        NewsLockScreenBaseView.getThumbDislike(this.baseView).setClickable(false);
        this.baseView.setViewClickable(false);
    }
}
