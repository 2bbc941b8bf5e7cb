/*
 * Handles a click by passing the clicked view to browseDataFiles on the tools object returned by
 * DevSettingsPanel.getDevTools(). The static $ic field can take over the call first.
 */
package com.baidu.searchbox.tools.develop.listener;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class BrowseDataFilesClickListener implements View.OnClickListener {
    public static Interceptable $ic;

    public final View owner;

    public BrowseDataFilesClickListener(View owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        // A non-null result from invokeL skips browseDataFiles for this click; a null result lets
        // it run.
        if (interceptable == null || interceptable.invokeL(52053, this, view) == null) {
            DevSettingsPanel.getDevTools().browseDataFiles(view);
        }
    }
}
