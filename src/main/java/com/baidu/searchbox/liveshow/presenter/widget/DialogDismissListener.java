/*
 * Dismiss listener that undoes the global-layout registration made in
 * StarDialog.initWindowListeners by removing that same listener object from the decor view's tree
 * observer.
 */
package com.baidu.searchbox.liveshow.presenter.widget;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.titan.runtime.Interceptable;

public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public static Interceptable $ic;
    public final StarDialog dialog;
    public final ViewTreeObserver.OnGlobalLayoutListener listener;
    public final View view;

    public DialogDismissListener(StarDialog dialog, View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        this.dialog = dialog;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(28554, this, dialog) == null) {
            if (AppContextHolder.DEBUG) {
                Log.d(StarDialog.TAG, "onDismiss");
            }
            // The removal has to use the exact instance that was added. Without it, the decor
            // view's observer would keep holding the layout listener and, through it, the dialog.
            this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this.listener);
        }
    }
}
