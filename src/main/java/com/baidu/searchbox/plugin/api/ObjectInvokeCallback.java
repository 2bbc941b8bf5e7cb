/*
 * Invoke callback whose result is an int code plus an object array.
 */
package com.baidu.searchbox.plugin.api;

public abstract class ObjectInvokeCallback implements InvokeCallback {
    public Object[] objects = null;
    public abstract void onResult(int what, Object[] array);
}
