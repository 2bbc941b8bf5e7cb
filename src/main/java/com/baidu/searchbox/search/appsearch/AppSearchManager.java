/*
 * Keeps one lazily created registry of search sources and filters them by per-authority enable
 * settings. getInstance builds the single instance, whose constructor loads the SearchableSources
 * store. While the needsReload flag is set, loadApps clears it, reloads the store and rebuilds
 * both the source list and the name-keyed map from the sources that isSearchable accepts.
 * getAllApps reloads and returns every source without filtering. A static mode picks the limits
 * the static getters return, and each method other than the constructor first lets a non-null $ic
 * interceptor supply its result.
 */
package com.baidu.searchbox.search.appsearch;

import android.content.Context;

import com.baidu.searchbox.BasePreferenceActivity;
import com.baidu.searchbox.search.SuggestionSearchManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public final class AppSearchManager {
    /**
     * When non-null, each method asks it first, and a non-null InterceptResult is returned in
     * place of the method's own logic.
     */
    public static Interceptable $ic;
    /**
     * Only 0 and 1 give non-zero limits; any other value makes every limit getter return 0.
     */
    public static int mode = 0;
    /**
     * Keyed by each source's getName, so a later source with the same name replaces the earlier
     * one here while both stay in apps.
     */
    public HashMap<String, SearchSource> appsByAuthority;
    public final Context mContext;
    public SearchableSources store = null;
    /**
     * getInstance creates the instance lazily under a lock on the class.
     */
    public static volatile AppSearchManager instance = null;
    /**
     * Starts true so that the first loadApps builds the lists.
     */
    public boolean needsReload = true;
    /**
     * Null until a loadApps call runs with the flag set.
     */
    public Collection<SearchSource> apps = null;

    private AppSearchManager(Context context) {
        this.mContext = context;
        this.store = new SearchableSources(this.mContext);
        // load runs in the constructor, so the first getInstance does this load on the caller's
        // thread.
        this.store.load();
    }

    public Collection<SearchSource> loadApps() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42558, this);
            if (result != null) {
                return (Collection) result.objValue;
            }
        }
        if (isNeedsReload()) {
            // The flag is cleared before the reload, so if store.reload throws, the exception
            // propagates and later calls return the new empty collections until
            // setNeedsReload(true) is called.
            setNeedsReload(false);
            // New collections are built rather than cleared, so a collection returned by an
            // earlier call keeps its old contents.
            this.apps = new ArrayList<>();
            this.appsByAuthority = new HashMap<>();
            this.store.reload();
            try {
                for (SearchSource source : this.store.getSources()) {
                    if (isSearchable(source)) {
                        this.apps.add(source);
                        this.appsByAuthority.put(source.getName(), source);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Can be null if setNeedsReload(false) was called before any load.
        return this.apps;
    }

    public HashMap<String, SearchSource> getAppsByAuthority() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42559, this);
            if (result != null) {
                return (HashMap) result.objValue;
            }
        }
        // The null check does not ensure a map: if the flag was cleared before any load, loadApps
        // returns without building one and this still returns null.
        if (this.appsByAuthority == null || isNeedsReload()) {
            loadApps();
        }
        return this.appsByAuthority;
    }

    public Collection<SearchSource> getAllApps() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42560, this);
            if (result != null) {
                return (Collection) result.objValue;
            }
        }
        // Reloads on every call and skips both the flag and the enable filter, so apps and
        // needsReload are left unchanged.
        this.store.reload();
        return this.store.getSources();
    }

    public static AppSearchManager getInstance(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(42568, null, context);
            if (result != null) {
                return (AppSearchManager) result.objValue;
            }
        }
        // Double-checked locking: the volatile field makes a fully built instance visible to
        // threads that skip the lock.
        if (instance == null) {
            synchronized (AppSearchManager.class) {
                if (instance == null) {
                    // The application context is stored, so the singleton does not hold the
                    // caller's Context; later calls ignore their context argument.
                    instance = new AppSearchManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void setNeedsReload(boolean needsReload) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(42569, this, needsReload) == null) {
            this.needsReload = needsReload;
        }
    }

    public boolean isNeedsReload() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42561, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return this.needsReload;
    }

    public static int getPageSize() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42562, null);
            if (result != null) {
                return result.intValue;
            }
        }
        // Example: mode 0 gives 4, mode 1 gives 30, mode 2 gives 0.
        return mode == 0 ? 4 : mode == 1 ? 30 : 0;
    }

    public static int getFetchLimit() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42563, null);
            if (result != null) {
                return result.intValue;
            }
        }
        return mode == 0 ? 4 : mode == 1 ? 30 : 0;
    }

    public static int getSuggestLimit() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42564, null);
            if (result != null) {
                return result.intValue;
            }
        }
        // Example: mode 0 gives 3 suggestions, mode 1 gives 5.
        return mode == 0 ? 3 : mode == 1 ? 5 : 0;
    }

    public static int getHistoryLimit() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42565, null);
            if (result != null) {
                return result.intValue;
            }
        }
        // Both known modes share a history limit of 10.
        return (mode == 0 || mode == 1) ? 10 : 0;
    }

    public static void setMode(int modeType) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(42570, null, modeType) == null) {
            // Only affects limits read afterwards; the loaded sources are untouched.
            mode = modeType;
        }
    }

    public static int getMode() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42566, null);
            if (result != null) {
                return result.intValue;
            }
        }
        return mode;
    }

    public boolean isSearchable(SearchSource info) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(42567, this, info);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (info == null) {
            return false;
        }
        return isAuthorityEnabled(info.getAuthority());
    }

    public boolean isAuthorityEnabled(String authority) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(42571, this, authority);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // A null or empty authority counts as disabled without reading any setting.
        if (authority == null || authority.length() == 0) {
            return false;
        }
        String key = SuggestionSearchManager.getEnableSourceKey(authority);
        // The stored setting wins. When it is absent, the default is
        // SuggestionSearchManager.isBuiltinSource for the same derived key.
        return BasePreferenceActivity.getBooleanSetting(this.mContext, key, SuggestionSearchManager.isBuiltinSource(key));
    }
}
