/*
 * Frees disk space in a video cache directory by deleting top-level entries that LocalServer no
 * longer lists, and reports the result through DeleteCallback. The cleanup is due when the time
 * since the last recorded cleanup exceeds a configured interval, or the directory size exceeds a
 * configured limit. The last-cleanup time lives in SharedPreferences and is updated after each
 * deletion pass. start and clearCache hand the work to task objects on TaskExecutor. The static
 * accessors expose the lock, flags, path, callback and deletion to code outside the instance.
 */
package com.baidu.zeus.media.localserver;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.cyberplayer.core.PlayerConfig;
import com.baidu.cyberplayer.core.SettingsManager;
import com.baidu.cyberplayer.core.TaskExecutor;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class FileCacheManager
{
  public static String INTERVAL_KEY = "interval";
  public static String LAST_CACHE_KEY = "last-cache";
  public static String MIN_SPACE_KEY = "min-space";
  public static String PREFS_NAME = "file-cache-interval";
  public static String TAG = "filecache-FileCacheManager";
  public static Interceptable $ic = null;
  public String cachePath = null;
  public Context context = null;
  /**
   * True while a clearCache cleanup is in progress; set under the instance monitor in clearCache
   * and written through setRunning.
   */
  public boolean running = false;
  public boolean pending = false;
  /**
   * Receives the result codes of deleteUnusedFiles; clearCache replaces it only when it starts a
   * new cleanup.
   */
  public DeleteCallback callback = null;
  public CacheListener listener = null;
  public Object stateLock;
  public Object spaceLock;

  public FileCacheManager(Context paramContext, String paramString)
  {
    this.stateLock = new Object();
    this.spaceLock = new Object();
    this.cachePath = paramString;
    this.context = paramContext;
  }

  /**
   * Each static accessor below forwards to one field or private method of the given manager and
   * returns what it set or got.
   */
  public static DeleteCallback setCallback(FileCacheManager paramFileCacheManager, DeleteCallback paramDeleteCallback)
  {
    paramFileCacheManager.callback = paramDeleteCallback;
    return paramDeleteCallback;
  }

  public static Object getStateLock(FileCacheManager paramFileCacheManager)
  {
    return paramFileCacheManager.stateLock;
  }

  public static void setLastCacheTime(FileCacheManager paramFileCacheManager, long paramLong)
  {
    paramFileCacheManager.saveLastCacheTime(paramLong);
  }

  public static boolean setRunning(FileCacheManager paramFileCacheManager, boolean paramBoolean)
  {
    paramFileCacheManager.running = paramBoolean;
    return paramBoolean;
  }

  public static boolean needsCleanup(FileCacheManager paramFileCacheManager)
  {
    return paramFileCacheManager.isCacheExpired();
  }

  public static String getCachePath(FileCacheManager paramFileCacheManager)
  {
    return paramFileCacheManager.cachePath;
  }

  public static long runDeleteUnusedFiles(FileCacheManager paramFileCacheManager)
  {
    return paramFileCacheManager.deleteUnusedFiles();
  }

  /**
   * Sums file lengths through all nested directories. A null or missing path gives 0, and a
   * directory whose listing fails adds nothing.
   */
  private long calculateSize(File paramFile)
  {
    Interceptable localInterceptable = $ic;
    if (localInterceptable != null)
    {
      InterceptResult localInterceptResult = localInterceptable.invokeL(22834, this, paramFile);
      if (localInterceptResult != null)
        return localInterceptResult.longValue;
    }
    long l = 0L;
    if ((paramFile != null) && (paramFile.exists()))
    {
      File[] arrayOfFile = paramFile.listFiles();
      if (arrayOfFile != null)
        for (int i = 0; i < arrayOfFile.length; i++)
        {
          if (arrayOfFile[i].isDirectory())
            l += calculateSize(arrayOfFile[i]);
          else
            l += arrayOfFile[i].length();
        }
    }
    return l;
  }

  /**
   * Both checks run even when the time check already decides the result. A last time of 0 (never
   * saved) with the one-day fallback counts as expired.
   */
  private boolean isCacheExpired()
  {
    Interceptable localInterceptable = $ic;
    if (localInterceptable != null)
    {
      InterceptResult localInterceptResult = localInterceptable.invokeV(22842, this);
      if (localInterceptResult != null)
        return localInterceptResult.booleanValue;
    }
    // Uses the SharedPreferences timestamp against the interval setting, and the size of cachePath
    // against the size setting.
    boolean bool1 = System.currentTimeMillis() - getLastCacheTime() > getCacheInterval();
    boolean bool3 = calculateSize(new File(this.cachePath)) > getCacheSizeLimit();
    return bool1 || bool3;
  }

  private long getCacheInterval()
  {
    Interceptable localInterceptable = $ic;
    if (localInterceptable != null)
    {
      InterceptResult localInterceptResult = localInterceptable.invokeV(22848, this);
      if (localInterceptResult != null)
        return localInterceptResult.longValue;
    }
    long l1 = SettingsManager.getInstance().getLong(this.context, "delete_video_cache_interval", CacheConfig.DEFAULT_INTERVAL);
    // A zero or negative setting falls back to 86400000 ms, that is 24 hours.
    if (l1 <= 0L)
      l1 = 86400000L;
    return l1;
  }

  private long getCacheSizeLimit()
  {
    Interceptable localInterceptable = $ic;
    if (localInterceptable != null)
    {
      InterceptResult localInterceptResult = localInterceptable.invokeV(22850, this);
      if (localInterceptResult != null)
        return localInterceptResult.longValue;
    }
    long l1 = SettingsManager.getInstance().getLong(this.context, "video_cache_size", CacheConfig.DEFAULT_CACHE_SIZE);
    // A zero or negative setting falls back to 536870912 bytes, that is 512 MiB.
    if (l1 <= 0L)
      l1 = 536870912L;
    return l1;
  }

  private long getLastCacheTime()
  {
    Interceptable localInterceptable = $ic;
    if (localInterceptable != null)
    {
      InterceptResult localInterceptResult = localInterceptable.invokeV(22844, this);
      if (localInterceptResult != null)
        return localInterceptResult.longValue;
    }
    SharedPreferences localSharedPreferences = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    PlayerConfig.logInfo(TAG, "last cache = " + localSharedPreferences.getLong(LAST_CACHE_KEY, 0L));
    return localSharedPreferences.getLong(LAST_CACHE_KEY, 0L);
  }

  private void saveLastCacheTime(long paramLong)
  {
    Interceptable localInterceptable = $ic;
    if (localInterceptable != null)
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = Long.valueOf(paramLong);
      if (localInterceptable.invokeCommon(22840, this, arrayOfObject) != null)
        return;
    }
    SharedPreferences.Editor localEditor = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
    localEditor.putLong(LAST_CACHE_KEY, paramLong);
    // commit writes synchronously, so the time is on disk before deletion results are reported.
    localEditor.commit();
  }

  /**
   * Children are deleted before their directory, because File.delete does not remove a non-empty
   * directory.
   */
  public static void deleteRecursively(File paramFile)
  {
    Interceptable localInterceptable = $ic;
    if ((localInterceptable != null) && (localInterceptable.invokeL(22835, null, paramFile) != null))
      return;
    if (paramFile.isFile())
    {
      paramFile.delete();
    }
    else if (paramFile.isDirectory())
    {
      File[] arrayOfFile = paramFile.listFiles();
      if ((arrayOfFile == null) || (arrayOfFile.length == 0))
      {
        paramFile.delete();
      }
      else
      {
        int i = arrayOfFile.length;
        for (int j = 0; j < i; j++)
          deleteRecursively(arrayOfFile[j]);
        paramFile.delete();
      }
    }
  }

  /**
   * Returns and reports bytes freed (0) on success, -4 with no context, and -1 when the cache
   * directory is missing. Freed bytes are the size before minus the size after the pass.
   */
  private long deleteUnusedFiles()
  {
    Interceptable localInterceptable = $ic;
    if (localInterceptable != null)
    {
      InterceptResult localInterceptResult = localInterceptable.invokeV(22836, this);
      if (localInterceptResult != null)
        return localInterceptResult.longValue;
    }
    long l1;
    if (this.context == null)
    {
      if (this.callback != null)
        this.callback.onDeleteResult(-4, 0L);
      l1 = -4L;
    }
    else
    {
      CacheConfig.setAppId(this.context.getPackageName());
      // The directory is rebuilt from CacheConfig using the package name, not taken from
      // cachePath.
      String str = CacheConfig.buildCachePath(CacheConfig.CACHE_DIR_NAME, null);
      File localFile1 = new File(str);
      if (localFile1.exists())
      {
        long l2 = calculateSize(localFile1);
        List<String> localList = LocalServer.getInstance().getCacheList();
        // Only direct children are checked; a kept directory keeps everything inside it.
        for (File localFile2 : localFile1.listFiles())
        {
          // Files still listed by the local server are kept
          boolean inUse = false;
          if ((localList != null) && (localList.size() > 0))
          {
            Iterator<String> localIterator = localList.iterator();
            while (localIterator.hasNext())
            {
              // Matching is exact string equality on the full path, so any difference in path
              // spelling leads to deletion.
              if (localFile2.getPath().equals(localIterator.next()))
              {
                inUse = true;
                break;
              }
            }
          }
          if (!inUse)
            deleteRecursively(new File(localFile2.getPath()));
        }
        long l3 = calculateSize(localFile1);
        // Recorded only when the directory existed, so a missing directory leaves the next expiry
        // check due again.
        saveLastCacheTime(System.currentTimeMillis());
        if (this.callback != null)
        {
          this.callback.onDeleteResult(0, l2 - l3);
          PlayerConfig.logInfo(TAG, "delete file success result = 0 beforeSpace = " + l2 + " afterSpace = " + l3 + " deleteSpaceSize = " + (l2 - l3));
        }
        l1 = l2 - l3;
      }
      else
      {
        if (this.callback != null)
        {
          this.callback.onDeleteResult(-1, 0L);
          PlayerConfig.logInfo(TAG, "delete file fail result = -1 freeSpaceSize = 0");
        }
        l1 = -1L;
      }
    }
    return l1;
  }

  public static String getTag()
  {
    return TAG;
  }

  /**
   * Returns bytes used, -4 with no context or -1 when the directory is missing, matching the codes
   * of deleteUnusedFiles.
   */
  public long getCacheSize()
  {
    Interceptable localInterceptable = $ic;
    if (localInterceptable != null)
    {
      InterceptResult localInterceptResult = localInterceptable.invokeV(22847, this);
      if (localInterceptResult != null)
        return localInterceptResult.longValue;
    }
    long l;
    if (this.context == null)
    {
      l = -4L;
    }
    else
    {
      CacheConfig.setAppId(this.context.getPackageName());
      String str = CacheConfig.buildCachePath(CacheConfig.CACHE_DIR_NAME, null);
      File localFile = new File(str);
      if (localFile.exists())
        l = calculateSize(localFile);
      else
        l = -1L;
    }
    return l;
  }

  public void start()
  {
    Interceptable localInterceptable = $ic;
    if ((localInterceptable != null) && (localInterceptable.invokeV(22852, this) != null))
      return;
    // Schedules DeleteCacheTask with no check of running, so it can overlap a clearCache cleanup.
    TaskExecutor.getInstance().execute(new DeleteCacheTask(this));
  }

  public void clearCache(DeleteCallback paramDeleteCallback)
  {
    Interceptable localInterceptable = $ic;
    if ((localInterceptable != null) && (localInterceptable.invokeL(22845, this, paramDeleteCallback) != null))
      return;
    // Only one clearCache cleanup runs at a time. A caller arriving while one runs gets -2 at
    // once, and its callback is not stored.
    // Not stateLock: the cleanup tasks hold it for the whole deletion, which would block this
    // caller instead of answering -2.
    boolean started;
    synchronized (this)
    {
      started = !this.running;
      if (started)
      {
        this.callback = paramDeleteCallback;
        this.running = true;
      }
    }
    if (started)
    {
      TaskExecutor.getInstance().execute(new CleanupCompleteTask(this));
    }
    else if (paramDeleteCallback != null)
    {
      // The busy answer is delivered on the caller's thread, before clearCache returns.
      paramDeleteCallback.onDeleteResult(-2, 0L);
      PlayerConfig.logInfo(TAG, "Deleting file ... ...");
    }
  }

  public static abstract interface CacheListener
  {
  }

  /**
   * Codes used here: 0 success, -1 missing directory, -2 cleanup already running, -4 no context.
   * The long is bytes freed, 0 on failure.
   */
  public static abstract interface DeleteCallback
  {
    public abstract void onDeleteResult(int paramInt, long paramLong);
  }
}
