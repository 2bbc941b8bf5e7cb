/* Stand-in for the IM SDK's (not served) base of its helper classes. */
package com.baidu.android.imsdk.utils;

public class BaseUtils {
}
