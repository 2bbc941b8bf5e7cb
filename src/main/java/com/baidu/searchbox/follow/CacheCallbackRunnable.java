/*
 * Posted to the UI thread when the device is offline; running it tells the stored callback that
 * the fetch did not go out.
 */
package com.baidu.searchbox.follow;

import com.baidu.titan.runtime.Interceptable;

public class CacheCallbackRunnable implements Runnable {
    public static Interceptable $ic;
    public final AddressListInfoManager manager;
    public final AddressListInfoManager.FollowInfoCallback callback;

    public CacheCallbackRunnable(AddressListInfoManager manager, AddressListInfoManager.FollowInfoCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(16862, this) == null) {
            // callback must be non-null; fetchAddressListInfo only posts this runnable when it is.
            this.callback.onOffline();
        }
    }
}
