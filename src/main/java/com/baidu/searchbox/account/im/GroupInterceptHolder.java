/*
 * Declares an empty public class with no fields or methods.
 */
package com.baidu.searchbox.account.im;

public class GroupInterceptHolder {
}
