/*
 * Settings for one request: action name and type, the parameter list, URL and cache flags, the
 * timeout and a typed payload. DataNetRequest copies them into its fields when it is constructed.
 */
package com.baidu.searchbox.ui.common.data;

import com.baidu.searchbox.net.request.ParamPair;

import java.util.List;

public interface RequestParams<T> {

    List<ParamPair<?>> getParamList();

    String getActionName();

    String getActionType();

    String getExtraParam();

    boolean needsProcessUrl();

    boolean allowsCache();

    boolean forcesNetwork();

    boolean isEnabled();

    int getTimeOut();

    T getData();

}
