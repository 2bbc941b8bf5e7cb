/*
 * Callback for a user action, given as an int code with an untyped parameter.
 */
package com.baidu.searchbox.lightbrowser;

public interface ActionCallback {

    public void onAction(int action, Object param);
}
