package com.baidu.searchbox.search.appsearch;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

/**
 * A search source of another app: the suggestion provider that a searchable activity declares for
 * global search. Queries go to the provider's suggest URI with the query text as the last path
 * segment.
 */
public class ProviderSource implements SearchSource {
    public final Context mContext;
    public final SearchableInfo mSearchable;
    public final ActivityInfo mActivityInfo;
    public final IconProvider iconProvider;

    /** One suggestion result of this source. */
    private class ProviderEntry extends BaseEntry implements SearchSuggestion {
        ProviderEntry(String query, Cursor cursor) {
            super(query, cursor);
        }

        @Override
        public SearchSource getSource() {
            return ProviderSource.this;
        }

        @Override
        public SearchSource getSuggestionSource() {
            return ProviderSource.this;
        }

        @Override
        public String getSuggestionKey() {
            return getName();
        }
    }

    public ProviderSource(Context context, SearchableInfo searchable) throws PackageManager.NameNotFoundException {
        this.mContext = context;
        this.mSearchable = searchable;
        ComponentName activity = searchable.getSearchActivity();
        this.mActivityInfo = context.getPackageManager().getActivityInfo(activity, 0);
        this.iconProvider = new CachingIconProvider(new PackageIconProvider(context, activity.getPackageName()));
    }

    /** True when this app may read the provider: it exists and needs no permission we lack. */
    public boolean canRead() {
        String authority = getAuthority();
        if (TextUtils.isEmpty(authority)) {
            return false;
        }
        ProviderInfo provider = mContext.getPackageManager().resolveContentProvider(authority, 0);
        if (provider == null) {
            return false;
        }
        return provider.readPermission == null
                || mContext.checkCallingOrSelfPermission(provider.readPermission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public String getAuthority() {
        return mSearchable.getSuggestAuthority();
    }

    @Override
    public String getName() {
        return getComponentName().flattenToShortString();
    }

    @Override
    public ComponentName getComponentName() {
        return mSearchable.getSearchActivity();
    }

    @Override
    public Drawable getDrawableForId(String drawableId) {
        return iconProvider.getDrawableForId(drawableId);
    }

    @Override
    public Drawable getIcon() {
        return mActivityInfo.loadIcon(mContext.getPackageManager());
    }

    @Override
    public CharSequence getLabel() {
        return mActivityInfo.loadLabel(mContext.getPackageManager());
    }

    /** content://AUTHORITY[/SUGGEST_PATH]/search_suggest_query */
    @Override
    public String getSearchUri() {
        Uri.Builder builder = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(getAuthority());
        if (mSearchable.getSuggestPath() != null) {
            builder.appendEncodedPath(mSearchable.getSuggestPath());
        }
        return builder.appendPath(SearchManager.SUGGEST_URI_PATH_QUERY).build().toString();
    }

    @Override
    public String getSettingsActivity() {
        return null;
    }

    @Override
    public int getVersionCode() {
        try {
            return mContext.getPackageManager().getPackageInfo(getComponentName().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    @Override
    public SearchSuggestion getSuggestion(String query, int limit) {
        Uri uri = Uri.parse(getSearchUri()).buildUpon().appendPath(query)
                .appendQueryParameter(SearchManager.SUGGEST_PARAMETER_LIMIT, String.valueOf(limit)).build();
        Cursor cursor;
        try {
            cursor = mContext.getContentResolver().query(uri, null, mSearchable.getSuggestSelection(),
                    new String[]{query}, null);
        } catch (RuntimeException e) {
            cursor = null;
        }
        return createSuggestion(query, cursor);
    }

    @Override
    public SearchSuggestion createSuggestion(String query, Cursor cursor) {
        return new ProviderEntry(query, cursor);
    }

    @Override
    public SearchCursor query(String query, String limit) {
        int count;
        try {
            count = Integer.parseInt(limit);
        } catch (NumberFormatException e) {
            count = AppSearchManager.getFetchLimit();
        }
        return getSuggestion(query, count);
    }
}
