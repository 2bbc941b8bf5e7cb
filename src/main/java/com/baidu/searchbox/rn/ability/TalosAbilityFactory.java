/*
 * Process-wide registry through which host code plugs in providers for statistics, the React
 * package, switches, modules, indicators, the mini player and bundle updates. Each provider is
 * held behind a small fetcher interface. The matching getter returns null when no fetcher is
 * registered; otherwise it asks the fetcher for its object on every call, so the fetcher decides
 * whether that object is fresh or shared. The statistics, package, switch and modules setters keep
 * only the first non-null fetcher, while the indicator, mini player and bundle update setters
 * replace the previous one.
 */
package com.baidu.searchbox.rn.ability;

import com.facebook.react.ReactPackage;

public class TalosAbilityFactory {

    /**
     * Private, so instances come only from getInstance.
     */
    private TalosAbilityFactory() {
    }

    /**
     * Lazily created shared instance. It has the same name as the class, so
     * TalosAbilityFactory.class below is the class literal, while the bare name refers to this
     * field.
     */
    public static TalosAbilityFactory TalosAbilityFactory = null;

    public static TalosAbilityFactory getInstance() {
        TalosAbilityFactory factory;
        // The null check and the creation both happen under the class lock, so concurrent first
        // calls build only one instance; the local copy returns the value read under that lock.
        synchronized (TalosAbilityFactory.class) {
            if (TalosAbilityFactory == null) {
                TalosAbilityFactory = new TalosAbilityFactory();
            }
            factory = TalosAbilityFactory;
        }
        return factory;
    }

    public TalosStatisticsHandlerFetcher mStatisticsHandlerFetcher;
    public TalosPackageFetcher mTalosPackageFetcher;
    public TalosSwitchFetcher mTalosSwitchFetcher;
    public TalosModulesFetcher mTalosModulesFetcher;
    public TalosIndicatorFetcher mTalosIndicatorFetcher;
    public TalosMiniPlayerFetcher mTalosMiniPlayerFetcher;
    public TalosBundleUpdateFetcher mTalosBundleUpdateFetcher;

    public interface TalosStatisticsHandlerFetcher {
        OnTalosStatisticsUpdateListener getStatisticsHandler();
    }
    public void setStatisticsHandlerFetcher(TalosStatisticsHandlerFetcher fetcher) {
        // Once a fetcher is stored, later calls are ignored, so the first non-null registration
        // wins.
        if (mStatisticsHandlerFetcher == null)
            mStatisticsHandlerFetcher = fetcher;
    }
    public OnTalosStatisticsUpdateListener getStatisticsHandlerFetcher() {
        return (mStatisticsHandlerFetcher == null)? null: mStatisticsHandlerFetcher.getStatisticsHandler();
    }

    public interface TalosPackageFetcher {
        ReactPackage getReactPackage();
    }
    public void setReactPackageFetcher(TalosPackageFetcher fetcher) {
        if (mTalosPackageFetcher == null)
            mTalosPackageFetcher = fetcher;
    }
    public ReactPackage getReactPackage() {
        return (mTalosPackageFetcher == null)?null:mTalosPackageFetcher.getReactPackage();

    }

    public interface TalosSwitchFetcher {
        OnTalosSwitchHandler getTalosSwitchFetcher();
    }
    public void setTalosSwitchFetcher(TalosSwitchFetcher fetcher) {
        if (mTalosSwitchFetcher == null)
            mTalosSwitchFetcher = fetcher;
    }
    public OnTalosSwitchHandler getTalosSwitchFetcher() {
        return (mTalosSwitchFetcher == null)?null:mTalosSwitchFetcher.getTalosSwitchFetcher();
    }

    public interface TalosModulesFetcher {
        OnTalosModulesFetcher getTalosModulesFetcher();
    }
    public void setTalosModulesFetcher(TalosModulesFetcher fetcher) {
        if (mTalosModulesFetcher == null)
            mTalosModulesFetcher = fetcher;
    }
    public OnTalosModulesFetcher getTalosModulesFetcher() {
        return (mTalosModulesFetcher == null)?null:mTalosModulesFetcher.getTalosModulesFetcher();
    }

    public interface TalosIndicatorFetcher {
        OnTalosIndicatorFetcher getTalosIndicatorFetcher();
    }
    public void setTalosIndicatorFetcher(TalosIndicatorFetcher fetcher) {
        // Unlike the setters above, this overwrites any earlier fetcher, and passing null
        // unregisters it.
        mTalosIndicatorFetcher = fetcher;
    }
    public OnTalosIndicatorFetcher getTalosIndicatorFetcher() {
        return (mTalosIndicatorFetcher == null)?null:mTalosIndicatorFetcher.getTalosIndicatorFetcher();
    }

    public interface TalosMiniPlayerFetcher {
        OnTalosMiniPlayerFetcher getTalosMiniPlayerFetcher();
    }

    public interface TalosBundleUpdateFetcher {
        OnTalosBundleUpdateFetcher getTalosBundleUpdateFetcher();
    }

    public void setTalosBundleUpdateFetcher(TalosBundleUpdateFetcher fetcher) {
        mTalosBundleUpdateFetcher = fetcher;
    }

    public OnTalosBundleUpdateFetcher getTalosBundleUpdateFetcher() {
        return (mTalosBundleUpdateFetcher == null)?null:mTalosBundleUpdateFetcher.getTalosBundleUpdateFetcher();
    }

    public void setTalosMiniPlayerFetcher(TalosMiniPlayerFetcher fetcher) {
        mTalosMiniPlayerFetcher = fetcher;
    }

    public OnTalosMiniPlayerFetcher getTalosMiniPlayerFetcher() {
        return (mTalosMiniPlayerFetcher == null)?null:mTalosMiniPlayerFetcher.getTalosMiniPlayerFetcher();
    }
}
