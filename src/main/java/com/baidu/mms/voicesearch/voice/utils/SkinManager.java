/*
 * Loads each entry's skin JSON for the current skin name into an in-memory map and answers
 * slash-separated key-path lookups for colors, text and drawables from it. setCurrentSkinName
 * drives loading: it records the name, then addSkinsIntoMap checks the start/end window kept in
 * DefaultPrefs, asks checkNeedAddToMap whether the cached JSON for that entry is stale, reads the
 * skin file (night falls back to assets) and stores the parsed object with the skin name it was
 * loaded for. Drawable values come either from app resources ("R.drawable." prefix) or from image
 * files under the skin image directory, optionally held in a soft-reference cache keyed by the
 * value string. Static helpers build storage paths under the app files directory and keep the time
 * window and GIF frame counts in DefaultPrefs.
 */
package com.baidu.mms.voicesearch.voice.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.TaskDispatcher;
import com.baidu.mms.voicesearch.voice.bean.dao.SkinTemplateDao;
import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.common.FileUtil;
import com.baidu.searchbox.config.DefaultPrefs;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * mms中间件皮肤管理类
 */
public class SkinManager {

    /**
     * 默认皮肤名字字段
     */
    public static final String SKIN_DEFAULT_NAME = "defaultSkin";

    /**
     * 皮肤夜间模式名字
     */
    public static final String SKIN_NIGHT_NAME = "night";

    /**
     * 皮肤版本字段后缀
     */
    public static final String SKIN_VERSION_KEY = "Version";

    /**
     * 底部栏分类皮肤对应的Entry名字
     */
    public static final String SKIN_ENTRY_BOTTOM_BAR_SCREEN = "BottomBarCategorySkin";

    /**
     * 搜索框分类皮肤对应的Entry名字
     */
    public static final String SKIN_ENTRY_SEARCH_BOX_CATEGORY = "SearchBoxCategorySkin";

    /**
     * 唤醒界面对应的Entry名字
     */
    public static final String SKIN_ENTRY_WAKE_UP_SCREEN = "WakeUpScreenSkin";

    /**
     * 弱网界面对应的Entry名字
     */
    public static final String SKIN_ENTRY_WEAK_SCREEN = "WeakScreenSkin";

    /**
     * 提示型反馈界面对应的Entry名字
     */
    public static final String SKIN_ENTRY_RESULT_GUIDE_DIALOG = "ResultGuideDialog";

    /**
     * 设置页对应的Entry名字
     */
    public static final String SKIN_ENTRY_SETTING_PAGE = "SettingPage";

    /**
     * 第三类返回界面
     */
    public static final String SKIN_ENTRY_THIRD = "ThirdScreenSkin";

    /**
     * 语音键盘界面
     */
    public static final String SKIN_ENTRY_INPUT_DIALOG = "InputDialogSkin";

    /**
     * 语音渠道内部落地页界面
     */
    public static final String SKIN_ENTRY_SOUND_CHANNEL_INNER = "SoundChannelInnerSiteScreenSkin";

    /**
     * 语音渠道外部落地页界面
     */
    public static final String SKIN_ENTRY_SOUND_CHANNEL_OUTER = "SoundChannelOuterSiteScreenSkin";

    /**
     * 皮肤存放路径
     */
    public static final String SKIN_PATH = "mms/VoiceSkins";

    /**
     * 皮肤缓存目录根目录
     */
    public static final String SKIN_TEMP_PATH = "mms/temp/VoiceSkins";

    /**
     * Parent of the skin, middleware and image temp folders; getTempPath resolves it under the app
     * files directory.
     */
    public static final String TEMP_PATH = "mms/temp";

    /**
     * 默认皮肤文件名
     */
    public static final String ASSETS_SKIN_NAME = "DefaultSkin";

    /**
     * 夜间模式皮肤文件名
     */
    public static final String ASSETS_SKIN_NIGHT_NAME = "BottomBarCategorySkin_night";

    /**
     * Relative middleware skin folder; getMiddleWareSkinPath resolves it under the files
     * directory, and it also prefixes the default middleware skin file paths.
     */
    public static final String MIDDLE_WARE_SKIN_PATH = "mms/MiddleWareSkins";

    /**
     * Temp counterpart of MIDDLE_WARE_SKIN_PATH, resolved by getMiddleWareSkinTempPath.
     */
    public static final String MIDDLE_WARE_SKIN_TEMP_PATH = "mms/temp/MiddleWareSkins";

    //默认中间件皮肤名
    public static final String ASSETS_MIDDLE_WARE_SKIN_NAME = "MiddleWareDefaultSkin";

    //默认中间件夜间皮肤名
    public static final String ASSETS_MIDDLE_WARE_SKIN_NIGHT_NAME = "MiddleWareDefaultSkin_night";

    /**
     * Default input dialog skin file name, joined under SKIN_PATH by
     * getInputDialogDefaultSkinFile.
     */
    public static final String INPUT_DIALOG_SKIN_NAME = "InputDialogDefaultSkin";

    /**
     * Follows the entry_skinName pattern of getSkinFileName: SKIN_ENTRY_INPUT_DIALOG + "_" +
     * SKIN_NIGHT_NAME gives exactly this string, as ASSETS_SKIN_NIGHT_NAME does for the bottom bar
     * entry.
     */
    public static final String INPUT_DIALOG_SKIN_NIGHT_NAME = "InputDialogSkin_night";

    /**
     * Folder for skin image files; getSkinDrawableFromFile resolves drawable file names relative
     * to it.
     */
    public static final String SKIN_IMAGE_PATH = "mms/Images";

    /**
     * Temp counterpart of SKIN_IMAGE_PATH, resolved by getSkinImageTempPath.
     */
    public static final String SKIN_IMAGE_TEMP_PATH = "mms/temp/Images";

    /**
     * Preference key for the skin validity start time in milliseconds, read by checkIsSkinExpire.
     */
    public static final String KEY_SKIN_START_TIME = "skin_start_time";

    /**
     * Preference key for the validity end time; an unset or zero value turns off expiry checking.
     */
    public static final String KEY_SKIN_END_TIME = "skin_end_time";

    /**
     * Log tag for every AppLogger call here.
     */
    public static final String TAG = "SkinManager";

    // 存储皮肤的HashMap
    public HashMap<String, JSONObject> mSkinsMaps;

    // 存储皮肤名的HashMap，用于判断当前的皮肤与本地存储的皮肤是否一样，如果一样，就不处理，不一样则重新读取
    public HashMap<String, String> mSkinsNameMaps;

    // 当前皮肤名
    public String mCurrentSkinName;

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a reference
     * before the constructor has finished.
     */
    public static volatile SkinManager instance;

    /**
     * Keyed by the skin value string (image file name or resource reference), not by key path, so
     * two key paths pointing at the same image share one entry; the GC may clear entries, after
     * which lookups return null.
     */
    public Map<String, SoftReference<Drawable>> mSoftReferenceCacheDrawable = new HashMap<>();

    /**
     * Middle part of the preference key built by getGifCountKey.
     */
    public static final String GIF_COUNT_KEY = "GifCount";

    /**
     * 获取单例对象
     */
    public static SkinManager getInstance() {
        // First check skips locking once the instance exists; the second check inside the lock
        // stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (SkinManager.class) {
                if (instance == null) {
                    instance = new SkinManager();
                }
            }
        }
        return instance;
    }

    /**
     * Private so getInstance is the only way in; the maps stay null until initMap runs.
     */
    private SkinManager() {
    }

    /**
     * Reloads one entry's skin into mSkinsMaps when the window is valid and the cached copy is
     * missing or belongs to another skin name; a null context does nothing.
     */
    private void addSkinsIntoMap(Context context, String entry) {
        if (context == null) {
            return;
        }
        // Must run first because the size() calls below would fail on maps that were never
        // created.
        initMap();

        // Outside the time window every cached entry is dropped and nothing is loaded, so all
        // later lookups return null until the window is valid again.
        if (checkIsSkinExpire()) {
            if (mSkinsNameMaps.size() > 0) {
                mSkinsNameMaps.clear();
            }

            if (mSkinsMaps.size() > 0) {
                mSkinsMaps.clear();
            }
            return;
        }

        // checkNeedAddToMap has already removed a stale entry, so returning here only happens when
        // the cached copy is current.
        boolean needAdd = checkNeedAddToMap(context, entry);
        if (!needAdd) {
            // 不需要替换，直接return
            return;
        }
        // An empty or unreadable file leaves the entry absent from both maps, so lookups for it
        // return null.
        String skinsJson = getSkinsJson(context, entry);
        if (!TextUtils.isEmpty(skinsJson)) {
            JSONObject skinsObject = null;
            try {
                skinsObject = new JSONObject(skinsJson);
            } catch (JSONException e) {
                e.printStackTrace();
                // Malformed JSON is logged and the entry stays absent.
                return;
            }
            addSkinsIntoMap(skinsObject, entry);
        }
    }

    /**
     * Pairs the parsed object with mCurrentSkinName; checkNeedAddToMap later compares against that
     * stored name to decide whether to reparse.
     */
    private void addSkinsIntoMap(JSONObject skinsObject, String entry) {
        if (skinsObject != null) {
            mSkinsMaps.put(entry, skinsObject);
            AppLogger.i(TAG, "addSkinsIntoMap: mSkinsMaps put:" + entry + "skinsJson=" + skinsObject.toString());
            // 保存皮肤名到内存
            mSkinsNameMaps.put(entry, mCurrentSkinName);
            AppLogger.i(TAG, "addSkinsIntoMap: mCurrentEntry =" + entry + "mCurrentSkinName =" + mCurrentSkinName);
        }
    }

    /**
     * 判断皮肤是否过期
     */
    private boolean checkIsSkinExpire() {
        //夜间模式不判断皮肤是否过期
        if (mCurrentSkinName != null && mCurrentSkinName.equals("night")) {
            // Night skin bypasses the time window entirely.
            return false;
        }
        boolean isExpire = false;
        // Default end time is 0, which means no window. Example: start 1000, end 2000 gives
        // expired at 999, valid at 1500, expired at 2000 because the end is exclusive.
        long endTime = getSkinEndTime();
        if (endTime > 0) {
            long startTime = getSkinStartTime();
            long currentTime = System.currentTimeMillis();
            if (currentTime < startTime || currentTime >= endTime) {
                isExpire = true;
            }
        }
        return isExpire;
    }

    /**
     * 检验皮肤是否需要重新解析到HashMap中，判断是否能够走缓存逻辑
     *
     * @param context 上下文
     * @param entry Entry
     * @return 需要重新解析，返回true，否则返回false
     */
    private boolean checkNeedAddToMap(Context context, String entry) {
        // Creates the maps if this is the first call, since both branches below touch them.
        initMap();
        // 内置皮肤模板更新成功后，清除所有缓存信息，重新加载
        boolean needReplaceMap = SkinTemplateDao.isInnerTemplateUpdatedSuccess(context);
        if (needReplaceMap) {
            if (mSkinsNameMaps.size() > 0) {
                mSkinsNameMaps.clear();
            }
            if (mSkinsMaps.size() > 0) {
                mSkinsMaps.clear();
            }
            // The flag is reset right after scheduling the task, so only the first call after an
            // update triggers this wipe; later calls fall through to the per-entry check.
            TaskDispatcher.getSharedInstance().addToAsyncWorkingLoop(new SkinClearTask(this, context));
            // 更新成功后，归为为失败状态，等待下次检测更新
            SkinTemplateDao.setInnerTemplateUpdateState(context, false);
        } else {
            // Cache is reused only when the stored name is non-empty and equal to the current skin
            // name; any other case removes the stored name and forces a reparse.
            if (mSkinsNameMaps.containsKey(entry)) {
                String skinName = mSkinsNameMaps.get(entry);
                if (!TextUtils.isEmpty(skinName)
                    && skinName.equals(mCurrentSkinName)) { // 当前皮肤名字和缓存到内存中的皮肤名字一样，不需要重新解析
                    return false;
                } else {
                    mSkinsNameMaps.remove(entry);
                    // 皮肤名变了，需要重新解析，也要移除mSkinsMaps的entry
                    needReplaceMap = true;
                }
            } else {
                needReplaceMap = true;
            }
            // Runs even when no name was stored, so a JSON object without a matching name entry is
            // also discarded before reloading.
            if (mSkinsMaps.containsKey(entry)) {
                // 皮肤名变了，需要重新解析，也要移除mSkinsMaps的entry
                needReplaceMap = true;
                mSkinsMaps.remove(entry);
            }
        }
        // True means the caller must read and parse the skin file again.
        return needReplaceMap;
    }

    /**
     * 清除在内存中保存的皮肤图片
     */
    public void clearImageCache() {
        // Empties the whole drawable cache; maps of skin JSON are left untouched.
        AppLogger.i(TAG, "clearImageCache");
        if (mSoftReferenceCacheDrawable != null) {
            mSoftReferenceCacheDrawable.clear();
        }
    }

    /**
     * 当退出是删除在内存中对应到图片
     */
    private void clearImageInCache(String imagePathId) {
        // Called after a cache hit in a non-init lookup, so a preloaded drawable is served once
        // and then evicted.
        AppLogger.i(TAG, "从缓存中删除图片-->clearImageInCache: key=" + imagePathId);
        if (!TextUtils.isEmpty(imagePathId)
            && mSoftReferenceCacheDrawable != null
            && mSoftReferenceCacheDrawable.containsKey(imagePathId)) {
            mSoftReferenceCacheDrawable.remove(imagePathId);
        }
    }

    /**
     * 获取默认皮肤的路径
     *
     * @return 默认皮肤的路径
     */
    public static String getDefaultSkinFile() {
        // Relative path, not under the files directory; getSkinsJson uses the same SKIN_PATH
        // prefix for its assets fallback.
        return SKIN_PATH + File.separator + ASSETS_SKIN_NAME;
    }

    /**
     * 获取夜间模式皮肤文件
     */
    public static String getDefaultNightSkinFile() {
        // Equals the assets path getSkinsJson builds for the bottom bar entry in night mode,
        // "mms/VoiceSkins/BottomBarCategorySkin_night".
        return SKIN_PATH + File.separator + ASSETS_SKIN_NIGHT_NAME;
    }

    /**
     * Returns an empty string for a null context rather than a path, as do the other context-based
     * path helpers.
     */
    public static String getMiddleWareSkinPath(Context context) {
        if (context == null) {
            return "";
        }
        return context.getFilesDir().getAbsolutePath() + File.separator + MIDDLE_WARE_SKIN_PATH;
    }

    public static String getMiddleWareSkinTempPath(Context context) {
        if (context == null) {
            return "";
        }
        return context.getFilesDir().getAbsolutePath() + File.separator + MIDDLE_WARE_SKIN_TEMP_PATH;
    }

    /**
     * 默认中间件皮肤
     */
    public static String getDefaultMiddleWareSkinFile() {
        // Relative path "mms/MiddleWareSkins/MiddleWareDefaultSkin", built like
        // getDefaultSkinFile.
        return MIDDLE_WARE_SKIN_PATH + File.separator + ASSETS_MIDDLE_WARE_SKIN_NAME;
    }

    public static String getMiddleWareNightSkinFile() {
        return MIDDLE_WARE_SKIN_PATH + File.separator + ASSETS_MIDDLE_WARE_SKIN_NIGHT_NAME;
    }

    public static String getInputDialogDefaultSkinFile() {
        return SKIN_PATH + File.separator + INPUT_DIALOG_SKIN_NAME;
    }

    public static String getInputDialogNightSkinFile() {
        return SKIN_PATH + File.separator + INPUT_DIALOG_SKIN_NIGHT_NAME;
    }

    /**
     * 设置当前的皮肤
     *
     * @param context 上下文
     * @param currentEntry 当前的Entry
     * @param skinName 皮肤名字
     */
    public void setCurrentSkinName(Context context, String currentEntry, String skinName) {
        // Stored before loading because addSkinsIntoMap and getSkinsJson read mCurrentSkinName.
        mCurrentSkinName = skinName;
        AppLogger.i(TAG, "setCurrentSkinName: entry=" + currentEntry + ",skinName= " + mCurrentSkinName);
        // An empty entry or skin name updates only the stored name; nothing is loaded or cleared.
        if (!TextUtils.isEmpty(currentEntry) && !TextUtils.isEmpty(mCurrentSkinName)) {
            // 更新skins到map中
            addSkinsIntoMap(context, currentEntry);
        }
    }

    /**
     * Returns null both when the value was never cached and when the GC has cleared the soft
     * reference.
     */
    private Drawable getDrawableFromCache(String imagePathId) {
        if (mSoftReferenceCacheDrawable != null) {
            SoftReference<Drawable> reference = mSoftReferenceCacheDrawable.get(imagePathId);
            if (reference != null) {
                return reference.get();
            }
        }
        return null;
    }

    /**
     * The value is a file name relative to the skin image folder; a missing file or a directory
     * yields null, and an OutOfMemoryError while decoding is swallowed and also yields null.
     */
    private Drawable getSkinDrawableFromFile(Context context, String value) {
        String imagePath = getSkinImagePath(context) + File.separator + value;
        File file = new File(imagePath);
        if (!file.exists() || file.isDirectory()) {
            // 不存在，或者是目录，则不解析成Drawable
            return null;
        }
        Drawable drawable = null;
        try {
            long st = System.currentTimeMillis();
            drawable = Drawable.createFromPath(imagePath);
            AppLogger.i(TAG, "decode图片drawableName：" + value + " 耗时：" + (System.currentTimeMillis() - st) + "ms");
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * 从资源文件解析对应drawable
     */
    private Drawable getSkinDrawableFromResource(Context context, String resName) {
        // Expects "R.<type>.<name>": "R.drawable.icon" splits into [R, drawable, icon] and looks
        // up name "icon" of type "drawable" in the app package. Fewer than three parts, an id of 0
        // (not found) or a missing resource yields null.
        if (context == null || TextUtils.isEmpty(resName)) {
            return null;
        }
        String[] drawableSplit = resName.split("\\.");
        Drawable drawable = null;
        if ((drawableSplit != null) && (drawableSplit.length >= 3)) {
            int drawableResId
                = context.getResources().getIdentifier(drawableSplit[2], drawableSplit[1], context.getPackageName());
            if (drawableResId != 0) {
                try {
                    drawable = context.getResources().getDrawable(drawableResId);
                } catch (Resources.NotFoundException e) {
                    // 资源不存在时返回null
                }
            }
        }
        return drawable;
    }

    /**
     * No parsing here; callers get the raw string, such as "#FF0000", or null.
     */
    public String getSkinColorWithKey(String entry, String keyPath) {
        return getValueWithKey(entry, keyPath);
    }

    /**
     * Non-init lookup: nothing is added to the cache, and a cache hit is evicted after use.
     */
    public Drawable getSkinDrawableWithKey(Context context, String entry, String keyPath) {
        return getSkinDrawableWithKey(context, entry, keyPath, false);
    }

    /**
     * 通过key获取皮肤的图片
     */
    public Drawable getSkinDrawableWithKey(Context context, String entry, String keyPath, boolean isFirstInit) {
        // With isFirstInit true the result is stored in the soft cache and a hit stays cached;
        // with false the drawable is decoded fresh and any cached copy is removed once returned.
        Drawable resultDrawable = null;
        String value = getValueWithKey(entry, keyPath);
        if (TextUtils.isEmpty(value)) {
            return resultDrawable;
        }
        // Cache lookup uses the value, so a change of skin that points to a different file name
        // misses the old entry.
        Drawable drawableFromCache = getDrawableFromCache(value);
        if (drawableFromCache != null) {
            resultDrawable = drawableFromCache;
            AppLogger.i(TAG, "getSkinDrawableWithKey hit cache" + keyPath);
            AppLogger.d(TAG, "命中缓存-->keyPath:" + keyPath);
            if (!isFirstInit) {
                clearImageInCache(value);
            }
        } else {
            Drawable drawable = null;
            // Only the "R.drawable." prefix goes to resources; every other value is treated as an
            // image file name.
            if (value.startsWith("R.drawable.")) {
                drawable = getSkinDrawableFromResource(context, value);
            } else {
                drawable = getSkinDrawableFromFile(context, value);
            }
            // The non-init path returns whatever was decoded, possibly null, without caching it.
            if (!isFirstInit) {
                //如果是图片切换，返回后，需要释放掉图片
                resultDrawable = drawable;
            } else {
                //如果是初始化一定不能null
                if (drawable == null) {
                    // A failed decode during init caches nothing, so a later lookup tries to
                    // decode again.
                    return resultDrawable;
                }
                resultDrawable = drawable;
                SoftReference<Drawable> softReference = new SoftReference<>(resultDrawable);
                // An existing entry for the same value is not overwritten.
                if (mSoftReferenceCacheDrawable != null
                    && softReference != null
                    && !mSoftReferenceCacheDrawable.containsKey(value)) {
                    mSoftReferenceCacheDrawable.put(value, softReference);
                }
            }
        }
        return resultDrawable;
    }

    /**
     * 通过keyPath获取皮肤对象
     */
    public Object getSkinValueObject(Context context, String keyPath) {
        // Unlike getValueWithKey, the first path segment is both the map key and the first JSON
        // key walked: "WeakScreenSkin/title/color" reads
        // get("WeakScreenSkin").getJSONObject("WeakScreenSkin").getJSONObject("title").optString("color").
        // A missing intermediate object throws and yields null.
        Object object = null;
        if (TextUtils.isEmpty(keyPath) || mSkinsMaps == null) {
            return object;
        }
        String[] pathArray = keyPath.split("\\/");
        if (pathArray == null || pathArray.length <= 0) {
            return object;
        }
        // Entry名当做key，用于在HashMap存储解析后的皮肤对象
        String entry = pathArray[0];
        JSONObject skinObject = mSkinsMaps.get(entry);
        if (skinObject != null) {
            String value = null;
            try {
                for (int i = 0; i < pathArray.length - 1; i++) {
                    skinObject = skinObject.getJSONObject(pathArray[i]);
                }
                value = skinObject.optString(pathArray[pathArray.length - 1]);
            } catch (JSONException e) {
                e.printStackTrace();
                return object;
            }
            if (!TextUtils.isEmpty(value)) {
                // 获取的是颜色值
                if (value.startsWith("#")) {
                    Integer color = null;
                    try {
                        color = Color.parseColor(value);
                    } catch (IllegalArgumentException e) {
                        // 颜色值无法解析时返回null
                    }
                    object = color;
                } else if (value.startsWith("R.")) {
                    Drawable drawableFromResource = getSkinDrawableFromResource(context, value);
                    object = drawableFromResource;
                } else if (value.endsWith(".png")) {
                    // 图片不在此处解析
                } else if (value.endsWith(".jpg")) {
                    // 图片不在此处解析
                } else {
                    object = value;
                }
            }
        }
        return object;
    }

    /**
     * 通过key值获取皮肤配置的字段值
     *
     * @param entry entry值
     * @param keyPath 需要配置的key路径，层级依次使用/分隔
     * @return 返回解析的value字符串
     */
    public String getValueWithKey(String entry, String keyPath) {
        // Here the entry picks the JSON root and the whole key path is walked from it: entry
        // "SettingPage" with "title/color" reads root.getJSONObject("title").optString("color"). A
        // missing segment returns null without an exception; a segment that exists but is not an
        // object throws and also yields null.
        AppLogger.i(TAG, "getValueWithKey: entry = " + entry + "  keyPath = " + keyPath);
        String result = null;
        if (TextUtils.isEmpty(keyPath) || mSkinsMaps == null || TextUtils.isEmpty(entry)) {
            return result;
        }

        String[] pathArray = keyPath.split("\\/");
        if (pathArray == null || pathArray.length <= 0) {
            return result;
        }
        // Entry名当做key，用于在HashMap存储解析后的皮肤对象
        JSONObject skinObject = mSkinsMaps.get(entry);
        if (skinObject == null) {
            AppLogger.e(TAG, "getValueWithKey: skinObject = null");
            return result;
        }
        try {
            for (int i = 0; i < pathArray.length - 1; i++) {
                if (!skinObject.has(pathArray[i])) {
                    return null;
                }
                skinObject = skinObject.getJSONObject(pathArray[i]);
            }
            if (!skinObject.has(pathArray[pathArray.length - 1])) {
                return null;
            }
            result = skinObject.optString(pathArray[pathArray.length - 1]);
            AppLogger.i(TAG, "getValueWithKey: result = " + result);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        // Empty strings are normalised to null so callers need only a null check.
        if (TextUtils.isEmpty(result)) {
            result = null;
        }
        return result;
    }

    /**
     * Lazy creation, shared by addSkinsIntoMap and checkNeedAddToMap.
     */
    private void initMap() {
        if (mSkinsNameMaps == null) {
            mSkinsNameMaps = new HashMap<String, String>(3);
        }
        if (mSkinsMaps == null) {
            mSkinsMaps = new HashMap<String, JSONObject>();
        }
    }

    /**
     * Preloads an image into the soft cache by running the init lookup; imageName is a key path
     * within the entry, not a file name.
     */
    public void setImageIntoCache(Context mContext, String mCurrentEntry, String imageName) {
        if (!TextUtils.isEmpty(imageName)) {
            getSkinDrawableWithKey(mContext, mCurrentEntry, imageName, true);
        }
    }

    /**
     * Requires mCurrentSkinName to be non-null; setCurrentSkinName only calls into loading after
     * checking it is non-empty.
     */
    private String getSkinsJson(Context context, String entry) {
        String skinsJson = null;
        String fileName = null;
        // Night reads the files-directory copy first and falls back to the bundled asset
        // "mms/VoiceSkins/<entry>_night"; other skins have no fallback and load nothing if the
        // file is absent.
        if (mCurrentSkinName.equals(SKIN_NIGHT_NAME)) {
            // 夜间模式
            fileName = getSkinFileByEntryAndName(context, entry, mCurrentSkinName);
            skinsJson = FileUtil.getFileContent(fileName);
            if (TextUtils.isEmpty(skinsJson)) {
                // 缓存目录下没有皮肤文件时，从assets中读取默认的夜间皮肤
                fileName = SkinManager.SKIN_PATH + File.separator + entry + "_" + mCurrentSkinName;
                AppLogger.i(TAG, "addSkinsIntoMap: fileName=" + fileName);
                skinsJson = FileUtil.getAssetsFileContent(context, fileName);
            } else {
                AppLogger.i(TAG, "addSkinsIntoMap: fileName=" + fileName);
            }
        } else {
            fileName = getSkinFileByEntryAndName(context, entry, mCurrentSkinName);
            AppLogger.i(TAG, "addSkinsIntoMap: fileName=" + fileName);
            skinsJson = FileUtil.getFileContent(fileName);
        }
        return skinsJson;
    }

    /**
     * Absolute image folder, such as <filesDir>/mms/Images, used to resolve skin image file names.
     */
    public static String getSkinImagePath(Context context) {
        if (context == null) {
            return "";
        }
        return context.getFilesDir().getAbsolutePath() + File.separator + SKIN_IMAGE_PATH;
    }

    /**
     * 皮肤文件比如images要保存的目录
     */
    public static String getSkinImageTempPath(Context context) {
        if (context == null) {
            return "";
        }
        return context.getFilesDir().getAbsolutePath() + File.separator + SKIN_IMAGE_TEMP_PATH;
    }

    /**
     * 语音的临时目录，皮肤、中间件皮肤和图片的缓存目录都在其下
     */
    public static String getTempPath(Context context) {
        if (context == null) {
            return "";
        }
        return context.getFilesDir().getAbsolutePath() + File.separator + TEMP_PATH;
    }

    /**
     * 皮肤缓存目录
     *
     * @return 皮肤缓存目录
     */
    public static String getSkinTempPath(Context context) {
        if (context == null) {
            return "";
        }
        return context.getFilesDir().getAbsolutePath() + File.separator + SKIN_TEMP_PATH;
    }

    /**
     * 获取皮肤文件的路径
     */
    public static String getSkinFileByEntryAndName(Context context, String entry, String skinName) {
        // Example: entry "WeakScreenSkin" with skin "night" gives
        // <filesDir>/mms/VoiceSkins/WeakScreenSkin_night; any empty input gives an empty string.
        String skinFileName = "";
        if (context == null || TextUtils.isEmpty(entry) || TextUtils.isEmpty(skinName)) {
            return skinFileName;
        }
        skinFileName = getSkinFileName(entry, skinName);
        skinFileName = getSkinPath(context) + File.separator + skinFileName;
        return skinFileName;
    }

    public static String getSkinFileName(String entry, String skinName) {
        // No validation; null inputs become the text "null" in the name.
        return entry + "_" + skinName;
    }

    public static String getSkinPath(Context context) {
        if (context == null) {
            return "";
        }
        return context.getFilesDir().getAbsolutePath() + File.separator + SKIN_PATH;
    }

    /**
     * 获取保存当前entry皮肤版本号所用的key
     */
    public static String getEntrySkinVersionKey(String entry) {
        // Example: "WeakScreenSkin" gives "WeakScreenSkinVersion".
        return entry + SKIN_VERSION_KEY;
    }

    /**
     * 根据类型获取对应的皮肤Entry名
     */
    public static String getSkinEntryNameWithType(int type) {
        // Types 1 to 4 and every unlisted type (6, 11, 12, negatives and so on) map to the bottom
        // bar entry; 5 and 13 both map to the weak network entry.
        String entryName = SKIN_ENTRY_BOTTOM_BAR_SCREEN;
        switch (type) {
            case 1:
                entryName = SkinManager.SKIN_ENTRY_BOTTOM_BAR_SCREEN;
                break;
            case 2:
                entryName = SkinManager.SKIN_ENTRY_BOTTOM_BAR_SCREEN;
                break;
            case 3:
                entryName = SkinManager.SKIN_ENTRY_BOTTOM_BAR_SCREEN;
                break;
            case 4:
                entryName = SkinManager.SKIN_ENTRY_BOTTOM_BAR_SCREEN;
                break;
            case 5:
                entryName = SkinManager.SKIN_ENTRY_WEAK_SCREEN;
                break;
            case 7:
                entryName = SkinManager.SKIN_ENTRY_THIRD;
                break;
            case 8:
                entryName = SkinManager.SKIN_ENTRY_SOUND_CHANNEL_INNER;
                break;
            case 9:
                entryName = SkinManager.SKIN_ENTRY_SOUND_CHANNEL_OUTER;
                break;
            case 10:
                entryName = SkinManager.SKIN_ENTRY_WAKE_UP_SCREEN;
                break;
            case 13:
                entryName = SkinManager.SKIN_ENTRY_WEAK_SCREEN;
                break;
            default:
                entryName = SkinManager.SKIN_ENTRY_BOTTOM_BAR_SCREEN;
                break;
        }
        return entryName;
    }

    /**
     * 根据skin id获取皮肤名字
     */
    public static String getSkinNameWithId(int skinId) {
        // Only id 1 selects night; every other id, including unknown ones, selects the default
        // skin.
        String currentSkinName;
        switch (skinId) {
            case 0: // 默认皮肤
                currentSkinName = SkinManager.SKIN_DEFAULT_NAME;
                break;
            case 1: // 夜间模式
                currentSkinName = SkinManager.SKIN_NIGHT_NAME;
                break;

            default:
                currentSkinName = SkinManager.SKIN_DEFAULT_NAME;
                break;
        }
        return currentSkinName;
    }

    /**
     * 设置文本字体颜色
     */
    public void setTextColor(final Context context, String entry, TextView view, String keyPath, int defaultColor) {
        // defaultColor is a color resource id. A parsed color of 0, such as "#00000000", counts as
        // unset and falls back to the resource; an unparseable string returns without touching the
        // view.
        if (context != null && view != null && !TextUtils.isEmpty(keyPath)) {
            int modeColor = 0;
            String colorStr = SkinManager.getInstance().getSkinColorWithKey(entry, keyPath);
            if (!TextUtils.isEmpty(colorStr)) {
                try {
                    modeColor = Color.parseColor(colorStr);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    return;
                }
            }
            int color = modeColor != 0 ? modeColor : context.getResources().getColor(defaultColor);
            view.setTextColor(color);
        }
    }

    /**
     * With a null context or empty key path the defaultColor argument itself is returned
     * unresolved; otherwise the resource color is resolved first so it remains the result on a
     * parse failure or a parsed value of 0.
     */
    public int getTextColor(Context context, String entry, String keyPath, int defaultColor) {
        int modeColor = defaultColor;
        if (context != null && !TextUtils.isEmpty(keyPath)) {
            modeColor = context.getResources().getColor(defaultColor);
            final String colorStr = SkinManager.getInstance().getSkinColorWithKey(entry, keyPath);
            if (!TextUtils.isEmpty(colorStr)) {
                try {
                    modeColor = Color.parseColor(colorStr);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    return modeColor;
                }
            }
            if (modeColor == 0) {
                modeColor = context.getResources().getColor(defaultColor);
            }
        }
        return modeColor;
    }

    /**
     * 设置view的Background属性
     */
    public void setBackgroundDrawable(Context context, String entry, View view, String keyPath, int defaultResId, boolean needCache) {
        // needCache is passed as isFirstInit, so true keeps the drawable in the soft cache. The
        // fallback resource is used only when lookup fails and defaultResId is not -1; ImageView
        // gets the image set, other views get the background.
        if (context != null && view != null && !TextUtils.isEmpty(keyPath)) {
            Drawable drawable = SkinManager.getInstance().getSkinDrawableWithKey(context, entry, keyPath, needCache);
            if (drawable == null && defaultResId != -1) {
                drawable = context.getResources().getDrawable(defaultResId);
            }
            if (drawable != null) {
                if (view instanceof ImageView) {
                    ((ImageView) view).setImageDrawable(drawable);
                } else {
                    view.setBackground(drawable);
                }
            }
        }
    }

    /**
     * 中间件设置文本内容
     */
    public void setTextContent(Context context, String entry, TextView view, String keyPath, int defaultTextRes) {
        // An empty or missing skin value falls back to the string resource defaultTextRes.
        if (context != null && view != null && !TextUtils.isEmpty(keyPath)) {
            String content = SkinManager.getInstance().getValueWithKey(entry, keyPath);
            if (TextUtils.isEmpty(content)) {
                content = context.getResources().getString(defaultTextRes);
            }
            if (content != null) {
                view.setText(content);
            }
        }
    }

    /**
     * Example: "WakeUpScreenSkin" with "night" gives "WakeUpScreenSkinGifCount_night", so each
     * entry and skin pair has its own count.
     */
    private static String getGifCountKey(String entry, String currentEntrySkinName) {
        return entry + GIF_COUNT_KEY + "_" + currentEntrySkinName;
    }

    /**
     * 保存当前皮肤gif的播放帧数
     */
    public static void saveGifCountByEntry(Context context, String entry, String skinName, int frameCount) {
        // Invalid input is ignored silently; context is checked but not used for storage.
        if (context == null || TextUtils.isEmpty(entry)
            || TextUtils.isEmpty(skinName)) {
            return;
        }
        String futureGifCountKey = getGifCountKey(entry, skinName);
        DefaultPrefs.getInstance().putInt(futureGifCountKey, frameCount);
    }

    /**
     * 获取皮肤gif的播放帧数
     */
    public static int getGifCountByEntry(Context context, String entry, String skinName) {
        // -1 means invalid input or no stored count.
        if (TextUtils.isEmpty(entry) || context == null
            || TextUtils.isEmpty(skinName)) {
            return -1;
        }
        String gifCountkey = getGifCountKey(entry, skinName);
        int gifCount = DefaultPrefs.getInstance().getInt(gifCountkey, -1);
        return gifCount;
    }

    /**
     * Milliseconds compared against System.currentTimeMillis in checkIsSkinExpire.
     */
    public static void setSkinStartTime(long startTimeMs) {
        DefaultPrefs.getInstance().putLong(KEY_SKIN_START_TIME, startTimeMs);
    }

    public static long getSkinStartTime() {
        return DefaultPrefs.getInstance().getLong(KEY_SKIN_START_TIME, 0);
    }

    public static void setSkinEndTime(long endTimeMs) {
        DefaultPrefs.getInstance().putLong(KEY_SKIN_END_TIME, endTimeMs);
    }

    /**
     * Returns 0 when unset, which checkIsSkinExpire treats as never expiring.
     */
    public static long getSkinEndTime() {
        return DefaultPrefs.getInstance().getLong(KEY_SKIN_END_TIME, 0);
    }

    /**
     * May be null until setCurrentSkinName has run.
     */
    public String getCurrentSkinName() {
        return mCurrentSkinName;
    }
}
