/*
 * Backs a storage-cleanup screen: it measures and clears several cache categories, draws how
 * device storage is split, and sends usage statistics. Each refresh method blanks its row, shows a
 * loading icon and hands the size scan to a background task or a plugin listener, and each of
 * these receives this manager. The clear methods also hand off to tasks or listeners, except
 * clearHistoryData, which runs inline. Sizes collect in the shared CacheSizeStats, which
 * refreshStorageView sums and turns into chart values and labels. Cleanup results build up in
 * statJson through putStat until reportStat sends them as event 570 and drops them.
 */
package com.baidu.searchbox;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.database.HistoryControl;
import com.baidu.searchbox.database.PrivateModeControl;
import com.baidu.searchbox.frame.data.HistoryRecommendManager;
import com.baidu.searchbox.plugins.aps.cleanupimpl.PluginCleanupManager;
import com.baidu.searchbox.search.SearchManager;
import com.baidu.searchbox.sync.business.history.VisitHistoryManager;
import com.baidu.searchbox.ui.clearcache.RiseNumberValue;
import com.baidu.searchbox.util.StorageUtils;
import com.baidu.ubc.UBC;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class StorageCacheManager {
    /**
     * Reused chart input that updateItems refills on each refreshStorageView, in the order app
     * share, other use, free space.
     */
    public List<RiseNumberValue> sizeItems = new ArrayList<>();
    /**
     * Shared size totals that the background scans and the refresh logic both read and write.
     */
    public CacheSizeStats sizeModel = new CacheSizeStats();
    /**
     * Holds key/value pairs for the clean report. It stays null until the first putStat and is
     * reset to null after each reportStat that gets as far as sending.
     */
    public JSONObject statJson;
    public StorageSituationActivity activity;

    /**
     * This accessor and the two below it give the size model, the private putStat and the activity
     * to code that only holds a manager reference.
     */
    public static CacheSizeStats getModel(StorageCacheManager manager) {
        return manager.sizeModel;
    }

    public static void putStatFor(StorageCacheManager manager, String key, String value) {
        manager.putStat(key, value);
    }

    public static StorageSituationActivity getActivity(StorageCacheManager manager) {
        return manager.activity;
    }

    public StorageCacheManager(StorageSituationActivity activity) {
        this.activity = activity;
    }

    /**
     * Clearing the subtitle and setting the loading drawable mark the row as busy before the scan
     * starts. The task receives this manager and the context. refreshImCache, refreshVideoCache
     * and refreshDownloadCache follow the same pattern for their own rows.
     */
    public void refreshWebViewCache(Context context) {
        activity.getCacheItems().clearOtherPref.setSubTitle("");
        activity.getCacheItems().clearOtherPref.setLoadingDrawable(context.getResources().getDrawable(R.drawable.clear_item_loading));
        TaskExecutor.execute(new WebViewCacheSizeTask(this, context), "getWebKitCacheSize");
    }

    public void refreshImCache(Context context) {
        activity.getCacheItems().clearImPref.setSubTitle("");
        activity.getCacheItems().clearImPref.setLoadingDrawable(context.getResources().getDrawable(R.drawable.clear_item_loading));
        TaskExecutor.execute(new ImCacheSizeTask(this), "getIMCacheSize");
    }

    public void refreshVideoCache(Context context) {
        activity.getCacheItems().clearVideoPref.setSubTitle("");
        activity.getCacheItems().clearVideoPref.setLoadingDrawable(context.getResources().getDrawable(R.drawable.clear_item_loading));
        TaskExecutor.execute(new VideoCacheSizeTask(this), "getVideoCacheSize");
    }

    public void refreshPluginCache(Context context) {
        activity.getCacheItems().clearApsPref.setSubTitle("");
        activity.getCacheItems().clearApsPref.setLoadingDrawable(context.getResources().getDrawable(R.drawable.clear_item_loading));
        // Unlike the other refreshes, the plugin scan starts through PluginCleanupManager with the
        // application context, and its result arrives through the listener rather than an executor
        // task.
        PluginCleanupManager.getInstance(AppContextHolder.getAppContext()).getPluginList(new PluginCacheScanListener(this));
    }

    public void refreshDownloadCache(Context context) {
        activity.getCacheItems().downloadCenterPref.setSubTitle("");
        activity.getCacheItems().downloadCenterPref.setLoadingDrawable(context.getResources().getDrawable(R.drawable.clear_item_loading));
        TaskExecutor.execute(new DownloadSizeTask(this, context), "getDownloadSize");
    }

    /**
     * Turns a byte count into a short label with a unit. For example, 5120 bytes is 5.0 KB, which
     * prints "5.0KB" and then becomes "5KB". 20480 bytes takes the whole-number branch and gives
     * "20KB". 104448 bytes (102 KB) becomes 0.0996 MB and prints "0.1MB".
     */
    public static String formatSize(long size) {
        // Sizes below 1KB are shown as 0MB; KB switches to MB from 102KB on
        double sizeD;
        String unit = "MB";
        double divider = 1024;
        sizeD = 0;
        if (size >= 1024) {
            sizeD = (double) size / 1024;
            unit = "KB";
            if (sizeD >= 102) {
                sizeD /= divider;
                unit = "MB";
                if (sizeD >= 1024) {
                    sizeD /= divider;
                    unit = "GB";
                }
            }
        }

        String val;
        // Values of 10 or more are truncated, not rounded, to a whole number.
        if (sizeD >= 10) {
            val = String.format(Locale.CHINESE, "%d%s", (long) sizeD, unit);
        } else {
            val = String.format(Locale.CHINESE, "%.1f%s", sizeD, unit);
            // Each unit is two letters, so the character three from the end is the tenths digit. A
            // zero there drops the decimal by printing the truncated value again.
            if (val.substring(val.length() - 3, val.length() - 2).equals("0")) {
                val = String.format(Locale.CHINESE, "%d%s", (long) sizeD, unit);
            }
        }
        return val;
    }

    /**
     * Adds up only the categories whose row tag is true. Each tag must hold a Boolean, because a
     * null tag fails on unboxing. The extra size is never part of the selection.
     */
    public void updateSelectedSize() {
        long selectedSize = 0;
        if ((boolean) activity.getCacheItems().clearVideoPref.getTag()) {
            selectedSize += sizeModel.getVideoDataSize();
        }
        if ((boolean) activity.getCacheItems().clearImPref.getTag()) {
            selectedSize += sizeModel.getImDataSize();
        }
        if ((boolean) activity.getCacheItems().clearOtherPref.getTag()) {
            selectedSize += sizeModel.getOtherDataSize();
        }
        if ((boolean) activity.getCacheItems().clearApsPref.getTag()) {
            selectedSize += sizeModel.getApsDataSize();
        }
        sizeModel.setSelectedSize(selectedSize);
    }

    /**
     * The total includes the extra size, which has no row here. It is stored through
     * setCookieSize, and refreshStorageView later reads it back as the app's share.
     */
    public void updateTotalSize() {
        long totalSize = sizeModel.getVideoDataSize() + sizeModel.getImDataSize() + sizeModel.getOtherDataSize()
                + sizeModel.getApsDataSize() + sizeModel.getExtraSize();
        sizeModel.setCookieSize(totalSize);
    }

    /**
     * Runs the cookie clear task on the executor one second after the call rather than at once.
     */
    public void clearCookieCache() {
        TaskExecutor.executeDelayed(new CookieCacheClearTask(this), "clearCookieCache", 1000L, TimeUnit.MILLISECONDS);
    }

    /**
     * Runs on the calling thread. The "history" stat is recorded as 0kb before the stores are
     * cleared. The search side is told only when PrivateModeControl allows sync.
     */
    public void clearHistoryData() {
        VisitHistoryManager.getInstance().clearHistory();
        putStat("history", "0kb");
        HistoryControl.getInstance(AppContextHolder.getAppContext()).clearHistory();

        HistoryRecommendManager.getInstance(AppContextHolder.getAppContext()).clearCache();
        if (PrivateModeControl.isSyncAllowed()) {
            SearchManager.onHistoryCleared();
        }
    }

    public void clearOtherCache(Context context) {
        TaskExecutor.execute(new OtherCacheClearTask(this, context), "clearOtherCache");
    }

    public void clearImCache(Context context) {
        TaskExecutor.execute(new ChatCacheClearTask(this, context), "clearImCache");
    }

    public void clearVideoCache(Context context) {
        TaskExecutor.execute(new VideoCacheClearTask(this, context), "clearVideoCache");
    }

    public void clearPluginCache(Context context) {
        PluginCleanupManager.getInstance(AppContextHolder.getAppContext()).cleanupPlugins(new PluginCacheListener(this, context));
    }

    /**
     * The two update calls must come first, because the app share and the button label read the
     * sizes they store. Other use is whatever is left of the external total after free space and
     * the app share.
     */
    public void refreshStorageView() {
        updateSelectedSize();
        updateTotalSize();
        long total = StorageUtils.getExternalTotalSize();
        long available = StorageUtils.getExternalAvailableSize();
        long baidu = getSizeModel().getCookieSize();
        long other = total - available - baidu;

        DecimalFormat format = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.CHINESE));
        String otherSize = format.format((other * 1.0) / total * 100);
        String availableSize = format.format((available * 1.0) / total * 100);
        String baiduSize = format.format((baidu * 1.0) / total * 100);

        // A tiny but non-zero share is shown as 0.1%
        if (((baidu * 1.0) / total < 0.001) && ((baidu * 1.0) / total > 0.0)) {
            // Example: total 100000, available 30000, app 40. The app share of 0.04% would print
            // "0.0", so it shows "0.1". Other use is 69.96%, shown as "70.0". Free space becomes
            // 100 − 69.96 − 0.1 = 29.94, shown as "29.9".
            baiduSize = format.format(0.1f);
            availableSize = format.format(100 - ((other * 1.0) / total * 100) - 0.1);
        }

        // The chart animates over 1000 ms to the app percentage, parsed back from its one-decimal
        // text.
        activity.storageChart.animateTo(1000L, Float.valueOf(baiduSize));
        activity.storageChart.setBaiduSizeText(baiduSize + "% / " + formatSize(baidu));
        activity.storageChart.setOtherSizeText(otherSize + "% / " + formatSize(other));
        activity.storageChart.setAvailableSizeText(availableSize + "% / " + formatSize(available));

        // The button label shows the size of the categories currently selected.
        activity.updateClearButton(activity, true, String.format(activity.getString(R.string.button_clear_cache) + "（%s）",
                formatSize(getSizeModel().getSelectedSize())));

        // A share below 1% is drawn as 1% of the total
        if (((baidu * 1.0) / total < 0.01) && ((baidu * 1.0) / total > 0.0)) {
            // Only the chart data is raised; the labels above keep the real size. With the same
            // numbers, 40 becomes (long)(100000 × 0.01) = 1000.
            baidu = (long) (total * 0.01);
        }
        updateItems(new long[]{baidu, other, available});
        activity.storageChart.setData(sizeItems);
    }

    /**
     * Replaces the contents of sizeItems with one RiseNumberValue per entry, keeping the array
     * order.
     */
    private void updateItems(long[] files) {
        sizeItems.clear();
        for (int i = 0; i < files.length; i++) {
            sizeItems.add(new RiseNumberValue(files[i]));
        }
    }

    /**
     * Creates statJson on first use. If put throws a JSONException, it is printed and that pair is
     * left out.
     */
    private void putStat(String key, String value) {
        if (statJson == null) {
            statJson = new JSONObject();
        }
        try {
            statJson.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportCleanStat() {
        reportStat("clean", statJson);
    }

    /**
     * The statJson parameter shadows the field. For "clean", the field gains a "document" entry in
     * whole kilobytes (extra size / 1024, truncated), and the parameter is attached as "ext",
     * which putOpt skips when it is null. Through reportCleanStat both are the same object, so the
     * entry is sent. Every type resets the field once the event is sent, which discards stats
     * collected before a non-clean report.
     */
    public void reportStat(String type, JSONObject statJson) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("from", "tool");
            obj.put("type", type);
            if (TextUtils.equals(type, "clean")) {
                if (this.statJson != null) {
                    this.statJson.put("document", sizeModel.getExtraSize() / 1024 + "kb");
                }
                obj.putOpt("ext", statJson);
            }
            UBC.onEvent("570", obj);
            this.statJson = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a click event with the extra size in truncated kilobytes. Unlike reportStat, it sends
     * even if building the object failed, and it leaves statJson untouched.
     */
    public void reportClickStat() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("from", "tool");
            obj.put("type", "click");
            obj.put("downloaded_file", sizeModel.getExtraSize() / 1024 + "kb");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UBC.onEvent("570", obj);
    }

    public CacheSizeStats getSizeModel() {
        return sizeModel;
    }
}
