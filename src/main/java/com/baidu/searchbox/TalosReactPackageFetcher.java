/*
 * Supplies the Talos ability factory with the React package to register. It returns a new
 * TalosPackage unless the hook provides one.
 */
package com.baidu.searchbox;

import com.baidu.searchbox.reactnative.packages.TalosPackage;
import com.baidu.searchbox.rn.ability.TalosAbilityFactory;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.facebook.react.ReactPackage;

public class TalosReactPackageFetcher implements TalosAbilityFactory.TalosPackageFetcher {
    // Hotfix hook; when set it may take over the methods below.
    public static Interceptable $ic;
    /**
     * Held but not read by this class.
     */
    public final TalosInitTask factory;

    public TalosReactPackageFetcher(TalosInitTask factory) {
        this.factory = factory;
    }

    @Override
    public ReactPackage getReactPackage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(46987, this);
            // When the hook answers, its objValue is cast to ReactPackage and returned.
            if (result != null) {
                return (ReactPackage) result.objValue;
            }
        }
        // A fresh package is created per call.
        return new TalosPackage();
    }
}
