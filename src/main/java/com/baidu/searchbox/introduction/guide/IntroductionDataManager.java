/*
 * Keeps the current guide list in memory, mirrors it as a JSON file in the app's private files
 * directory, and holds a small in-memory map of decoded bitmaps keyed by image URL. saveData
 * stores a non-null list as JSON and makes it current, or clears the current list and deletes the
 * file when given null. loadData returns the in-memory copy first and reads and parses the file
 * only when none is held. The mask manager fills the bitmap map after a download and reads it back
 * on later checks, so a given image is fetched once per process while its entry stays.
 */
package com.baidu.searchbox.introduction.guide;

import android.graphics.Bitmap;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.introduction.model.PageGuideList;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * 蒙层数据管理
 */
public class IntroductionDataManager {
    /**
     * Double-checked lazy singleton; volatile so another thread sees a fully constructed instance
     * once the field is non-null.
     */
    public static volatile IntroductionDataManager sInstance;
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public PageGuideList mCurrentData;
    /**
     * Plain HashMap with initial capacity 1 and no synchronization; entries remain until
     * removeBitmap is called, so each cached bitmap lives as long as this singleton.
     */
    public Map<String, Bitmap> mBitmapCache = new HashMap<String, Bitmap>(1);

    private IntroductionDataManager() {

    }

    public static IntroductionDataManager getInstance() {
        if (sInstance == null) {
            synchronized (IntroductionDataManager.class) {
                if (sInstance == null) {
                    sInstance = new IntroductionDataManager();
                }
            }
        }
        return sInstance;
    }

    public void putBitmap(String url, Bitmap bitmap) {
        mBitmapCache.put(url, bitmap);
    }

    public void removeBitmap(String url) {
        mBitmapCache.remove(url);
    }

    public Bitmap getBitmap(String url) {
        return mBitmapCache.get(url);
    }

    /**
     * Builds the same path on every call; new File never returns null, so the null checks in the
     * callers always pass.
     */
    private File getDataFile() {
        File filesDir = AppContextHolder.getAppContext().getFilesDir();
        File file = new File(filesDir, "introduction_data.json");
        if (DEBUG && file != null) {
            Log.d("IntroductionDataManager", file.getAbsolutePath());
        }
        return file;
    }

    /**
     * The in-memory copy is replaced before the write, so if the write fails loadData still
     * returns the new list for this process while the file may not match it.
     */
    public void saveData(PageGuideList data) {
        File mDataFile = getDataFile();
        if (mDataFile != null) {
            if (data != null) {
                mCurrentData = data;
                BufferedWriter writer = null;
                try {
                    // FileOutputStream without append truncates the file, so each save replaces
                    // the whole previous content.
                    writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(mDataFile)));
                    //写入数据
                    writer.write(data.toJson());
                    writer.flush();
                } catch (IOException e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                } finally {
                    if (writer != null) {
                        try {
                            writer.close();
                        } catch (IOException e) {
                            if (DEBUG) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else {
                mCurrentData = null;
                // After deleting the file, loadData finds neither a cached list nor a file and
                // returns null, which stops showIntroductionIfNeeded early.
                mDataFile.delete();
            }
        }
    }

    /**
     * Returns the cached list without touching disk, so changes made by a caller to the returned
     * objects are seen by later callers even before saveData runs.
     */
    public PageGuideList loadData() {
        if (mCurrentData != null) {
            return mCurrentData;
        }
        PageGuideList data = null;
        File dataFile = getDataFile();
        if (dataFile != null) {
            if (dataFile.exists()) { //尝试从本地读取
                BufferedReader reader = null;
                try {
                    reader = new BufferedReader(new InputStreamReader(new FileInputStream(dataFile)));
                    //读取数据
                    StringBuilder dataSb = new StringBuilder();
                    String line = null;
                    // readLine drops the line terminators, so the lines are joined directly into
                    // one string before parsing.
                    while ((line = reader.readLine()) != null) {
                        dataSb.append(line);
                    }
                    String dataString = dataSb.toString();
                    data = new PageGuideList();
                    data.fromJson(dataString);
                    // The parsed list is cached only when reading finished without an IOException;
                    // after such an exception the method returns null and the next call reads the
                    // file again.
                    mCurrentData = data;
                } catch (IOException e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            if (DEBUG) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else {
                // No file on disk means no guides to show.
                mCurrentData = null;
            }
        }
        return data;
    }
}
