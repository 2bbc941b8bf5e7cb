/*
 * Global-layout listener on the host activity's decor view. In landscape only, it keeps the dialog
 * content view's layout width equal to the decor view's width.
 */
package com.baidu.searchbox.liveshow.presenter.widget;

import android.view.View;
import android.view.ViewTreeObserver;

import com.baidu.searchbox.liveshow.utils.LiveShowUtils;
import com.baidu.titan.runtime.Interceptable;

public class DialogLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public static Interceptable $ic;
    public final StarDialog dialog;
    public final View view;

    public DialogLayoutListener(StarDialog dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(28552, this) == null) {
            // Comparing widths first stops requestLayout from being called on every pass. For
            // example, decor width 2340 and content width 1080 sets 2340 and requests one layout;
            // on the next pass the widths match and nothing happens.
            if (StarDialog.getContentView(this.dialog) != null && LiveShowUtils.isLandscape()
                    && StarDialog.getContentView(this.dialog).getLayoutParams().width != this.view.getWidth()) {
                StarDialog.getContentView(this.dialog).getLayoutParams().width = this.view.getWidth();
                StarDialog.getContentView(this.dialog).requestLayout();
            }
        }
    }
}
