/*
 * Represents a URL whose string form is returned by toString.
 */
package com.baidu.duer.dcs.util.http;

public interface HttpUrlInterface {
    @Override
    String toString();
}
