/*
 * Supplies the Talos ability factory with its bundle update fetcher. It returns a new
 * BundleListFetcher unless the hook provides an object instead.
 */
package com.baidu.searchbox;

import com.baidu.searchbox.reactnative.bundles.update.BundleListFetcher;
import com.baidu.searchbox.rn.ability.OnTalosBundleUpdateFetcher;
import com.baidu.searchbox.rn.ability.TalosAbilityFactory;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class TalosBundleUpdateFetcherImpl implements TalosAbilityFactory.TalosBundleUpdateFetcher {

    // Hotfix hook; when set it may take over the methods below.
    public static Interceptable $ic;
    /**
     * Held but not read by this class.
     */
    public final TalosInitTask factory;

    public TalosBundleUpdateFetcherImpl(TalosInitTask factory) {
        this.factory = factory;
    }

    @Override
    public OnTalosBundleUpdateFetcher getTalosBundleUpdateFetcher() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6817, this);
            // A non-null hook result's objValue is cast to the return type. A null result falls
            // through to the default.
            if (result != null) {
                return (OnTalosBundleUpdateFetcher) result.objValue;
            }
        }
        // A new instance is created on every call; nothing is cached.
        return new BundleListFetcher();
    }
}
