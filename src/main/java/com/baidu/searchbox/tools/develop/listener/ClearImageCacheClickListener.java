/*
 * Passes the clicked view to clearImageCache on the tools object from
 * DevSettingsPanel.getDevTools(), after giving the static $ic interceptor, when set, the chance to
 * handle the click.
 */
package com.baidu.searchbox.tools.develop.listener;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class ClearImageCacheClickListener implements View.OnClickListener {
    public static Interceptable $ic;

    public final View owner;

    public ClearImageCacheClickListener(View owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        // Any non-null return from the hook suppresses clearImageCache for this click.
        if (interceptable == null || interceptable.invokeL(52055, this, view) == null) {
            // The tools object is fetched anew through the static getDevTools() on every click,
            // not cached in this listener.
            DevSettingsPanel.getDevTools().clearImageCache(view);
        }
    }
}
