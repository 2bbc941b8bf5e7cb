/*
 * Keeps the home page's current theme in memory and on disk, decides whether the classic look or a
 * theme applies, and hands out the theme's background, search box, logo and blurred-background
 * images. A lazily created singleton holds the current theme key and entity, a separately locked
 * cached theme, and a pending strong-skin theme that can override the current one during its valid
 * period. Themes come in through syncTheme and syncThemeAndNotify, or through the apply methods,
 * which save keys and mode and then refresh or resync; theme packages are copied from assets or
 * downloaded, and then unzipped next to their zip. The drawable getters check the stored ThemeMode
 * preference and useClassicLook, then call getActiveTheme, which matches the in-memory key against
 * the saved key and falls back to classic mode when nothing valid loads.
 */
package com.baidu.searchbox.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.PageUtility;
import com.baidu.searchbox.R;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.domestic.DomesticServiceManager;
import com.baidu.searchbox.frame.theme.SearchFrameThemeModeManager;
import com.baidu.searchbox.headerbackground.HeaderUtils;
import com.baidu.searchbox.headerbackground.ZipExtractor;
import com.baidu.searchbox.lib.ShareUtils;
import com.baidu.searchbox.theme.strategy.ThemeStrategyImpl;
import com.baidu.searchbox.theme.strategy2.ThemeFileUtils;
import com.baidu.searchbox.theme.strategy2.ThemePaths;
import com.baidu.searchbox.theme.strategy2.ThemeStrategyUtils;
import com.baidu.searchbox.theme.strategy2.ThemeZipDownloadTask;
import com.baidu.searchbox.theme.upgrade.ThemeUpgradeManager;
import com.baidu.searchbox.ui.drawable.DrawableLoader;
import com.baidu.searchbox.util.FileUtils2;
import com.baidu.searchbox.util.DrawableResourceUtils;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.util.nettraffic.StatisticsLogger;
import com.baidu.ubc.UBC;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class ThemeDataManager {
    /**
     * Has the same value as AppContextHolder.DEBUG and gates the verbose logging below.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG & true;
    /**
     * Key of the theme held in memory; getActiveTheme compares it with the key saved on disk, and
     * null means no theme is current.
     */
    public String mCurrentThemeKey = null;
    public ThemeDataEntity mCurrentTheme = null;
    public ThemeStrategy mProvider = null;
    /**
     * Created lazily under the class lock in getInstance and cleared by release, so the next
     * getInstance builds a fresh instance.
     */
    public static ThemeDataManager sInstance = null;
    /**
     * Only syncTheme and syncThemeAndNotify take this lock around their updates of the current key
     * and theme.
     */
    public final Object mLock = new Object();
    /**
     * Returned by getDefaultDrawable as the fallback background; this class never assigns it, so
     * it holds whatever outside code puts in the public field.
     */
    public Drawable mDefaultDrawable = null;
    /**
     * Set to true by getBgDrawable when theme mode is on but no active theme loads; nothing in
     * this class resets it.
     */
    public boolean mForceChanged = false;
    /**
     * Single-entry cache of the last blurred background, keyed as themeKey + "_" + backgroundName,
     * so a change of theme or background misses the cache.
     */
    public BlurCache mBlurCache = null;
    public Object mBlurCacheLock = new Object();
    /**
     * Last theme loaded by loadSavedTheme; it is written under mCachedThemeLock.
     */
    public ThemeDataEntity mCachedTheme;
    public Object mCachedThemeLock = new Object();

    /**
     * Set by getBgDrawable when it draws the pending theme's background, and cleared by
     * clearPendingTheme.
     */
    public boolean mSyncPending;
    /**
     * Strong-skin theme that is held apart from the current theme; getPendingTheme reloads it from
     * the strong-skin key once it leaves its valid period.
     */
    public ThemeDataEntity mPendingTheme;

    private ThemeDataManager() {
    }

    /**
     * Mutable holder for the blur cache entry; fetchBlurBitmap fills both fields together when it
     * decodes a blur file.
     */
    public static class BlurCache {
        public String cacheKey;
        public Bitmap cacheBitmap;
    }

    /**
     * Creation and the upgrade check run inside the same class lock, so each new instance is reset
     * to classic at most once, before any caller sees it.
     */
    public static ThemeDataManager getInstance() {
        synchronized (ThemeDataManager.class) {
            if (sInstance == null) {
                sInstance =  new ThemeDataManager();
                initClassicIfNeeded(sInstance);
            }
            return sInstance;
        }
    }

    private static void initClassicIfNeeded(ThemeDataManager instance){
        // When an upgrade is pending, old theme keys and mode are wiped so the first instance
        // starts in classic mode.
        if(ThemeUpgradeManager.needsUpgrade() && instance != null){
            instance.clearToClassic();
        }
    }

    /**
     * Releases the search frame theme mode state and recycles the blur bitmap before dropping the
     * singleton.
     */
    public static void release() {
        synchronized (ThemeDataManager.class) {
            SearchFrameThemeModeManager.release();
            if (sInstance != null) {
                sInstance.releaseBlurCache();
            }
            sInstance = null;
        }
    }

    /**
     * Creates the strategy on first use and asks it for the next theme, given the current key and
     * entity; doApplyTheme's synchronous path feeds the result to syncTheme.
     */
    public ThemeDataEntity loadCurrentTheme() {
        if (mProvider == null) {
            mProvider = new ThemeStrategyImpl();
        }
        return mProvider.loadNextTheme(mCurrentThemeKey, mCurrentTheme);
    }

    /**
     * Deletes the files of an expired current theme, clears the in-memory key and entity, and
     * refreshes ThemeManager; unlike discardTheme it leaves the saved key on disk, so
     * getActiveTheme will later try that key again.
     */
    private void invalidateExpiredTheme() {
        if (mCurrentTheme != null && mCurrentTheme.isExpired()) {
            if (DEBUG) {
                Log.v("ThemeDataManager", "ThemeDataManager validCurrentThemeExpired themeKey:"
                        + mCurrentTheme.getThemeKey());
            }
            deleteThemeIfOwned(mCurrentTheme);
            mCurrentThemeKey = null;
            mCurrentTheme = null;
            ThemeManager.getInstance().refresh();
        }
    }

    /**
     * Runs under mLock after dropping an expired current theme, then picks one of three cases: a
     * normal (non-active) theme with a key different from the current one becomes current, is
     * saved and is notified; a null theme with no current theme notifies so the UI can show
     * classic; an active (strong-skin) theme is handled as a pending theme instead. A normal theme
     * with the same key as the current one changes nothing.
     */
    public void syncThemeAndNotify(ThemeDataEntity theme) {
        synchronized (mLock) {
            invalidateExpiredTheme();
      if (theme != null && !theme.isActive()
                        && (TextUtils.isEmpty(mCurrentThemeKey)
                || !theme.getThemeKey().equals(mCurrentThemeKey))) {
                    StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "010159", (mCurrentThemeKey + "," + theme.getThemeKey()));
                    if (DEBUG) {
                        Log.v("ThemeDataManager", "ThemeDataManager syncThemeAndNotity mCurrentThemeKey:"
                                + (mCurrentTheme == null ? "null" : mCurrentTheme.getThemeKey()) + "nextThemeKey:"
                                + theme.getThemeKey() + "keyFromServer:"
                                + theme.getBannerUrl());
                    }
                    mCurrentThemeKey = theme.getThemeKey();
                    ThemeFileUtils.saveThemeKey(mCurrentThemeKey);
                    mCurrentTheme = theme;
                    notifyThemeChanged();
             } else if (mCurrentTheme == null && theme == null) {
                 notifyThemeChanged();
             } else if (theme != null && theme.isActive()) {
                // Acts only when the incoming theme differs from the pending one or is outside its
                // valid period. Example: pending theme "A" in period receives "A" again in period,
                // so isSameTheme is true and nothing happens; "A" arriving out of period clears
                // the pending theme and strong key instead.
                if (!isSameTheme(theme, mPendingTheme) || !theme.isInValidPeriod()) {
                    if (!theme.isInValidPeriod()) {
                        clearPendingTheme();
                    } else {
                        mPendingTheme = theme;
                    }
                    // Only notifies when there is no current theme or the holiday option is on,
                    // because otherwise the current theme remains the one drawn.
                    if (mCurrentTheme == null || ThemeStrategyUtils.isHolidayOptSkinEnabled()) {
                        notifyThemeChanged();
                    }
                }
            }
        }
    }

    /**
     * Compares themes by key only; null on either side counts as different, so the first pending
     * theme is always taken.
     */
    private boolean isSameTheme(ThemeDataEntity theme1, ThemeDataEntity theme2) {
        if (theme1 == null || theme2 == null) {
            return false;
        }
        return TextUtils.equals(theme1.getThemeKey(), theme2.getThemeKey());
    }

    /**
     * Like the first branch of syncThemeAndNotify, but it also accepts active themes and does not
     * notify on a key change; its caller doApplyTheme calls notifyListeners itself. It only
     * notifies when both the current theme and the new theme are null.
     */
    public void syncTheme(ThemeDataEntity theme) {
        synchronized (mLock) {
            invalidateExpiredTheme();
            if (theme != null && (TextUtils.isEmpty(mCurrentThemeKey)
                    || !theme.getThemeKey().equals(mCurrentThemeKey))) {
                StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "010159", (mCurrentThemeKey + "," + theme.getThemeKey() + "" +
                        "|" + theme.getBannerUrl()));
                if (DEBUG) {
                    Log.v("ThemeDataManager", "ThemeDataManager syncTheme mCurrentThemeKey:"
                            + (mCurrentTheme == null ? "null" : mCurrentTheme.getThemeKey()) + "nextThemeKey:"
                            + theme.getThemeKey() + "keyFromServer: "
                            + theme.getBannerUrl());
                }
                mCurrentThemeKey = theme.getThemeKey();
                ThemeFileUtils.saveThemeKey(mCurrentThemeKey);
                mCurrentTheme = theme;
            } else if (mCurrentTheme == null && theme == null) {
                notifyThemeChanged();
            }
        }
    }

    /**
     * Goes through getActiveTheme, so asking this can load a theme from disk or write classic mode
     * as a side effect.
     */
    public boolean hasValidTheme() {
        return getActiveTheme() != null;
    }

    public boolean shouldUseClassic() {
        return useClassicLook() || !hasValidTheme();
    }

    /**
     * With a saved key it loads and preloads that theme into mCachedTheme and returns the cache,
     * so a failed load returns whatever was cached before. With no saved key it returns null and
     * leaves the cache untouched.
     */
    public ThemeDataEntity loadSavedTheme() {
        String themeKey = ThemeFileUtils.getSavedThemeKey();
        ThemeDataEntity theme = null;
        if (!TextUtils.isEmpty(themeKey)) {
            theme = ThemeDataEntity.load(themeKey);
            if(theme!=null){
                theme.preload();
                synchronized (mCachedThemeLock) {
                    mCachedTheme = theme;
                }
            }
            return mCachedTheme;
        }
        return theme;
    }

    public ThemeDataEntity getCachedTheme() {
        return mCachedTheme;
    }

    /**
     * Takes the instance monitor as well as the cache lock, so the clear waits for
     * generateBlurBitmap, which also synchronizes on this instance.
     */
    public void clearCachedTheme(){
        synchronized (this) {
            synchronized (mCachedThemeLock) {
                mCachedTheme = null;
            }
        }
    }

    /**
     * Matches the in-memory key against the saved key. When both keys are empty it returns null,
     * even if an entity is held, and saves classic mode when no entity is held. Equal keys load
     * only when the entity is missing; different keys load the saved one, so the disk wins; a
     * saved key alone is loaded; an in-memory key alone keeps the current theme. Example: current
     * "a", saved "b" and "b" expired, so discardTheme clears everything, classic mode is saved and
     * the method returns null.
     */
    public ThemeDataEntity getActiveTheme(){
        String loadedThemeKey = ThemeFileUtils.getSavedThemeKey();
        ThemeDataEntity theme = null;
        if (TextUtils.isEmpty(mCurrentThemeKey) && TextUtils.isEmpty(loadedThemeKey)) {
            if (mCurrentTheme == null) {
                saveThemeMode(ThemeMode.CLASSIC);
            }
        } else {
            if (!TextUtils.isEmpty(mCurrentThemeKey) && !TextUtils.isEmpty(loadedThemeKey)) {
                if (mCurrentThemeKey.equals(loadedThemeKey)) {
                    if (mCurrentTheme == null) {
                        initCurrentTheme(loadedThemeKey);
                    }
                }else{
                    initCurrentTheme(loadedThemeKey);
                }
            } else if (!TextUtils.isEmpty(loadedThemeKey)) {
                initCurrentTheme(loadedThemeKey);
            }
            // 策略中尝试以后，如果是空，那么重置为经典模式
            if (mCurrentTheme == null) {
                ArrayList<String> params = new ArrayList<String>();
                params.add(loadedThemeKey);
                StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "010166", params);
                saveThemeMode(ThemeMode.CLASSIC);
            }
            theme = mCurrentTheme;
        }
        return theme;
    }

    /**
     * Passes four gates: the load returns non-null, the theme is not expired, its base info is
     * valid, and its data is valid. An expired theme or bad base info discards the theme, deleting
     * its files and the saved key. Bad data alone leaves both the files and the current theme
     * untouched. A valid theme always becomes current, but its mode is only written for a normal
     * theme, or for a strong or inactive theme inside its valid period.
     */
    private void initCurrentTheme(final String currentKey) {
        ThemeDataEntity theme = ThemeDataEntity.load(currentKey);
        if (theme != null) {
            if (!theme.isExpired()) {
                boolean baseInfoValid = theme.checkValid(false);
                if (baseInfoValid) {
                    boolean dataValid = theme.checkValid(true);
                    if (dataValid) {
                        if (!theme.isActive() && !theme.isInactive()) {
                            applyThemeMode(theme);
                        } else if (theme.isInValidPeriod()) {
                            applyThemeMode(theme);
                        }
                        if (DEBUG) {
                            Log.v("ThemeDataManager", "ThemeDataManager initCurrentTheme setThemeMode mCurrentKey:"
                                    + mCurrentThemeKey + ", currentKey:" + currentKey);
                        }
                        mCurrentThemeKey = currentKey;
                        mCurrentTheme = theme;
                    } else if (DEBUG) {
                        Log.v("ThemeDataManager", "ThemeDataManager the theme isn't valid,but baseInfo is ok.");
                    }
                }else{
                    discardTheme(theme);
                }
            }else{
                discardTheme(theme);
            }
        }
    }

    /**
     * Deletes the theme's files, blanks the saved key, clears the in-memory state and refreshes
     * ThemeManager, so getActiveTheme falls back to classic on its next call.
     */
    private void discardTheme(final ThemeDataEntity theme) {
        deleteThemeIfOwned(theme);
        ThemeFileUtils.saveThemeKey("");
        mCurrentThemeKey = null;
        mCurrentTheme = null;
        ThemeManager.getInstance().refresh();
    }

    /**
     * @param theme
     * @return 是否apply成功
     */
    private boolean doApplyTheme(ThemeDataEntity theme, boolean isAsync){
        // Requires a non-null theme with valid base info; invisible themes return false without
        // saving anything.
        boolean result = false;
        if (theme != null && theme.checkValid(false)) {
            // Auto-skin and skin-center themes raise their source's priority before anything is
            // saved.
            if(theme.isAutoSkin() || theme.isSkinCenter()){
                ThemeStrategyUtils.promoteHighPriorityThemeType(theme.getSource());
            }
            if (theme.isVisible()) {
                // Normal themes are recorded per source in preferences, while active (strong)
                // themes go to the single strong-skin key that loadPendingTheme reads.
                if(!theme.isActive()) {
                    //only save the NORMAL skin
                    ThemeStrategyUtils.setThemeKeyToPreference(theme.getSource(),theme.getThemeKey());
                }else{
                    //save strong skin key
                    ThemeStrategyUtils.setStrongSkinKey(theme.getThemeKey());
                }
                //save skin key
                if(theme.isSkinCenter()) {
                    ThemeFileUtils.saveThemeKey(theme.getThemeKey());
                }
                // The checksum is saved for every visible theme, while the theme key itself is
                // saved only for skin-center themes.
                ThemeFileUtils.saveThemeChecksum(theme.getThemeKey(), theme.getMd5());
                // The async path only refreshes ThemeManager; the sync path lets the strategy pick
                // the theme, adopts it through syncTheme, then notifies listeners explicitly
                // because syncTheme stays silent on a key change.
                if(isAsync) {
                    ThemeManager.getInstance().refresh();
                } else{
                    syncTheme(loadCurrentTheme());
                    ThemeManager.getInstance().notifyListeners();
                }
                result = true;
            }
        }
        return result;
    }

    /**
     * Builds the zip path from the key and checksum, reuses a zip that already exists without
     * extracting it again, otherwise creates the parent directory and extracts the packat asset
     * there, and then unzips. Returns false for an empty key or packat, a null path, a failed
     * mkdirs or a failed asset extraction.
     */
    public boolean copyThemeFromAssets(String themeKey, String packat,String checkSum) {
        if (DEBUG) {
            Log.v("ThemeDataManager", "ThemeDataManager copyFromAssetsAndUnzip themeKey:" + themeKey
                    + ",packat:" + packat);
        }
        if (!TextUtils.isEmpty(themeKey) && !TextUtils.isEmpty(packat)) {
            File zip = ThemeFileUtils.getThemeFile(themeKey, checkSum,".zip");
            boolean ret = false;
            if (zip != null) {
                if (!zip.exists()) {
                    File packetDir = zip.getParentFile();
                    if (packetDir != null && !packetDir.exists()) {
                        if(!packetDir.mkdirs()) {
                            return ret;
                        }
                    }

                    ret = Utility.extractFileFromAsset(AppContextHolder.getAppContext().getAssets(), packat,zip.getAbsolutePath());
                    if (DEBUG) {
                        Log.v("ThemeDataManager", "ThemeDataManager zip filepath:" + zip.getPath() + ","
                                + "extractFileFromAsset " + (ret ? "success." : "failure."));
                    }
                    if(!ret) {
                        return ret;
                    }
                }
                ret = unzipTheme(zip,themeKey,packat,"010168");
            }
            return ret;
        }
        return false;
    }

    /**
     * Same layout as copyThemeFromAssets, but packat is a URL to download. A zip that already
     * exists is unzipped without an md5 check; a fresh download is logged to traffic statistics
     * with its size.
     */
    public boolean downloadAndUnzipTheme(String themeKey, String packat, String checkSum) {
        if (DEBUG) {
            Log.v("ThemeDataManager", "ThemeDataManager downloadAndUnzip themeKey:" + themeKey + ",packat:"
                    + packat+",sum:"+checkSum);
        }
        if (TextUtils.isEmpty(themeKey) || TextUtils.isEmpty(packat)) {
            return false;
        }
        File zip = ThemeFileUtils.getThemeFile(themeKey, checkSum,".zip");
        boolean ret = false;
        if (zip != null) {
            if (!zip.exists()) {
                File packetDir = zip.getParentFile();
                if (packetDir != null && !packetDir.exists()) {
                    if(!packetDir.mkdirs()) {
                        return ret;
                    }
                    }
                long download_size = FileUtils2.downloadToFile(zip, packat);
                if(download_size > 0) {
                    if (DEBUG) {
                        Log.v("ThemeDataManager", "ThemeDataManager downloadStream url:" + packat);
                    }
                    StatisticsLogger.getInstance(AppContextHolder.getAppContext()).save("0217", null, 2, download_size, packat);

                    // A non-empty download whose md5 does not match the checksum is deleted, so
                    // the next attempt downloads it again instead of reusing a bad zip.
                    if (zip != null && zip.exists()
                            && zip.length() > 0
                            && !ThemeDataEntity.checkMd5(zip,checkSum)) {
                        zip.delete();
                        return ret;
                    }
                }else{
                    // A download size of zero or less is reported as a statistics event together
                    // with the key and URL, and the method returns false.
                    ArrayList<String> params = new ArrayList<String>();
                    params.add(themeKey);
                    params.add(packat);
                    StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "010169", params);
                    return ret;
                }
            }
            ret = unzipTheme(zip,themeKey,packat,"010168");
            }
               return ret;
    }

    /**
     * Extracts into the zip's own directory under the theme key; an IOException yields false plus
     * a statistics event. The asynchronous check is scheduled whether or not extraction succeeded.
     */
    private boolean unzipTheme(File zip, String themeKey, String packat, String failure_flag) {
        boolean ret = false;
        try {
            ret = new ZipExtractor().extractZip(zip, zip.getParent(),
                    themeKey);
            if (ret) {
                if (DEBUG) {
                    Log.i("ThemeDataManager", "ThemeDataManager unzip the zip["
                            + zip.getPath() + "] to the folder success!");
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            ArrayList<String> params = new ArrayList<String>();
            params.add(themeKey);
            params.add(packat);
            StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "010168", params);
        }
        ThemeStrategyUtils.scheduleAsyncCheck(zip.getParent(),themeKey);
        return ret;
    }

    /**
     * Applies in the calling thread: the strategy reselects the theme and listeners are notified
     * before this returns.
     */
    public boolean applyThemeSync(ThemeDataEntity theme) {
        if (DEBUG) {
            Log.v("ThemeDataManager", "ThemeDataManager applyThemeSync: "
                + (theme != null ? theme.getThemeKey() : ""));
        }
        return doApplyTheme(theme,false);
    }

    /**
     * Saves the keys and mode, then leaves the reload to ThemeManager.refresh.
     */
    public boolean applyTheme(ThemeDataEntity theme) {
                if (DEBUG) {
                        Log.v("ThemeDataManager", "ThemeDataManager applyTheme themeKey:"
                    + (theme != null ? theme.getThemeKey() : ""));
                }
        return doApplyTheme(theme, true);

           }

    /**
     * Answers false at once through the callback, which may be null, for a null or incomplete
     * theme. Otherwise, when the zip for the key and md5 is already on disk, it runs an extraction
     * task on TaskExecutor; when it is not, it starts a download task. Each task is handed the
     * callback.
     */
    public void applyThemeWithCallback(final ThemeDataEntity theme,
                                       ApplyCallback callback) {
        if (theme == null || !theme.isComplete()) {
            if (DEBUG && theme != null) {
                Log.e("ThemeDataManager", "ThemeDataManager applyTheme but the param is error,version:" + theme.getVersion() + ",packat:"
                        + theme.getDownloadUrl() + ", checkSum:" + theme.getMd5());
            }
            if (callback != null) {
                callback.onApplyResult(false);
            }
        } else {
            if (DEBUG) {
                Log.v("ThemeDataManager", "ThemeDataManager applyTheme themeKey:"
                        + theme.getThemeKey() + ", callback:"
                        + callback);
            }
            File zip = ThemeFileUtils.getThemeFile(theme.getThemeKey(),
                    theme.getMd5(), ".zip");
            if (zip != null && zip.exists()) {
                //zip file, unzip when needed
                TaskExecutor
                        .execute(new ThemeZipExtractTask(this, zip, theme, callback), "applyThemeThread");
            } else {
                //zip file does not exist, download it first
                new ThemeZipDownloadTask(theme, new ThemeZipFetchListener(this, callback)).execute();
            }
        }
    }

    /**
     * Reads the stored mode; a missing value defaults to CLASSIC, so an install that never saved a
     * mode counts as classic.
     */
    public static boolean isClassicMode() {
        return PageUtility.DefaultPrefs.getInstance().getString("theme_THEME_MODE_VERSION_", ThemeMode.CLASSIC.name())
                .equals(ThemeMode.CLASSIC.name());
    }

    /**
     * True in classic mode, when the pending theme is a null theme relative to the active one, or
     * when an enabled downloaded (inactive) theme is active; each check may load themes or write
     * mode through getActiveTheme.
     */
    public static boolean useClassicLook() {
        return isClassicMode()
                || matchesTheme(getInstance().getActiveTheme(), getInstance().getPendingTheme())
                || isDownloadedThemeActive();
    }

    /**
     * Calls getActiveTheme three times, and each call repeats the key matching and its side
     * effects.
     */
    public static boolean isDownloadedThemeActive() {
        return getInstance().getActiveTheme() != null && getInstance().getActiveTheme().isInactive() && getInstance().getActiveTheme().isEnabled();
    }

    private static boolean matchesTheme(ThemeDataEntity theme, ThemeDataEntity pending) {
        return pending != null && pending.isNullTheme(theme);
    }

    /**
     * Maps a theme to a mode: a normal theme from the skin center gives SELF and any other normal
     * theme gives CLASSIC, while active, auto-skin or inactive themes give DOWNLOAD. Example: an
     * auto-skin theme from the server saves DOWNLOAD.
     */
    public void applyThemeMode(ThemeDataEntity theme) {
        if (!theme.isActive() && !theme.isAutoSkin() && !theme.isInactive()) {
            if (theme.isSkinCenter()) {
                saveThemeMode(ThemeMode.SELF);
            } else {
                saveThemeMode(ThemeMode.CLASSIC);
            }
        } else {
            saveThemeMode(ThemeMode.DOWNLOAD);
        }
    }

    /**
     * Stored in preferences by name(), so renaming a constant changes how stored values read;
     * isClassicMode compares against CLASSIC's name.
     */
    public enum ThemeMode {
        CLASSIC,
        SELF, // from skin center
        DOWNLOAD
    }

    public static void saveThemeMode(ThemeMode mode) {
            PageUtility.DefaultPrefs.getInstance().putString("theme_THEME_MODE_VERSION_", mode.name());
    }

    /**
     * Wipes the theme state to classic and then notifies, unlike clearToClassic, which stays
     * silent.
     */
    public void resetToClassic() {
        if (DEBUG) {
            Log.v("ThemeDataManager", "ThemeDataManager resetClassicMode.");
        }
        clearToClassic();
        notifyThemeChanged();
    }

    /**
     * Clears the saved mode, saved key, per-source keys and in-memory theme without notifying; the
     * pending theme and strong-skin key are left as they are.
     */
    public void clearToClassic(){
        saveThemeMode(ThemeMode.CLASSIC);
        ThemeFileUtils.saveThemeKey("");
        ThemeStrategyUtils.removeAllThemeKeys("");
        mCurrentThemeKey = null;
        mCurrentTheme = null;
    }

    /**
     * Outside the classic look the pending theme's background wins when the holiday option is on;
     * next comes the active theme's background, then the default drawable. In the classic look it
     * returns the default drawable directly.
     */
    public Drawable getBgDrawable() {
        Drawable bgDrawable = null;
        if (!useClassicLook()) {
            ThemeDataEntity finalTheme = getActiveTheme();
            ThemeDataEntity pendingTheme = getPendingTheme();
            // Drawing the pending background marks a pending sync so later code knows the pending
            // theme was shown.
            if(pendingTheme != null  && ThemeStrategyUtils.isHolidayOptSkinEnabled()) {
                bgDrawable = pendingTheme.getBackgroundDrawable();
                if (bgDrawable != null) {
                    reportThemeUsage(pendingTheme);
                    ThemeDataManager.getInstance().setSyncPending(true);
                    return bgDrawable;
                }
            }
            if (finalTheme != null) {
                bgDrawable = finalTheme.getBackgroundDrawable();
                if (bgDrawable != null) {
                    if (DEBUG) {
                        Log.v("ThemeDataManager", "ThemeDataManager getBgDrawable themeKey:"
                                + finalTheme.getThemeKey());
                    }
                    reportThemeUsage(finalTheme);
                } else {
                    bgDrawable = getDefaultDrawable();
                }
            } else {
                bgDrawable = null;
                saveThemeMode(ThemeMode.CLASSIC);
                if (DEBUG) {
                    Log.e("ThemeDataManager", "get getBgDrawable fail. set ForceChanged!");
                }
                mForceChanged = true;
                notifyThemeChanged();
            }
        } else {
            bgDrawable = getDefaultDrawable();
        }
        return bgDrawable;
    }

    public void setSyncPending(boolean syncPending) {
        this.mSyncPending = syncPending;
    }

    public boolean isSyncPending() {
        return mSyncPending;
    }


    /**
     * The "seachbox_ui_ab" switch defaults to 2, and only the value 3 selects the new classic
     * asset. A theme's preview drawable is used first; without one, useClassicLook picks the
     * classic or theme-default asset, each taken from the preloaded cache before falling back to
     * resources.
     */
    public Drawable getSboxDrawable() {
        final int sboxui = AppConfig.getInstance().getSwitch("seachbox_ui_ab", 2);
        Drawable btnDrawable;
        if (!isClassicMode()) {
            ThemeDataEntity finalTheme = getActiveTheme();
            if (finalTheme != null) {
                btnDrawable = finalTheme.getPreviewDrawable();
                if (btnDrawable != null) {
                    if (DEBUG) {
                        Log.v("ThemeDataManager", "ThemeDataManager getSboxDrawable themeKey:"
                                + finalTheme.getThemeKey());
                    }
                    return btnDrawable;
                }
            }
            if(useClassicLook()){
                if (sboxui == 3) {
                    btnDrawable = DrawableResourceUtils.getPreloadedDrawable(R.drawable.sbox_bg_default_classic_new);
                    if (btnDrawable == null) {
                        btnDrawable = AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.sbox_bg_default_classic_new);
                    }
                }else{
                    btnDrawable = DrawableResourceUtils.getPreloadedDrawable(R.drawable.sbox_bg_default_classic);
                    if (btnDrawable == null) {
                        btnDrawable = AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.sbox_bg_default_classic);
                    }
                }
            }else{
                btnDrawable = DrawableResourceUtils.getPreloadedDrawable(R.drawable.sbox_bg_default_theme_default);
                if (btnDrawable == null) {
                    btnDrawable = AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.sbox_bg_default_theme_default);
                }
            }
        } else {
            if (sboxui == 3) {
                btnDrawable = DrawableResourceUtils.getPreloadedDrawable(R.drawable.sbox_bg_default_classic_new);
                if (btnDrawable == null) {
                    btnDrawable = AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.sbox_bg_default_classic_new);
                }
            }else{
                btnDrawable = DrawableResourceUtils.getPreloadedDrawable(R.drawable.sbox_bg_default_classic);
                if (DEBUG) {
                    if (btnDrawable != null) {
                        Log.d("PreloadUIResUtil", "sbox_bg_default_classic is nonull, " + System.currentTimeMillis());
                    } else {
                        Log.d("PreloadUIResUtil", "sbox_bg_default_classic is null " + System.currentTimeMillis());
                    }
                }
                if (btnDrawable == null) {
                    btnDrawable = AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.sbox_bg_default_classic);
                }
            }
        }
        return btnDrawable;
    }

    /**
     * Outside classic mode the active theme's composite drawable is used; otherwise, or when it is
     * null, the preloaded icon is used, and DrawableLoader only when nothing is preloaded.
     */
    public Drawable getSboxIconDrawable() {
        Drawable bgDrawable;
        if (!isClassicMode()) {
            ThemeDataEntity finalTheme = getActiveTheme();
            if (finalTheme != null) {
                bgDrawable = finalTheme.getCompositeDrawable();
                if (bgDrawable != null) {
                    if (DEBUG) {
                        Log.v("ThemeDataManager", "ThemeDataManager getSboxIconDrawable themeKey:"
                                + finalTheme.getThemeKey());
                    }
                    return bgDrawable;
                }
            }
        }
        bgDrawable = DrawableResourceUtils.getPreloadedDrawable(R.drawable.searchbox_image_search_icon);
        if (DEBUG) {
            if (bgDrawable != null) {
                Log.d("PreloadUIResUtil", "searchbox_image_search_icon is nonull, " + System.currentTimeMillis());
            } else {
                Log.d("PreloadUIResUtil", "searchbox_image_search_icon is null " + System.currentTimeMillis());
            }
        }
        if (bgDrawable == null) {
            bgDrawable = DrawableLoader.getDrawable(AppContextHolder.getAppContext().getResources(), R.drawable.searchbox_image_search_icon);
        }
        return bgDrawable;
    }

    /**
     * Both themes are fetched up front, so getActiveTheme's side effects happen even when the
     * plain logo is returned. Theme mode with no downloaded theme active gives the standard logo.
     * Otherwise a pending null theme's icon wins, then an inactive active theme's icon, then the
     * classic logo.
     */
    public Drawable getLogoDrawable() {
        Drawable logoDrawable;
        final Context context = AppContextHolder.getAppContext();
        ThemeDataEntity pendingTheme = getPendingTheme();
        ThemeDataEntity finalTheme = getActiveTheme();
        if (!isClassicMode() && !isDownloadedThemeActive()) {
            logoDrawable = DrawableResourceUtils.getPreloadedDrawable(R.drawable.home_header_logo);
            if (DEBUG) {
                if (logoDrawable != null) {
                    Log.d("PreloadUIResUtil", "home_header_logo is nonull, " + System.currentTimeMillis());
                } else {
                    Log.d("PreloadUIResUtil", "home_header_logo is null " + System.currentTimeMillis());
                }
            }
            if (logoDrawable == null) {
                logoDrawable = context.getResources().getDrawable(R.drawable.home_header_logo);
            }
        } else {
            if (pendingTheme != null && pendingTheme.isNullTheme(mCurrentTheme)) {
                logoDrawable = pendingTheme.getIconDrawable();
                if (logoDrawable != null) {
                    if (DEBUG) {
                        Log.v("ThemeDataManager", "ThemeDataManager getLogoDrawable themeKey:"
                                + pendingTheme.getThemeKey());
                    }
                    return logoDrawable;
                }
            } else if (finalTheme != null && finalTheme.isInactive()) {
                logoDrawable = finalTheme.getIconDrawable();
                if (logoDrawable != null) {
                    return logoDrawable;
                }
            }
            logoDrawable = DrawableResourceUtils.getPreloadedDrawable(R.drawable.home_header_logo_classic);
            if (DEBUG) {
                if (logoDrawable != null) {
                    Log.d("PreloadUIResUtil", "home_header_logo_classic is nonull, " + System.currentTimeMillis());
                } else {
                    Log.d("PreloadUIResUtil", "home_header_logo_classic is null " + System.currentTimeMillis());
                }
            }
            if (logoDrawable == null) {
                logoDrawable = context.getResources().getDrawable(R.drawable.home_header_logo_classic);
            }
        }
        return logoDrawable;
    }

    /**
     * When a pending theme exists only its icon command is considered, even if that command cannot
     * be used; the active theme is checked only when there is no pending theme. A command must be
     * non-empty and available, or the Baike date URL for now is returned.
     */
    public String getLogoCommand() {
        String logoCommand;
        ThemeDataEntity pendingTheme = getPendingTheme();
        ThemeDataEntity finalTheme = getActiveTheme();
        if (pendingTheme != null) {
            Protos.ThemeData themeIcon = pendingTheme.getProtoData();
            if (themeIcon != null) {
                logoCommand = themeIcon.getIcon().getCommand();
                if (!TextUtils.isEmpty(logoCommand)
                        && Utility.isCommandAvaliable(AppContextHolder.getAppContext(), logoCommand)) {
                    if (DEBUG) {
                        Log.v("ThemeDataManager", "ThemeDataManager getLogoCommand themeKey:"
                                + pendingTheme.getThemeKey() + ", command:" + logoCommand);
                    }
                    return logoCommand;
                }
            }
        } else {
            if (finalTheme != null && finalTheme.isInactive()) {
                Protos.ThemeData themeIcon = finalTheme.getProtoData();
                if (themeIcon != null) {
                    logoCommand = themeIcon.getIcon().getCommand();
                    if (!TextUtils.isEmpty(logoCommand)
                            && Utility.isCommandAvaliable(AppContextHolder.getAppContext(), logoCommand)) {
                        return logoCommand;
                    }
                }
            }
        }
        logoCommand = HeaderUtils.getBaikeDateUrl(System.currentTimeMillis());
        return logoCommand;
    }

    /**
     * Example: theme "t1" with background "bg.png" gives blurKey "t1_bg.png" and looks for
     * "t1_bg.png.blur" under the theme directory plus "t1/". With no active theme both keys are
     * empty, the loop matches nothing, and generateBlurBitmap answers null.
     */
    public void fetchBlurBitmap(BitmapCallback callback) {

        if (callback == null) {
            return;
        }
        String key = "";
        String blurKey = "";
        String fileName = "";
        String dirPath;
        File dir;
        //if classic mode, return default bitmap directly
        if (useClassicLook()) {
            callback.onBitmapReady(null);
            return;
        } else {
            final ThemeDataEntity curTheme = getActiveTheme();

            if (curTheme != null) {
                key = curTheme.getThemeKey();
                blurKey = key + "_" + curTheme.getBackgroundName();
            }

        }

        // A matching key with a recycled or missing bitmap falls through to the disk lookup; a
        // different key keeps the old cache object, whose fields are overwritten only when a blur
        // file is found.
        if (mBlurCache != null && TextUtils.equals(mBlurCache.cacheKey, blurKey)) {
            if (mBlurCache.cacheBitmap != null
                    && !mBlurCache.cacheBitmap.isRecycled()) {
                callback.onBitmapReady(mBlurCache.cacheBitmap);
                return;
            }
        } else {
            if (mBlurCache == null) {
                mBlurCache = new BlurCache();
            }
        }

        dirPath = ThemePaths.ThemeDirectory.getThemeDirPath() + key + "/";
        dir = new File(dirPath);

        if (!dir.exists()) {
            callback.onBitmapReady(null);
            return;
        }


            try {
                File[] children = dir.listFiles();
                for (File child : children) {
                    fileName = child.getName();

                    if (!TextUtils.isEmpty(blurKey) && fileName.equals(blurKey + ".blur")) {
                        mBlurCache.cacheKey = blurKey;
                        mBlurCache.cacheBitmap = BitmapFactory.decodeFile(dirPath + blurKey + ".blur");
                        callback.onBitmapReady(mBlurCache.cacheBitmap);
                        return;
                    }
                }
            } catch (OutOfMemoryError error) {
                error.fillInStackTrace();
                callback.onBitmapReady(null);
                return;
            }
            generateBlurBitmap(callback, dirPath);

    }

    /**
     * Checks the classic look and the active theme again under the instance monitor; only a
     * BitmapDrawable background is blurred, on a TaskExecutor task that gets the callback and the
     * theme directory path.
     */
    private void generateBlurBitmap(BitmapCallback callback, String cacheName) {
        synchronized (this) {
            if (callback == null) {
                return;
            }
            if (useClassicLook()) {
                callback.onBitmapReady(null);
                return;
            } else {
                final ThemeDataEntity curTheme = getActiveTheme();

                if (curTheme == null) {
                    callback.onBitmapReady(null);
                    return;
                }
                String keyName = curTheme.getThemeKey() + "_" + curTheme.getBackgroundName();
                Drawable bgDrawable = curTheme.getBackgroundDrawable();
                if (bgDrawable instanceof BitmapDrawable) {
                    TaskExecutor
                            .execute(new ThemeBlurTask(this, bgDrawable, keyName, callback, cacheName), "GenerateHomeBlur");
                } else {
                    callback.onBitmapReady(null);
                }
            }

        }
    }

    /**
     * Also true for a cache object whose key was never set, such as one just created in
     * fetchBlurBitmap.
     */
    public boolean hasBlurCache() {
        return mBlurCache != null && (mBlurCache.cacheKey == null || mBlurCache.cacheBitmap != null);
    }

    /**
     * Recycles the bitmap through ShareUtils before dropping the cache; release calls this on the
     * singleton.
     */
    private void releaseBlurCache() {
        if (mBlurCache != null) {
            if (mBlurCache.cacheBitmap != null) {
                ShareUtils.recycleBitmap(mBlurCache.cacheBitmap);
                mBlurCache.cacheBitmap = null;
            }
            mBlurCache.cacheKey = null;
        }
        mBlurCache = null;
    }


    public interface ThemeCallback {
        public void onThemeLoaded(ThemeDataEntity theme);
    }

    public interface BitmapCallback {
        public void onBitmapReady(Bitmap bitmap);
    }

    public void notifyThemeChanged() {
        RxBus.unregisterInternal(this);
    }

    /**
     * Builds the full key from the prefix and key; does nothing if either is empty. Deleting the
     * current theme also blanks the saved key, clears the in-memory state and refreshes; any other
     * theme is deleted only if it loads.
     */
    public void deleteTheme(String themePrefix, String themeKey) {
        if (!TextUtils.isEmpty(themePrefix)
                && !TextUtils.isEmpty(themeKey)) {
            String key = ThemeDataEntity.buildThemeKey(themePrefix, themeKey);
            if (TextUtils.equals(key, mCurrentThemeKey) && mCurrentTheme != null) {
                deleteThemeIfOwned(mCurrentTheme);
                ThemeFileUtils.saveThemeKey("");
                // Removes the preference key here even when deleteThemeIfOwned's delete failed,
                // since that method only removes it on success.
                ThemeStrategyUtils.removeThemeKeyFromPreference(mCurrentTheme.getSource(),mCurrentTheme.getThemeKey());
                mCurrentThemeKey = null;
                mCurrentTheme = null;
                ThemeManager.getInstance().refresh();
            } else {
                ThemeDataEntity theme = ThemeDataEntity.load(key);
                if (theme != null) {
                    deleteThemeIfOwned(theme);
                    ThemeStrategyUtils.removeThemeKeyFromPreference(theme.getSource(),theme.getThemeKey());
                }
            }
        }
    }

    /**
     * The per-source preference key is removed only when the theme's delete reports success.
     */
    private void deleteThemeIfOwned(final ThemeDataEntity theme) {
        if (theme == null) {
            return;
        }
        if(theme.delete()) {
             ThemeStrategyUtils.removeThemeKeyFromPreference(theme.getSource(),theme.getThemeKey());
            if (DEBUG) {
                Log.v("ThemeDataManager", "ThemeDataManager delete current theme!");
            }
        }

    }

    public boolean isForceChanged() {
        return mForceChanged;
    }

    public interface ApplyCallback {
        void onApplyResult(boolean result);
    }

    /**
     * Sends three reports for the theme: a statistics event with key, banner URL and a "1"/"0"
     * login flag; a UBC event with the version as skinid and the login flag as type; and, for
     * visible themes only, a JSON report with themekey, key and is_login.
     */
    private void reportThemeUsage(ThemeDataEntity theme){
        String loginStr = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext()).isLogin() ? "1"
                : "0";
        StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "010161", theme.getThemeKey()+"|"
                +theme.getBannerUrl()+"|"+loginStr);
        HashMap<String, String> setMap = new HashMap<String, String>();
        setMap.put("skinid", theme.getVersion());
        setMap.put("type", loginStr);
        UBC.onEvent("227", setMap);
        if (theme.isVisible()) {
            JSONObject skinShowObject = new JSONObject();
            try {
                skinShowObject.put("themekey", theme.getThemeKey());
                skinShowObject.put("key", theme.getBannerUrl());
                skinShowObject.put("is_login", loginStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            DomesticServiceManager.getInstance().reportVmgdb("0020100269n", skinShowObject);
        }
    }

    public Drawable getDefaultDrawable() {
        return mDefaultDrawable;
    }

    /**
     * Reuses the cached pending theme while it is inside its valid period, and otherwise reloads
     * it from the strong-skin key, which may give null.
     */
    public ThemeDataEntity getPendingTheme() {
        if (mPendingTheme == null || !mPendingTheme.isInValidPeriod()) {
            mPendingTheme = loadPendingTheme();
        }
        return mPendingTheme;
    }

    /**
     * An expired theme, or one with invalid data or outside its valid period, clears the
     * strong-skin key and gives null; a key whose theme fails to load is kept.
     */
    public ThemeDataEntity loadPendingTheme() {
        String strongKey = ThemeStrategyUtils.getStrongSkinKey();
        if (!TextUtils.isEmpty(strongKey)) {
            ThemeDataEntity theme = ThemeDataEntity.load(strongKey);
            if (theme != null) {
                if (!theme.isExpired()) {
                    if (theme.checkValid(true) && theme.isInValidPeriod()) {
                        return theme;
                    }
                    ThemeStrategyUtils.clearStrongSkinKey();
                }else{
                    ThemeStrategyUtils.clearStrongSkinKey();
                }
            }
        }
        return null;
    }

    /**
     * Clears the stored strong-skin key and the in-memory pending state together, so
     * getPendingTheme will not reload the same theme.
     */
    public void clearPendingTheme() {
        ThemeStrategyUtils.clearStrongSkinKey();
        mPendingTheme = null;
        mSyncPending = false;
    }
}
