/*
 * Adds a low-traffic download item to the owner's still-showing dialog, refreshes its content,
 * then shows it again with a flag chosen by night mode. It reads the dialog and context through
 * the owner and its host, so both must be set before the task runs.
 */
package com.baidu.appsearch.lite;

import android.app.Activity;

import com.baidu.android.ext.widget.dialog.ContentViewDialog;
import com.baidu.android.ext.widget.dialog.SafeUrlDialog;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ng.browser.utils.NgWebViewUtils;
import com.baidu.titan.runtime.Interceptable;

public class ShowLowTrafficDialogTask implements Runnable{
    public static Interceptable $ic;

    public final LowTrafficDownloadListener owner;
    
    public ShowLowTrafficDialogTask(LowTrafficDownloadListener owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(6611, this) != null) {
            return;
        }
        // Ends early when the dialog is missing or dismissed, so no item is added to a closed
        // dialog.
        if (owner.dialog == null || !owner.dialog.isShowing()) {
            return;
        }
        // The cast expects a SafeUrlDialogBuilder; any other builder throws ClassCastException.
        SafeUrlDialog.SafeUrlDialogBuilder builder = (SafeUrlDialog.SafeUrlDialogBuilder) owner.dialog.getBuilder();
        int[] iconResid = {R.color.low_traffic_download_day_color, R.color.low_traffic_download_night_color};
        builder.addItem(owner.host.context.getText(R.string.low_traffic_download), 0, iconResid, new InstallBundledClickListener(this));
        ((ContentViewDialog) owner.dialog).updateContent();
        // Showing needs a non-finishing Activity context, but the content update above happens
        // either way.
        if (!(owner.host.context instanceof Activity) || ((Activity) owner.host.context).isFinishing()) {
            return;
        }
        if (NgWebViewUtils.isNightMode(owner.host.context)) {
            builder.show(false);
        } else {
            builder.show(true);
        }
    }
}
