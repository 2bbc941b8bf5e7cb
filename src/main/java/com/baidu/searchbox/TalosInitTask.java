/*
 * Configures the TalosAbilityFactory singleton by installing seven fetcher objects, each built
 * with this task as owner. It then refreshes the bundles through BundleManager.
 */
package com.baidu.searchbox;

import com.baidu.searchbox.reactnative.bundles.BundleManager;
import com.baidu.searchbox.rn.ability.TalosAbilityFactory;
import com.baidu.titan.runtime.Interceptable;

public class TalosInitTask implements Runnable {
    public static Interceptable $ic;
    public final LaunchTaskManager taskManager;

    public TalosInitTask(LaunchTaskManager launchTaskManager) {
        this.taskManager = launchTaskManager;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(46985, this) == null) {
            TalosAbilityFactory instance = TalosAbilityFactory.getInstance();
            // Each set call replaces whatever fetcher of that kind the singleton held, so running
            // this again installs fresh instances.
            instance.setReactPackageFetcher(new TalosReactPackageFetcher(this));
            instance.setTalosSwitchFetcher(new TalosSwitchFetcherImpl(this));
            instance.setStatisticsHandlerFetcher(new TalosStatisticsFetcherImpl(this));
            instance.setTalosModulesFetcher(new TalosModulesFetcherImpl(this));
            instance.setTalosIndicatorFetcher(new TalosIndicatorFetcherImpl(this));
            instance.setTalosBundleUpdateFetcher(new TalosBundleUpdateFetcherImpl(this));
            instance.setTalosMiniPlayerFetcher(new TalosMiniPlayerFetcherImpl(this));
            // The bundle refresh runs only after all seven fetchers are set.
            BundleManager.getInstance().refreshBundles();
        }
    }
}
