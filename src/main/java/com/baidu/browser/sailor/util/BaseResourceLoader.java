/*
 * Fetches one remote text resource through a CacheTask and keeps its contents in a cache entry
 * under the subclass's cache key. Subclasses supply the URL, the key and the file. load and reload
 * build a task with this loader as its callback and pass it to ResourceCacheUtils. The listener
 * field holds the party to be given the content.
 */
package com.baidu.browser.sailor.util;

import android.content.Context;

import com.baidu.browser.sailor.BdSailor;
import com.baidu.webkit.sdk.WebViewFactory;

/**
 * Subclasses name the download URL, cache key and file; loads run as a CacheTask that reports back
 * through this loader.
 */
public abstract class BaseResourceLoader implements CacheTask.TaskCallback {
  /**
   * Set from WebViewFactory when the loader is built and returned by getContext, while load and
   * reload use BdSailor's app context instead.
   */
  public Context context = WebViewFactory.getContext();
  public ResourceListener listener;

  protected BaseResourceLoader() {}

  protected abstract String getDownloadUrl();

  protected abstract String getCacheKey();

  protected abstract String getCacheFile();

  private boolean isCacheFileValid() {
    return ResourceCacheUtils.isFileValid(getCacheFile());
  }

  public void load(int size) {
    // Only sizes 0, 1 and 2 start a task; any other value returns without loading anything.
    if (size < 0 || size > 2) {
      return;
    }
    Context context = BdSailor.getInstance().getAppContext();
    if (context == null) {
      return;
    }
    CacheTask task = new CacheTask(context, getDownloadUrl(), size);
    task.setCallback(this);
    ResourceCacheUtils.execute(task);
  }

  public void setListener(ResourceListener listener) {
    this.listener = listener;
  }

  public void reload() {
    if (BdSailor.getInstance().getAppContext() == null) {
      return;
    }
    // Unlike load, no size is passed to the task.
    CacheTask task = new CacheTask(BdSailor.getInstance().getAppContext(), getDownloadUrl());
    task.setCallback(this);
    ResourceCacheUtils.execute(task);
  }

  @Override
  public String getCachedLastModified() {
    // Gives the cached text only when the entry exists and the cache file also passes the validity
    // check; otherwise null.
    String contents = readCache();
    if (contents == null) {
      return null;
    }
    if (isCacheFileValid()) {
      return contents;
    }
    return null;
  }

  public ResourceListener getListener() {
    return listener;
  }

  protected void saveCache(String contents) {
    ResourceCacheUtils.writeCache(getCacheKey(), contents);
  }

  protected Context getContext(){
    return context;
  }

  protected String readCache() {
    return ResourceCacheUtils.readCache(getCacheKey());
  }

  public static interface ResourceListener {
    public void onResourceReady(String content);
  }

}
