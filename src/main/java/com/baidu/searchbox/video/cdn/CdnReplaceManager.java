/*
 * Rewrites video urls by swapping a matching CDN host substring for a replacement host taken from
 * an in-memory table. A config JSON with a "video" array is parsed into that table, saved to a
 * cache file in the app's files directory, and its version is stored in preferences, all on a
 * background task. A lookup that finds the table empty schedules a reload of the cache file and
 * returns the url unchanged. The synchronized methods share the class lock, so a table rebuild and
 * a lookup do not interleave.
 */
package com.baidu.searchbox.video.cdn;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.config.DebugConfig;
import com.baidu.searchbox.net.ConfigRequestBase;
import com.baidu.searchbox.util.Utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CdnReplaceManager {
    public static final boolean DEBUG = DebugConfig.isDebug();
    public static final String TAG = CdnReplaceManager.class.getSimpleName();

    /**
     * Maps each source substring from a cdn_list to its entry's target; parseConfig fills it and
     * clearCache empties it.
     */
    public static HashMap<String, String> cdnMap = new HashMap<String, String>();

    /**
     * Empties the table and deletes the cache file; the stored version is left as it is.
     */
    public static void resetCache() {
        clearCache();
    }

    public static boolean applyConfig(String version, String json) {
        return parseConfig(version, json);
    }

    public static synchronized String replaceCdnHost(String url) {
        long mTimeCost = System.currentTimeMillis();
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        String tmp = null;
        // An empty table means nothing is loaded, so the cache file is read in the background and
        // this call returns the url unmodified; every call made while the table is still empty
        // schedules another read.
        if (cdnMap.size() == 0) {
            Runnable run = new CdnReadTask();
            TaskExecutor.execute(run, "VideoCDNReplaceReadTask");
        } else {
            // The first key found as a substring wins; HashMap iteration order is unspecified, so
            // when several keys match, which one applies is not fixed.
            for (String key : cdnMap.keySet()) {
                if (url.contains(key)) {
                    tmp = key;
                    break;
                }
            }

            if (tmp != null) {
                String value = cdnMap.get(tmp);
                url = url.replaceFirst(tmp, value);
            }

            if (DEBUG) {
                long cost = System.currentTimeMillis() - mTimeCost;
                Log.d(TAG, "Video CDN Replace: timecost=" + cost + "ms");
            }
        }

        return url;
    }

    /**
     * All parsing, file writing and version storage run on the background task, so the table may
     * be unchanged when this returns.
     */
    public static void saveConfig(String version, String json) {
        Runnable runWrite = new CdnWriteTask(version, json);
        TaskExecutor.execute(runWrite, "VideoCDNReplaceWriteTask");
    }

    private static synchronized void clearCache() {
        if (cdnMap != null) {
            cdnMap.clear();
        }

        File file = new File(AppContextHolder.getAppContext().getFilesDir() + "/video_cdn_replace.json");
        if (file != null) {
            file.delete();
        }
    }

    /**
     * Invalid JSON throws before the table is touched, keeping the old mappings; a "video" element
     * that is not an object throws after the clear, leaving only the mappings added before it.
     */
    private static synchronized boolean parseConfig(String version, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray videoArray = jsonObject.optJSONArray("video");
            if (videoArray != null && videoArray.length() != 0) { //has valid data
                JSONArray cdn_list;
                String target;

                if (cdnMap == null) {
                    cdnMap = new HashMap<>();
                }
                // The table is rebuilt from scratch, so sources absent from the new config stop
                // being replaced; a source listed twice keeps the later entry's target.
                cdnMap.clear();
                int length = videoArray.length();
                for (int i = 0; i < length; i++) {
                    jsonObject = videoArray.getJSONObject(i);
                    if(jsonObject == null) {
                        continue;
                    }
                    cdn_list = jsonObject.optJSONArray("cdn_list");
                    target = jsonObject.optString("target");
                    // Entries with an empty cdn_list or a blank target are skipped without
                    // rejecting the rest of the config.
                    if (cdn_list != null && cdn_list.length() > 0 && !TextUtils.isEmpty(target)) {
                        for (int j = 0; j < cdn_list.length(); j++) {
                            cdnMap.put(cdn_list.optString(j), target);
                            if (DEBUG) {
                                Log.d(TAG, "CDN Map: src=" + cdn_list.optString(j) + ", dest=" + target);
                            }
                        }
                    } else {
                        if (DEBUG) {
                            Log.d(TAG, "cdn_list or target has exception data: " + jsonObject);
                        }
                    }
                }
            } else { //no video entries
                // A config without video entries wipes the table and the cache file, yet still
                // records its version when one is given.
                clearCache();
                if (!TextUtils.isEmpty(version)) {
                    ConfigRequestBase.putString(AppContextHolder.getAppContext(), "cdn_replace_v", version);
                }
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * write data to cache file
     */
    private static class CdnWriteTask implements Runnable {
        public String mVersion;
        public String mContent;

        public CdnWriteTask(String version, String content) {
            mVersion = version;
            mContent = content;
        }
        @Override
        public void run() {
            FileOutputStream fos = null;
            boolean succ = false;
            final long mTimeCost = System.currentTimeMillis();
            // Empty content counts as a cleared config: the table and file are wiped and the
            // version is stored.
            if (TextUtils.isEmpty(mContent)) {
                resetCache();
                ConfigRequestBase.putString(AppContextHolder.getAppContext(), "cdn_replace_v", mVersion);
            } else {
                if (applyConfig(mVersion, mContent)) { //false when the config has no video entries or is not JSON
                    // The raw JSON is written only after it parsed, and CdnReadTask parses this
                    // same file again later.
                    File file = new File(AppContextHolder.getAppContext().getFilesDir() + "/video_cdn_replace.json");
                    try {
                        fos = new FileOutputStream(file);
                        fos.write(mContent.getBytes());
                        fos.flush();
                        succ = true;
                        if (DEBUG) {
                            Log.d(TAG, "Save data to cache file success");
                        }
                    } catch (FileNotFoundException e) {
                        if (DEBUG) {
                            Log.w(TAG, Log.getStackTraceString(e));
                        }
                    } catch (IOException e) {
                        if (DEBUG) {
                            Log.w(TAG, Log.getStackTraceString(e));
                        }
                    } finally {
                        Utility.closeSafely(fos);
                    }

                    // The version is stored only once the file was written, so a failed write
                    // leaves the previous version in preferences.
                    if (succ) {
                        ConfigRequestBase.putString(AppContextHolder.getAppContext(), "cdn_replace_v", mVersion);
                    }

                    final long mSaveCacheCost = System.currentTimeMillis() - mTimeCost;
                    if (DEBUG) {
                        Log.d(TAG, "VideoCDNWriteTask: costtime=" + mSaveCacheCost + "ms");
                    }
                }
            }
        }
    }

    /**
     * load data from cache file to memory, scheduled by replaceCdnHost
     * while the map is empty
     */
    private static class CdnReadTask implements Runnable {

        @Override
        public void run() {
            int len = 0;
            // The file is read in 1024-byte chunks, and each chunk is decoded separately with the
            // platform default charset.
            byte[] buffer = new byte[1024];
            StringBuffer temp = new StringBuffer("");

            final long mTimeCost = System.currentTimeMillis();
            FileInputStream fis = null;
            File file = new File(AppContextHolder.getAppContext().getFilesDir() + "/video_cdn_replace.json");
            try {
                fis = new FileInputStream(file);
                while ((len = fis.read(buffer)) != -1) {
                    temp.append(new String(buffer, 0, len));
                }

                applyConfig(null, temp.toString()); //null version: nothing is stored in preferences
            } catch (FileNotFoundException e) {
                if (DEBUG) {
                    Log.w(TAG, Log.getStackTraceString(e));
                }
            } catch (IOException e) {
                if (DEBUG) {
                    Log.w(TAG, Log.getStackTraceString(e));
                }
            } finally {
                Utility.closeSafely(fis);
            }

            final long mReadCacheCost = System.currentTimeMillis() - mTimeCost;
            if (DEBUG) {
                Log.d(TAG, "VideoCDNReadTask: costtime=" + mReadCacheCost + "ms");
            }
        }
    }
}
