/*
 * Listens for the message popup being dismissed. It clears the view's popupShowing flag only after
 * a delay, and it stops the scroll tracking that showPopup set up.
 */
package com.baidu.searchbox.liveshow.presenter.chat;

import com.baidu.android.ext.widget.PopupWindow;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final TeletextMessageView owner;

    public PopupDismissListener(TeletextMessageView owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        // Clear the showing flag on the main thread 800 ms after the popup is dismissed
        Observable.timer(800L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new DelayedDismissAction(this));
        // Removes the listener added in showPopup, so a dismissed popup no longer reacts to the
        // anchor moving.
        if (this.owner.moreActionView != null) {
            this.owner.moreActionView.getViewTreeObserver().removeOnScrollChangedListener(this.owner.scrollListener);
        }
    }
}
