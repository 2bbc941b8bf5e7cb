/*
 * Drives local suggestion search. buildSuggestions moves queries onto the IO scheduler, drops
 * invalid ones, and switches each remaining query to a zip with one deferred lookup per provider.
 * The zip's results are merged and sorted. getProviders picks the providers, disabling stale
 * sources and moving hot non-priority sources to the end. Each lookup calls doQuery, which returns
 * an empty suggestion once the shared static mQuery no longer matches its keyword. Static helpers
 * give the separate Rx function classes access to private state.
 */
package com.baidu.searchbox.search;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.BasePreferenceActivity;
import com.baidu.searchbox.bookmark.favor.BookmarkProvider;
import com.baidu.searchbox.bsearch.BSearchProxy;
import com.baidu.searchbox.bsearch.data.EmptyResultCursor;
import com.baidu.searchbox.bsearch.database.StatsTracker;
import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.searchbox.search.appsearch.AppSearchManager;
import com.baidu.searchbox.search.appsearch.SearchResultCloseable;
import com.baidu.searchbox.search.appsearch.SearchSource;
import com.baidu.searchbox.search.appsearch.SearchStore;
import com.baidu.searchbox.search.appsearch.SearchStoreImpl;
import com.baidu.searchbox.search.appsearch.SearchSuggestion;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * do查询、聚合和排序
 */
public class SuggestionSearchManager extends BaseSuggestSource {

    public static final String TAG = SuggestionSearchManager.class.getSimpleName();

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    /**
     * Static and shared by all instances. SearchQueryFunc sets it for each query, and doQuery
     * compares against it.
     */
    public static String mQuery = "";      // 当前正在查询的query

    public final Context mContext;
    public final SearchStore searchStore;
    /**
     * sortResults places these authorities first, in this order, and getProviders never moves them
     * to the end.
     */
    public static final ArrayList<String> PRIORITY_PROVIDERS = new ArrayList<String>();

    static {
        PRIORITY_PROVIDERS.add("applications");     // 应用程序
        PRIORITY_PROVIDERS.add("media");     // 多媒体
        PRIORITY_PROVIDERS.add("com.google.android.music.MusicContent"); // 音乐
        PRIORITY_PROVIDERS.add(BookmarkProvider.AUTHORITY); // 书签
        PRIORITY_PROVIDERS.add("browser"); // 历史记录
        PRIORITY_PROVIDERS.add("com.android.settings.SuggestionsProvider");
    }

    public static final String bookmarkAuthority = BookmarkProvider.AUTHORITY;

    public AppSearchManager sourceConfig = null;

    public boolean mStopped = false;

    public SuggestionSearchManager(Context context) {
        mContext = context;
        sourceConfig = AppSearchManager.getInstance(mContext);
        searchStore = new SearchStoreImpl(mContext, sourceConfig);
    }

    /**
     * Groups items by provider key: priority providers come first in list order, then other keys
     * in first-seen order, and input order is kept within each group. Example: keys [browser, x,
     * applications, x] sort to applications, browser, x, x. An empty input is returned as the same
     * list object.
     */
    public static List<SuggestionItem> sortResults(List<SuggestionItem> unSorted) {

        List<SuggestionItem> sortedList;

        if (unSorted.size() > 0) {
            sortedList = new ArrayList<SuggestionItem>();

            ArrayList<String> orderedPrivoders = new ArrayList<String>();

            // 先保存有优先级的 provider
            for (String key : PRIORITY_PROVIDERS) {
                orderedPrivoders.add(key);
            }

            // 其余的 provider按顺序保存
            for (SuggestionItem item : unSorted) {
                // Every item must be a SearchResultCloseable, or the cast throws.
                String key = ((SearchResultCloseable) item).getSuggestionKey();
                if (!orderedPrivoders.contains(key)) {
                    orderedPrivoders.add(key);
                }
            }

            for (String source : orderedPrivoders) {
                appendMatches(sortedList, unSorted, source);
            }

            // This logs the input order, not the sorted order.
            if (DEBUG) {
                String providers = "";
                for (SuggestionItem item : unSorted)
                    providers += ((SearchResultCloseable) item).getSuggestionKey() + ", ";
                Log.d(TAG, "sort result: " + providers);
            }
        } else {
            sortedList = unSorted;
        }

        return sortedList;
    }

    /**
     * Appends each item whose key equals sourceName ignoring case. The contains check stops an
     * item from being added twice when keys differ only in case.
     */
    private static void appendMatches(List<SuggestionItem> sortedList, List<SuggestionItem> fullList, String sourceName) {
        for (SuggestionItem item : fullList) {
            SearchResultCloseable cursor = (SearchResultCloseable) item;
            if (!sortedList.contains(cursor) && sourceName.equalsIgnoreCase(cursor.getSuggestionKey())) {
                sortedList.add(cursor);
            }
        }
    }

    /**
     * Example: "browser" gives "enable_source_browser".
     */
    public static String getEnableSourceKey(String sourceName) {
        return "enable_source_" + sourceName;
    }

    @Override
    public Observable<List<SuggestionItem>> buildSuggestions(Observable<SearchQuery> originalQueries) {
        // switchMap drops the previous query's zip when a newer valid query arrives, so only the
        // latest results are emitted. The buffer holds merged lists while downstream is slow.
        return originalQueries
                .observeOn(Schedulers.io())
                .filter(new QueryValidFunc(this))
                .switchMap(new SearchQueryFunc(this))
                .onBackpressureBuffer();
    }

    /**
     * Nothing runs until zip subscribes. Each lookup then runs on the IO scheduler, so providers
     * are queried concurrently.
     */
    private List<Observable<SearchSuggestion>> createProviderQueries(String query) {
        List<Observable<SearchSuggestion>> queries = new ArrayList<Observable<SearchSuggestion>>();
        for (SearchSource source : getProviders()) {
            queries.add(
                    Observable
                            .defer(new ProviderQueryCall(this, query, source))
                            .subscribeOn(Schedulers.io())
            );
        }
        return queries;
    }

    /**
     * This is called each time lookups are built, so its preference and proxy side effects run
     * once per query.
     */
    private List<SearchSource> getProviders() {
        List<SearchSource> matched = new ArrayList<SearchSource>();
        // disable the sources reported as stale
        List<String> losers = StatsTracker.getInstance().getStaleKeys(2);
        if (null != losers) {
            for (int i = 0; i < losers.size(); i++) {
                String key = getEnableSourceKey(losers.get(i));
                BasePreferenceActivity.setBooleanSetting(mContext, key, false);
                BSearchProxy.getInstance(mContext).removeEntry(losers.get(i));
                sourceConfig.setNeedsReload(true);
            }
        }

        for (SearchSource source : sourceConfig.loadApps()) {
            matched.add(source);
        }
        // move each hot source that is not a priority provider to the end of the list
        List<String> winners = StatsTracker.getInstance().getHotKeys(3000);
        if (null != winners) {
            for (int i = 0; i < winners.size(); i++) {
                int j = 0;
                while (j < PRIORITY_PROVIDERS.size()) {
                    if (winners.get(i).equals(PRIORITY_PROVIDERS.get(j)))
                        break;
                    j++;
                }
                if (j >= PRIORITY_PROVIDERS.size()) {
                    for (int k = 0; k < matched.size(); k++) {
                        String authority = matched.get(k).getAuthority();
                        if (winners.get(i).equals(authority)) {
                            // remove(k) returns the source that add appends. The break means only
                            // the first source with a matching authority moves.
                            matched.add(matched.remove(k));
                            if (DEBUG) Log.e("Bsearch", "-------" + authority);
                            break;
                        }
                    }
                }
            }
        }
        return matched;
    }

    /**
     * If the keyword differs from mQuery before or after the lookup, the result is built on an
     * EmptyResultCursor, and any real result or cursor already obtained is closed. Sources with no
     * proxy table are queried directly; the rest go through BSearchProxy.
     */
    private SearchSuggestion doQuery(final String query, final int numShown, SearchSource source) {
        if (DEBUG) {
            Log.d(TAG, "doQuery " + query + " for provider: " + source.getName());
        }
        SearchSuggestion ret = null;

        if (!BSearchProxy.getInstance(mContext).hasTable(source)) {
            if (null != mQuery && null != query && query.equals(mQuery)) {
                // The access count and elapsed milliseconds feed StatsTracker, whose stale and hot
                // keys getProviders reads.
                StatsTracker.getInstance().recordAccess(source.getAuthority());
                Long before = System.currentTimeMillis();
                ret = source.getSuggestion(query, numShown);
                Long after = System.currentTimeMillis();
                StatsTracker.getInstance().recordValue(source.getAuthority(), after - before);

                // This is checked again because mQuery may have changed while the provider was
                // being queried.
                if (null == mQuery || null == query || !query.equals(mQuery)) {
                    if (ret != null) ret.close();
                    ret = source.createSuggestion(query, new EmptyResultCursor());
                }
            } else {
                ret = source.createSuggestion(query, new EmptyResultCursor());
            }

        } else {        /* 已有数据表时直接通过 BSearchProxy 查询 */
            if (null != mQuery && null != query && query.equals(mQuery)) {
                StatsTracker.getInstance().recordAccess(source.getAuthority());
                Long before = System.currentTimeMillis();
                Cursor cursor = BSearchProxy.getInstance(mContext).query(source, query, numShown);
                Long after = System.currentTimeMillis();
                StatsTracker.getInstance().recordValue(source.getAuthority(), after - before);
                if (null != mQuery && null != query && query.equals(mQuery)) {
                    ret = source.createSuggestion(query, cursor);
                } else {
                    if (null != cursor) {
                        cursor.close();
                    }
                    ret = source.createSuggestion(query, new EmptyResultCursor());
                }
            } else {
                ret = source.createSuggestion(query, new EmptyResultCursor());
            }
        }
        return ret;
    }

    /**
     * Expects a full key from getEnableSourceKey. Returns false for the mms and browser keys, even
     * though browser is a priority provider. Returns true for any other priority provider's key,
     * compared ignoring case.
     */
    public static boolean isBuiltinSource(String key) {
        boolean bRet = false;
        if (key.compareToIgnoreCase(getEnableSourceKey("com.android.mms.SuggestionsProvider")) == 0 ||
                key.compareToIgnoreCase(getEnableSourceKey("browser")) == 0) {
            return bRet;
        }
        for (int i = 0; i < PRIORITY_PROVIDERS.size(); i++) {
            if (key.compareToIgnoreCase(getEnableSourceKey(PRIORITY_PROVIDERS.get(i))) == 0) {
                bRet = true;
                break;
            }
        }
        return bRet;
    }

    /**
     * These static accessors let the separate Rx function classes reach this manager's private
     * state and methods.
     */
    public static AppSearchManager getSourceConfig(SuggestionSearchManager manager) {
        return manager.sourceConfig;

    }

    public static SearchStore getSearchStore(SuggestionSearchManager manager) {
        return manager.searchStore;
    }

    public static List createProviderQueries(SuggestionSearchManager manager, String query) {
        return manager.createProviderQueries(query);
    }

    public static SearchSuggestion queryProvider(SuggestionSearchManager manager, String query, int numShown, SearchSource source) {
        return manager.doQuery(query, numShown, source);
    }
}
