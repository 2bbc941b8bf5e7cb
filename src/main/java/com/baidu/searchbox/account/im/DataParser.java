package com.baidu.searchbox.account.im;

import com.baidu.searchbox.AppContextHolder;

/**
 * A convenient way to parse the data.
 *
 * @param <T> the data type
 */
public abstract class DataParser<T> {
    public static final boolean DEBUG = AppContextHolder.DEBUG & true;

    public String sourceName;

    public String rawText;

    public T data;

    /**
     * parseData runs from this constructor, before subclass field initializers, so it must not
     * depend on subclass state.
     */
    public DataParser(String rawText) {
        data = parseData(rawText);
    }

    public abstract T parseData(String rawText);
}
