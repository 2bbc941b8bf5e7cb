/*
 * Queued by CloudSaveCallback, this task calls CloudSaveUtils.saveFile with the context, package
 * name and source from owner.host.parent, turning the source into text with String.valueOf.
 */
package com.baidu.appsearch.lite;

import com.baidu.searchbox.util.CloudSaveUtils;
import com.baidu.titan.runtime.Interceptable;

public class SaveFileRunnable implements Runnable{
    public static Interceptable $ic;

    public final CloudSaveCallback owner;
    
    public SaveFileRunnable(CloudSaveCallback owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(6605, this) != null) {
            return;
        }
        CloudSaveUtils.saveFile(owner.host.parent.context, owner.host.parent.packageName, String.valueOf(owner.host.parent.source));
    }
}
