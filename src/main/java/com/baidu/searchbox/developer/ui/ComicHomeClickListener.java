/*
 * Opens the comic home screen from the debug panel through an explicit intent built on the panel's
 * context.
 */
package com.baidu.searchbox.developer.ui;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.comic.ComicHomeActivity;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class ComicHomeClickListener implements View.OnClickListener {
    // Set by the Titan hotfix runtime; a non-null result from it skips the method body.
    public static Interceptable $ic;
    public final DebugPanelView host;

    public ComicHomeClickListener(DebugPanelView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(46799, this, v) != null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this.host.getContext(), ComicHomeActivity.class);
        // The intent's component and the launch both use the host panel's context, not the clicked
        // view's.
        Utility.startActivitySafely(this.host.getContext(), intent);
    }
}
