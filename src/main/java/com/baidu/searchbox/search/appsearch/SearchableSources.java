/*
 * Builds the list of search sources from the searchables that the system exposes for global
 * search, keeps it in an ordered list plus a name map, and notifies observers through a
 * DataSetObservable. Callers must call load() once before getSources(). reload() clears the loaded
 * flag and loads again, and reset() rebuilds the collections without touching the flag.
 * initSources() creates empty collections, and loadSources() fills them in the order given by the
 * priority provider list, appending an app search provider when none was found. Every method first
 * asks the $ic hook, and a non-null result replaces the method's own body.
 */
package com.baidu.searchbox.search.appsearch;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.DataSetObservable;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.search.SuggestionSearchManager;
import com.baidu.searchbox.search.sources.searchable.SearchManagerCompat;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class SearchableSources {
    // Runtime patch hook; when set, it may take over any method below.
    public static Interceptable $ic;

    /**
     * Keyed by getName(); if two sources share a name, the later one replaces the earlier here,
     * while both stay in the list.
     */
    public HashMap<String, SearchSource> sourcesByName;
    public final DataSetObservable dataObservable = new DataSetObservable();
    public ArrayList<SearchSource> sources = null;
    public final Runnable reloadTask = new SourcesReloadTask(this);
    public final Context mContext;
    public final SearchManagerCompat searchManager;
    /**
     * Set only after initSources() finishes inside load(); getSources() refuses to answer while it
     * is false.
     */
    public boolean loaded;

    /**
     * Unlike reload(), this keeps the loaded flag as it is, so getSources() keeps working if the
     * instance was already loaded.
     */
    public static void reset(SearchableSources searchableSources) {
        searchableSources.initSources();
    }

    public SearchableSources(Context context) {
        this.mContext = context;
        this.searchManager = SearchManagerCompat.create(
                (SearchManager) context.getSystemService("search"));
        this.loaded = false;
    }

    public Collection<SearchSource> getSources() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42690, this);
            if (result != null) {
                return (Collection) result.objValue;
            }
        }
        // Calling this before load() is a usage error and fails fast.
        if (!this.loaded) {
            throw new IllegalStateException("getSources(): sources not loaded.");
        }
        return this.sources;
    }

    public void load() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(42691, this) != null) {
            return;
        }
        // The lock makes two concurrent load() calls safe: the second sees loaded set and throws
        // instead of rebuilding twice.
        synchronized (this) {
            if (this.loaded) {
                throw new IllegalStateException("load(): Already loaded.");
            }
            initSources();
            this.loaded = true;
        }
    }

    public void reload() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(42689, this) != null) {
            return;
        }
        // Clearing the flag first is what lets load() rebuild instead of throwing "Already
        // loaded".
        this.loaded = false;
        load();
    }

    private void initSources() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(42692, this) != null) {
            return;
        }
        // Fresh collections each time, so sources from an earlier load are dropped, not merged.
        this.sourcesByName = new HashMap();
        this.sources = new ArrayList();
        loadSources();
    }

    private void loadSources() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(42693, this) != null) {
            return;
        }
        boolean appSearchProviderExist = false;
        List<SearchableInfo> searchables = this.searchManager.getSearchablesInGlobalSearch();
        // If the system returns no list, nothing is added, not even the app search fallback.
        if (searchables != null) {
            // Slots ordered by the priority provider list; each slot keeps the first matching source.
            ArrayList<ProviderSource> temp = new ArrayList<ProviderSource>();
            int i = 0;
            // Pads temp to the larger of the two sizes; for example, 3 searchables and 5 priority
            // providers give 5 null slots. Only indices below the priority list size can ever be
            // filled.
            while (i < searchables.size() || i < SuggestionSearchManager.PRIORITY_PROVIDERS.size()) {
                temp.add(null);
                i++;
            }
            for (SearchableInfo searchableInfo : searchables) {
                ProviderSource source = createSource(searchableInfo);
                if (source != null) {
                    String mAuthority = source.getAuthority();
                    if (!TextUtils.isEmpty(mAuthority)) {
                        i = 0;
                        // The authority is compared without regard to case; a source whose
                        // authority is not on the priority list matches no slot and is dropped.
                        while (i < SuggestionSearchManager.PRIORITY_PROVIDERS.size()) {
                            if (SuggestionSearchManager.PRIORITY_PROVIDERS.get(i)
                                    .compareToIgnoreCase(mAuthority) == 0) {
                                // When two searchables share an authority, the first one keeps the
                                // slot and later ones are ignored.
                                if (temp.get(i) == null) {
                                    temp.remove(i);
                                    temp.add(i, source);
                                }
                                break;
                            } else {
                                i++;
                            }
                        }
                    }
                }
            }
            // Walking the slots in index order makes the final list follow priority order; empty,
            // unreadable or blocked slots are skipped.
            for (i = 0; i < temp.size(); i++) {
                ProviderSource providerSource = temp.get(i);
                if (providerSource != null
                        && providerSource.canRead() && !isBlocked(providerSource)) {
                    addSource(providerSource);
                }
            }
            for (SearchSource source2 : this.sources) {
                if ("applications".equals(source2.getAuthority())) {
                    appSearchProviderExist = true;
                    break;
                }
            }
            // The fallback is appended last, so it ranks below every priority source.
            if (!appSearchProviderExist) {
                addSource(new AppSearchProvider(this.mContext));
            }
        }
    }

    private boolean isBlocked(ProviderSource source) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(42695, this, source);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // A null source counts as blocked, so callers can skip it without a separate check.
        if (source == null) {
            return true;
        }
        String authority = source.getAuthority();
        // An empty authority and the two listed system providers are always excluded.
        if (TextUtils.isEmpty(authority) || TextUtils.equals(authority, "com.android.contacts")
                || TextUtils.equals(authority, "com.android.mms.SuggestionsProvider")) {
            return true;
        }
        return false;
    }

    private void addSource(SearchSource source) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(42696, this, source) != null) {
            return;
        }
        this.sources.add(source);
        // The source is put under the same name key that getName() returns, so the map and the
        // list stay filled together.
        this.sourcesByName.put(source.getName(), source);
    }

    private ProviderSource createSource(SearchableInfo searchableInfo) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(42694, this, searchableInfo);
            if (result != null) {
                return (ProviderSource) result.objValue;
            }
        }
        try {
            if (searchableInfo != null) {
                return new ProviderSource(this.mContext, searchableInfo);
            }
            return null;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("SearchableSources", "Source not found: " + e);
            return null;
        }
    }

    protected void notifyDataSetChanged() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(42697, this) != null) {
            return;
        }
        // Observers registered on dataObservable are told to refresh; nothing in the loading path
        // here calls this method itself.
        this.dataObservable.notifyChanged();
    }
}
