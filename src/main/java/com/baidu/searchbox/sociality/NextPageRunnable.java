/*
 * ContinuousLoadCallback posts this after each page that is not the last. When run, it makes the
 * owner's uploader send its next page of contacts, sized by the uploader's batch size.
 */
package com.baidu.searchbox.sociality;

import com.baidu.titan.runtime.Interceptable;

public class NextPageRunnable implements Runnable {
    public static Interceptable $ic;
    public final ContinuousLoadCallback owner;

    public NextPageRunnable(ContinuousLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(47867, this) == null) {
            ContactsUploader.callUploadPage(owner.loader,
                    ContactsUploader.getBatchSize(owner.loader));
        }
    }

}
