/*
 * Handles a click on the save-to-cloud-disk item of a DownloadDialog. Unless the hook returns a
 * result, it calls NetDiskUtils.saveToNetDisk with the parent dialog's context and a new
 * CloudSaveCallback built from this listener.
 */
package com.baidu.appsearch.lite;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.searchbox.util.NetDiskUtils;
import com.baidu.titan.runtime.Interceptable;

public class SaveToNetDiskListener implements AdapterView.OnItemClickListener {

    public static Interceptable $ic;
    public final DownloadDialog parent;

    public SaveToNetDiskListener(DownloadDialog parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Interceptable interceptable = $ic;
        // Titan hotfix hook: a non-null result replaces the body below
        if (interceptable != null) {
            // The click arguments are packed in the order onItemClick receives them.
            Object[] args = new Object[5];
            args[0] = adapterView;
            args[1] = view;
            args[2] = position;
            args[3] = id;
            if (interceptable.invokeCommon(6601, this, args) != null) {
                return;
            }
        }
        // Uses the context held by the parent DownloadDialog, not the clicked view's context.
        NetDiskUtils.saveToNetDisk(this.parent.context, new CloudSaveCallback(this));
    }
}
