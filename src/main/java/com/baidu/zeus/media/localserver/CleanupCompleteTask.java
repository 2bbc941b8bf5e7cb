/*
 * Background job queued by FileCacheManager.clearCache that, while holding the manager's state
 * lock, deletes cache files the local server no longer lists.
 */
package com.baidu.zeus.media.localserver;

import com.baidu.titan.runtime.Interceptable;

public class CleanupCompleteTask
  implements Runnable
{
  public static Interceptable $ic;
  public final FileCacheManager cacheManager;

  public CleanupCompleteTask(FileCacheManager paramFileCacheManager)
  {
    this.cacheManager = paramFileCacheManager;
  }

  @Override
  public void run()
  {
    Interceptable localInterceptable = $ic;
    if ((localInterceptable != null) && (localInterceptable.invokeV(22856, this) != null))
      return;
    synchronized (FileCacheManager.getStateLock(this.cacheManager))
    {
      FileCacheManager.runDeleteUnusedFiles(this.cacheManager);
      // Resetting running and callback lets the next clearCache call start a new job instead of
      // getting result -2.
      FileCacheManager.setRunning(this.cacheManager, false);
      FileCacheManager.setCallback(this.cacheManager, null);
    }
  }
}
