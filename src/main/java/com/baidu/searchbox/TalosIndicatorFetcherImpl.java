/*
 * Supplies the Talos ability factory with its indicator fetcher. It returns a new
 * TalosIndicatorViews unless the hook provides one.
 */
package com.baidu.searchbox;

import com.baidu.searchbox.resourceids2.TalosIndicatorViews;
import com.baidu.searchbox.rn.ability.OnTalosIndicatorFetcher;
import com.baidu.searchbox.rn.ability.TalosAbilityFactory;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class TalosIndicatorFetcherImpl implements TalosAbilityFactory.TalosIndicatorFetcher {
    // Hotfix hook; when set it may take over the methods below.
    public static Interceptable $ic;
    /**
     * Held but not read by this class.
     */
    public final TalosInitTask factory;

    public TalosIndicatorFetcherImpl(TalosInitTask factory) {
        this.factory = factory;
    }

    @Override
    public OnTalosIndicatorFetcher getTalosIndicatorFetcher() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6815, this);
            // When the hook answers, its objValue is cast and returned in place of the default.
            if (result != null) {
                return (OnTalosIndicatorFetcher) result.objValue;
            }
        }
        // A fresh instance is created per call, with no caching.
        return new TalosIndicatorViews();
    }
}
