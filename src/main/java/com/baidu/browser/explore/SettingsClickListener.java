/*
 * Click handler that opens the system Settings screen using a BdErrorView's context.
 */
package com.baidu.browser.explore;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.common.util.ActivityLauncher;
import com.baidu.titan.runtime.Interceptable;

public class SettingsClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final BdErrorView mErrorView;

    public SettingsClickListener(BdErrorView errorview) {
        this.mErrorView = errorview;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(7866, this, v) == null) {
            // Uses the platform settings action string, and launches it through
            // ActivityLauncher.startActivitySafely with the error view's context.
            Intent intent = new Intent("android.settings.SETTINGS");
            ActivityLauncher.startActivitySafely(this.mErrorView.getContext(), intent);
        }
    }
}
