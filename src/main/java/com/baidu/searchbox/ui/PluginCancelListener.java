/*
 * When a dialog is cancelled, invokes the named plugin through PluginManager2. The call uses the
 * layout's context, that context's package name and the query image URL held by the layout. The
 * plugin name is fixed when the listener is built.
 */
package com.baidu.searchbox.ui;

import android.content.DialogInterface;

import com.baidu.searchbox.plugins.helper.PluginManager2;
import com.baidu.titan.runtime.Interceptable;

public class PluginCancelListener implements DialogInterface.OnCancelListener {
    public static Interceptable $ic;
    public final FloatSearchBoxLayout layout;
    public final String pluginName;

    public PluginCancelListener(FloatSearchBoxLayout layout, String pluginName) {
        this.layout = layout;
        this.pluginName = pluginName;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialog) {
        // Hotfix hook: a patch that handles the call replaces this body.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7222, this, dialog) != null) {
            return;
        }
        // The query image URL is read when the dialog is cancelled, not when the listener is
        // constructed.
        PluginManager2.invokePlugin(FloatSearchBoxLayout.peekContext(this.layout), FloatSearchBoxLayout.peekContext(this.layout).getPackageName(), FloatSearchBoxLayout.peekQueryImgUrl(this.layout), this.pluginName, true, null, null, null);
    }
}
