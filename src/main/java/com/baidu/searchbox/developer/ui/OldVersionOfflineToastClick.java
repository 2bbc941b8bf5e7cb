/*
 * Shows a fixed toast message through ToastBuilder directly inside onClick. No thread is started
 * and nothing is stored, unless $ic's invokeL returns a non-null value.
 */
package com.baidu.searchbox.developer.ui;

import android.view.View;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.titan.runtime.Interceptable;

public class OldVersionOfflineToastClick implements android.view.View.OnClickListener {

    public static Interceptable $ic;

    public final DebugPanelView debugTab;

    public OldVersionOfflineToastClick(DebugPanelView tab) {
        debugTab = tab;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(46815, this, v) == null) {
            // The toast is built from the application context, not from the clicked view or
            // debugTab.
            ToastBuilder.makeText(AppContextHolder.getAppContext(), "此版本已下线，用旧版看吧！").setDuration(3).show();
        }
    }
}
