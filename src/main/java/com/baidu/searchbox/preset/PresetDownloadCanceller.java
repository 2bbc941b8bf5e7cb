/*
 * Cancels a preset download that was queued earlier. The constructor reads the default shared
 * preferences of the application context and builds a DownloadQueryManager for the given package.
 * cancelPendingDownload looks up the stored task id "preset_download_task_id" and passes it to
 * removeTask.
 */
package com.baidu.searchbox.preset;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.baidu.searchbox.AppConfig;
import com.baidu.searchbox.downloads.DownloadQueryManager;

/**
 * 该类用于取消预下载
 **/
public class PresetDownloadCanceller {

  public static final boolean DEBUG = AppConfig.GLOBAL_DEBUG & true;

  public DownloadQueryManager downloadManager;
  public ContentResolver mResolver;
  public SharedPreferences mSp;
  public String mPackageName;
  public int presetVersion = 0;
  public SharedPreferences.Editor mEditor;

  public PresetDownloadCanceller(Context context,String packageName) {
      mResolver = context.getApplicationContext().getContentResolver();
      mSp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
      mEditor = mSp.edit();
      mPackageName = packageName;
      downloadManager = new DownloadQueryManager(mResolver, mPackageName);
      // Defaults to 0 when the "preset4.2" key was never written.
      presetVersion = mSp.getInt("preset4.2", 0);
  }
    public void removeTask(long id) {

        downloadManager.remove(id);
    }

    public void cancelPendingDownload()
    {
        // -1 marks "no stored task", so nothing is removed when the key is absent.
        long id = mSp.getLong("preset_download_task_id", -1);
        if(id != -1){
            removeTask(id);
        }
    }
}
