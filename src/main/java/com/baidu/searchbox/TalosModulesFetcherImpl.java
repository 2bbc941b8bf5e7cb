/*
 * Supplies the Talos ability factory with its modules fetcher. It returns a new
 * RNTalosModulesFetcher unless the hook provides one.
 */
package com.baidu.searchbox;

import com.baidu.searchbox.reactnative.RNTalosModulesFetcher;
import com.baidu.searchbox.rn.ability.OnTalosModulesFetcher;
import com.baidu.searchbox.rn.ability.TalosAbilityFactory;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class TalosModulesFetcherImpl implements TalosAbilityFactory.TalosModulesFetcher {

    // Hotfix hook; when set it may take over the methods below.
    public static Interceptable $ic;
    /**
     * Held but not read by this class.
     */
    public final TalosInitTask factory;

    public TalosModulesFetcherImpl(TalosInitTask factory) {
        this.factory = factory;
    }

    @Override
    public OnTalosModulesFetcher getTalosModulesFetcher() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6813, this);
            // When the hook answers, its objValue is cast and returned in place of the default.
            if (result != null) {
                return (OnTalosModulesFetcher) result.objValue;
            }
        }
        // A fresh instance is created per call, with no caching.
        return new RNTalosModulesFetcher();
    }
}
