/*
 * Starts openOnekeyUpload on the dev tools object when its view is clicked, unless the static $ic
 * interceptor, when set, returns non-null for the click.
 */
package com.baidu.searchbox.tools.develop.listener;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class OpenOnekeyUploadClickListener implements View.OnClickListener {
    public static Interceptable $ic;

    public final DevSettingsPanel owner;

    public OpenOnekeyUploadClickListener(DevSettingsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(52017, this, view) == null) {
            // openOnekeyUpload takes no arguments here, so the clicked view reaches only the
            // interceptor.
            DevSettingsPanel.getDevTools().openOnekeyUpload();
        }
    }
}
