/*
 * Process-wide holder of the app's skin (night-mode) resources. init wraps the app's base
 * resources in a SkinResources and, if a skin name is saved in preferences, starts a
 * SkinLoadThread; getResources blocks until that load reports status 2. setSkinName switches or
 * clears the skin, using a per-name cache and applying a finished load only if its name is still
 * the one requested. Loading copies the skin apk from the assets to a file, builds Resources from
 * it and installs them as the single key in SkinResources.
 */
package com.baidu.searchbox.skin;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.common.config.GlobalConfig;
import com.baidu.searchbox.skin.prefs.SkinPrefs;
import com.baidu.searchbox.skin.resource.SkinPackage;
import com.baidu.searchbox.util.MutablePair;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class SkinManager {

    public static final String TAG = SkinManager.class.getSimpleName();
    public static final boolean DEBUG = GlobalConfig.GLOBAL_DEBUG;

    public Context mAppContext;
    public SkinResources skinResources;

    /**
     * Name most recently requested through setSkinName; a finished load is applied only while its
     * name still equals this, and clearSkin sets it to null.
     */
    public volatile String skinName;
    /**
     * Valid loaded packages by name; accessed under the SkinManager.class lock because the loader
     * thread fills it.
     */
    public final Map<String, SkinPackage> skinCache = new HashMap<>();

    /**
     * True while readers must wait for a load; set once an async load has been requested and reset
     * by waitForResources after status reaches 2.
     */
    public volatile boolean loading;
    public final Object loadLock = new Object();
    // 0: not loaded, 1: loading, 2: loaded
    public volatile int resourceLoadStatus = 0;
    static {
        // Runs once, when the class is first initialized, before any instance exists.
        SkinVersionControl.checkSkinUpgrade();
    }
    private SkinManager() {
    }

    public static SkinManager getInstance() {
        if (sInstance == null) {
            synchronized (SkinManager.class) {
                if (sInstance == null) {
                    sInstance = new SkinManager();
                }
            }
        }
        return sInstance;
    }

    public static SkinManager sInstance;

    /**
     * Throws if context is null or its application context is not a ResourcesProvider. When
     * preferences hold a skin name, its load starts in the background and getResources blocks
     * until it ends.
     */
    public void init(Context context) {
        if (DEBUG) {
            Log.d(TAG, "init start.");
        }

        if (context == null) {
            throw new IllegalArgumentException("the arg 'context' is null");
        }
        Context appContext = context.getApplicationContext();
        if (!(appContext instanceof ResourcesProvider)) {
            throw new IllegalStateException("the 'appContext' is not SearchboxApplication");
        }
        mAppContext = appContext;
        skinResources = new SkinResources(((ResourcesProvider) mAppContext).getResources2());
        String currentSkinName = SkinPrefs.getCurrentSkin();
        if (!TextUtils.isEmpty(currentSkinName)) {
            if (!loading) {
                loadResourcesAsync(currentSkinName, new SkinApplyCallback(this));
                loading = true;
            }
            if (DEBUG) {
                Log.d(TAG, "init end.");
            }
        }
    }


    /**
     * While status is already 1, no thread starts and the given callback never runs. Status is
     * never reset to 0, so after one load ends at 2 a later request starts a new thread.
     */
    private void loadResourcesAsync(String skinName, SkinLoadCallback callback) {
        synchronized (loadLock) {
            if (DEBUG) {
                Log.d(TAG, "asyncLoadResources start.");
            }
            if (resourceLoadStatus != 1) {
                resourceLoadStatus = 1;
                new SkinLoadThread(this, "loadNightModeResources", skinName, callback).start();
                if (DEBUG) {
                    Log.d(TAG, "asyncLoadResources end.");
                }
            }
        }
    }
    public static int getResourceLoadStatus(SkinManager skinManager) {
        return skinManager.resourceLoadStatus;
    }
    public static int setResourceLoadStatus(SkinManager skinManager, int resourceLoadStatus) {
        return (skinManager.resourceLoadStatus = resourceLoadStatus);
    }
    public static long setThreadId(SkinManager skinManager, long threadId) {
        return (skinManager.threadId = threadId);
    }
    public static Object getLoadLock(SkinManager skinManager) {
        return skinManager.loadLock;
    }
    public static SkinPackage loadNightSkinFile(SkinManager skinManager, SkinPackage skinPackage) {
        return skinManager.loadNightSkin(skinPackage);
    }
    /**
     * Waits until the loader sets status 2, waking at least every 2000 ms to check again; an
     * interrupt is printed and the wait goes on. In debug builds a call on the loader thread
     * throws, because that thread would wait on itself.
     */
    private void waitForResources() {
        if (DEBUG) {
            if (Thread.currentThread().getId() == threadId) {
                throw new RuntimeException("call get resource on wrong thread.");
            }
        }
        if (loading) {
            if (DEBUG) {
                Log.i(TAG, "waitLoadResource start. mResourceLoadStatus: " + resourceLoadStatus
                        + " Thread id: " + Thread.currentThread().getId());
            }
            synchronized (loadLock) {
                while (resourceLoadStatus != 2) {
                    try {
                        loadLock.wait(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Later calls skip the wait until another load sets the flag again.
            loading = false;
            if (DEBUG) {
                Log.i(TAG, "waitLoadResource end.");
            }
        }
    }

    /**
     * Id of the latest loader thread, recorded only in debug builds for the wrong-thread check.
     */
    public long threadId;
    public static void applySkinToManager(SkinManager skinManager, SkinPackage skinPackage) {
        skinManager.applySkinResources(skinPackage);
    }
    /**
     * An invalid package leaves the current keys as they are; a valid one replaces them with one
     * key for its resources and package name.
     */
    private void applySkinResources(SkinPackage skinPackage) {
        if (skinPackage.isValid()) {
            skinResources.clear();
            skinResources.addKey(new ResourcesWrapper.ResourceKey(skinPackage.getResources(), skinPackage.getPackageName()));
        }
    }

    public static void applySkinByName(SkinManager skinManager, String name, SkinPackage skinPackage) {
        skinManager.applyLoadedSkin(name, skinPackage);
    }
    private ColorFilter createSkinColorFilter() {
        return new PorterDuffColorFilter(0x7f000000, PorterDuff.Mode.SRC_ATOP);
    }

    private void checkInitialized() {
        if (!isInitialized()) {
            throw new IllegalStateException(SkinManager.class.getSimpleName() + " is not inited yet");
        }
    }

    public boolean isInitialized() {
        return mAppContext != null && skinResources != null;
    }

    /**
     * An empty name clears the skin, and a name equal to the saved one changes nothing else.
     * Otherwise a cached package is applied at once, and an uncached one is loaded in the
     * background and applied through NamedSkinLoadCallback.
     */
    public void setSkinName(String skinName) {
        this.skinName = skinName;
        if (TextUtils.isEmpty(skinName)) {
            clearSkin();
        } else if (!TextUtils.equals(skinName, SkinPrefs.getCurrentSkin())) {
            SkinPackage skinPackage;
            synchronized (SkinManager.class) {
                skinPackage = skinCache.get(skinName);
            }
            if (skinPackage == null) {
                loadResourcesAsync(skinName, new NamedSkinLoadCallback(this, skinName));
                // Readers wait for the new skin, as they do for the one init loads.
                loading = true;
            } else {
                applyLoadedSkin(skinName, skinPackage);
            }
        }
    }

    /**
     * Skips a package that is invalid or whose name no longer matches the latest request, so a
     * slow load cannot override a newer choice. On success the name is saved and an event with
     * true is built.
     */
    private void applyLoadedSkin(String skinName, SkinPackage skinPackage) {
        if (skinPackage.isValid() && TextUtils.equals(skinName, this.skinName)) {
            applySkinResources(skinPackage);
            SkinPrefs.setCurrentSkin(skinName);
            postEvent(new SkinChangeEvent(true));
        }
    }

    /**
     * Does nothing when no skin is saved; otherwise throws IllegalStateException if init has not
     * run.
     */
    private void clearSkin() {
        if (!TextUtils.isEmpty(SkinPrefs.getCurrentSkin())) {
            checkInitialized();
            this.skinName = null;
            skinResources.clear();
            SkinPrefs.setCurrentSkin("");
            postEvent(new SkinChangeEvent(false));
        }
    }

    /**
     * Returns the package it was given. Resources are built only when the name is valid and the
     * file is ready, and a build failure is printed with setResources skipped. Only packages that
     * end up valid are cached, so callers must still check isValid.
     */
    private SkinPackage loadNightSkin(SkinPackage skin) {
        if (skin != null) {
            if (skin.isNameValid() && copySkinFromAssets(skin)) {
                checkInitialized();
                try {
                    skin.setResources(
                            SkinResourceFactory.createResources(
                                    SkinResourceFactory.createAssetManager(skin.file),
                                    skinResources.getDisplayMetrics(),
                                    skinResources.getConfiguration()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                skin.setPackageName("com.baidu.searchbox.skin.night");
                if (skin.isValid()) {
                    synchronized (SkinManager.class) {
                        skinCache.put(skin.name, skin);
                    }
                }
            }
        }
        return skin;
    }

    private boolean copySkinFromAssets(SkinPackage skin) {
        return isSkinFileComplete(skin) || copySkinFromAssetsStream(skin);
    }

    /**
     * Compares the file with the size saved at the last copy: a 1000-byte file with 1000 saved
     * counts as complete, while a missing or empty file or any mismatch does not.
     */
    public boolean isSkinFileComplete(SkinPackage skin) {
        return skin.file != null && skin.file.exists() && skin.file.length() > 0
                && skin.file.length() == SkinPrefs.getCurrentSkinFileSize();
    }

    // Copies the skin apk out of the assets when the file size differs from the asset's.
    private boolean copySkinFromAssetsStream(SkinPackage skin) {
        if (DEBUG) {
            Log.i(TAG, "skinPath:" + skin.file);
        }
        if (skin.file != null) {
            InputStream is = null;
            BufferedOutputStream bos = null;
            try {
                is = mAppContext.getAssets().open(skin.apkPath);
                // available() is taken as the asset's full size and saved before copying, and
                // isSkinFileComplete later compares the file against it.
                int size = is.available();
                // Equal sizes skip the copy but still count as success.
                if (skin.file.length() != size) {
                    skin.file.delete();
                    SkinPrefs.setCurrentSkinFileSize(size);
                    BufferedInputStream bis = new BufferedInputStream(is);
                    bos = new BufferedOutputStream(new FileOutputStream(skin.file));
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = bis.read(buffer)) != -1) {
                        bos.write(buffer, 0, len);
                    }
                }
                return true;
            } catch (IOException e) {
                if (DEBUG) {
                    throw new RuntimeException(e);
                }
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (bos != null) {
                        bos.close();
                    }
                } catch (IOException e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return false;
    }

    /**
     * Waits for any pending load, then returns the skin-aware resources. Before init there is no
     * context, so it returns null.
     */
    public Resources getResources() {
        if (loading) {
            waitForResources();
        }
        return getSkinResourcesOrDefault();
    }

    private Resources getSkinResourcesOrDefault() {
        return skinResources == null ? getAppResources() : skinResources;
    }

    private Resources getAppResources() {
        return mAppContext != null ? ((ResourcesProvider) mAppContext).getResources2() : null;
    }

    /**
     * Does not wait for a pending load. Before init it pairs the app's base resources with the
     * unchanged id.
     */
    public MutablePair<Resources, Integer> getResourcesWithId(int resId) {
        return isInitialized()
                ? skinResources.getResourcesWithId(resId)
                : new MutablePair<>(getAppResources(), resId);
    }

    private void postEvent(SkinChangeEvent e) {
        RxBus.unregisterInternal(e);
    }

    /**
     * Built with true when a skin is applied and false when it is cleared.
     */
    public static class SkinChangeEvent {
        public final boolean isNightMode;

        public SkinChangeEvent(boolean isNightMode) {
            this.isNightMode = isNightMode;
        }
    }

    /**
     * Called on the loader thread, before the load is marked finished, with the package that was
     * built.
     */
    interface SkinLoadCallback {
        void onSkinLoaded(SkinPackage skinPackage);
    }
}
