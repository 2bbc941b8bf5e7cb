/*
 * Supplies the Talos ability factory with its mini player fetcher. It returns a new
 * MiniPlayerFetcher unless the hook provides one.
 */
package com.baidu.searchbox;

import com.baidu.searchbox.music.MiniPlayerFetcher;
import com.baidu.searchbox.rn.ability.OnTalosMiniPlayerFetcher;
import com.baidu.searchbox.rn.ability.TalosAbilityFactory;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class TalosMiniPlayerFetcherImpl implements TalosAbilityFactory.TalosMiniPlayerFetcher {
    // Hotfix hook; when set it may take over the methods below.
    public static Interceptable $ic;
    /**
     * Held but not read by this class.
     */
    public final TalosInitTask factory;

    public TalosMiniPlayerFetcherImpl(TalosInitTask factory) {
        this.factory = factory;
    }

    @Override
    public OnTalosMiniPlayerFetcher getTalosMiniPlayerFetcher() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6819, this);
            // When the hook answers, its objValue is cast and returned in place of the default.
            if (result != null) {
                return (OnTalosMiniPlayerFetcher) result.objValue;
            }
        }
        // A fresh instance is created per call, with no caching.
        return new MiniPlayerFetcher();
    }
}
