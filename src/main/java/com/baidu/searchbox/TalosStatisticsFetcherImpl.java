/*
 * Supplies the Talos ability factory with its statistics handler. It returns a new
 * TalosStatisticsReporter unless the hook provides one.
 */
package com.baidu.searchbox;

import com.baidu.searchbox.resourceids2.TalosStatisticsReporter;
import com.baidu.searchbox.rn.ability.OnTalosStatisticsUpdateListener;
import com.baidu.searchbox.rn.ability.TalosAbilityFactory;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class TalosStatisticsFetcherImpl implements TalosAbilityFactory.TalosStatisticsHandlerFetcher {

    // Hotfix hook; when set it may take over the methods below.
    public static Interceptable $ic;
    /**
     * Held but not read by this class.
     */
    public final TalosInitTask factory;

    public TalosStatisticsFetcherImpl(TalosInitTask factory) {
        this.factory = factory;
    }

    @Override
    public OnTalosStatisticsUpdateListener getStatisticsHandler() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6811, this);
            // When the hook answers, its objValue is cast and returned in place of the default.
            if (result != null) {
                return (OnTalosStatisticsUpdateListener) result.objValue;
            }
        }
        // A fresh reporter is created per call, with no caching.
        return new TalosStatisticsReporter();
    }
}
