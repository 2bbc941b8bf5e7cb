/*
 * Keeps splash-screen entries as a JSON array in "splash.dat" under the app's private "splash"
 * directory, and picks which entry to show at launch. Entries are read back into SplashDataItem
 * objects, edited in memory and written back whole: any single-item change re-reads the full list,
 * replaces the matching entry by actId and rewrites the file. Which entry is shown depends on the
 * stored time window and show cap, the previous pick's "sort" and "act_id" in DefaultPreferences,
 * and the "_SPLIT_TIME_KEY_" uptime that recordSplashShow stores. Connectivity receivers and the
 * public download wrappers start background work that fetches the media files named by each entry.
 */
package com.baidu.searchbox.introduction;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppRuntime;
import com.baidu.searchbox.common.executor.ExecutorUtils;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.common.util.ThreadUtils;
import com.baidu.searchbox.preference.DefaultPreferences;
import com.baidu.searchbox.util.FileUtils;
import com.baidu.searchbox.util.Utility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only static members, with a private constructor, so it is never instantiated. The two receiver
 * fields are shared static state, read and written through the accessors below.
 */
public final class SplashDataManager {
    public static final String TAG = SplashDataManager.class.getSimpleName();
    public static final boolean DEBUG = AppRuntime.DEBUG;
    public static WifiReceiver eventReceiver;
    public static UnwifiReceiver unwifiReceiver;

    private SplashDataManager() {
    }

    /**
     * One splash entry, as written by toJsonString and parsed by the two loaders.
     */
    public static class SplashDataItem {
        public int networkType;
        public String key;
        public String labelName;
        public String title;
        public String sum = null;
        public boolean skip = false;
        /**
         * Show cap: pickSplashDataItem counts a value below 1 as unlimited, and otherwise only
         * offers the entry while curRate is below it.
         */
        public int rate = 0;
        public int sourceSize = 0;
        /**
         * startTime and endTime are compared with the current time in seconds, not milliseconds.
         */
        public long startTime = 0;
        public long endTime = 0;
        public String command = null;
        public int sourceType = 0;
        public String sourceUrl = null;
        public int remain = 0;
        /**
         * Set by checkImageBounds from the image size and the display size; the loaders default it
         * to 1 when it is absent.
         */
        public int sample = 1;
        /**
         * Number of shows so far; recordSplashShow raises it only when rate is at least 1.
         */
        public int curRate = 0;
        public int countDownable = 0;
        public int realtj = 0;
        public String actId = null;
        /**
         * Used by pickSplashDataItem to rotate away from the previous pick; the value of the last
         * shown entry is kept in preferences under "sort".
         */
        public int sort = 1;
        /**
         * Minimum gap in minutes after the last recorded show before another entry may be picked.
         */
        public int splitTime = 0;

        public boolean isRealtj() {
            return this.realtj == 1;
        }

        public boolean isCountDownable() {
            return this.countDownable == 1;
        }

        /**
         * Serializes every field under the keys the loaders read, writing actId as "act_id". A
         * JSONException is only printed, so the fields put before it are still returned.
         */
        public String toJsonString() {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("act_id", this.actId);
                jSONObject.put("sourceType", this.sourceType);
                jSONObject.put("sourceUrl", this.sourceUrl);
                jSONObject.put("sourceSize", this.sourceSize);
                jSONObject.put("labelName", this.labelName);
                jSONObject.put("sum", this.sum);
                jSONObject.put("remain", this.remain);
                jSONObject.put("skip", this.skip);
                jSONObject.put("rate", this.rate);
                jSONObject.put("startTime", this.startTime);
                jSONObject.put("endTime", this.endTime);
                jSONObject.put("command", this.command);
                jSONObject.put("sample", this.sample);
                jSONObject.put("curRate", this.curRate);
                jSONObject.put("sort", this.sort);
                jSONObject.put("networkType", this.networkType);
                jSONObject.put("realtj", this.realtj);
                jSONObject.put("splitTime", this.splitTime);
                jSONObject.put("countDownable", this.countDownable);
                jSONObject.put("key", this.key);
                jSONObject.put("title", this.title);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jSONObject.toString();
        }

        @Override
        public String toString() {
            // Debug text whose labels differ from the JSON keys, for example skip appears as
            // "skipable" and key as "unqKey".
            return "sourceUrl:" + this.sourceUrl + ", sourceType:" + this.sourceType + ", " + "sourceSize:" + this.sourceSize + ", labelName:" + this.labelName + ", title:" + this.title + ", sum:" + this.sum + ", remain:" + this.remain + ", skipable:" + this.skip + ", rate: " + this.rate + ", starttime:" + this.startTime + ", endtime:" + this.endTime + ", command:" + this.command + ", sampleSize:" + this.sample + ", curRate:" + this.curRate + ", countDownable:" + this.countDownable + ", realTj:" + this.realtj + ", splitTime:" + this.splitTime + ", networkType:" + this.networkType + ", unqKey:" + this.key + ", act_id:" + this.actId + ",sort:" + this.sort;
        }
    }

    /**
     * Stores the instance in the shared static field and returns it unchanged, so the result can
     * be passed straight to a register call.
     */
    public static WifiReceiver setEventReceiver(WifiReceiver receiver) {
        eventReceiver = receiver;
        return receiver;
    }

    public static UnwifiReceiver setUnwifiReceiver(UnwifiReceiver receiver) {
        unwifiReceiver = receiver;
        return receiver;
    }

    public static WifiReceiver getEventReceiver() {
        return eventReceiver;
    }

    public static UnwifiReceiver getUnwifiReceiver() {
        return unwifiReceiver;
    }

    /**
     * Public entry point to the private bounds check, which may also rewrite splash.dat.
     */
    public static boolean checkSourceImage(File file, SplashDataItem splashDataItem) {
        return checkImageBounds(file, splashDataItem);
    }

    public static void downloadSource(SplashDataItem splashDataItem) {
        downloadSplashSource(splashDataItem);
    }

    public static boolean moveSplashFile(File file, File target) {
        return renameFile(file, target);
    }

    /**
     * Builds the JSON array text by hand and overwrites the whole file with it. Returns false only
     * when the write fails with an IOException; a failure while closing is logged in debug builds
     * and still returns true.
     */
    public static boolean persistListToFile(List<SplashDataItem> list, File file) {
        FileWriter fileWriter = null;
        if (DEBUG) {
            Log.d(TAG, "persistListToFile size:" + list.size());
        }
        try {
            SplashDataItem[] splashDataItemArr = list.toArray(new SplashDataItem[list.size() - 1]);
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("[");
            int length = splashDataItemArr.length;
            // Every element except the last is followed by a comma, and the last is appended after
            // the loop, so a two-item list gives "[a,b]".
            for (int i = 0; i < length - 1; i++) {
                stringBuffer.append(splashDataItemArr[i].toJsonString()).append(",");
            }
            stringBuffer.append(splashDataItemArr[length - 1].toJsonString());
            stringBuffer.append("]");
            if (DEBUG) {
                Log.d(TAG, "persistListToFile:" + stringBuffer.toString());
            }
            fileWriter = new FileWriter(file);
            fileWriter.write(stringBuffer.toString());
        } catch (IOException e) {
            if (DEBUG) {
                Log.d(TAG, "persistListToFile() Exception e: ");
                e.printStackTrace();
            }
            return false;
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (Exception e) {
                    if (DEBUG) {
                        Log.d(TAG, "persistListToFile() writer.close() Exception e: ");
                        e.printStackTrace();
                    }
                }
            }
        }
        return true;
    }

    /**
     * Returns null when the data file does not exist, and otherwise a map keyed by actId.
     */
    public static HashMap<String, SplashDataItem> loadSplashDataMap() {
        HashMap<String, SplashDataItem> hashMap = new HashMap<>();
        File splashDataFile = getSplashDataFile();
        if (!splashDataFile.exists()) {
            return null;
        }
        String fileContent = getFileContent(splashDataFile);
        try {
            JSONArray jSONArray = new JSONArray(fileContent);
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = (JSONObject) jSONArray.get(i);
                SplashDataItem splashDataItem = new SplashDataItem();
                splashDataItem.actId = jSONObject.optString("act_id");
                splashDataItem.sourceType = jSONObject.optInt("sourceType");
                // sourceUrl, sum, remain, skip, rate, startTime, endTime and command are read with
                // get methods, so an entry without one of them throws and stops the loop; entries
                // parsed before it stay in the map.
                splashDataItem.sourceUrl = jSONObject.getString("sourceUrl");
                splashDataItem.sourceSize = jSONObject.optInt("sourceSize");
                splashDataItem.labelName = jSONObject.optString("labelName");
                splashDataItem.sum = jSONObject.getString("sum");
                splashDataItem.remain = jSONObject.getInt("remain");
                splashDataItem.skip = jSONObject.getBoolean("skip");
                splashDataItem.rate = jSONObject.getInt("rate");
                splashDataItem.startTime = jSONObject.getLong("startTime");
                splashDataItem.endTime = jSONObject.getLong("endTime");
                splashDataItem.command = jSONObject.getString("command");
                // Missing optional fields get their defaults here: sample, countDownable and
                // realtj become 1, and the other numbers become 0.
                splashDataItem.sample = jSONObject.optInt("sample", 1);
                splashDataItem.curRate = jSONObject.optInt("curRate", 0);
                splashDataItem.sort = jSONObject.optInt("sort");
                splashDataItem.countDownable = jSONObject.optInt("countDownable", 1);
                splashDataItem.realtj = jSONObject.optInt("realtj", 1);
                splashDataItem.splitTime = jSONObject.optInt("splitTime");
                splashDataItem.networkType = jSONObject.optInt("networkType");
                splashDataItem.key = jSONObject.optString("key");
                splashDataItem.title = jSONObject.optString("title");
                // An entry with the same actId as an earlier one replaces it, and an entry without
                // "act_id" is stored under the empty string.
                hashMap.put(splashDataItem.actId, splashDataItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return hashMap;
    }

    /**
     * Same parsing rules as loadSplashDataMap, but keeps file order and duplicates. Returns null
     * when the file is missing, and a possibly partial list after a parse error.
     */
    public static List<SplashDataItem> getSplashDataItemList() {
        ArrayList<SplashDataItem> arrayList = new ArrayList<>();
        File splashDataFile = getSplashDataFile();
        if (!splashDataFile.exists()) {
            return null;
        }
        String fileContent = getFileContent(splashDataFile);
        // getFileContent returns an empty string rather than null on failure; empty text makes the
        // JSONArray constructor throw, which the catch turns into an empty list.
        if (fileContent != null) {
            if (DEBUG) {
                Log.d(TAG, "from local content:" + fileContent);
            }
            try {
                JSONArray jSONArray = new JSONArray(fileContent);
                if (DEBUG) {
                    Log.d(TAG, "JSONArray" + jSONArray.length());
                }
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = (JSONObject) jSONArray.get(i);
                    SplashDataItem splashDataItem = new SplashDataItem();
                    splashDataItem.actId = jSONObject.optString("act_id");
                    splashDataItem.sourceType = jSONObject.optInt("sourceType");
                    splashDataItem.sourceUrl = jSONObject.getString("sourceUrl");
                    splashDataItem.sourceSize = jSONObject.optInt("sourceSize");
                    splashDataItem.labelName = jSONObject.optString("labelName");
                    splashDataItem.sum = jSONObject.getString("sum");
                    splashDataItem.remain = jSONObject.getInt("remain");
                    splashDataItem.skip = jSONObject.getBoolean("skip");
                    splashDataItem.rate = jSONObject.getInt("rate");
                    splashDataItem.startTime = jSONObject.getLong("startTime");
                    splashDataItem.endTime = jSONObject.getLong("endTime");
                    splashDataItem.command = jSONObject.getString("command");
                    splashDataItem.sample = jSONObject.optInt("sample", 1);
                    splashDataItem.curRate = jSONObject.optInt("curRate", 0);
                    splashDataItem.sort = jSONObject.optInt("sort");
                    splashDataItem.countDownable = jSONObject.optInt("countDownable", 1);
                    splashDataItem.realtj = jSONObject.optInt("realtj", 1);
                    splashDataItem.splitTime = jSONObject.optInt("splitTime");
                    splashDataItem.networkType = jSONObject.optInt("networkType");
                    splashDataItem.key = jSONObject.optString("key");
                    splashDataItem.title = jSONObject.optString("title");
                    arrayList.add(splashDataItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (DEBUG) {
                Log.d(TAG, "from local splashDataItemList:" + arrayList.size());
            }
            return arrayList;
        }
        return null;
    }

    /**
     * Reads the file line by line. Any read error is swallowed, so the caller gets whatever was
     * read before it, possibly an empty string.
     */
    private static String getFileContent(File file) {
        StringBuilder sb = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(file));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                // Line breaks are dropped when lines are joined, which does not change how the
                // single-line JSON written by persistListToFile parses.
                sb.append(readLine);
            }
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * Creates the directory on every call if it does not exist yet, so callers can write into the
     * returned path at once.
     */
    public static File getSplashDir() {
        Context appContext = AppRuntime.getAppContext();
        File file = new File(appContext.getFilesDir(), "splash");
        file.mkdirs();
        return file;
    }

    /**
     * The name is the given string plus ".tmp", for example "a1" gives "a1.tmp" in the splash
     * directory.
     */
    public static File getTempFile(String str) {
        StringBuffer append = new StringBuffer().append(str);
        append.append(".tmp");
        return new File(getSplashDir(), append.toString());
    }

    public static File getSplashDataFile() {
        return new File(getSplashDir(), "splash.dat");
    }

    /**
     * The file is named from str plus the url's extension, and null is returned when the url has
     * no usable extension.
     */
    public static File getSplashSourceFile(String str, String url) {
        StringBuffer append = new StringBuffer().append(str);
        int lastIndexOf = url.lastIndexOf(".");
        int lastSlashIndex = url.lastIndexOf("/");
        // The extension is taken only from the last path segment of the url
        if (lastIndexOf < lastSlashIndex || lastIndexOf == -1 || lastSlashIndex == -1) {
            return null;
        }
        StringBuffer fileName = append.append(url.substring(lastIndexOf));
        return new File(getSplashDir(), fileName.toString());
    }

    /**
     * Runs a SplashScheduler on the shared executor under the given thread name; both receivers
     * call this.
     */
    public static void scheduleDownloadSplashSource() {
        ExecutorUtils.execute(new SplashScheduler(), "ScheduleDownloadSplashSourceThread");
    }

    private static void downloadSplashSource(SplashDataItem splashDataItem) {
        File splashSourceFile = getSplashSourceFile(splashDataItem.actId, splashDataItem.sourceUrl);
        // Starts a download thread only when the url yields a target file and that file does not
        // exist yet, so a repeated call for a file already on disk does nothing.
        if (splashSourceFile != null && !splashSourceFile.exists()) {
            ThreadUtils.startThread(new SplashDownloadTask(splashDataItem, splashSourceFile), "DownloadSplashSourceThread");
        }
    }

    /**
     * On a connectivity change it schedules downloads only while no Wi-Fi connection is reported.
     */
    static class UnwifiReceiver extends BroadcastReceiver {
        public UnwifiReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (SplashDataManager.DEBUG) {
                Log.d(SplashDataManager.TAG, "UnwifiEventReceiver.onReceive action = " + action);
            }
            // Other actions and intents without an action are ignored.
            if (!TextUtils.isEmpty(action) && action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                boolean isWifiNetworkConnected = NetworkUtils.isWifiNetworkConnected(context);
                if (!isWifiNetworkConnected) {
                    SplashDataManager.scheduleDownloadSplashSource();
                }
            }
        }
    }

    /**
     * The counterpart of UnwifiReceiver: on a connectivity change it schedules downloads only
     * while Wi-Fi is connected.
     */
    static class WifiReceiver extends BroadcastReceiver {
        public WifiReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (SplashDataManager.DEBUG) {
                Log.d(SplashDataManager.TAG, "EventReceiver.onReceive action = " + action);
            }
            if (!TextUtils.isEmpty(action) && action.equals("android.net.conn.CONNECTIVITY_CHANGE") && NetworkUtils.isWifiNetworkConnected(context)) {
                SplashDataManager.scheduleDownloadSplashSource();
            }
        }
    }

    /**
     * inJustDecodeBounds reads only the image header, so the size is known without allocating
     * pixels.
     */
    private static boolean checkImageBounds(File file, SplashDataItem splashDataItem) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // A file that cannot be decoded as an image leaves both sizes at or below 0; the entry is
        // logged and the check fails.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            Md5Utils.logStat(splashDataItem.toString(), "010242");
            return false;
        }
        // The sample factor is computed from the image size and the display size and stored on the
        // entry, so the display code can decode a smaller bitmap.
        splashDataItem.sample = Utility.calculateInSampleSize(options.outWidth, options.outHeight, Utility.getDisplayWidth(AppRuntime.getAppContext()), Utility.getDisplayHeight(AppRuntime.getAppContext()));
        // Passing false writes the new sample back only if splash.dat already exists.
        updateSplashDataItem(splashDataItem, false);
        return true;
    }

    private static boolean renameFile(File file, File target) {
        return file.renameTo(target);
    }

    /**
     * Deletes the splash directory with all data and media files, forgets the last shown entry and
     * resets the split-time mark to 0.
     */
    public static void clearSplashData() {
        FileUtils.deleteFile(getSplashDir());
        DefaultPreferences.getInstance().remove("sort");
        DefaultPreferences.getInstance().remove("act_id");
        DefaultPreferences.getInstance().putLong("_SPLIT_TIME_KEY_", 0L);
    }

    /**
     * Writes the list only when the data file already exists or z is true, so z decides whether a
     * missing file may be created.
     */
    public static void saveSplashDataList(List<SplashDataItem> list, boolean z) {
        File splashDataFile = getSplashDataFile();
        if (splashDataFile.exists() || z) {
            persistListToFile(list, splashDataFile);
        }
    }

    /**
     * Copies every field of the given item into each stored entry with the same actId, then
     * rewrites the whole list. Stored entries with other ids keep their place and values.
     */
    public static void updateSplashDataItem(SplashDataItem splashDataItem, boolean z) {
        ArrayList<SplashDataItem> arrayList = new ArrayList<>();
        File splashDataFile = getSplashDataFile();
        if (splashDataFile.exists() || z) {
            List<SplashDataItem> splashDataItemList = getSplashDataItemList();
            // A missing file, an unreadable file or an empty list ends the update without writing
            // anything.
            if (splashDataItemList == null || splashDataItemList.size() == 0) {
                return;
            }
            if (DEBUG) {
                Log.d(TAG, "updateSplashDataItem--->getSplashDataItemList:" + splashDataItemList.size());
            }
            for (int i = 0; i < splashDataItemList.size(); i++) {
                SplashDataItem storedItem = splashDataItemList.get(i);
                if (TextUtils.equals(splashDataItem.actId, storedItem.actId)) {
                    storedItem.sourceType = splashDataItem.sourceType;
                    storedItem.sourceUrl = splashDataItem.sourceUrl;
                    storedItem.sourceSize = splashDataItem.sourceSize;
                    storedItem.labelName = splashDataItem.labelName;
                    storedItem.sum = splashDataItem.sum;
                    storedItem.remain = splashDataItem.remain;
                    storedItem.skip = splashDataItem.skip;
                    storedItem.rate = splashDataItem.rate;
                    storedItem.startTime = splashDataItem.startTime;
                    storedItem.endTime = splashDataItem.endTime;
                    storedItem.command = splashDataItem.command;
                    storedItem.sample = splashDataItem.sample;
                    storedItem.curRate = splashDataItem.curRate;
                    storedItem.sort = splashDataItem.sort;
                    storedItem.actId = splashDataItem.actId;
                    storedItem.countDownable = splashDataItem.countDownable;
                    storedItem.realtj = splashDataItem.realtj;
                    storedItem.splitTime = splashDataItem.splitTime;
                    storedItem.networkType = splashDataItem.networkType;
                    storedItem.key = splashDataItem.key;
                    storedItem.title = splashDataItem.title;
                    arrayList.add(storedItem);
                } else {
                    arrayList.add(storedItem);
                }
            }
            persistListToFile(arrayList, splashDataFile);
        }
    }

    /**
     * Only checks for null; a non-null item counts as showable whatever its fields hold.
     */
    public static boolean isShowable(SplashDataItem splashDataItem) {
        if (splashDataItem != null) {
            return true;
        }
        if (DEBUG) {
            Log.d(TAG, "showable() mSplashDataItem == null");
            return false;
        }
        return false;
    }

    /**
     * Returns the entry to show now, or null when none is in its time window or the split time
     * since the last show has not passed. On success the pick is stored so the next call rotates
     * to another entry.
     */
    public static SplashDataItem pickSplashDataItem() {
        List<SplashDataItem> splashDataItemList = getSplashDataItemList();
        if (splashDataItemList == null || splashDataItemList.size() == 0) {
            return null;
        }
        ArrayList<SplashDataItem> arrayList = new ArrayList<>();
        // Seconds, to match the units of startTime and endTime.
        long currentTimeMillis = System.currentTimeMillis() / 1000;
        for (int i = 0; i < splashDataItemList.size(); i++) {
            SplashDataItem splashDataItem = splashDataItemList.get(i);
            // The window is open at both ends: an entry is eligible only strictly after startTime
            // and strictly before endTime, and only while curRate is below rate.
            if (currentTimeMillis > splashDataItem.startTime && currentTimeMillis < splashDataItem.endTime && splashDataItem.curRate < splashDataItem.rate) {
                arrayList.add(splashDataItem);
            } else if (currentTimeMillis > splashDataItem.startTime && currentTimeMillis < splashDataItem.endTime && splashDataItem.rate < 1) {
                arrayList.add(splashDataItem);
            }
        }
        if (arrayList.size() == 0) {
            // With nothing eligible, the rotation state is cleared so the next pick starts again
            // from the first sorted entry.
            DefaultPreferences.getInstance().remove("sort");
            return null;
        }
        // The order comes from DataItemComparator; the rotation below takes the first acceptable
        // item in that order.
        Collections.sort(arrayList, new DataItemComparator());
        SplashDataItem chosenItem = null;
        try {
            int lastSort = DefaultPreferences.getInstance().getInt("sort", -1);
            String string = DefaultPreferences.getInstance().getString("act_id", "-1");
            long j = DefaultPreferences.getInstance().getLong("_SPLIT_TIME_KEY_", 0L);
            // After a previous show, take the first item not sorted above it and not the same activity
            if (lastSort != -1) {
                int index = 0;
                while (true) {
                    if (index >= arrayList.size()) {
                        chosenItem = null;
                        break;
                    }
                    chosenItem = arrayList.get(index);
                    // For example, with lastSort 3 and sorted sorts 5, 3, 2, the 5 is skipped and
                    // the 3 is taken unless it carries the last shown act_id.
                    if (chosenItem.sort > lastSort || TextUtils.equals(string, chosenItem.actId)) {
                        index++;
                    } else {
                        break;
                    }
                }
            }
            // If every item was skipped, or nothing was shown before, the first sorted item is
            // used.
            if (chosenItem == null) {
                chosenItem = arrayList.get(0);
            }
            // splitTime is in minutes. A stored time above the current uptime predates a reboot.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // Worked case: splitTime 5 means 300000 ms; if the last show was recorded 120000 ms
            // ago, nothing is shown. A stored time above the current uptime skips the check.
            if (j <= elapsedRealtime && elapsedRealtime - j < chosenItem.splitTime * 60000L) {
                return null;
            }
            // Stored only when an entry is returned, so a pick blocked by split time leaves the
            // rotation unchanged.
            DefaultPreferences.getInstance().putInt("sort", chosenItem.sort);
            DefaultPreferences.getInstance().putString("act_id", chosenItem.actId);
            return chosenItem;
        } catch (Exception e) {
            e.printStackTrace();
            if (DEBUG) {
                throw new ArithmeticException();
            }
            return chosenItem;
        }
    }

    /**
     * Call after an entry has actually been shown. str is used as the name of the update thread.
     */
    public static void recordSplashShow(SplashDataItem splashDataItem, String str) {
        // Only capped entries are counted; the increment stops at Integer.MAX_VALUE so the count
        // cannot wrap to negative and reopen the cap. The update thread receives the changed item.
        if (splashDataItem.rate >= 1) {
            if (splashDataItem.curRate < Integer.MAX_VALUE) {
                splashDataItem.curRate++;
            }
            ThreadUtils.startThread(new SplashUpdateTask(splashDataItem), str);
        }
        // Uptime in milliseconds, so the split-time check in pickSplashDataItem measures time
        // since boot rather than wall-clock time.
        DefaultPreferences.getInstance().putLong("_SPLIT_TIME_KEY_", SystemClock.elapsedRealtime());
    }
}
