/*
 * PreferenceStore scoped to one account; the store name is the uid with _searchbox appended, so
 * uid 42 gives 42_searchbox.
 */
package com.baidu.searchbox.sync.cache;

import com.baidu.searchbox.common.preference.PreferenceStore;
import com.baidu.titan.runtime.Interceptable;

public class UidPreferences extends PreferenceStore {
    public static Interceptable $ic;

    public UidPreferences(String uid) {
        super(uid + "_searchbox");
    }
}
