/*
 * Keeps bitmaps in a count-bounded map keyed by string, evicting one entry before each insert that
 * would exceed the limit and recycling bitmaps that are evicted, deleted or cleared. put never
 * replaces an existing key; when full it asks the EvictionPolicy for a victim key. The default
 * policy picks the smallest timestamp, and getBitmap refreshes that timestamp through touch, so
 * reads keep entries alive. Every operation locks the instance, and because Java monitors are
 * reentrant, put can call containsKey and delete while holding the lock.
 */
package com.baidu.searchbox.share.image.cache;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class LruBitmapCache implements BitmapCache {
    /**
     * Counts entries, not bytes. With maxSize 2 and keys a and b stored, putting c first evicts
     * whichever of a or b was inserted or read least recently. A value of 0 or less still lets the
     * map hold one entry, because delete runs before the insert.
     */
    public int maxSize;
    public Map<String, CacheEntry> mMap = new HashMap<>();
    public EvictionPolicy policy;

    static class CacheEntry {
        public Bitmap bitmap;
        /**
         * Wall-clock milliseconds, set on insert and on each touch; the default policy compares
         * only this field, not useCount.
         */
        public long mTimeStamp;
        public int useCount;

        public CacheEntry() {
        }
    }

    public interface EvictionPolicy {
        /**
         * Returns null for an empty map, which delete then treats as a no-op.
         */
        String findOldestKey(Map<String, CacheEntry> map);

        void touch(CacheEntry cacheEntry);
    }

    public static class OldestEntryPolicy implements EvictionPolicy {
        @Override
        public String findOldestKey(Map<String, CacheEntry> mMap) {
            String oldest_key = null;
            CacheEntry oldest = null;
            for (String key : mMap.keySet()) {
                CacheEntry e = mMap.get(key);
                // The strict less-than keeps the first of equal timestamps, and HashMap iteration
                // order decides which entry that is.
                if (oldest == null || e.mTimeStamp < oldest.mTimeStamp) {
                    oldest_key = key;
                    oldest = e;
                }
            }
            return oldest_key;
        }

        @Override
        public void touch(CacheEntry e) {
            e.useCount++;
            e.mTimeStamp = System.currentTimeMillis();
        }
    }

    public LruBitmapCache(int maxSize) {
        this(maxSize, null);
    }

    public LruBitmapCache(int maxSize, EvictionPolicy evictionPolicy) {
        this.maxSize = maxSize;
        this.policy = evictionPolicy;
        if (this.policy == null) {
            this.policy = new OldestEntryPolicy();
        }
    }

    /**
     * The returned bitmap is still owned by the cache, so a later delete or clear can recycle it
     * while a caller holds it.
     */
    public Bitmap getBitmap(String key) {
        synchronized (this) {
            CacheEntry e = this.mMap.get(key);
            if (e != null) {
                this.policy.touch(e);
                Bitmap bitmap = e.bitmap;
                return bitmap;
            }
            return null;
        }
    }

    @Override
    public void put(String key, Bitmap bitmap) {
        synchronized (this) {
            // For a duplicate key the new bitmap is neither stored nor recycled, and the existing
            // entry's timestamp is not refreshed.
            if (containsKey(key)) {
                return;
            }
            if (this.mMap.size() >= this.maxSize) {
                delete(this.policy.findOldestKey(this.mMap));
            }
            CacheEntry e = new CacheEntry();
            e.useCount = 1;
            e.mTimeStamp = System.currentTimeMillis();
            e.bitmap = bitmap;
            this.mMap.put(key, e);
        }
    }

    public void delete(String key) {
        synchronized (this) {
            CacheEntry e = this.mMap.remove(key);
            // A missing key or null bitmap is skipped, and the isRecycled check avoids recycling
            // the same bitmap twice.
            if (!(e == null || e.bitmap == null)) {
                if (!e.bitmap.isRecycled()) {
                    e.bitmap.recycle();
                }
            }
        }
    }

    public boolean containsKey(String key) {
        boolean z;
        synchronized (this) {
            z = this.mMap.get(key) != null;
        }
        return z;
    }

    public void clear() {
        synchronized (this) {
            Iterator<String> it = this.mMap.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                CacheEntry e = this.mMap.get(key);
                if (!(e == null || e.bitmap == null)) {
                    if (!e.bitmap.isRecycled()) {
                        e.bitmap.recycle();
                    }
                }
                // Removing through the iterator avoids a ConcurrentModificationException while the
                // key set is being walked.
                it.remove();
            }
        }
    }
}
