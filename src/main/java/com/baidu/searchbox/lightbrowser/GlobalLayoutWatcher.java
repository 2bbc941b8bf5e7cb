/*
 * One-shot layout listener: on the first global layout pass it hides the action bar's left first
 * view when the bottom toolbar is visible. Later passes do nothing because layoutDone stays true.
 */
package com.baidu.searchbox.lightbrowser;

import android.view.ViewTreeObserver;

import com.baidu.titan.runtime.Interceptable;

public class GlobalLayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public static Interceptable $ic;
    public final BottomToolBarActivity activity;
    public boolean layoutDone;

    public GlobalLayoutWatcher(BottomToolBarActivity bottomToolBarActivity) {
        this.activity = bottomToolBarActivity;
        this.layoutDone = false;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(26786, this) == null) {
            if (!this.layoutDone) {
                // A visibility of 0 is View.VISIBLE, so the left view is hidden only if the
                // toolbar is showing at that first pass; mToolBar must be non-null here.
                if (this.activity.mToolBar.getVisibility() == 0 && this.activity.getBdActionBar() != null) {
                    this.activity.getBdActionBar().setLeftFirstViewVisibility(false);
                }
                // Set even when nothing was hidden, so a toolbar that becomes visible later does
                // not trigger the hide.
                this.layoutDone = true;
            }
        }
    }
}
