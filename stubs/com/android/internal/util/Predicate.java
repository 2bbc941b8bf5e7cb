// Stand-in for Android's hidden com.android.internal.util.Predicate: Fresco 0.12's memory caches
// take it (removeAll), and the Android 15 jar that the app compiles against no longer holds it.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
