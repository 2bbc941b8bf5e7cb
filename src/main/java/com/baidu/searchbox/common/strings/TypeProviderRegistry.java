package com.baidu.searchbox.common.strings;

import android.util.SparseArray;

/**
 * The registered type providers, by the type each names.
 */
public final class TypeProviderRegistry {
    private static final SparseArray<TypedItem> sProviders = new SparseArray<>();

    private TypeProviderRegistry() {
    }

    public static synchronized void register(TypedItem provider) {
        if (provider != null) {
            sProviders.put(provider.getType(), provider);
        }
    }
}
