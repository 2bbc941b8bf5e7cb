/*
 * Keeps two search types, a default one and a vertical one, whose search and suggestion URLs are
 * read from a private SharedPreferences file and fall back to built-in URLs when no value is
 * stored. Callers reach them through the static SearchableType.getDefault and getVertical. These
 * go through the lazily created singleton and its cached defaultType and verticalType fields.
 * saveTypes writes the URLs of the given types into the preferences and then marks both caches
 * stale, so the next lookup rebuilds them from the new values. SearchableType is a Parcelable
 * holder of an id, a display name and the two URLs.
 */
package com.baidu.searchbox.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.developer.ui.DebugPanelView;
import com.baidu.searchbox.net.CommandParser;
import com.baidu.searchbox.search.SearchManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

/**
 * 本地化的搜索类型控制器，这是一个单例类<br/> 主要功能一个是本地化保存搜索类型，另外一个就是提供微型缓存机制。<br/>
 */
public final class SearchCategoryControl {
    /**
     * When set, each method first hands its call and a numeric method key to this interceptor. A
     * non-null InterceptResult is returned in place of running the body, and for a void method a
     * non-null result skips the body.
     */
    public static Interceptable $ic;
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static final String TAG = SearchCategoryControl.class.getSimpleName();

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance to another thread.
     */
    public static volatile SearchCategoryControl instance = null;

    /**
     * Set by invalidateCache and not reset to false anywhere here, so once set, loadDefaultType
     * rebuilds defaultType from the preferences on every call.
     */
    public boolean forceRefresh;
    /**
     * Cached default type built by loadDefaultType; null until first requested.
     */
    public SearchableType defaultType;
    /**
     * Cached vertical type built by loadVerticalType; saveTypes sets it back to null so it is
     * rebuilt.
     */
    public SearchableType verticalType;
    /**
     * Application context from getInstance, so the long-lived singleton does not hold on to an
     * Activity.
     */
    public Context mContext;

    /**
     * Parcelable value object; the field order used for parceling must match between the Parcel
     * constructor and writeToParcel.
     */
    public static class SearchableType implements Parcelable, CommandParser.FunctionCodeSource {
        public static Interceptable $ic;
        public static final Parcelable.Creator<SearchableType> CREATOR = new SearchableTypeCreator();

        // SearchableType的Id，default则为默认搜索类型
        public String id = "undefined";

        // 该类型的名称，就是显示名称
        public String name;

        // 类型的Sug URL
        public String sugUrl;

        // 类型的搜索URL
        public String searchUrl;

        /**
         * Returns the singleton's cached default type, rebuilt from preferences when missing or
         * after invalidateCache.
         */
        public static SearchableType getDefault(Context ctx) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult invokeL = interceptable.invokeL(45215, null, ctx);
                if (invokeL != null) {
                    return (SearchableType) invokeL.objValue;
                }
            }
            SearchCategoryControl control = getInstance(ctx);
            return control.loadDefaultType();
        }

        /**
         * Returns the singleton's cached vertical type, built on first use and rebuilt only after
         * saveTypes clears it.
         */
        public static SearchableType getVertical(Context ctx) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult invokeL = interceptable.invokeL(45216, null, ctx);
                if (invokeL != null) {
                    return (SearchableType) invokeL.objValue;
                }
            }
            SearchCategoryControl control = getInstance(ctx);
            return control.loadVerticalType();
        }

        public SearchableType() {
        }

        @Override
        public int describeContents() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult invokeV = interceptable.invokeV(45217, this);
                if (invokeV != null) {
                    return invokeV.intValue;
                }
            }
            return 0;
        }

        /**
         * Reads id, name, sugUrl, searchUrl in exactly the order writeToParcel writes them;
         * changing one order without the other mixes up the fields.
         */
        SearchableType(Parcel in) {
            id = in.readString();
            name = in.readString();
            sugUrl = in.readString();
            searchUrl = in.readString();
        }

        public String getId() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult invokeV = interceptable.invokeV(45219, this);
                if (invokeV != null) {
                    return (String) invokeV.objValue;
                }
            }
            return id;
        }

        public void setId(String id) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(45221, this, id) == null) {
                this.id = id;
            }
        }

        public void setName(String name) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(45222, this, name) == null) {
                this.name = name;
            }
        }

        /*
         * 开启先搜RD模式时，链接改为指向RD机；开启先搜调试模式时，在word参数前加入debug=async
         */
        public String getSearchUrl() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult invokeV = interceptable.invokeV(45213, this);
                if (invokeV != null) {
                    return (String) invokeV.objValue;
                }
            }
            // Starts from the stored URL; the debug-panel switches below can replace it.
            String url = searchUrl;

            // The RD mode applies only when DEBUG is on and swaps in a fixed debug search URL,
            // ignoring the stored one.
            if (DEBUG && DebugPanelView.isOpenUrlWithPresearchRd()) {
                url = "http://rd-search.example:8003/s?debug=async&tn=zbios&word=";
            } else if (DebugPanelView.isOpenUrlWithPresearchDebug()) {
                int index = searchUrl.indexOf("word");
                url = searchUrl.substring(0, index) + "debug=async&word=";
            }
            return url;
        }

        public void setSearchUrl(String searchUrl) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(45218, this, searchUrl) == null) {
                this.searchUrl = searchUrl;
            }
        }

        public String getSugUrl() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult invokeV = interceptable.invokeV(45214, this);
                if (invokeV != null) {
                    return (String) invokeV.objValue;
                }
            }
            return sugUrl;
        }

        public void setSugUrl(String sugUrl) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(45220, this, sugUrl) == null) {
                this.sugUrl = sugUrl;
            }
        }

        /**
         * Writes the four strings in the order the Parcel constructor reads them back.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeLI(45223, this, dest, flags) == null) {
                dest.writeString(id);
                dest.writeString(name);
                dest.writeString(sugUrl);
                dest.writeString(searchUrl);
            }
        }
    }

    /**
     * Column names of the searchCategory table; each constant's name is the column name.
     */
    public static enum SearchableTypeColumns {
        _id,
        search_name,
        search_url,
        suggest_url,
        position,
        hint,
        icon_normal,
        icon_selected,
        icon_search;

        public static Interceptable $ic;
        /**
         * SearchCategory 表的名称
         */
        public static final String TABLE_NAME = "searchCategory";
    }

    /**
     * Double-checked lazy creation. Only the context of the first call is used; later ctx
     * arguments are ignored once the instance exists.
     */
    public static SearchCategoryControl getInstance(Context ctx) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(45241, null, ctx);
            if (invokeL != null) {
                return (SearchCategoryControl) invokeL.objValue;
            }
        }
        if (instance == null) {
            synchronized (SearchCategoryControl.class) {
                if (instance == null) {
                    instance = new SearchCategoryControl(ctx);
                }
            }
        }
        return instance;
    }

    private SearchCategoryControl(Context ctx) {
        // Stores the application context, not ctx itself, since the singleton outlives any single
        // screen.
        mContext = ctx.getApplicationContext();
    }

    /**
     * 构造默认搜索类型，缓存失效后每次都重新读取URL。
     *
     * @return 默认搜索类型
     */
    private SearchableType loadDefaultType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(45230, this);
            if (invokeV != null) {
                return (SearchableType) invokeV.objValue;
            }
        }
        // Rebuilds when nothing is cached or after invalidateCache. Each rebuild re-reads both
        // URLs from the preferences, falling back to the built-in defaults, and replaces
        // defaultType with a new object.
        if (forceRefresh || defaultType == null) {
            SearchableType type = new SearchableType();
            type.setId("default");
            type.setName(mContext.getString(R.string.search_type_name_default));
            type.setSearchUrl(getDefaultUrl(mContext));
            type.setSugUrl(getSugUrl(mContext));
            defaultType = type;

        }
        return defaultType;
    }

    private SearchableType loadVerticalType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(45231, this);
            if (invokeV != null) {
                return (SearchableType) invokeV.objValue;
            }
        }
        // Unlike the default type, this ignores forceRefresh. It is built once and keeps the
        // vertical URL read at that time, until saveTypes clears it.
        if (verticalType == null) {
            // The vertical type uses the same suggestion URL as the default type; only its search
            // URL comes from its own key.
            SearchableType type = new SearchableType();
            type.setId("vertical");
            type.setName(mContext.getString(R.string.search_type_name_vertical));
            type.setSearchUrl(getVerticalUrl(mContext));
            type.setSugUrl(getSugUrl(mContext));
            verticalType = type;
        }
        return verticalType;
    }

    /**
     * @return true表示搜索url和sug url均未保存，使用的是默认的url
     */
    public boolean isUrlCleared() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(45232, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        // Checks only the general search and suggestion keys; the vertical key does not affect the
        // answer. After saveTypes with a list that has no "all" entry this returns true.
        SharedPreferences prefs = getPrefs(mContext);
        String webSearchUrl = prefs.getString(WEBSEARCH_URL_KEY, null);
        String webSugUrl = prefs.getString(WEBSEARCH_SUG_KEY, null);
        return webSearchUrl == null && webSugUrl == null;
    }

    public void invalidateCache() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(45233, this) == null) {
            // Only raises the flag; nothing is re-read until the next getDefault.
            forceRefresh = true;
        }
    }

    public boolean saveTypes(final ArrayList<SearchableType> types) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(45242, this, types);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        // All three keys are removed and committed first. Any entry missing from the list then
        // leaves its key absent, and the getters fall back to their defaults. For example, a list
        // holding only a "vertical" entry makes getDefault use DEFAULT_WEBSEARCH_URL and the
        // default suggestion URL. A null list clears all three keys.
        final SharedPreferences prefs = getPrefs(mContext);
        SharedPreferences.Editor edit = prefs.edit();
        edit.remove(WEBSEARCH_SUG_KEY);
        edit.remove(WEBSEARCH_URL_KEY);
        edit.remove(WEBSEARCH_VERTICAL_URL_KEY);
        edit.commit();
        if (types != null) {
            for (SearchableType type : types) {
                // Only ids "all" and "vertical" are stored; others are ignored. If the list
                // repeats an id, the later entry overwrites the earlier one. The URL saved is what
                // getSearchUrl returns, so an active debug-panel mode is written into the
                // preferences.
                if (TextUtils.equals(type.getId(), "all")) {
                    edit.putString(WEBSEARCH_URL_KEY, type.getSearchUrl());
                    edit.putString(WEBSEARCH_SUG_KEY, type.getSugUrl());
                    edit.commit();
                } else if (TextUtils.equals(type.getId(), "vertical")) {
                    edit.putString(WEBSEARCH_VERTICAL_URL_KEY, type.getSearchUrl());
                    edit.commit();
                }
            }
        }
        // Makes the next getDefault and getVertical rebuild from the new preferences.
        invalidateCache();
        // Needed because loadVerticalType does not look at forceRefresh. The method returns true
        // in every case reached here.
        verticalType = null;
        return true;
    }

    private static SharedPreferences getPrefs(Context ctx) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(45237, null, ctx);
            if (invokeL != null) {
                return (SharedPreferences) invokeL.objValue;
            }
        }
        // Every key used by this class lives in this one private preferences file.
        return ctx.getSharedPreferences(SEARCH_SHARED_PREFERENCE, Context.MODE_PRIVATE);
    }

    private static String getDefaultUrl(Context ctx) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(45238, null, ctx);
            if (invokeL != null) {
                return (String) invokeL.objValue;
            }
        }

        // Falls back to DEFAULT_WEBSEARCH_URL when saveTypes has not stored an "all" URL.
        SharedPreferences preferences = getPrefs(ctx);
        return preferences.getString(WEBSEARCH_URL_KEY, DEFAULT_WEBSEARCH_URL);
    }

    private static String getVerticalUrl(Context ctx) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(45239, null, ctx);
            if (invokeL != null) {
                return (String) invokeL.objValue;
            }
        }

        // Falls back to DEFAULT_WEBSEARCH_VERTICAL_URL when no "vertical" URL is stored.
        SharedPreferences preferences = getPrefs(ctx);
        return preferences.getString(WEBSEARCH_VERTICAL_URL_KEY, DEFAULT_WEBSEARCH_VERTICAL_URL);
    }

    private static String getSugUrl(Context ctx) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(45240, null, ctx);
            if (invokeL != null) {
                return (String) invokeL.objValue;
            }
        }

        // Falls back to the suggestion URL supplied by SearchManager when no "all" entry was
        // saved.
        SharedPreferences preferences = getPrefs(ctx);
        return preferences.getString(WEBSEARCH_SUG_KEY, SearchManager.getDefaultSugUrl());
    }

    public static boolean isDefaultType(SearchableType searchableType) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(45235, null, searchableType);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        // Null-safe: a null type is not the default type. Matches the id that loadDefaultType
        // assigns.
        return searchableType != null
                && TextUtils.equals(searchableType.getId(), "default");
    }

    /**
     * Preference keys inside SEARCH_SHARED_PREFERENCE; saveTypes writes them and the getters read
     * them.
     */
    private static final String WEBSEARCH_URL_KEY = "WEBSEARCH_URL_KEY";
    private static final String WEBSEARCH_VERTICAL_URL_KEY = "WEBSEARCH_VERTICAL_URL_KEY";
    private static final String WEBSEARCH_SUG_KEY = "WEBSEARCH_SUG_KEY";
    private static final String SEARCH_SHARED_PREFERENCE = "SEARCH_SHARED_PREFERENCE";

    /**
     * Built-in fallbacks. Each ends in "word=" so the query can be appended, and getSearchUrl's
     * presearch debug rewrite relies on "word" appearing in the URL.
     */
    private static final String DEFAULT_WEBSEARCH_URL = "http://m.baidu.com/s?tn=zbios&pu=sz%401320_480&bd_page_type=1&word=";
    private static final String DEFAULT_WEBSEARCH_VERTICAL_URL = "http://m.baidu.com/sf/vsearch?tn=vsearch&word=";

}
