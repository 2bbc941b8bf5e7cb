/*
 * Runs when the adapter's menu popup closes. It starts an 800 ms Rx timer whose DismissDelayAction
 * clears menuShowing on the main thread. It also detaches the adapter's scroll listener from the
 * anchor view, so scrolling no longer checks the closed popup.
 */
package com.baidu.searchbox.sociality.bdcomment;

import com.baidu.android.ext.widget.PopupWindow;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final CommonCommentAdapter adapter;

    public PopupDismissListener(CommonCommentAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onDismiss() {
        // clear the menu flag on the main thread after a short delay
        Observable.timer(800L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new DismissDelayAction(this));

        // Without an anchor view there is no listener to remove.
        if(adapter.anchorView != null){
            adapter.anchorView.getViewTreeObserver().removeOnScrollChangedListener(adapter.scrollListener);
        }
    }
}
