/*
 * Writes the held data string, when run, to the cache file path that HomeBuoyView keeps in a
 * static field.
 */
package com.baidu.searchbox.home;

import com.baidu.searchbox.util.Utility;

/**
 * 写入Buoy数据到本地存储中。
 */
public class SaveDataRunnable implements Runnable {

    public final HomeBuoyView owner;
    public final String data;

    public SaveDataRunnable(HomeBuoyView owner, String data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        Utility.saveDataToFile(HomeBuoyView.cachedJsonPath, data);
    }
}
