/*
 * Gives one shared Platform whose execute posts each Runnable to the Android main thread's message
 * queue. PLATFORM is built once, at class load, by findPlatform, which always returns the Android
 * subclass. So the base class's thread-pool executor is never reached through get().
 */
package com.baidu.duer.dcs.util.http.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class Platform {

  public static final Platform PLATFORM = findPlatform();

  public static Platform get() {
    return PLATFORM;
  }

  private static Platform findPlatform() {
    return new Android();
  }

  public Executor defaultCallbackExecutor() {
    return Executors.newCachedThreadPool();
  }


  public void execute(Runnable runnable) {
    // A new executor is obtained on every call.
    defaultCallbackExecutor().execute(runnable);
  }

  private static final class Android extends Platform {
    public Android() {
      super();
    }

    @Override
    public Executor defaultCallbackExecutor() {
      return new MainThreadExecutor();
    }

    static class MainThreadExecutor implements Executor {
      public final Handler handler = new Handler(Looper.getMainLooper());

      public MainThreadExecutor() {
      }

      @Override
      public void execute(Runnable r) {
        handler.post(r);
      }
    }

  }

}
