/*
 * Loads skin JSON for two UI categories, caches it, and answers string and drawable lookups from
 * that cache. The night skin is read from bundled assets and every other skin from app files.
 * loadBottomBarSkin, loadSearchBoxSkin and reloadSkin all go through loadSkin. loadSkin records
 * the current skin name, clears every cache when the skin's time window is over, and otherwise
 * asks invalidateSkinCache whether the category must be reread before it parses and stores the
 * file. getSkinString and getSkinDrawable then map a page entry to a category with
 * normalizeCategory and walk a slash-separated key through the cached JSON. All state sits in the
 * shared instance's two maps and current skin name, plus a persisted update flag; the maps are
 * created only by loadSkin, so lookups made before any load return null.
 */
package com.baidu.voicesearch.middleware.skin;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.common.FileUtil;
import com.baidu.mms.voicesearch.voice.utils.SkinManager;
import com.baidu.searchbox.prefs.DefaultPrefs;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SkinUtils {
    // Titan patch hook; a non-null result replaces the method body
    public static Interceptable $ic;
    /**
     * The constructor is private, so every caller shares this instance and its cache.
     */
    public static SkinUtils INSTANCE = new SkinUtils();
    /**
     * Set by loadSkin before any expiry or cache check, even when the load then stores nothing;
     * the value "night" turns on night mode.
     */
    public String mCurrentSkinName;
    /**
     * Parsed skin JSON keyed by category name, such as "BottomBarCategorySkin"; null until the
     * first valid loadSkin call.
     */
    public HashMap<String, JSONObject> mSkinsMaps;
    /**
     * Skin name each cached category was loaded with; invalidateSkinCache compares it with
     * mCurrentSkinName to skip rereading.
     */
    public HashMap<String, String> mSkinsNameMaps;

    public static SkinUtils getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(19874, null);
            if (invokeV != null) {
                return (SkinUtils) invokeV.objValue;
            }
        }
        return INSTANCE;
    }

    private SkinUtils() {
    }

    // Returns false when the category already holds the current skin; otherwise drops its cached entries.
    private boolean invalidateSkinCache(String str) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(19867, this, str);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        // A set update flag drops every category at once and resets the flag, so each category is
        // reread on its next load; the method then returns true.
        if (isOuterTemplateUpdatedSuccess()) {
            if (this.mSkinsNameMaps.size() > 0) {
                this.mSkinsNameMaps.clear();
            }
            if (this.mSkinsMaps.size() > 0) {
                this.mSkinsMaps.clear();
            }
            setOuterTemplateUpdateState(false);
        } else {
            if (this.mSkinsNameMaps.containsKey(str)) {
                String cachedSkinName = this.mSkinsNameMaps.get(str);
                // Example: the bottom bar is cached under "night" and the current skin is "night",
                // so this returns false and loadSkin keeps the cached JSON.
                if (!TextUtils.isEmpty(cachedSkinName) && cachedSkinName.equals(this.mCurrentSkinName)) {
                    return false;
                }
                // A mismatched entry is removed from both maps before the reread, so a failed read
                // leaves the category uncached instead of still holding the old skin.
                this.mSkinsNameMaps.remove(str);
            }
            if (this.mSkinsMaps.containsKey(str)) {
                this.mSkinsMaps.remove(str);
            }
        }
        return true;
    }

    /**
     * Lazily creates both maps; loadSkin calls it before touching either map.
     */
    private void initMap() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(19884, this) != null) {
            return;
        }
        if (this.mSkinsNameMaps == null) {
            this.mSkinsNameMaps = new HashMap<>();
        }
        if (this.mSkinsMaps == null) {
            this.mSkinsMaps = new HashMap<>();
        }
    }

    private String readSkinFile(Context context, String str, String skinName) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLLL = interceptable.invokeLLL(19870, this, context, str, skinName);
            if (invokeLLL != null) {
                return (String) invokeLLL.objValue;
            }
        }
        // Example: category "BottomBarCategorySkin" with skin "night" reads the asset
        // "mms/MiddleWareSkins/BottomBarCategorySkin_night".
        if (skinName.equals("night")) {
            return FileUtil.getAssetsFileContent(context, "mms/MiddleWareSkins" + File.separator + str + "_" + skinName);
        }
        // loadSkin only calls this with a non-null context and non-empty names, so the path built
        // here is never the empty fallback.
        return FileUtil.getFileContent(getSkinFileByEntryAndName(context, str, skinName));
    }

    public static String getSkinPath(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(19883, null, context);
            if (invokeL != null) {
                return (String) invokeL.objValue;
            }
        }
        if (context == null) {
            return "";
        }
        return context.getFilesDir().getAbsolutePath() + File.separator + "mms/MiddleWareSkins";
    }

    public String getSkinFileByEntryAndName(Context context, String str, String skinName) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLLL = interceptable.invokeLLL(19881, this, context, str, skinName);
            if (invokeLLL != null) {
                return (String) invokeLLL.objValue;
            }
        }
        if (context == null || TextUtils.isEmpty(str) || TextUtils.isEmpty(skinName)) {
            return "";
        }
        // Example: category "SearchBoxCategorySkin" and skin "spring" give
        // <filesDir>/mms/MiddleWareSkins/SearchBoxCategorySkin_spring.
        return getSkinPath(context) + File.separator + str + "_" + skinName;
    }

    public static String getSkinImagePath(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(19882, null, context);
            if (invokeL != null) {
                return (String) invokeL.objValue;
            }
        }
        if (context == null) {
            return "";
        }
        // Image files named by skin values live here, apart from the skin JSON directory;
        // getSkinDrawableFromFile resolves names against it.
        return context.getFilesDir().getAbsolutePath() + File.separator + "mms/Images";
    }

    /**
     * The first string is the key path and entry is the page entry. Values starting with
     * "R.drawable." are resolved as app resources, any other value as an image file name; a
     * missing value gives null.
     */
    public Drawable getSkinDrawable(Context context, String str, String entry) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLLL = interceptable.invokeLLL(19871, this, context, str, entry);
            if (invokeLLL != null) {
                return (Drawable) invokeLLL.objValue;
            }
        }
        AppLogger.d("SkinUtils", "SkinUtils getSkinDrawableWithKeyAndEntry = " + str + " entry = " + entry);
        String lookupSkin = lookupSkin(str, entry);
        if (TextUtils.isEmpty(lookupSkin)) {
            return null;
        }
        if (lookupSkin.startsWith("R.drawable.")) {
            return getSkinDrawableFromResource(context, lookupSkin);
        }
        return getSkinDrawableFromFile(context, lookupSkin);
    }

    public String getSkinString(Context context, String str, String entry) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLLL = interceptable.invokeLLL(19872, this, context, str, entry);
            if (invokeLLL != null) {
                return (String) invokeLLL.objValue;
            }
        }
        // Returns the raw value, null in every case where lookupSkin returns null.
        return lookupSkin(str, entry);
    }

    public static String normalizeCategory(String str) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(19868, null, str);
            if (invokeL != null) {
                return (String) invokeL.objValue;
            }
        }
        // Example: "feed" maps to "BottomBarCategorySkin" and "home_icon" to
        // "SearchBoxCategorySkin"; unknown values pass through unchanged, so the category names
        // themselves map to themselves.
        if (TextUtils.isEmpty(str)) {
            return "BottomBarCategorySkin";
        }
        switch (str) {
            case "home":
            case "feed":
            case "searchResult":
            case "land":
                return "BottomBarCategorySkin";
            case "feed_icon":
            case "home_icon":
            case "result_icon":
            case "landing_icon":
                return "SearchBoxCategorySkin";
            default:
                return str;
        }
    }

    // The key is a "/"-separated path into the category's skin JSON.
    public String lookupSkin(String str, String entry) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(19878, this, str, entry);
            if (invokeLL != null) {
                return (String) invokeLL.objValue;
            }
        }
        // In night mode, the entries "home" and "feed" always get null, because supportsNightMode
        // rejects them.
        if (TextUtils.isEmpty(str) || this.mSkinsMaps == null || TextUtils.isEmpty(entry) || (isNightMode() && !supportsNightMode(entry))) {
            return null;
        }
        JSONObject jSONObject = this.mSkinsMaps.get(normalizeCategory(entry));
        if (jSONObject == null) {
            return null;
        }
        // Example: key "icon/normal" splits into ["icon", "normal"]; the loop steps into object
        // "icon" and then reads "normal". A key made only of slashes splits into an empty array.
        String[] split = str.split("\\/");
        if (split.length <= 0) {
            return null;
        }
        try {
            for (int i = 0; i < split.length - 1; i++) {
                if (!jSONObject.has(split[i])) {
                    return null;
                }
                // getJSONObject throws when the step's value is not an object; the catch below
                // turns that into null.
                jSONObject = jSONObject.getJSONObject(split[i]);
            }
            if (!jSONObject.has(split[split.length - 1])) {
                return null;
            }
            // optString turns non-string values into text; an empty result counts as absent.
            String optString = jSONObject.optString(split[split.length - 1]);
            if (TextUtils.isEmpty(optString)) {
                return null;
            }
            return optString;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    private Drawable getSkinDrawableFromFile(Context context, String str) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(19879, this, context, str);
            if (invokeLL != null) {
                return (Drawable) invokeLL.objValue;
            }
        }
        String path = getSkinImagePath(context) + File.separator + str;
        File file = new File(path);
        // Drawable.createFromPath can still return null when the file cannot be decoded.
        if (file.exists() && !file.isDirectory()) {
            return Drawable.createFromPath(path);
        }
        return null;
    }

    // Resolves values of the form "R.<type>.<name>" against the app's resources.
    private Drawable getSkinDrawableFromResource(Context context, String str) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(19880, this, context, str);
            if (invokeLL != null) {
                return (Drawable) invokeLL.objValue;
            }
        }
        if (context == null || TextUtils.isEmpty(str)) {
            return null;
        }
        // Example: "R.drawable.ic_mic" splits into ["R", "drawable", "ic_mic"], giving
        // getIdentifier("ic_mic", "drawable", package); segments past the third are ignored.
        String[] split = str.split("\\.");
        if (split.length < 3) {
            return null;
        }
        int identifier = context.getResources().getIdentifier(split[2], split[1], context.getPackageName());
        // getIdentifier returns 0 when no resource matches.
        if (identifier != 0) {
            try {
                return context.getResources().getDrawable(identifier);
            } catch (Resources.NotFoundException e) {
                return null;
            }
        } else {
            return null;
        }
    }

    private boolean supportsNightMode(String str) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(19869, this, str);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        // Only "home" and "feed" return false; empty and all other entries return true.
        if (TextUtils.isEmpty(str) || (!"home".equals(str) && !"feed".equals(str))) {
            return true;
        }
        return false;
    }

    public void reloadSkin(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(19887, this, context) != null) {
            return;
        }
        // Because categories cached under the same name are not reread, this mainly re-applies the
        // expiry check and the update flag; if mCurrentSkinName is null or empty, loadSkin does
        // nothing.
        loadBottomBarSkin(context, this.mCurrentSkinName);
        loadSearchBoxSkin(context, this.mCurrentSkinName);
    }

    public boolean isNightMode() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(19885, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        return !TextUtils.isEmpty(this.mCurrentSkinName) && this.mCurrentSkinName.equals("night");
    }

    public void loadSearchBoxSkin(Context context, String str) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(19875, this, context, str) != null) {
            return;
        }
        loadSkin(context, "SearchBoxCategorySkin", str);
    }

    public void loadBottomBarSkin(Context context, String str) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(19876, this, context, str) != null) {
            return;
        }
        loadSkin(context, "BottomBarCategorySkin", str);
    }

    private void loadSkin(Context context, String str, String skinName) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(19873, this, context, str, skinName) != null) {
            return;
        }
        JSONObject jSONObject;
        // A null context or an empty category or skin name leaves all state untouched, including
        // mCurrentSkinName.
        if (!TextUtils.isEmpty(skinName) && context != null && !TextUtils.isEmpty(str)) {
            // Stored first, so checkIsSkinExpire and invalidateSkinCache judge the newly requested
            // skin.
            this.mCurrentSkinName = skinName;
            initMap();
            // An expired window clears both caches and loads nothing, so every lookup returns null
            // until a later load happens inside a valid window.
            if (checkIsSkinExpire()) {
                if (this.mSkinsNameMaps.size() > 0) {
                    this.mSkinsNameMaps.clear();
                }
                if (this.mSkinsMaps.size() > 0) {
                    this.mSkinsMaps.clear();
                }
            } else if (invalidateSkinCache(str)) {
                String readSkinFile = readSkinFile(context, str, skinName);
                if (!TextUtils.isEmpty(readSkinFile)) {
                    try {
                        jSONObject = new JSONObject(readSkinFile);
                    } catch (JSONException e) {
                        // A parse failure leaves the category uncached; invalidateSkinCache has
                        // already removed its stale entries.
                        e.printStackTrace();
                        jSONObject = null;
                    }
                    if (jSONObject != null) {
                        this.mSkinsMaps.put(str, jSONObject);
                        // Recording the name lets the next load of the same skin for this category
                        // skip the file read.
                        this.mSkinsNameMaps.put(str, skinName);
                    }
                }
            }
        }
    }

    // The night skin never expires; other skins are valid only inside the configured time window.
    private boolean checkIsSkinExpire() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(19877, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        boolean z = false;
        if (this.mCurrentSkinName != null && this.mCurrentSkinName.equals("night")) {
            return false;
        }
        long skinEndTime = SkinManager.getSkinEndTime();
        // An end time of zero or less means no window is set, which counts as not expired.
        if (skinEndTime <= 0) {
            return false;
        }
        long skinStartTime = SkinManager.getSkinStartTime();
        long currentTimeMillis = System.currentTimeMillis();
        // Example: with start 1000 and end 5000, time 500 is expired, 3000 is valid and 5000 is
        // expired, since the end is exclusive.
        if (currentTimeMillis < skinStartTime || currentTimeMillis >= skinEndTime) {
            z = true;
        }
        return z;
    }

    public static boolean isOuterTemplateUpdatedSuccess() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(19886, null);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        // Persisted flag defaulting to false; invalidateSkinCache reads it and resets it.
        return DefaultPrefs.getInstance().getBoolean("KEY_OUTER_TEMPLATE_UPDATE_SUCCESS", false);
    }

    public static void setOuterTemplateUpdateState(boolean z) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(19888, null, z) != null) {
            return;
        }
        // Setting true makes the next non-expired loadSkin clear both caches before it reads its
        // category.
        DefaultPrefs.getInstance().putBoolean("KEY_OUTER_TEMPLATE_UPDATE_SUCCESS", z);
    }
}
