/*
 * Collects network traffic record strings in memory and appends them in batches to a file in the
 * app's internal storage, one Base64-encoded line per record. A count of the lines written is kept
 * in shared preferences. addRecord queues each record and calls flushPending once more than 10 are
 * waiting; when flushing from the main thread the batch is written on a background executor,
 * otherwise it is written inline. When the persisted count reaches AppConfig's upload threshold,
 * StatisticPoster is asked to schedule a send. readRecords later turns the file back into a JSON
 * array, and clearRecords deletes the file and resets the count; a single instance, created by the
 * first getInstance call, holds the pending list, the count and the saving flag.
 */
package com.baidu.searchbox.util.nettraffic;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.PageUtility.AppConfig;
import com.baidu.searchbox.clickrank.StatisticPoster;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.util.Base64Util;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class NetTrafficStore {
    public static Interceptable $ic;
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static final String TAG = NetTrafficStore.class.getSimpleName();
    /**
     * The file name is the MD5 string of a fixed byte sequence, so every run reads and writes the
     * same file.
     */
    public static final String trafficFileName = Utility.toMd5("baidusearch_nettraffic".getBytes(), false);
    public static NetTrafficStore instance = null;
    /**
     * While this is true, flushPending does nothing and records keep collecting in pendingTraffic;
     * it changes only through setSaving.
     */
    public boolean saving;
    public Context mContext = null;
    /**
     * Number of lines written to the file, persisted under key_nettraffic_num so it survives
     * restarts.
     */
    public int mCount = 0;
    /**
     * Records not yet written, added under the instance lock in addRecord.
     */
    public List<String> pendingTraffic;
    private NetTrafficStore(Context context) {
        mContext = context;
        pendingTraffic = new ArrayList<String>();
        SharedPreferences settings = mContext.getSharedPreferences("settings_preference", Context.MODE_PRIVATE);
        // Starts from the persisted count, so the threshold check covers records written in
        // earlier runs.
        mCount = settings.getInt("key_nettraffic_num", 0);
    }
    private NetTrafficStore() {
    }
    /**
     * 获取单例对象
     * @return 返回单例对象
     */
    public static NetTrafficStore getInstance(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(10671, null, context);
            if (invokeL != null) {
                return (NetTrafficStore) invokeL.objValue;
            }
        }
        // Double-checked creation: only the first call's context is used, and later context
        // arguments are ignored.
        if (NetTrafficStore.instance == null) {
            synchronized (NetTrafficStore.class) {
                if (NetTrafficStore.instance == null) {
                    NetTrafficStore.instance = new NetTrafficStore(context);
                }
            }
        }
        return NetTrafficStore.instance;
    }
    /**
     * 写入记录
     * @param aString 要放入队列的记录
     */
    public void addRecord(final String aString) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(10661, this, aString) == null) {
            // Null or empty strings are dropped.
            if (!TextUtils.isEmpty(aString)) {
                synchronized (instance) {
                    pendingTraffic.add(aString);
                    // A flush happens once the list passes 10 (on the 11th record) and takes all
                    // pending records at once. If saving is true, nothing is taken and each later
                    // add tries again.
                    if (pendingTraffic.size() > 10) {
                        flushPending();
                    }
                }
            }
        }
    }
    public void flushPending() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(10664, this) == null) {
            if (!saving) {
                // Copies the list and then clears it, so new records can be added while this batch
                // is written.
                List<String> records = new ArrayList<String>(pendingTraffic);
                pendingTraffic.clear();
                Runnable runnable = new SaveRecordsTask(this, records);
                // Moves file writes off the main thread. On any other thread the task runs right
                // away, and this call returns only after the write.
                if(this.isOnMainThread()) {
                    TaskExecutor.execute(runnable, "save_nettraffic");
                } else {
                    runnable.run();
                }
            }
        }
    }
    /**
     * Static entry to the private writeRecords; it takes a raw List.
     */
    public static void flushRecords(NetTrafficStore store, List records) {
        store.writeRecords(records);
    }
    /**
     * 将记录写入文件
     * @param records 队列中的所有记录
     */
    private void writeRecords(List<String> records) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(10669, this, records) == null) {
            BufferedWriter writer = null;
            // Holds the instance lock for the whole write, the same lock that clearRecords and
            // isOverThreshold take.
            synchronized (this) {
                File tempFile = getTrafficFile(trafficFileName);
                try {
                    // Opened in append mode, so each batch adds lines after the earlier ones.
                    writer = new BufferedWriter(new FileWriter(tempFile, true));
                    for (String temp : records) {
                        if (!TextUtils.isEmpty(temp)) {
                            // One line per record. Flag 2 is passed to Base64Util.encode, and
                            // readRecords decodes with the same flag value.
                            String encodedTraffic = new String(Base64Util.encode(temp.getBytes(), 2));
                            writer.append(encodedTraffic);
                            writer.newLine();
                            // Empty records are skipped and not counted.
                            mCount++;
                        }
                    }
                    writer.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Persists the count even when writing fails partway, so the count includes
                    // every record handed to the writer before the failure.
                    saveCount(mCount);
                    if (writer != null) {
                        try {
                            writer.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
    /**
     * Commits synchronously. Once the count reaches the upload threshold it asks StatisticPoster
     * to schedule a send; with a threshold of 50, that happens when the 50th line is counted.
     */
    private void saveCount(int aCount) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(10672, this, aCount) == null) {
            SharedPreferences settings = mContext.getSharedPreferences("settings_preference", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("key_nettraffic_num", aCount);
            editor.commit();
            if (aCount >= AppConfig.getUploadThreshold()) {
                StatisticPoster.getInstance(mContext).scheduleCheckSend();
            }
        }
    }
    /**
     * 创建用于储存 traffic 的文件 (存放于内部存储中，无需检查外部存储)
     * @param aFileName 文件名
     * @return 返回文件
     */
    private File getTrafficFile(String aFileName) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(10662, this, aFileName);
            if (invokeL != null) {
                return (File) invokeL.objValue;
            }
        }
        // Failures to create the file are only logged, and only in debug builds. The File is
        // returned in every case, and the append writer creates the file if it is missing.
        File filesDir = mContext.getFilesDir();
        File file = new File(filesDir, aFileName);
        try {
            if (!file.exists()) {
                if (!file.createNewFile()) {
                    if (DEBUG) {
                        Log.e(TAG, "error:" + "createNewFile" + file.toString());
                    }
                }
            }
        } catch (IOException e) {
            if (DEBUG) {
                Log.e(TAG, "error:" + e.getMessage());
            }
        }
        return file;
    }
    private boolean isOnMainThread() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(10665, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        // True only when the current thread is the main looper's thread, compared by thread id.
        return Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId();
    }
    /**
     * 读取 traffic 文件中的所有组记录
     * @return 返回字符串，所有的记录
     */
    public String readRecords() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(10666, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        // Builds the path directly rather than through getTrafficFile, so reading never creates
        // the file; a missing file gives an empty result.
        JSONArray trafficList = new JSONArray();
        BufferedReader reader = null;
        try {
            String aFileName = mContext.getFilesDir() + File.separator + trafficFileName;
            reader = new BufferedReader(new FileReader(aFileName));
            String temp;
            while ((temp = reader.readLine()) != null) {
                if (!TextUtils.isEmpty(temp)) {
                    // Decodes each non-empty line. A bad line throws IllegalArgumentException,
                    // which ends the read but keeps the lines decoded before it.
                    String decodedTraffic = new String(Base64Util.decode(temp, 2));
                    trafficList.put(decodedTraffic);
                }
            }
        } catch (FileNotFoundException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        } catch (IllegalArgumentException e) {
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
        // Returns "" when nothing was read, otherwise a JSON array of the decoded strings, such as
        // ["a","b"] for two records.
        if (trafficList == null || trafficList.length() == 0) {
            return "";
        } else {
            return trafficList.toString();
        }
    }
    /**
     * 检查当前记录总数是否超过阈值
     * @return 返回一个布尔变量
     */
    public boolean isOverThreshold() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(10667, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        synchronized (this) {
            // Compares the in-memory count with the threshold under the same lock that
            // writeRecords and clearRecords hold.
            return mCount >= AppConfig.getUploadThreshold();
        }
    }
    public void setSaving(boolean aSaving) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(10670, this, aSaving) == null) {
            saving = aSaving;
        }
    }
    /**
     * 清空文件里的记录，并将mCount置0
     */
    public void clearRecords() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(10668, this) == null) {
            synchronized (this) {
                // Deletes the file and persists a count of 0 under the lock. Records still in
                // pendingTraffic are kept and written by the next flush.
                mContext.deleteFile(trafficFileName);
                mCount = 0;
                saveCount(mCount);
            }
        }
    }
}
