/*
 * Runnable queued by FileCacheManager.start. When the manager judges the cache expired, either too
 * old or too large, it wipes the whole directory at the manager's cachePath and then records the
 * current time as the last cleanup.
 */
package com.baidu.zeus.media.localserver;

import com.baidu.cyberplayer.core.PlayerConfig;
import com.baidu.titan.runtime.Interceptable;

import java.io.File;

public class DeleteCacheTask
  implements Runnable
{
  public static Interceptable $ic;
  public final FileCacheManager cacheManager;

  public DeleteCacheTask(FileCacheManager paramFileCacheManager)
  {
    this.cacheManager = paramFileCacheManager;
  }

  @Override
  public void run()
  {
    Interceptable localInterceptable = $ic;
    if ((localInterceptable != null) && (localInterceptable.invokeV(22854, this) != null))
      return;
    synchronized (FileCacheManager.getStateLock(this.cacheManager))
    {
      if (FileCacheManager.needsCleanup(this.cacheManager))
      {
        File localFile = new File(FileCacheManager.getCachePath(this.cacheManager));
        if (localFile.exists())
          FileCacheManager.deleteRecursively(localFile);
        else
          PlayerConfig.logInfo(FileCacheManager.getTag(), "Directory not exists.");
        // The time is saved even when the directory was missing, so the age check in
        // isCacheExpired restarts from now.
        FileCacheManager.setLastCacheTime(this.cacheManager, System.currentTimeMillis());
      }
    }
  }
}
