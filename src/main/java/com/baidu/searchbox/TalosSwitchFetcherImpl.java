/*
 * Supplies the Talos ability factory with its switch handler. It returns a new TalosSwitchProvider
 * unless the hook provides one.
 */
package com.baidu.searchbox;

import com.baidu.searchbox.resourceids2.TalosSwitchProvider;
import com.baidu.searchbox.rn.ability.OnTalosSwitchHandler;
import com.baidu.searchbox.rn.ability.TalosAbilityFactory;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class TalosSwitchFetcherImpl implements TalosAbilityFactory.TalosSwitchFetcher {
    // Hotfix hook; when set it may take over the methods below.
    public static Interceptable $ic;
    /**
     * Held but not read by this class.
     */
    public final TalosInitTask factory;

    public TalosSwitchFetcherImpl(TalosInitTask factory) {
        this.factory = factory;
    }

    @Override
    public OnTalosSwitchHandler getTalosSwitchFetcher() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(46989, this);
            // When the hook answers, its objValue is cast and returned in place of the default.
            if (result != null) {
                return (OnTalosSwitchHandler) result.objValue;
            }
        }
        // A fresh provider is created per call.
        return new TalosSwitchProvider();
    }
}
