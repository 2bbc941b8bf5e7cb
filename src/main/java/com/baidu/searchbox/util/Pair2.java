/*
 * Holds two values in public fields that callers may reassign.
 */
package com.baidu.searchbox.util;

/**
 * Two values held together.
 */
public class Pair2<F, S> {
    public F first;
    public S second;

    public Pair2(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
