/*
 * Handles a click on the low traffic item added to the download dialog by calling
 * startInstallBundledAppSearch. It reads the context, package name and file name of the
 * DownloadDialog reached through owner.owner.host.
 */
package com.baidu.appsearch.lite;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.appsearch.wrapper.AppSearchWrapper;
import com.baidu.titan.runtime.Interceptable;

public class InstallBundledClickListener implements AdapterView.OnItemClickListener{
    public static Interceptable $ic;

    public final ShowLowTrafficDialogTask owner;
    
    public InstallBundledClickListener(ShowLowTrafficDialogTask owner) {
        this.owner = owner;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Interceptable interceptable = $ic;
        // The hook receives the click arguments packed in an array, and a non-null result cancels
        // the install.
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = parent;
            args[1] = view;
            args[2] = position;
            args[3] = id;
            if (interceptable.invokeCommon(6613, this, args) != null) {
                return;
            }
        }
        // packageName goes in as installId and filename as soPath.
        AppSearchWrapper.getInstance(owner.owner.host.context)
            .startInstallBundledAppSearch(owner.owner.host.context, owner.owner.host.packageName,
                owner.owner.host.filename);
    }
}
