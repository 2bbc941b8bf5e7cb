/*
 * Describes installed applications as a search source, mostly from constants: search URI and label
 * come from a literal and a string resource, while the version code is read from the package
 * manager for this app's own package. Suggestions are wrapped in the inner AppEntry, which reports
 * this provider as its source. The default icon is loaded once and its ConstantState is kept for
 * later copies, and query returns null whatever its arguments. Each method, inner class included,
 * first lets a non-null $ic interceptor supply its result.
 */
package com.baidu.searchbox.search.appsearch;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * Search source for installed applications, with authority "applications" and name
 * "applications_extra". Per-id icons come through a caching provider backed by PackageIconProvider for
 * this app's package.
 */
public class AppSearchProvider implements SearchSource {
    /**
     * When non-null, each method here asks it first and returns its non-null InterceptResult
     * instead of running its own logic.
     */
    public static Interceptable $ic;
    public final IconProvider iconCache;
    public Context mContext;
    /**
     * Null until getIcon first loads the default icon; later calls build new Drawable instances
     * from this shared state instead of loading the resource again.
     */
    public Drawable.ConstantState iconState = null;

    /**
     * A non-static inner class, so each entry keeps a reference to the provider that created it
     * and returns that provider from both source getters.
     */
    private class AppEntry extends BaseEntry implements SearchSuggestion {
        public static Interceptable $ic;

        public AppEntry(String suggestion) {
            // Passes a null cursor to the two-argument constructor.
            this(suggestion, null);
        }

        public AppEntry(String suggestion, Cursor cursor) {
            super(suggestion, cursor);
        }

        @Override
        public SearchSource getSuggestionSource() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(42534, this);
                if (result != null) {
                    return (SearchSource) result.objValue;
                }
            }
            return AppSearchProvider.this;
        }

        @Override
        public String getSuggestionKey() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(42535, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            // Every entry returns the same key, the same string as the provider's authority, so
            // the key does not tell entries apart.
            return "applications";
        }

        @Override
        public SearchSource getSource() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(42533, this);
                if (result != null) {
                    return (SearchSource) result.objValue;
                }
            }
            return AppSearchProvider.this;
        }

        @Override
        public String toString() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(42536, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            // Example: the provider's own string followed by the description in brackets, such as
            // provider[description].
            return AppSearchProvider.this + "[" + getSuggestDescription() + "]";
        }
    }

    public AppSearchProvider(Context context) {
        this.mContext = context;
        // The constructor does no lookups; the icon cache is only used when getDrawableForId is
        // called.
        this.iconCache = new CachingIconProvider(new PackageIconProvider(this.mContext, this.mContext.getPackageName()));
    }

    protected Context getContext() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42547, this);
            if (result != null) {
                return (Context) result.objValue;
            }
        }
        return this.mContext;
    }

    @Override
    public ComponentName getComponentName() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42546, this);
            if (result != null) {
                return (ComponentName) result.objValue;
            }
        }
        // No component backs this source, so callers get null.
        return null;
    }

    @Override
    public int getVersionCode() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42550, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // Stays 0 if the package lookup fails, and that 0 is returned after the stack trace is
        // printed.
        int versionCode = 0;
        PackageManager pm = getContext().getPackageManager();
        try {
            // Flags 0 ask only for basic PackageInfo; versionCode is its int field.
            PackageInfo pkg = pm.getPackageInfo(getContext().getPackageName(), 0);
            versionCode = pkg.versionCode;
            return versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return versionCode;
        }
    }

    @Override
    public CharSequence getLabel() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42548, this);
            if (result != null) {
                return (CharSequence) result.objValue;
            }
        }
        // Read from resources on each call, so it follows the current locale.
        return getContext().getString(R.string.application_searchable_name);
    }

    @Override
    public Drawable getIcon() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42539, this);
            if (result != null) {
                return (Drawable) result.objValue;
            }
        }
        Drawable icon;
        // The first call returns the loaded drawable itself and only later calls get newDrawable
        // copies; if the resource yields null, iconState stays null and the next call tries the
        // load again.
        if (this.iconState == null) {
            int iconResId = getDefaultIconResId();
            // Resources.getDrawable throws Resources.NotFoundException if the id does not resolve.
            Drawable icon2 = getContext().getResources().getDrawable(iconResId);
            if (icon2 != null) {
                this.iconState = icon2.getConstantState();
            } else {
                this.iconState = null;
            }
            icon = icon2;
        } else {
            icon = this.iconState.newDrawable();
        }
        return icon;
    }

    private int getDefaultIconResId() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42540, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // The platform's default application icon.
        return android.R.drawable.sym_def_app_icon;
    }

    @Override
    public Drawable getDrawableForId(String drawableId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(42551, this, drawableId);
            if (result != null) {
                return (Drawable) result.objValue;
            }
        }
        if (this.iconCache == null) {
            return null;
        }
        // Whatever the cache yields for the id, null included, is passed straight back.
        Drawable drawable = this.iconCache.getDrawableForId(drawableId);
        return drawable;
    }

    @Override
    public SearchSuggestion getSuggestion(String suggestion, int viewType) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLI(42543, this, suggestion, viewType);
            if (result != null) {
                return (SearchSuggestion) result.objValue;
            }
        }
        // viewType is ignored; every view type gets the same entry built without a cursor.
        return new AppEntry(suggestion);
    }

    @Override
    public SearchSuggestion createSuggestion(String suggestion, Cursor cursor) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(42538, this, suggestion, cursor);
            if (result != null) {
                return (SearchSuggestion) result.objValue;
            }
        }
        // If building from the cursor throws a RuntimeException, it falls back to the text-only
        // constructor, so the caller still gets an entry rather than the exception.
        try {
            return new AppEntry(suggestion, cursor);
        } catch (RuntimeException e) {
            return new AppEntry(suggestion);
        }
    }

    @Override
    public String getSearchUri() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42541, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // The returned string is the main-launch intent action, not a URI.
        return "android.intent.action.MAIN";
    }

    @Override
    public String getSettingsActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42542, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // No settings activity is offered for this source.
        return null;
    }

    @Override
    public String getAuthority() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42545, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return "applications";
    }

    @Override
    public String getName() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42549, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return "applications_extra";
    }

    @Override
    public SearchCursor query(String query, String extra) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(42544, this, query, extra);
            if (result != null) {
                return (SearchCursor) result.objValue;
            }
        }
        // Both arguments are ignored and callers always get null, so they must handle a null
        // cursor.
        return null;
    }
}
