/*
 * Runs when the long-press copy popup closes. It starts an 800 ms timer that clears copyShowing
 * through PressedDismissAction. It also undoes the pressed look of the long-pressed view by
 * removing the adapter's scroll listener and restoring the view's normal background color.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.view.View;

import com.baidu.android.ext.widget.PopupWindow;
import com.baidu.searchbox.R;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class PressedPopupDismissListener implements PopupWindow.OnDismissListener {
    public final View view;
    public final CommonCommentAdapter adapter;

    public PressedPopupDismissListener(CommonCommentAdapter adapter,View view){
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onDismiss() {
        // clear the copy flag on the main thread after a short delay
        Observable.timer(800L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new PressedDismissAction(this));

        // A null view skips both cleanups; the timer still runs.
        if(this.view != null){
            this.view.getViewTreeObserver().removeOnScrollChangedListener(this.adapter.scrollListener);
            this.view.setBackgroundColor(this.adapter.mContext.getResources().getColor(R.color.comment_item_content_long_nopressed));
        }
    }
}
