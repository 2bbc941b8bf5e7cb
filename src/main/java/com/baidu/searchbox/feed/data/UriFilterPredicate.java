/*
 * Predicate over image cache keys that rejects bitmap memory-cache entries whose source URI string
 * appears in a given set. It can be passed wherever a Predicate of CacheKey is accepted.
 */
package com.baidu.searchbox.feed.data;

import com.android.internal.util.Predicate;
import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.cache.BitmapMemoryCacheKey;

import java.util.HashSet;

public final class UriFilterPredicate implements Predicate<CacheKey> {

    public final HashSet blockedKeys;

    public UriFilterPredicate(HashSet blockedKeys) {
        this.blockedKeys = blockedKeys;
    }

    @Override
    public boolean apply(CacheKey uri) {
        return isAllowed(uri);
    }

    // Accepts the key unless its URI is contained in the blocked set.
    public boolean isAllowed(CacheKey uri) {
        // Null keys, an empty set and keys of any other CacheKey type all pass, so the only key
        // that returns false is a BitmapMemoryCacheKey whose URI is listed.
        return uri == null || blockedKeys.size() == 0 || !(uri instanceof BitmapMemoryCacheKey)
                || !blockedKeys.contains(((BitmapMemoryCacheKey) uri).getSourceUriString());
    }

}
