/*
 * Holds one theme's metadata and image data, and saves it as a protobuf file in the app's private
 * storage. An entity comes from load(key), which finds the file, takes the source from the file
 * name prefix, parses the proto and copies its fields, or from the public constructor, the setters
 * and loadFromJson, after which store() writes it out. The key "source_version" names the files
 * and is passed to ThemeConfig. File reads and writes on one instance are serialized on lock, and
 * the icon, preview and composite images are decoded lazily from the parsed proto bytes and
 * cached.
 */
package com.baidu.searchbox.theme;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.net.CommandParser;
import com.baidu.searchbox.theme.strategy2.ThemeFileUtils;
import com.baidu.searchbox.ui.SearchBoxDrawables;
import com.baidu.searchbox.util.FileUtils2;
import com.baidu.searchbox.util.Utility;
import com.google.protobuf.ByteString;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class ThemeDataEntity implements CommandParser.FunctionCodeSource, Serializable {
    public static final boolean DEBUG = (AppContextHolder.DEBUG & true);
    private static final String FILE_SUPFFIX = ".pb";
    private static final String LOG_TAG = "ThemeDataEntity";
    public long endTime;
    public String md5;
    public String downloadUrl;
    public String backgroundName;
    public String enabledFlag;
    public long mStartTime;
    public String mTitle;
    public String mVersion;
    /**
     * Status "1" counts as active and "0" as inactive; the empty default is neither, so isExpired
     * never reports such an entity.
     */
    public String status = "";
    /**
     * Holds a bare file name, opened through the Context private-file calls; it is set only by
     * initFromFile or store, and delete() does nothing while it is empty.
     */
    public String mFileName = null;
    public ThemeConfig mThemeConfig = null;
    /**
     * Guards only this instance's proto read and write; two entities for the same key do not share
     * it.
     */
    public final Object lock = new Object();
    /**
     * Set only by the private constructor, so entities built through the public constructor keep
     * null here and their image getters return null.
     */
    public Protos.ThemeData mProtoData = null;
    /**
     * The first part of the theme key; a file name prefix overrides it on load.
     */
    public String source = "operate";
    public Drawable iconDrawable = null;
    public Drawable previewDrawable = null;
    /**
     * Cached state of the composed image; later getCompositeDrawable calls build fresh drawables
     * from it.
     */
    public Drawable.ConstantState mConstantState = null;
    public String visibleFlag = "1";

    private ThemeDataEntity(File file) {
        if (DEBUG && file == null) {
            throw new RuntimeException("the pb file isn't exits.");
        }
        // initFromFile must run first because loadProto opens the file by the mFileName it sets;
        // if parsing fails, the fields keep their defaults and mThemeConfig stays null.
        initFromFile(file);
        this.mProtoData = loadProto();
        if (this.mProtoData != null) {
            initFromProto();
        }
    }

    public ThemeDataEntity(String source) {
        this.source = source;
    }

    public boolean isVisible() {
        return TextUtils.equals(this.visibleFlag, "1");
    }

    /**
     * Returns null for a missing file, an I/O error or running out of memory while parsing, and
     * every null result is reported as a statistics event.
     */
    private Protos.ThemeData loadProto() {
        long start = System.currentTimeMillis();
        Protos.ThemeData data = null;
        Context context = AppContextHolder.getAppContext();
        synchronized (this.lock) {
            FileInputStream in = null;
            try {
                in = context.openFileInput(this.mFileName);
                data = Protos.ThemeData.parseFrom(in);
            } catch (FileNotFoundException e) {
                if (DEBUG) {
                    Log.w(LOG_TAG, "Failed to load " + this.mFileName + " because of FileNotFoundException");
                }
            } catch (IOException e2) {
                if (DEBUG) {
                    Log.w(LOG_TAG, "Failed to load pb because of IOException.");
                }
            } catch (OutOfMemoryError e3) {
                if (DEBUG) {
                    Log.w(LOG_TAG, "Failed to load pb because of OutOfMemory.");
                }
            } finally {
                Utility.closeSafely(in);
            }
        }
        if (data == null) {
            StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "010167");
        }
        long cost = System.currentTimeMillis() - start;
        if (DEBUG) {
            Log.d(LOG_TAG, "ThemeDataEntity load ThemeDataEntity cost " + cost + " ms.");
        }
        return data;
    }

    // The source is the file name part before the first "_".
    private void initFromFile(File file) {
        String sourceFromFile = null;
        if (file != null) {
            this.mFileName = file.getName();
            try {
                // For "skinCenter_12.pb" this yields "skinCenter"; with no "_" the index is -1,
                // substring throws and the catch keeps the current source, and a leading "_" gives
                // an empty prefix, which is also ignored.
                sourceFromFile = this.mFileName.substring(0, this.mFileName.indexOf("_"));
            } catch (RuntimeException e) {
                e.printStackTrace();
                if (DEBUG) {
                    Log.e(LOG_TAG, "get source from filename fial name:" + this.mFileName);
                }
            }
            if (!TextUtils.isEmpty(sourceFromFile)) {
                this.source = sourceFromFile;
            }
        }
    }

    /**
     * If the start time fails to parse, the end time is skipped too, and both stay 0, which
     * isInValidPeriod treats as no limit; the config is built last because getThemeKey needs
     * mVersion set above.
     */
    private void initFromProto() {
        this.status = this.mProtoData.getStatus();
        try {
            this.mStartTime = Long.parseLong(this.mProtoData.getStartTime());
            this.endTime = Long.parseLong(this.mProtoData.getEndTime());
        } catch (NumberFormatException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        this.mTitle = this.mProtoData.getTitle();
        this.md5 = this.mProtoData.getMd5();
        this.downloadUrl = this.mProtoData.getDownloadUrl();
        this.mVersion = this.mProtoData.getVersion();
        this.visibleFlag = this.mProtoData.getVisibleFlag();
        this.backgroundName = this.mProtoData.getBackgroundName();
        this.enabledFlag = this.mProtoData.getEnabledFlag();
        this.mThemeConfig = new ThemeConfig(getThemeKey(), this.mProtoData);
    }

    public boolean isActive() {
        return TextUtils.equals(this.status, "1");
    }

    public boolean isInactive() {
        return TextUtils.equals(this.status, "0");
    }

    /**
     * For example "preset1" is preset; checkValid passes such themes without further checks, and
     * getVersionNumber returns 0 for them.
     */
    public boolean isPreset() {
        return !TextUtils.isEmpty(this.mVersion) && this.mVersion.startsWith("preset");
    }

    public boolean isAutoSkin() {
        return TextUtils.equals(this.source, "autoSkin");
    }

    public boolean isSkinCenter() {
        return TextUtils.equals(this.source, "skinCenter");
    }

    public String getSource() {
        return this.source;
    }

    public String getThemeKey() {
        return buildThemeKey(this.source, this.mVersion);
    }

    public String getBannerUrl() {
        return this.backgroundName;
    }

    /**
     * "skinCenter" and "12" give "skinCenter_12"; a null part is written as "null".
     */
    public static String buildThemeKey(String source, String version) {
        return source + "_" + version;
    }

    /**
     * Splits at the first "_": "skinCenter_12" gives "12", "a_b_c" gives "b_c", while "abc" and
     * "abc_" give "".
     */
    public static String extractVersion(String key) {
        String ret = "";
        if (TextUtils.isEmpty(key)) {
            return ret;
        }
        int pos = key.indexOf("_");
        if (pos == -1 || pos == key.length() - 1) {
            return ret;
        }
        return key.substring(pos + 1);
    }

    /**
     * mFileName is set before writing because writeProto opens the file by that name; the result
     * of mkdirs is not checked, so a failure shows up as a false return from writeProto.
     */
    public boolean store() {
        File file = ThemeFileUtils.getThemeFile(getThemeKey(), FILE_SUPFFIX);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        this.mFileName = file.getName();
        if (DEBUG) {
            Log.i(LOG_TAG, "ThemeDataEntity store filepath:" + this.mFileName);
        }
        return writeProto(buildProto());
    }

    /**
     * Times are written as decimal strings, which initFromProto parses back; the image sections
     * are set only when the config supplies a builder for them.
     */
    private Protos.ThemeData.Builder buildProto() {
        Protos.ThemeData.Builder builder = Protos.ThemeData.newBuilder();
        builder.setStartTime(String.valueOf(this.mStartTime));
        builder.setEndTime(String.valueOf(this.endTime));
        builder.setTitle(ThemeFileUtils.safeString(this.mTitle));
        builder.setStatus(ThemeFileUtils.safeString(this.status));
        builder.setMd5(ThemeFileUtils.safeString(this.md5));
        builder.setDownloadUrl(ThemeFileUtils.safeString(this.downloadUrl));
        builder.setVersion(ThemeFileUtils.safeString(this.mVersion));
        builder.setVisibleFlag(ThemeFileUtils.safeString(this.visibleFlag));
        builder.setBackgroundName(ThemeFileUtils.safeString(this.backgroundName));
        builder.setEnabledFlag(ThemeFileUtils.safeString(this.enabledFlag));
        if (this.mThemeConfig != null) {
            Protos.IconProto.Builder icon = this.mThemeConfig.getIconProto();
            if (icon != null) {
                builder.setIcon(icon);
            }
            Protos.BannerProto.Builder banner = this.mThemeConfig.getBannerProto();
            if (banner != null) {
                builder.setBanner(banner);
            }
            Protos.PreviewProto.Builder previewBuilder = this.mThemeConfig.getPreviewProto();
            if (previewBuilder != null) {
                builder.setPreview(previewBuilder);
            }
            Protos.CompositeProto.Builder compositeBuilder = this.mThemeConfig.getCompositeProto();
            if (compositeBuilder != null) {
                builder.setComposite(compositeBuilder);
            }
        }
        return builder;
    }

    private boolean writeProto(Protos.ThemeData.Builder protoData) {
        synchronized (this.lock) {
            FileOutputStream out = null;
            try {
                long start = System.currentTimeMillis();
                // Mode 0 is Context.MODE_PRIVATE, so an existing file of that name is overwritten
                // rather than appended to.
                out = AppContextHolder.getAppContext().openFileOutput(this.mFileName, 0);
                protoData.build().writeTo(out);
                Log.i(LOG_TAG, "ThemeDataEntity write " + this.mFileName + " cost time:" + (System.currentTimeMillis() - start) + "ms.");
                return true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return false;
            } catch (IOException e2) {
                e2.printStackTrace();
                return false;
            } finally {
                Utility.closeSafely(out);
            }
        }
    }

    /**
     * Unlike isInfoComplete, this also needs a config that reports itself complete.
     */
    public boolean isComplete() {
        return !TextUtils.isEmpty(this.downloadUrl) && !TextUtils.isEmpty(this.mVersion) && !TextUtils.isEmpty(this.md5) && this.mThemeConfig != null && this.mThemeConfig.isComplete();
    }

    public ThemeConfig getThemeConfig() {
        return this.mThemeConfig;
    }

    /**
     * Checks the same fields as isComplete, but asks the config for checkValid(flag); on failure
     * the config's text is sent with the statistics event.
     */
    public boolean checkValid(boolean flag) {
        if (isPreset()) {
            return true;
        }
        if (TextUtils.isEmpty(this.downloadUrl) || TextUtils.isEmpty(this.mVersion) || TextUtils.isEmpty(this.md5) || this.mThemeConfig == null || !this.mThemeConfig.checkValid(flag)) {
            ArrayList<String> paramList = new ArrayList<>();
            paramList.add(this.mThemeConfig != null ? this.mThemeConfig.toString() : "");
            StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "010164", paramList);
            return false;
        }
        return true;
    }

    /**
     * Times are in seconds and both bounds are exclusive: with start 1000 and end 2000, now 1500
     * is valid but 1000 and 2000 are not; a zero bound on either side makes any time valid.
     */
    public boolean isInValidPeriod() {
        long nowtime = System.currentTimeMillis() / 1000;
        return this.mStartTime == 0 || this.endTime == 0 || (nowtime < this.endTime && nowtime > this.mStartTime);
    }

    /**
     * With end 2000, now 2001 is expired and 2000 is not; an end of 0 never expires.
     */
    public boolean isExpired() {
        return (isActive() || isInactive()) && this.endTime > 0 && System.currentTimeMillis() / 1000 > this.endTime;
    }

    /**
     * Returns null only when the file is absent; a file that fails to parse still yields an
     * entity, with a null getProtoData() and no config.
     */
    public static ThemeDataEntity load(String key) {
        File file = ThemeFileUtils.getThemeFile(key, FILE_SUPFFIX);
        if (file == null || !file.exists()) {
            return null;
        }
        return new ThemeDataEntity(file);
    }

    /**
     * The config key comes from the current source and version, so the version must be set before
     * this call; bad JSON leaves the previous config in place.
     */
    public void loadFromJson(String jsonStr) {
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jsonObj = new JSONObject(jsonStr);
                if (DEBUG) {
                    Log.v(LOG_TAG, "ThemeDataEntity themeKey:" + getThemeKey() + " jsonObject：" + jsonStr);
                }
                this.mThemeConfig = new ThemeConfig(getThemeKey(), jsonObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Decodes the logo and the search box icon now, so that the first screen that shows them does
     * not wait for it.
     */
    public void preload() {
        getIconDrawable();
        getCompositeDrawable();
    }

    /**
     * The result is cached only when decoding succeeds, so a failed decode is tried again on the
     * next call.
     */
    public Drawable getIconDrawable() {
        if (this.iconDrawable == null && this.mProtoData != null) {
            Protos.IconProto iconProto = this.mProtoData.getIcon();
            if (iconProto != null) {
                ByteString iconBinary = iconProto.getIconData();
                if (iconBinary != null) {
                    Drawable d = SearchBoxDrawables.decodeDrawableDefault(AppContextHolder.getAppContext(), iconBinary.toByteArray());
                    if (d != null) {
                        this.iconDrawable = d;
                    }
                }
            }
        }
        return this.iconDrawable;
    }

    public Drawable getPreviewDrawable() {
        if (this.previewDrawable == null && this.mProtoData != null) {
            Protos.PreviewProto previewProto = this.mProtoData.getPreview();
            if (previewProto != null) {
                ByteString previewBinary = previewProto.getPreviewData();
                if (previewBinary != null) {
                    byte[] array = previewBinary.toByteArray();
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    // Reads only the image size without allocating pixels; BitmapFactory sets
                    // outWidth to -1 when the bytes cannot be decoded, which also fails the width
                    // test below.
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeByteArray(array, 0, array.length, opts);
                    // Previews narrower than 200 pixels are not used.
                    if (opts.outWidth < 200) {
                        // Nothing is cached here, so every call measures a narrow preview again
                        // and returns null.
                        return null;
                    }
                    Drawable d = SearchBoxDrawables.decodeDrawableDefault(AppContextHolder.getAppContext(), previewBinary.toByteArray());
                    if (d != null) {
                        this.previewDrawable = d;
                    }
                }
            }
        }
        return this.previewDrawable;
    }

    /**
     * Needs both images; the first successful call returns the composed drawable itself, and later
     * calls return new drawables from the shared constant state, so callers get separate
     * instances. If either decode fails, null is returned and the next call tries again.
     */
    public Drawable getCompositeDrawable() {
        Drawable mutate;
        if (this.mConstantState == null) {
            Drawable d = null;
            if (this.mProtoData != null) {
                Protos.CompositeProto compositeProto = this.mProtoData.getComposite();
                if (compositeProto != null) {
                    ByteString keyBinary = compositeProto.getFirstImage();
                    ByteString zoneBinary = compositeProto.getSecondImage();
                    Drawable key = null;
                    Drawable zone = null;
                    if (keyBinary != null) {
                        key = SearchBoxDrawables.decodeDrawableDefault(AppContextHolder.getAppContext(), keyBinary.toByteArray());
                    }
                    if (zoneBinary != null) {
                        zone = SearchBoxDrawables.decodeDrawableDefault(AppContextHolder.getAppContext(), zoneBinary.toByteArray());
                    }
                    if (!(key == null || zone == null)) {
                        d = ThemeFileUtils.composeDrawables(key, zone);
                        this.mConstantState = d.getConstantState();
                    }
                }
            }
            mutate = d;
        } else {
            mutate = this.mConstantState.newDrawable(AppContextHolder.getAppContext().getResources());
        }
        return mutate;
    }

    public Drawable getBackgroundDrawable() {
        if (this.mThemeConfig != null) {
            ThemeConfig.Resource res = this.mThemeConfig.getResource();
            if (res != null) {
                return res.getBackgroundDrawable();
            }
        }
        return null;
    }

    /**
     * Reads the name from the config resource and not the backgroundName field, which getBannerUrl
     * returns; without a config the result is "".
     */
    public String getBackgroundName() {
        if (this.mThemeConfig != null) {
            ThemeConfig.Resource res = this.mThemeConfig.getResource();
            if (res != null) {
                return res.getBackgroundName();
            }
        }
        return "";
    }

    public void setStartTime(long startTime) {
        this.mStartTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMd5() {
        return this.md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getVersion() {
        return this.mVersion;
    }

    /**
     * "12" gives 12, while "preset1" or a null version throws NumberFormatException and gives 0.
     */
    public long getVersionNumber() {
        long version = 0;
        try {
            return Long.valueOf(this.mVersion).longValue();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return version;
        }
    }

    public void setVersion(String version) {
        this.mVersion = version;
    }

    public void setEnabledFlag(String enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public boolean isEnabled() {
        return TextUtils.equals(this.enabledFlag, "1");
    }

    public Protos.ThemeData getProtoData() {
        return this.mProtoData;
    }

    public boolean isInfoComplete() {
        return !TextUtils.isEmpty(getVersion()) && !TextUtils.isEmpty(getDownloadUrl()) && !TextUtils.isEmpty(getMd5());
    }

    /**
     * The proto path is rebuilt from the current key rather than from mFileName; skin-center
     * themes keep their zip and folder, and a proto file that is already gone counts as deleted.
     */
    public boolean delete() {
        boolean fileDeleted = true;
        if (!TextUtils.isEmpty(this.mFileName)) {
            if (!isSkinCenter()) {
                deleteZip();
            }
            File file = ThemeFileUtils.getThemeFile(getThemeKey(), FILE_SUPFFIX);
            if (file.exists()) {
                fileDeleted = file.delete();
            }
            return fileDeleted;
        }
        return false;
    }

    /**
     * The zip path depends on both the key and the md5, and the unpacked folder sits beside it,
     * named by the key; the results of the deletes are not checked.
     */
    private void deleteZip() {
        long start = System.currentTimeMillis();
        File zipFile = ThemeFileUtils.getThemeFile(getThemeKey(), getMd5(), ".zip");
        File folder = new File(zipFile.getParent() + File.separator + getThemeKey());
        if (zipFile.exists()) {
            zipFile.delete();
        }
        if (folder.exists()) {
            FileUtils2.deleteFile(folder);
        }
        if (DEBUG) {
            Log.d(LOG_TAG, "delete zip cost time: " + (System.currentTimeMillis() - start) + " ms");
        }
    }

    /**
     * The sums are compared as exact strings, and a file that does not match is deleted before
     * false is returned.
     */
    public static boolean checkMd5(File file, String md5) {
        boolean isEqual = true;
        String sumLocal = Utility.toMd5(file, false);
        if (!TextUtils.equals(sumLocal, md5)) {
            isEqual = false;
            file.delete();
            if (DEBUG) {
                Log.e(LOG_TAG, "check sum fail.sumLocal :" + sumLocal + "..sumServer:" + md5);
            }
        }
        return isEqual;
    }

    /**
     * Tests only the argument; the state of this instance plays no part.
     */
    public boolean isNullTheme(ThemeDataEntity entity) {
        return entity == null;
    }
}
